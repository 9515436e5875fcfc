/*
 * Parses the same paged order response as GetOrderList, field for field, into the same flat row
 * sequence: a shop header, its goods and a bottom row with the quantity total. It differs only in
 * its request values. status starts as "all", and order_number, title and page are left for the
 * caller to fill. shop_id comes from the stored uid at construction. Orders whose goods array is
 * missing or empty add no rows, and an empty response object makes parserData return null.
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
public class GetOrderSearchNum extends BaseAsyGet<GetOrderSearchNum.Info> {

    public String shop_id = BaseApplication.basePreferences.readUid();
    /**
     * Preset to "all" instead of being left null; a caller can still overwrite it before the
     * request.
     */
    public String status = "all";
    public String order_number;
    public String title;
    public int page;

    public GetOrderSearchNum(AsyCallBack<Info> back) {
        super(back);
    }


    @Override
    protected Info parserData(JSONObject response) {
        Info info = new Info();

        // With no keys at all in the response, info becomes null instead of an empty result.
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
                    // A price that is missing or not a number makes Float.valueOf throw
                    // NumberFormatException, so one bad order ends the parse of the whole page.
                    orderShopItem.price = Float.valueOf(jsonObject.optString("price"));
                    orderShopItem.express_value = jsonObject.optString("express_value");
                    orderShopItem.status = jsonObject.optString("status");
                    orderShopItem.refund_type = jsonObject.optString("refund_type");
                    orderShopItem.create_time = jsonObject.optString("create_time");
                    orderShopItem.refund_status = jsonObject.optString("refund_status");
                    orderShopItem.express_number = jsonObject.optString("express_number");
                    orderShopItem.shop_order_number = jsonObject.optString("shop_order_number");
                    orderShopItem.express_value = jsonObject.optString("express_value");

                    // Added up front so the rows keep header, goods, bottom order; the else branch
                    // below takes it back out for an order with no goods.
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
                            // The chained assignment also writes the image to the header, which
                            // after the loop holds the last good's image.
                            orderGoodItem.thumb_img = orderShopItem.thumb_img = "http://shop-api.example/" + goodJson.optString("thumb_img");
                            orderGoodItem.number = goodJson.optInt("number");
                            // bottomItem.count is the sum of the goods' numbers, for example 1 + 4
                            // = 5 for two goods.
                            bottomItem.count += orderGoodItem.number;
                            orderGoodItem.price = Float.valueOf(goodJson.optString("price"));
                            orderGoodItem.attr = goodJson.optString("attr");

                            info.list.add(orderGoodItem);
                        }
                        // The bottom row is added only after all goods, so it closes the order's
                        // group.
                        info.list.add(bottomItem);
                    } else {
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
     * Paging counts plus the rows in display order; list is never null, but it is empty when data
     * holds no orders.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }

}
