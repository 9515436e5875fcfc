package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Same endpoint as the other order lists, but it reads the whole envelope and builds typed objects
 * instead of adapter rows.
 */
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
        // Any code other than 200 gives null.
        if (response.optInt("code") == 200) {
            info = new Info();
            JSONObject object = response.optJSONObject("data");
            info.data.total = object.optInt("total");
            info.data.per_page = object.optInt("per_page");
            // current_page is kept as a string here, unlike the int in the other order list
            // classes.
            info.data.current_page = object.optString("current_page");

            JSONArray jsonArray = object.optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                Datas datas = new Datas();
                JSONObject object1 = jsonArray.optJSONObject(i);
                datas.id = object1.optInt("id");
                datas.create_time = object1.optString("create_time");
                datas.price = object1.optString("price");
                datas.status = object1.optInt("status");
                datas.express_number = object1.optString("express_number");
                datas.express_value = object1.optString("express_value");
                datas.shop_order_number = object1.optString("shop_order_number");
                datas.refund_status = object1.optInt("refund_status");
                // goods_id below uses getInt, which throws when the field is missing or not numeric.
                // The opt fields fall back to 0 or an empty string, as for an order with no refund.
                datas.refund_type = object1.optInt("refund_type");
                JSONArray jsonArray1 = object1.optJSONArray("goods");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    Goods goods = new Goods();
                    JSONObject object2 = jsonArray1.optJSONObject(j);
                    goods.goods_id = object2.getInt("goods_id");
                    goods.attr = object2.optString("attr");
                    goods.number = object2.optInt("number");
                    goods.price = object2.optString("price");
                    goods.title = object2.optString("title");
                    // Relative image paths get the image host prefix.
                    goods.thumb_img = "http://shop-api.example/" + object2.optString("thumb_img");
                    datas.goodses.add(goods);
                }
                info.data.datases.add(datas);
            }
        } else {
            info = null;
        }

        return info;
    }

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
     * One order, with its goods kept in response order.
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
