/*
 * Shows a list of picture items, one image per row, and reports taps by row position. BaskItem
 * carries the image address, BaskView loads it through GlideLoader into the layout's image view,
 * and each tap goes to whatever onOnItemClickListener the adapter holds at that moment.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class BaskAdapter extends AppRecyclerAdapter {

    public BaskAdapter(Context context) {
        super(context);
        // Pairs BaskItem with BaskView, so rows bound here are expected to be BaskItem instances;
        // EvaluationManagementAdapter's picture grid relies on this.
        addItemHolder(BaskItem.class, BaskView.class);
    }

    public onOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(onOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onOnItemClickListener {
        void OnItemClick(int position);
    }

    public static class BaskItem extends Item {
        public String image;
    }

    public static class BaskView extends ViewHolder<BaskItem> {
        @BoundView(R.id.bask_image)
        private ImageView image;

        public BaskView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final BaskItem item) {
            GlideLoader.getInstance().get(context, item.image, image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the tap happens, not when the row is bound, so a
                    // listener set after binding still takes effect; with none set, taps are
                    // ignored.
                    if (((BaskAdapter) adapter).onItemClickListener != null) {
                        ((BaskAdapter) adapter).onItemClickListener.OnItemClick(position);
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_bask;
        }
    }
}
