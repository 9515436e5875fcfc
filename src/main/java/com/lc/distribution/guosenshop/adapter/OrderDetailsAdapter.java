/*
 * Lays out one order's detail screen as a list of four row kinds. There is a header with
 * consignee, phone, address and trade status; shop and goods rows whose holders come from the
 * recycler.item.view package; and a footer with the message, the payment line, the order number
 * and the creation time. The constructor pairs each item class with its holder. The header uses
 * the plain ViewHolder, while the footer extends the grouped BottomViewHolder built around a
 * ShopItem. Values are shown as received strings, with no price formatting.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.recycler.item.OrderGoodItem;
import com.lc.distribution.guosenshop.recycler.item.OrderShopItem;
import com.lc.distribution.guosenshop.recycler.item.view.OrderGoodView;
import com.lc.distribution.guosenshop.recycler.item.view.OrderShopView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class OrderDetailsAdapter extends AppCarAdapter {

    /**
     * 物流信息
     */
    public static class OrderLogisticsItem extends Item {
        public String member_id;

        // 收货人
        public String address_name;

        // 收获电话
        public String address_phone;

        // 地址
        public String address_area;
        public String address_site;

        public String status;
    }

    public static class OrderLogisticsView extends AppRecyclerAdapter.ViewHolder<OrderLogisticsItem> {

        /**
         * 收货人
         */
        @BoundView(R.id.item_orderdetail_tv_name)
        private TextView name;

        /**
         * 收获电话
         */
        @BoundView(R.id.item_orderdetail_tv_phone)
        private TextView phone;

        /**
         * 地址
         */
        @BoundView(R.id.item_orderdetail_tv_address)
        private TextView address;

        /**
         * 交易状态
         */
        @BoundView(R.id.item_orderdetail_tv_status)
        private TextView status;

        public OrderLogisticsView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.lv_head_order;
        }

        @Override
        public void load(int position, OrderLogisticsItem item) {
            // The address joins area and site with three spaces, so "A" and "B" read as "A   B".
            status.setText("交易状态 : " + statusString(item.status));
            name.setText(item.address_name);
            phone.setText(item.address_phone);
            address.setText(item.address_area + "   " + item.address_site);

        }

        /**
         * Here code 3 has its own text rather than sharing code 4's, which differs from
         * MyOrderAdapter's table. Unknown codes give an empty string, and a null status throws
         * NullPointerException.
         */
        public String statusString(String status) {
            switch (status) {
                case "0":
                    status = "等待买家付款";
                    break;
                case "1":
                    status = "待发货";
                    break;
                case "2":
                    status = "已发货";
                    break;
                case "3":
                    status = "待评价";
                    break;
                case "4":
                    status = "订单完成";
                    break;
                case "5":
                    status = "已关闭";
                    break;
                case "6":
                    status = "待审核";
                    break;
                case "7":
                    status = "审核成功";
                    break;
                case "8":
                    status = "审核失败";
                    break;
                case "9":
                    status = "退货中";
                    break;
                case "10":
                    status = "退款成功";
                    break;
                case "11":
                    status = "退款失败";
                    break;
                default:
                    status = "";
                    break;
            }
            return status;
        }
    }

    /**
     * Footer fields are all strings and are inserted into the text as they arrive.
     */
    public static class OrderBottomItem extends BottomItem {

        public String message;

        public String price;

        public String freight;

        public String shop_order_number;

        public String create_time;

        /**
         * 数量统计
         *
         * @param shopItem
         */
        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class OrderBottomView extends BottomViewHolder<OrderBottomItem> {

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_details_bottom;
        }

        @BoundView(R.id.order_details_bottom_BBS)
        private TextView BBS;

        @BoundView(R.id.order_details_bottom_payStatus)
        private TextView payStatus;

        @BoundView(R.id.order_details_bottom_time)
        private TextView time;

        @BoundView(R.id.order_details_bottom_orderNumber)
        private TextView orderNumber;

        @Override
        public void load(Context context, AppCarAdapter adapter, OrderBottomItem item, boolean isDelete) {
            // For price "58.00" and freight "10" the line reads 共付款58.00 ( 其中邮费 : 10元 快递 ); a null
            // field appears as "null" through string concatenation.
            payStatus.setText("共付款" + item.price + " ( 其中邮费 : " + item.freight + "元 快递 )");
            BBS.setText(item.message);
            orderNumber.setText(item.shop_order_number);
            time.setText(item.create_time);
        }
    }


    public OrderDetailsAdapter(Context context) {
        super(context);
        // The OrderShopItem registered here is the shared recycler.item class, not the one nested
        // in MyOrderAdapter.
        addItemHolder(OrderLogisticsItem.class, OrderLogisticsView.class);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
    }
}
