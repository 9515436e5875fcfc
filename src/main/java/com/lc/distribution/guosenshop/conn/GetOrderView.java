/*
 * Builds the rows of one order's detail view in a fixed order. First comes a logistics row with
 * status and delivery address, then a shop row holding the buyer name. After it come one
 * OrderGoodItem per good and a bottom row with message, price, freight, order number and creation
 * time. parserData reads all fields straight from the response object and never returns null, even
 * for an empty response. shop_id comes from the stored uid; order_id is set by the caller.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.OrderDetailsAdapter;
import com.lc.distribution.guosenshop.recycler.item.OrderGoodItem;
import com.lc.distribution.guosenshop.recycler.item.OrderShopItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("merchant_order/order_view")
public class GetOrderView extends BaseAsyGet<GetOrderView.Info> {

    public String shop_id = BaseApplication.basePreferences.readUid();
    public String order_id;

    public GetOrderView(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject response) {
        Info info = new Info();

        //物流信息
        OrderDetailsAdapter.OrderLogisticsItem orderLogisticsItem = new OrderDetailsAdapter.OrderLogisticsItem();
        // optString yields empty strings for absent keys, so this row is always present even when
        // the response lacks address data.
        orderLogisticsItem.status = response.optString("status");
        orderLogisticsItem.address_phone = response.optString("address_phone");
        orderLogisticsItem.member_id = response.optString("member_id");
        orderLogisticsItem.address_area = response.optString("address_area");
        orderLogisticsItem.address_name = response.optString("address_name");
        orderLogisticsItem.address_site = response.optString("address_site");

        info.list.add(orderLogisticsItem);

        // Built before the goods because each good and the bottom row are constructed with a
        // reference to it.
        OrderShopItem orderShopItem = new OrderShopItem();
        orderShopItem.nickName = response.optString("buyer");
        info.list.add(orderShopItem);

        JSONArray jsonArray = response.optJSONArray("goods");
        // A missing goods array only skips the goods rows; the logistics, shop and bottom rows are
        // still added.
        if (jsonArray != null){
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject goodJson = jsonArray.optJSONObject(j);
                OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                orderGoodItem.goods_id = goodJson.optString("goods_id");
                orderGoodItem.attr = goodJson.optString("attr");
                orderGoodItem.number = goodJson.optInt("number");
                // A missing or non-numeric price makes Float.valueOf throw NumberFormatException,
                // which stops the parse.
                orderGoodItem.price = Float.valueOf(goodJson.optString("price"));
                orderGoodItem.title = goodJson.optString("title");
                orderGoodItem.thumb_img = "http://shop-api.example/"+goodJson.optString("thumb_img");
                orderGoodItem.rebate_percentage = goodJson.optString("rebate_percentage");
                info.list.add(orderGoodItem);
            }
        }

        // Added last, so the list always ends with this row after however many goods there are.
        OrderDetailsAdapter.OrderBottomItem bottomItem = new OrderDetailsAdapter.OrderBottomItem(orderShopItem);
        bottomItem.message = response.optString("message");
        bottomItem.price = response.optString("price");
        bottomItem.freight = response.optString("freight");
        bottomItem.shop_order_number = response.optString("shop_order_number");
        bottomItem.create_time = response.optString("create_time");
        info.list.add(bottomItem);

        return info;
    }

    public class Info {
        /**
         * Rows in display order: logistics, shop, goods, bottom; there are at least three.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
