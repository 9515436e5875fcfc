package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * Photos of a refund request, one image per grid cell. Cells set no listener, so a tap reaches
 * the grid's OnItemClickListener with the cell position.
 */
public class GvRefundAdapter extends AppHolderAdapter<String, GvRefundAdapter.PhotoHolder> {

    public GvRefundAdapter(Context context, List<String> list) {
        super(context);
        setList(list);
    }

    public static class PhotoHolder extends AppHolderAdapter.ViewHolder<String> {
        @BoundView(R.id.item_gv_refund_image)
        private ImageView image;

        protected PhotoHolder(AppHolderAdapter appHolderAdapter) {
            super(appHolderAdapter);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_gv_refund;
        }

        @Override
        protected void load(Context context, int position, View view, String item) {
            GlideLoader.getInstance().get(context, item, image);
        }
    }
}
