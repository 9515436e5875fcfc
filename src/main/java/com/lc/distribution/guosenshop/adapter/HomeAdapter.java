/*
 * Shows the shop's home dashboard as a single kind of recycler row. HomeItem carries the shop
 * title, banner and logo image sources, today's volume and order figures, the visitor count and an
 * evaluation flag, and HomeView binds these into the item_home layout. The constructor pairs the
 * item class with its holder. Besides filling text and images, load wires four entry tiles, and
 * each opens its own management activity with a plain Intent that carries no extras.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.CommodityManagementActivity;
import com.lc.distribution.guosenshop.activity.EvaluationManagementActivity;
import com.lc.distribution.guosenshop.activity.MyOrderActivity;
import com.lc.distribution.guosenshop.activity.ShopInformationActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class HomeAdapter extends AppRecyclerAdapter {
    public HomeAdapter(Context context) {
        super(context);
        // HomeView is the only holder this adapter registers, and it draws each HomeItem in the
        // list.
        addItemHolder(HomeItem.class, HomeView.class);
    }

    public static class HomeItem extends Item implements Serializable {
        public String title;
        public String today_volume;
        public String today_order;
        public String visitor_volume;
        public String banner;
        public String logo;
        /**
         * load tests only whether this is above zero: 1 shows one evaluation icon, while 0 or any
         * negative value shows the other.
         */
        public int evaluate_status;
    }

    public static class HomeView extends ViewHolder<HomeItem> {
        @BoundView(R.id.home_iv_name)
        private ImageView logo;

        @BoundView(R.id.home_iv_banner)
        private ImageView banner;

        @BoundView(R.id.home_tv_shopname)
        private TextView name;

        /**
         * 今日成交量
         */
        @BoundView(R.id.tv_today_volume)
        private ViewGroup todayVolume;

        /**
         * 今日订单量
         */
        @BoundView(R.id.tv_today_order)
        private ViewGroup todayOrder;

        /**
         * 访客量
         */
        @BoundView(R.id.tv_visitor_volume)
        private ViewGroup visitorvolume;

        /**
         * 商铺信息
         */
        @BoundView(R.id.ll_shopinformation)
        private View shopInfomation;

        /**
         * 商品管理
         */
        @BoundView(R.id.ll_commoditymanagement)
        private View commodityManagement;

        /**
         * 订单管理
         */
        @BoundView(R.id.ll_ordermanagement)
        private View orderManagement;

        /**
         * 评价管理
         */
        @BoundView(R.id.ll_evaluationmanagement)
        private ViewGroup evaluationManagement;

        public HomeView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home;
        }

        @Override
        public void load(int position, HomeItem item) {
            GlideLoader.getInstance().get(context, item.banner, banner, R.mipmap.lyg2);
            GlideLoader.getInstance().get(context, item.logo, logo, R.mipmap.guosen_zw);
            // The three figure tiles are ViewGroups whose first child must be a TextView, and the
            // evaluation tile's first child must be an ImageView. The casts that follow throw
            // ClassCastException if item_home puts another kind of view first.
            name.setText(item.title);
            ((TextView) todayVolume.getChildAt(0)).setText(item.today_volume);
            ((TextView) todayOrder.getChildAt(0)).setText(item.today_order);
            ((TextView) visitorvolume.getChildAt(0)).setText(item.visitor_volume + "");
            ((ImageView) evaluationManagement.getChildAt(0)).setImageResource(item.evaluate_status > 0 ? R.mipmap.tttttt : R.mipmap.wddp_pinhlun);

            // Listeners are set again on every load, and setOnClickListener replaces any earlier
            // listener on the same view, so they do not pile up. Each tile starts its activity
            // from the holder's context, and nothing from HomeItem is passed on.
            shopInfomation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ShopInformationActivity.class));
                }
            });

            commodityManagement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, CommodityManagementActivity.class));
                }
            });

            orderManagement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MyOrderActivity.class));
                }
            });

            evaluationManagement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, EvaluationManagementActivity.class));
                }
            });
        }
    }
}
