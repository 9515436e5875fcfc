/*
 * Shows a top-anchored menu of order status filters: delivery, complete and close. Each option
 * calls its abstract hook and then dismisses, and setType highlights the current filter.
 */
package com.lc.distribution.guosenshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;

public abstract class OrdermanagerDialog extends BaseDialog implements View.OnClickListener {

    public OrdermanagerDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.pop_ordermanagement);
        // The outer container is clickable so that tapping outside the options dismisses the menu
        // without calling a hook.
        findViewById(R.id.ll_dialog).setOnClickListener(this);
        findViewById(R.id.tv_delivery).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public void onClick(View v) {
        // Any click, matched or not, ends in dismiss, so the menu never stays open after a tap.
        switch (v.getId()) {
            case R.id.tv_delivery:
                onDelivery();
                break;
            case R.id.tv_complete:
                onComplete();
                break;
            case R.id.tv_close:
                onClose();
                break;
        }
        dismiss();
    }

    /**
     * Every label is reset first so that only one stays highlighted: 0 delivery, 1 complete, 2
     * close. Other values highlight none.
     */
    public void setType(int type) {
        ((TextView) findViewById(R.id.tv_delivery)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        ((TextView) findViewById(R.id.tv_complete)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        ((TextView) findViewById(R.id.tv_close)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        switch (type) {
            case 0:
                ((TextView) findViewById(R.id.tv_delivery)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
            case 1:
                ((TextView) findViewById(R.id.tv_complete)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
            case 2:
                ((TextView) findViewById(R.id.tv_close)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
        }
    }

    /**
     * Subclasses decide what each filter does. The hooks run before dismissal.
     */
    protected abstract void onDelivery();

    protected abstract void onComplete();

    protected abstract void onClose();
}
