/*
 * Adapter that turns the shop category list given at construction into rows of
 * item_store_classification. Each row is filled in load with the entry's title and nothing else,
 * so the position and row view passed to load go unused.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.GetShopType;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * Shop categories, one title per row. Rows set no listener, so a tap reaches the list's
 * OnItemClickListener with the row position.
 */
public class StoreClassificationAdapter extends AppHolderAdapter<GetShopType.Data, StoreClassificationAdapter.TypeHolder> {

    public StoreClassificationAdapter(Context context, List<GetShopType.Data> list) {
        super(context);
        // setList gives the categories to the base adapter, and the rows appear in that list's
        // order.
        setList(list);
    }

    public static class TypeHolder extends AppHolderAdapter.ViewHolder<GetShopType.Data> {
        @BoundView(R.id.item_store_classification_title)
        private TextView title;

        protected TypeHolder(AppHolderAdapter appHolderAdapter) {
            super(appHolderAdapter);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_store_classification;
        }

        @Override
        protected void load(Context context, int position, View view, GetShopType.Data item) {
            // The title is the only field shown, so two categories with the same title look
            // identical in the list.
            title.setText(item.title);
        }
    }
}
