/*
 * Renders the picture grid of an evaluation form. ButtonItem rows pass taps to the abstract
 * onPhone hook, and PhoneItem rows show a picture from its path with a delete control that removes
 * that item from the adapter. getItemCount caps the visible rows at six, so items beyond the sixth
 * remain in the list but are not displayed.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public abstract class GoodEvaluateAdapter extends AppRecyclerAdapter {
    private int count;

    public GoodEvaluateAdapter(Context context) {
        super(context);
        addItemHolder(ButtonItem.class, ButtonView.class);
        addItemHolder(PhoneItem.class, PhoneView.class);
    }

    /**
     * Supplied by the screen using this adapter; called whenever a ButtonItem row is tapped.
     */
    public abstract void onPhone();

    public static class ButtonItem extends Item {

    }

    public static class ButtonView extends ViewHolder<ButtonItem> {

        public ButtonView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_phone_button;
        }

        @Override
        public void load(int position, ButtonItem buttonItem) {
            // The listener is set on the whole row view, so a tap anywhere on the row reaches
            // onPhone through a cast of the shared adapter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((GoodEvaluateAdapter) adapter).onPhone();
                }
            });
        }
    }

    public static class PhoneView extends ViewHolder<PhoneItem> {

        @BoundView(R.id.evaluate_image)
        private ImageView image;
        @BoundView(R.id.img_delete)
        private ImageView image_delete;

        public PhoneView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_phone;
        }

        @Override
        public void load(int position, PhoneItem phoneItem) {
            GlideLoader.getInstance().get(context, phoneItem.path, image);
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item captured at bind time rather than a position, so the
                    // handler still targets the right picture after earlier rows have been removed
                    // and the rest have shifted.
                    adapter.remove(phoneItem);
                }
            });
        }
    }

    public static class PhoneItem extends Item {
        public String path;
    }

    @Override
    public int getItemCount() {//最多显示 6 个
        // count is refreshed on every call; with 9 items the method returns 6, with 4 it returns
        // 4, and with none it returns 0.
        count = super.getItemCount();
        return count <= 6 ? count : 6;
    }
}
