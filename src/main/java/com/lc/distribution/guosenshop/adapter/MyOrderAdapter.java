/*
 * Builds the seller's order list as grouped rows. For each order, a header row shows the creation
 * time and status text, goods rows show each product, and a bottom row shows the item count, the
 * amount paid and an action bar. Goods and bottom items reach their order through shopItem and
 * cast it to OrderShopItem. After an action changes an order, the code tries both possible hosts,
 * MyOrderActivity and OrderSearchActivity, and refreshes whichever one holds the list through its
 * app callback. Every delete reuses one PostDeleteOrder request per adapter.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.ChangeOrderActivity;
import com.lc.distribution.guosenshop.activity.CheckLogisticsActivity;
import com.lc.distribution.guosenshop.activity.DealRefundActivity;
import com.lc.distribution.guosenshop.activity.MyOrderActivity;
import com.lc.distribution.guosenshop.activity.OrderDetailsActivity;
import com.lc.distribution.guosenshop.activity.OrderSearchActivity;
import com.lc.distribution.guosenshop.activity.ReturnGoodActivity;
import com.lc.distribution.guosenshop.activity.SendLogisticsActivity;
import com.lc.distribution.guosenshop.conn.PostDeleteOrder;
import com.lc.distribution.guosenshop.recycler.item.OrderGoodItem;
import com.lc.distribution.guosenshop.view.OrderFunctionBar;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

public class MyOrderAdapter extends AppCarAdapter {

    /**
     * Order-level data shared by the header, goods and bottom rows of one order. id goes to the
     * details and change-order screens, shop_order_number goes to the refund and return screens,
     * and the express fields plus thumb_img go to logistics tracking.
     */
    public static class OrderShopItem extends ShopItem implements Serializable {
        // 标题
        public String shop_title;

        // 状态
        public String status;

        // 实付
        public float price;

        // 下单时间
        public String create_time;

        // id
        public String id;

        public String thumb_img;
        public String express_number;
        public String express_value;
        public String shop_order_number;
        public String refund_type;
        public String refund_status;
    }

    /**
     * Adds nothing to BottomItem; a separate subclass lets the constructor pair footers with
     * OrderBottomView, and count comes from the base class.
     */
    public static class OrderBottomItem extends BottomItem {

        /**
         * 数量统计
         *
         * @param shopItem
         */
        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class OrderGoodView extends AppCarAdapter.GoodViewHolder<OrderGoodItem> {

        private MyOrderAdapter myOrderAdapter;

        public OrderGoodView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
            // The cast requires that this holder be created by a MyOrderAdapter; any other adapter
            // throws ClassCastException here.
            myOrderAdapter = (MyOrderAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_good;
        }

        @BoundView(R.id.my_order_good_image)
        private ImageView image;

        @BoundView(R.id.my_order_good_name)
        private TextView name;

        @BoundView(R.id.my_order_good_content)
        private TextView content;

        @BoundView(R.id.my_order_good_number)
        private TextView number;

        @BoundView(R.id.my_order_good_price)
        private TextView price;

        /**
         * item.shopItem must be an OrderShopItem, or the cast below throws ClassCastException.
         */
        @Override
        public void load(final Context context, AppCarAdapter adapter, final OrderGoodItem item, boolean isDelete) {
            // 当前商店
            final OrderShopItem orderShopItem = (OrderShopItem) item.shopItem;

            name.setText(item.title);
            // TextUtils.isEmpty covers both null and "", so either one shows the fixed
            // no-attribute label. A quantity of 2 is shown as x2.
            content.setText("属性分类：" + (TextUtils.isEmpty(item.attr) ? "无属性" : item.attr));
            number.setText("x" + item.number);
            price.setText("￥" + UtilFormat.getInstance().formatPrice(item.price));

            GlideLoader.getInstance().get(context, item.thumb_img, image);

            // Tapping any goods row sends the parent order's id under the extra key "id", so the
            // whole order opens, not a single product.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OrderDetailsActivity.class)
                            .putExtra("id", orderShopItem.id)
                    );
                }
            });
        }
    }

    public static class OrderBottomView extends AppCarAdapter.BottomViewHolder<OrderBottomItem> {

        private MyOrderAdapter myOrderAdapter;

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
            // The adapter reference is needed later to reach its shared postDeleteOrder request.
            myOrderAdapter = (MyOrderAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_bottom;
        }

        @BoundView(R.id.my_order_bottom_count)
        private TextView count;

        @BoundView(R.id.my_order_bottom_total)
        private TextView total;

        @BoundView(R.id.my_order_bottom_function)
        private OrderFunctionBar orderFunctionBar;


        @Override
        public void load(final Context context, AppCarAdapter adapter, final OrderBottomItem item, boolean isDelete) {
            final OrderShopItem orderShopItem = (OrderShopItem) item.shopItem;

            // The assignment stores item.count in the static countNumber while the label is built,
            // so countNumber holds the count of whichever footer loaded last. The total is the
            // order's own price, not a sum over the goods rows.
            count.setText("共" + (MyOrderAdapter.countNumber = item.count) + "件商品  实付:");
            total.setText("￥" + UtilFormat.getInstance().formatPrice(orderShopItem.price));
            // 操作栏
            orderFunctionBar.setType(orderShopItem.status);
            // Each load creates a new callback that captures this row's orderShopItem and item, so
            // the actions act on the order now bound.
            orderFunctionBar.setOnOrderFunctionCallBack(new OrderFunctionBar.OnOrderFunctionCallBack() {
                @Override
                public void onChangeOrder() {
                    // The new price handed back is not written into the row; the callback only
                    // asks the host screen to refresh.
                    ChangeOrderActivity.StartActivity(context, orderShopItem.id, orderShopItem.price, new ChangeOrderActivity.OnChangeOrderCallBack() {
                        @Override
                        public void onChangeOrder(float price) {
                            // context is cast to each possible host in turn. The cast to the host
                            // not in use throws ClassCastException and is caught, so at most one
                            // refresh runs. Only a failure in the first attempt is printed.
                            try {
                                MyOrderActivity.CallBakc callBakc = ((MyOrderActivity) context).getAppCallBack(MyOrderActivity.class);
                                callBakc.onDateChange();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                OrderSearchActivity.CallBack callBack = ((OrderSearchActivity) context).getAppCallBack(OrderSearchActivity.class);
                                callBack.onDateChange();
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                @Override
                public void onSendGood() {
                    // Opens the shipping screen for this order id, and refreshes the host the same
                    // way when that screen reports a change.
                    SendLogisticsActivity.StartActivity(context, orderShopItem.id, new SendLogisticsActivity.OnChangeGoodsCallBack() {
                        @Override
                        public void onChangeGoods() {
                            try {
                                MyOrderActivity.CallBakc callBakc = ((MyOrderActivity) context).getAppCallBack(MyOrderActivity.class);
                                callBakc.onDateChange();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                OrderSearchActivity.CallBack callBack = ((OrderSearchActivity) context).getAppCallBack(OrderSearchActivity.class);
                                callBack.onDateChange();
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                @Override
                public void onCheckLogistics() {
                    // Passes thumb_img under "img" and the footer's count under "num", so a footer
                    // counting 3 items sends num 3.
                    context.startActivity(new Intent(context, CheckLogisticsActivity.class)
                            .putExtra("express_number", orderShopItem.express_number)
                            .putExtra("express_value", orderShopItem.express_value)
                            .putExtra("img", orderShopItem.thumb_img)
                            .putExtra("num", item.count)
                    );
                }

                @Override
                public void onDeleteOrder() {
                    // The adapter keeps one request object, so order_id must be assigned before
                    // each execute.
                    myOrderAdapter.postDeleteOrder.order_id = orderShopItem.id;
                    myOrderAdapter.postDeleteOrder.execute(context);
                }

                @Override
                public void check() {
                    // The refund screen is keyed by shop_order_number, not id. The type and
                    // isAgree results go unused and only trigger the host refresh.
                    DealRefundActivity.StartActivity(context, orderShopItem.shop_order_number, new DealRefundActivity.OnChangeOrderCallBack() {
                        @Override
                        public void onChangeOrder(int type, boolean isAgree) {
                            try {
                                MyOrderActivity.CallBakc callBakc = ((MyOrderActivity) context).getAppCallBack(MyOrderActivity.class);
                                callBakc.onDateChange();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                OrderSearchActivity.CallBack callBack = ((OrderSearchActivity) context).getAppCallBack(OrderSearchActivity.class);
                                callBack.onDateChange();
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                @Override
                public void onReturnGood() {
                    // No result callback is passed, so nothing here refreshes the list after a
                    // return.
                    ReturnGoodActivity.StartActivity(context, orderShopItem.shop_order_number);
                }
            });
        }
    }

    public static class OrderShopView extends ShopViewHolder<OrderShopItem> {

        public OrderShopView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @BoundView(R.id.order_my_shop_view_title)
        private TextView title;

        @BoundView(R.id.order_my_shop_view_state)
        private TextView state;

        @Override
        public void load(Context context, AppCarAdapter adapter, OrderShopItem item, boolean isDelete) {
            title.setText("下单时间 : " + item.create_time);
            state.setText(statusString(item.status));
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_shop;
        }

        /**
         * Codes 3 and 4 share one text here. Any other code, such as "12", gives an empty string,
         * and a null status throws NullPointerException because a switch on a String calls its
         * hashCode.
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

    public MyOrderAdapter(Context context) {
        super(context);
        // OrderGoodItem comes from the shared recycler.item package, while the shop and footer
        // item classes are the ones nested in this adapter.
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
    }

    /**
     * Created once per adapter. On success it refreshes whichever host holds the list, using the
     * same two-cast approach, and onEnd shows the toast text it receives.
     */
    public PostDeleteOrder postDeleteOrder = new PostDeleteOrder(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o, Object o1) throws Exception {
            try {
                MyOrderActivity.CallBakc callBakc = ((MyOrderActivity) context).getAppCallBack(MyOrderActivity.class);
                callBakc.onDateChange();
            } catch (Exception e) {

            }
            try {
                OrderSearchActivity.CallBack callBack = ((OrderSearchActivity) context).getAppCallBack(OrderSearchActivity.class);
                callBack.onDateChange();
            } catch (Exception e) {

            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Starts as "all" until setStatus replaces it.
     */
    public String status = "all";

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static, so every MyOrderAdapter shares it; it holds the count of the last footer bound, not
     * a total.
     */
    public static int countNumber = 0;
}
