/*
 * Parses the order-list response into plain nested objects instead of recycler rows. parser reads
 * the whole envelope itself: only a code of 200 gives an Info, and any other code gives null.
 * Under data it reads the paging counts and, for each order, a Datas with its list of Goods. Here
 * current_page is kept as a string. The image paths get a fixed host prefix.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("merchant_order/order_list")
public class GetOrderSearchTitle extends BaseAsyGet<GetOrderSearchTitle.Info> {
    public String shop_id = BaseApplication.basePreferences.readUid();
    public String status;
    public String title;

    public GetOrderSearchTitle(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject response) throws Exception {

        Info info;
        // Only the envelope code is checked; the nested data object and each order's goods array
        // are then used without null checks, so if one is missing parser throws.
        if (response.optInt("code") == 200) {
            info = new Info();
            JSONObject object = response.optJSONObject("data");
            info.data.total = object.optInt("total");
            info.data.per_page = object.optInt("per_page");
            // Unlike the order-list parsers, current_page is read with optString, so a numeric
            // value arrives as its text.
            info.data.current_page = object.optString("current_page");

            JSONArray jsonArray = object.optJSONArray("data");
            // Orders are added in response order; each Datas is appended only after all of its
            // goods are read.
            for (int i = 0; i < jsonArray.length(); i++) {
                Datas datas = new Datas();
                JSONObject orderJson = jsonArray.optJSONObject(i);
                datas.id = orderJson.optInt("id");
                datas.create_time = orderJson.optString("create_time");
                datas.price = orderJson.optString("price");
                datas.status = orderJson.optInt("status");
                datas.express_number = orderJson.optString("express_number");
                datas.express_value = orderJson.optString("express_value");
                datas.shop_order_number = orderJson.optString("shop_order_number");
                datas.refund_status = orderJson.optInt("refund_status");
                // goods_id below uses getInt, which throws when the field is missing or not numeric.
                // The opt fields fall back to 0 or an empty string, as for an order with no refund.
                datas.refund_type = orderJson.optInt("refund_type");
                JSONArray goodsArray = orderJson.optJSONArray("goods");
                for (int j = 0; j < goodsArray.length(); j++) {
                    Goods goods = new Goods();
                    JSONObject goodJson = goodsArray.optJSONObject(j);
                    // A goods_id that is missing or not numeric throws JSONException here and
                    // aborts the parse.
                    goods.goods_id = goodJson.getInt("goods_id");
                    goods.attr = goodJson.optString("attr");
                    goods.number = goodJson.optInt("number");
                    goods.price = goodJson.optString("price");
                    goods.title = goodJson.optString("title");
                    // thumb_img holds the path with the fixed host prefix, so an empty path leaves
                    // just the prefix.
                    goods.thumb_img = "http://shop-api.example/" + goodJson.optString("thumb_img");
                    datas.goodses.add(goods);
                }
                info.data.datases.add(datas);
            }
        } else {
            info = null;
        }

        return info;
    }

    /**
     * Wraps Data so a successful result always has a non-null data, with an empty datases list
     * when there are no orders.
     */
    public class Info {
        public Data data = new Data();
    }

    public class Data {

        public int total;
        public int per_page;
        public String current_page;
        public List<Datas> datases = new ArrayList<>();

    }

    /**
     * One order. The ints fall back to 0 and the strings to empty text when their keys are absent.
     */
    public class Datas {
        public int id;
        public String create_time;
        public String price;
        public int status;
        public int refund_status;
        public String express_value;
        public String express_number;
        public String shop_order_number;
        public List<Goods> goodses = new ArrayList<>();
        public int refund_type;

    }

    public class Goods {
        public String attr;
        public int goods_id;
        public int number;
        public String price;
        public String thumb_img;
        public String title;

    }

}
