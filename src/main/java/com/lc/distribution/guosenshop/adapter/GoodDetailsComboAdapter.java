/*
 * Renders the horizontal combo strip inside the product-detail combo row. Two row types are
 * registered: ComboGoodItem, bound to an image, title and price, and AddItem, a fixed layout with
 * nothing to bind. GoodDetailsAdapter.ComboView creates a new instance on each bind and fills it
 * from ComboItem.list through setList.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodDetailsComboAdapter extends AppRecyclerAdapter {

    public GoodDetailsComboAdapter(Context context) {
        super(context);
        // These two pairs are the only row types the strip can render, so every entry in
        // ComboItem.list should be one of them.
        addItemHolder(ComboGoodItem.class, ComboGoodView.class);
        addItemHolder(AddItem.class, AddView.class);
    }

    public static class AddView extends ViewHolder<AddItem> {

        public AddView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo_add;
        }

        /**
         * Nothing is bound; the layout alone draws this row.
         */
        @Override
        public void load(int position, AddItem addItem) {

        }
    }

    public static class AddItem extends Item {

    }

    public static class ComboGoodView extends ViewHolder<ComboGoodItem> {

        @BoundView(R.id.good_details_combo_good_image)
        private ImageView image;
        @BoundView(R.id.good_details_combo_good_title)
        private TextView title;
        @BoundView(R.id.good_details_combo_good_price)
        private TextView price;

        public ComboGoodView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo_good;
        }

        @Override
        public void load(int position, ComboGoodItem comboGoodItem) {
            // thumb_img is the image address passed to GlideLoader, while title and price are
            // shown exactly as stored.
            GlideLoader.getInstance().get(context, comboGoodItem.thumb_img, image);
            title.setText(comboGoodItem.title);
            price.setText(comboGoodItem.price);
        }
    }

    public static class ComboGoodItem extends Item {
        public String id;
        public String title;
        public String price;
        public String rebate_percentage;
        public String thumb_img;
    }
}
