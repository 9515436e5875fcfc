/*
 * Shows a top-anchored menu of four product sort options. Tapping an option calls its abstract
 * hook and then closes the menu, while tapping the background only closes it. setType highlights
 * the active option.
 */
package com.lc.distribution.guosenshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;

public abstract class GoodmanagerDialog extends BaseDialog implements View.OnClickListener {

    public GoodmanagerDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.pop_commoditymanagement);
        // The outer container gets a listener too, so a tap outside the options reaches onClick
        // and dismisses the menu.
        findViewById(R.id.ll_diaklog).setOnClickListener(this);
        findViewById(R.id.tv_addtime).setOnClickListener(this);
        findViewById(R.id.tv_sales).setOnClickListener(this);
        findViewById(R.id.tv_inventory).setOnClickListener(this);
        findViewById(R.id.tv_traffic).setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public void onClick(View v) {
        // No id matches the container, so a background tap runs no hook and falls through to
        // dismiss.
        switch (v.getId()) {
            case R.id.tv_inventory:
                onInventory();
                break;
            case R.id.tv_addtime:
                onTime();
                break;
            case R.id.tv_sales:
                onSale();
                break;
            case R.id.tv_traffic:
                onTraffic();
                break;
        }
        dismiss();
    }

    /**
     * Resets all four labels to the normal colour and then highlights one by index: 0 add time, 1
     * sales, 2 inventory, 3 traffic. Any other value leaves every label in the normal colour.
     */
    public void setType(int type) {
        ((TextView) findViewById(R.id.tv_addtime)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        ((TextView) findViewById(R.id.tv_sales)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        ((TextView) findViewById(R.id.tv_inventory)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        ((TextView) findViewById(R.id.tv_traffic)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        switch (type) {
            case 0:
                ((TextView) findViewById(R.id.tv_addtime)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
            case 1:
                ((TextView) findViewById(R.id.tv_sales)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
            case 2:
                ((TextView) findViewById(R.id.tv_inventory)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
            case 3:
                ((TextView) findViewById(R.id.tv_traffic)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
        }
    }

    /**
     * Subclasses supply the action for each option. Each hook runs just before the dialog is
     * dismissed.
     */
    protected abstract void onTraffic();

    protected abstract void onInventory();

    protected abstract void onTime();

    protected abstract void onSale();
}
