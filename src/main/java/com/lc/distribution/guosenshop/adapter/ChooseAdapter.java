/*
 * Adapter that turns the express company beans given at construction into rows; each holder
 * inflates item_expressview and fills its one text view with the bean's name.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * Express companies of GetExpressList, one name per row, in the row layout of ExpressListAdapter.
 */
public class ChooseAdapter extends AppHolderAdapter<ExpressListAdapter.ExpressBean, ChooseAdapter.ExpressHolder> {

    public ChooseAdapter(Context context, List<ExpressListAdapter.ExpressBean> list) {
        super(context);
        // setList hands the beans to the base adapter; the holder keeps no data of its own and
        // reads each bean when load runs for a position.
        setList(list);
    }

    public static class ExpressHolder extends AppHolderAdapter.ViewHolder<ExpressListAdapter.ExpressBean> {
        @BoundView(R.id.item_tv_name)
        private TextView name;

        protected ExpressHolder(AppHolderAdapter appHolderAdapter) {
            super(appHolderAdapter);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_expressview;
        }

        @Override
        protected void load(Context context, int position, View view, ExpressListAdapter.ExpressBean item) {
            // The name is the only field shown; a null name leaves the row blank, because TextView
            // treats null text as empty.
            name.setText(item.name);
        }
    }
}
