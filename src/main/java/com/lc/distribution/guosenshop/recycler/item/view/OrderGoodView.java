/*
 * Goods-level holder for AppCarAdapter, while OrderShopView supplies the shop-level header. It
 * fills one order line from an OrderGoodItem: title, attribute text, quantity prefixed with x,
 * price formatted by UtilFormat with a ￥ prefix, and a thumbnail.
 */
package com.lc.distribution.guosenshop.recycler.item.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

public class OrderGoodView extends AppCarAdapter.GoodViewHolder<OrderGoodItem> {

    @BoundView(R.id.order_good_content)
    private TextView content;

    @BoundView(R.id.order_good_image)
    private ImageView image;

    @BoundView(R.id.order_good_name)
    private TextView name;

    @BoundView(R.id.order_good_number)
    private TextView number;

    @BoundView(R.id.order_good_price)
    private TextView price;

    public OrderGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(Context context, AppCarAdapter adapter, OrderGoodItem item, boolean editor) {
        name.setText(item.title);

        // A null attr, the literal text "null" or an empty string all show 无 after the 颜色分类 label.
        // Any other value is shown as given.
        content.setText("颜色分类："+((item.attr == null || item.attr.equals("null") || item.attr.equals(""))?"无":item.attr));

        number.setText("x" + item.number);
        price.setText("￥" + UtilFormat.getInstance().formatPrice(item.price));
        GlideLoader.getInstance().get(context, item.thumb_img, image);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_good;
    }

}
