/*
 * Shop-level header holder for AppCarAdapter: it inflates item_order_shop and shows the buyer
 * nickname from an OrderShopItem.
 */
package com.lc.distribution.guosenshop.recycler.item.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.recycler.item.OrderShopItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class OrderShopView extends AppCarAdapter.ShopViewHolder<OrderShopItem> {

    @BoundView(R.id.order_shop_view_title)
    private TextView title;

    public OrderShopView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
        super(appRecyclerAdapter, context, itemView);
    }

    @Override
    public void load(Context context, AppCarAdapter adapter, OrderShopItem item, boolean editor) {
        // For nickName "abc" this shows 买家昵称 : abc. A null nickName is printed as the text null by
        // string concatenation.
        title.setText("买家昵称"+" : "+item.nickName);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_shop;
    }
}
