/*
 * Shows a list of express entries by name and lets the user pick one. A tap hands the chosen
 * ExpressBean to the static callback held by ExpressListActivity, then closes that activity
 * through BaseApplication.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.ExpressListActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class ExpressListAdapter extends AppRecyclerAdapter{
    public ExpressListAdapter(Context context) {
        super(context);
        addItemHolder(ExpressBean.class,ExpressView.class);
    }

    /**
     * Each entry carries an id, a display name and a code. Only name is shown; the whole
     * Serializable object goes to the callback.
     */
    public static class ExpressBean extends Item implements Serializable {
        public String id;
        public String name;
        public String code;
    }
    public static class ExpressView extends ViewHolder<ExpressBean>{

        @BoundView(R.id.item_tv_name)
        private TextView name;
        @BoundView(R.id.item_line)
        private TextView line;
        public ExpressView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_expressview;
        }

        @Override
        public void load(int position, final ExpressBean expressBean) {
            name.setText(expressBean.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A pick takes effect only while ExpressListActivity.expressCallBack is set.
                    // Without it the tap does nothing and the screen stays open.
                    if(ExpressListActivity.expressCallBack != null){
                        ExpressListActivity.expressCallBack.onAddress(expressBean);
                        // Closing happens after the callback returns, so the receiver gets the
                        // pick before the list screen is finished.
                        BaseApplication.INSTANCE.finishActivity(ExpressListActivity.class);
                    }
                }
            });
        }
    }

}
