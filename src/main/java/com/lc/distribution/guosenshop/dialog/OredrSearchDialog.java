/*
 * Shows a top-anchored menu for choosing the order search field, either order number or product
 * title. The choice calls an abstract hook and closes the menu, and setType marks the current
 * field.
 */
package com.lc.distribution.guosenshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;

public abstract class OredrSearchDialog extends BaseDialog implements View.OnClickListener {
    public OredrSearchDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.pop_ordersearch);
        findViewById(R.id.ordersearch_tv_ordernumber).setOnClickListener(this);
        findViewById(R.id.ordersearch_tv_commoditytitle).setOnClickListener(this);
        // The background container also forwards clicks, which only dismisses the menu.
        findViewById(R.id.ordersearch_ll_vg).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ordersearch_tv_ordernumber:
                onOrdernumber();
                break;
            case R.id.ordersearch_tv_commoditytitle:
                onTitle();
                break;
        }
        dismiss();
    }

    /**
     * Both labels are reset and then one is highlighted: 0 order number, 1 product title. Other
     * values leave both in the normal colour.
     */
    public void setType(int type) {
        ((TextView) findViewById(R.id.ordersearch_tv_ordernumber)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        ((TextView) findViewById(R.id.ordersearch_tv_commoditytitle)).setTextColor(getContext().getResources().getColor(R.color.text_21));
        switch (type) {
            case 0:
                ((TextView) findViewById(R.id.ordersearch_tv_ordernumber)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
            case 1:
                ((TextView) findViewById(R.id.ordersearch_tv_commoditytitle)).setTextColor(getContext().getResources().getColor(R.color.text_E7));
                break;
        }
    }

    /**
     * Implemented by the screen that shows the menu. Each hook is called just before dismiss.
     */
    protected abstract void onOrdernumber();

    protected abstract void onTitle();
}
