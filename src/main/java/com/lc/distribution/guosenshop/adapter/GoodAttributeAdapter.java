/*
 * Lists the attribute groups of a product, each row showing a group title and its options in a
 * GoodAttributeView. Choosing any option calls the adapter's onSelected hook, which is empty here
 * and can be overridden to react to selections.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.entity.GoodAttributeEntity;
import com.lc.distribution.guosenshop.view.GoodAttributeView;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.view.line.RadioLineView;

public class GoodAttributeAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends AppHolderAdapter<T, H> {

    public GoodAttributeAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodAttributeEntity> {
        @BoundView(R.id.good_attribute_title)
        private TextView title;

        @BoundView(R.id.good_attribute_attribute_view)
        private GoodAttributeView goodAttributeView;

        protected ViewHolder(AppHolderAdapter appHolderAdapter) {
            super(appHolderAdapter);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_good_attribute;
        }

        @Override
        protected void load(Context context, int position, View view, GoodAttributeEntity item) {
            title.setText(item.title);
            // The options come from the entity's list, and the click listener is replaced on every
            // bind.
            goodAttributeView.setItem(item.list);
            goodAttributeView.setOnItemClickListener(new RadioLineView.OnItemClickListener<GoodAttributeEntity.Attribute>() {
                @Override
                public GoodAttributeEntity.Attribute onItemClick(View view, GoodAttributeEntity.Attribute item) {
                    ((GoodAttributeAdapter) appHolderAdapter).onSelected();
                    // The chosen option is not passed on: onSelected takes no arguments, and this
                    // callback returns null.
                    return null;
                }
            });
        }
    }

    /**
     * Empty hook, called after any option in any row is chosen.
     */
    public void onSelected() {

    }
}
