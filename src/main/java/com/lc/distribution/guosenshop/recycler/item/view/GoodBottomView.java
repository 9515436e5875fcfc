/*
 * Fills one goods-management row from a GoodManagerAdapter.GoodBottomItem. It loads the thumbnail
 * through GlideLoader and sets the title and price. It shows the warning image when inventory is
 * "0", and writes the sold count, inventory and today's visitors into the message group. It also
 * attaches a GoodManagerBottom callback to the row's action bar.
 */
package com.lc.distribution.guosenshop.recycler.item.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.GoodManagerAdapter;
import com.lc.distribution.guosenshop.view.GoodManagerBottom;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodBottomView extends AppRecyclerAdapter.ViewHolder<GoodManagerAdapter.GoodBottomItem> {

    @BoundView(R.id.goodview_iv_img)
    private ImageView img;
    @BoundView(R.id.goodview_tv_name)
    private TextView title;
    @BoundView(R.id.goodview_tv_price)
    private TextView price;
    @BoundView(R.id.goodview_ll_message)
    private ViewGroup message;
    @BoundView(R.id.goodview_goodbottom)
    private GoodManagerBottom goodBottom;
    @BoundView(R.id.goodview_img_warning)
    private ImageView warning;
    //库存为0时显示

    public GoodBottomView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
        super(appRecyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.lv_insale;
    }

    @Override
    public void load(int position, GoodManagerAdapter.GoodBottomItem info) {
        GlideLoader.getInstance().get(context, info.thumb_img, img);
        price.setText(info.price);
        title.setText(info.title);
        // The test is an exact string match: "0" shows the warning, while "00" or "0.0" hide it.
        // inventory must be non-null here.
        warning.setVisibility(info.inventory.equals("0") ? View.VISIBLE : View.GONE);
        ((TextView) message.getChildAt(0)).setText("已售" + "  " + info.sale_number);
        ((TextView) message.getChildAt(1)).setText("库存" + "  " + info.inventory);
        ((TextView) message.getChildAt(2)).setText("今日" + "  " + info.pv + "人");
        goodBottom.setOnGoodManaferCallBack(new GoodManagerBottom.OnGoodManaferCallBack() {


            @Override
            public void onSoldOut() {

            }

            @Override
            public void onStoreDelete() {

            }

            @Override
            public void onBlockDelete() {


            }

            @Override
            public void onPutAway() {

            }
        });
    }
}
