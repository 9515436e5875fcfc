/*
 * Fills one row of a two-column goods grid from a GoodsItem. The row's list gives the left cell
 * from element 0 and the right cell from element 1. Each cell shows a thumbnail, title, price
 * prefixed with ￥, rebate percentage and sales count. Each cell is filled in its own try block, so
 * a one-element list (such as the last row of an odd-length list) throws on get(1) and hides only
 * the right cell.
 */
package com.lc.distribution.guosenshop.recycler.item.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.recycler.item.GoodItem;
import com.lc.distribution.guosenshop.recycler.item.GoodsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodsView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {

    @BoundView(R.id.shop_gooods_view_image_1)
    private ImageView image1;
    @BoundView(R.id.shop_gooods_view_title_1)
    private TextView title1;
    @BoundView(R.id.shop_gooods_view_price_1)
    private TextView price1;
    @BoundView(R.id.good_view_scale_1)
    private TextView scale1;
    @BoundView(R.id.good_view_sales_1)
    private TextView sales1;
    @BoundView(R.id.shop_gooods_view_layout_1)
    private View layout1;
    @BoundView(R.id.shop_gooods_view_image_2)
    private ImageView image2;
    @BoundView(R.id.shop_gooods_view_title_2)
    private TextView title2;
    @BoundView(R.id.shop_gooods_view_price_2)
    private TextView price2;
    @BoundView(R.id.good_view_scale_2)
    private TextView scale2;
    @BoundView(R.id.good_view_sales_2)
    private TextView sales2;
    @BoundView(R.id.shop_gooods_view_layout_2)
    private View layout2;

    public GoodsView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
        super(appRecyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_goods_view;
    }

    @Override
    public void load(int position, GoodsItem info) {
        try {
            // Assumes the list holds GoodItem objects. Any other type throws ClassCastException
            // and hides this cell, the same as a missing element.
            GoodItem item = (GoodItem) info.list.get(0);
            GlideLoader.getInstance().get(context, item.thumb_img, image1);
            title1.setText(item.title);
            price1.setText("￥" + item.price);
            scale1.setText(item.rebate_percentage + "%");
            sales1.setText("销量" + item.sale_number);

            // Set back to VISIBLE on every load, because a recycled holder may have been hidden
            // for an earlier short row.
            layout1.setVisibility(View.VISIBLE);

            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } catch (Exception e) {
            // INVISIBLE rather than GONE keeps the cell's space in the layout, so a lone left cell
            // keeps its size.
            layout1.setVisibility(View.INVISIBLE);
        }

        try {
            GoodItem item = (GoodItem) info.list.get(1);
            GlideLoader.getInstance().get(context, item.thumb_img, image2);
            title2.setText(item.title);
            price2.setText("￥" + item.price);

            scale2.setText(item.rebate_percentage + "%");
            sales2.setText("销量" + item.sale_number);
            layout2.setVisibility(View.VISIBLE);

            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } catch (Exception e) {
            // Reached when the row has fewer than two elements, for example a list of size 1.
            layout2.setVisibility(View.INVISIBLE);
        }

    }
}
