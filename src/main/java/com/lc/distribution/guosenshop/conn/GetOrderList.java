/*
 * Turns a paged order-list response into one flat sequence of recycler rows for MyOrderAdapter.
 * parserData copies the paging counts into Info. For each order it then adds a shop header row,
 * one OrderGoodItem per good and a bottom row that totals the goods' quantities. The good and
 * bottom rows keep a reference to their header, and an order with no goods leaves no rows. shop_id
 * is filled from the stored uid when the object is created; page and status are set by the caller.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.MyOrderAdapter;
import com.lc.distribution.guosenshop.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("merchant_order/order_list")
public class GetOrderList extends BaseAsyGet<GetOrderList.Info> {

    /**
     * Read once, by the field initializer, so an existing request object keeps the uid that was
     * stored when it was constructed.
     */
    public String shop_id = BaseApplication.basePreferences.readUid();
    public String status;
    public int page;

    public GetOrderList(AsyCallBack<Info> back) {
        super(back);
    }


    @Override
    protected Info parserData(JSONObject response) {
        Info info = new Info();

        // An empty response object gives null rather than an Info with zero counts.
        if (response.length() > 0) {
            info.total = response.optInt("total");
            info.per_page = response.optInt("per_page");
            info.current_page = response.optInt("current_page");
            JSONArray jsonArray = response.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    MyOrderAdapter.OrderShopItem orderShopItem = new MyOrderAdapter.OrderShopItem();
                    orderShopItem.isSelect = true;
                    orderShopItem.id = jsonObject.optString("id");
                    // optString returns an empty string for a missing price, and Float.valueOf
                    // throws NumberFormatException on that or on any non-numeric text, which ends
                    // the whole parse.
                    orderShopItem.price = Float.valueOf(jsonObject.optString("price"));
                    orderShopItem.express_value = jsonObject.optString("express_value");
                    orderShopItem.status = jsonObject.optString("status");
                    orderShopItem.refund_type = jsonObject.optString("refund_type");
                    orderShopItem.create_time = jsonObject.optString("create_time");
                    orderShopItem.refund_status = jsonObject.optString("refund_status");
                    orderShopItem.express_number = jsonObject.optString("express_number");
                    orderShopItem.shop_order_number = jsonObject.optString("shop_order_number");
                    orderShopItem.express_value = jsonObject.optString("express_value");

                    // The header goes in before its goods so it comes first in the list; it is
                    // taken out again below if the order has no goods.
                    info.list.add(orderShopItem);

                    JSONArray goodsArray = jsonObject.optJSONArray("goods");
                    MyOrderAdapter.OrderBottomItem bottomItem = new MyOrderAdapter.OrderBottomItem(orderShopItem);
                    if (goodsArray != null && goodsArray.length() > 0) {
                        for (int j = 0; j < goodsArray.length(); j++) {
                            JSONObject goodJson = goodsArray.optJSONObject(j);
                            OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                            orderGoodItem.isSelect = true;
                            orderGoodItem.goods_id = goodJson.optString("goods_id");
                            orderGoodItem.title = goodJson.optString("title");
                            // Each good also overwrites the header's thumb_img, so after the loop
                            // the header holds the image of the last good.
                            orderGoodItem.thumb_img = orderShopItem.thumb_img = "http://shop-api.example/" + goodJson.optString("thumb_img");
                            orderGoodItem.number = goodJson.optInt("number");
                            // Running total for the bottom row: goods with numbers 2 and 3 give a
                            // count of 5.
                            bottomItem.count += orderGoodItem.number;
                            orderGoodItem.price = Float.valueOf(goodJson.optString("price"));
                            orderGoodItem.attr = goodJson.optString("attr");

                            info.list.add(orderGoodItem);
                        }
                        info.list.add(bottomItem);
                    } else {
                        // The header was the last row added and no goods followed it, so removing
                        // it leaves the list as it was before this order.
                        info.list.remove(orderShopItem);
                    }


                }
            }


        } else {
            info = null;
        }

        return info;
    }

    /**
     * Holds the paging counts and the ordered rows; list starts empty and only parserData fills
     * it.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }

}
