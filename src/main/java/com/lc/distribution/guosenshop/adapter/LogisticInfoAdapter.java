/*
 * Draws a parcel-tracking timeline, one row per LogisticInfoItem, showing its content line and
 * time. LogisticInfoView builds the axis from two connector views and a marker icon, and chooses
 * each one from the row's position in the adapter's list.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class LogisticInfoAdapter extends AppRecyclerAdapter {

    public LogisticInfoAdapter(Context context) {
        super(context);
        addItemHolder(LogisticInfoItem.class, LogisticInfoView.class);
    }

    /**
     * 物流信息
     */
    public static class LogisticInfoItem extends Item implements Serializable {
        public String content;
        public String time;
        public String ftime;
    }

    public static class LogisticInfoView extends AppRecyclerAdapter.ViewHolder<LogisticInfoItem> {

        /**
         * 时间指示
         */
        @BoundView(R.id.item_logistic_iv)
        private ImageView imageView;

        /**
         * 时间轴
         */
        @BoundView(R.id.item_logistic_view0)
        private View view0;

        /**
         * 时间轴
         */
        @BoundView(R.id.item_logistic_line)
        private View line;

        /**
         * 内容
         */
        @BoundView(R.id.item_logistic_tc_content)
        private TextView content;

        /**
         * 时间
         */
        @BoundView(R.id.item_logistic_tc_time)
        private TextView time;

        public LogisticInfoView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_logistic_adver;
        }

        @Override
        public void load(int position, LogisticInfoItem item) {
            content.setText(item.content);
            time.setText(item.time);
            // view0 is hidden on the first row and line on the last. With three rows, row 0 hides
            // view0, row 2 hides line and row 1 shows both; a single-row list hides both. Only row
            // 0 gets the distinct marker icon.
            view0.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            line.setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
            if (position == 0) {
                imageView.setImageResource(R.mipmap.wl_tishiquan);
            } else {
                imageView.setImageResource(R.mipmap.wl_yuan);
            }

        }
    }
}
