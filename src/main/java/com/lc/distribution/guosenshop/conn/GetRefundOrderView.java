/*
 * Reads one refund record, looked up by order_number, from a response envelope. Only code 200
 * gives an Info, and any other code gives null. The fields of the nested data object are copied
 * into Info, and each picArr entry's path becomes a prefixed image address in picArrs.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("merchant_order/refund_order_view")
public class GetRefundOrderView extends BaseAsyGet<GetRefundOrderView.Info> {

    public String order_number;

    public GetRefundOrderView(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject response) throws Exception {

        Info info;
        if (response.optInt("code") == 200) {
            // On code 200 the nested data object is read with no null check, so a success reply
            // without data throws in the reads below.
            JSONObject jsonObject = response.optJSONObject("data");
            info = new Info();
            info.id = jsonObject.optInt("id");
            info.type = jsonObject.optString("type");
            info.status = jsonObject.optInt("status");
            info.order_number = jsonObject.optString("order_number");
            info.cause = jsonObject.optString("cause");
            info.amount = jsonObject.optString("amount");
            info.explain = jsonObject.optString("explain");
            info.tracking_number = jsonObject.optString("tracking_number");
            info.price = jsonObject.optString("price");
            info.message = jsonObject.optString("message");
            info.create_time = jsonObject.optString("create_time");
            info.refund_time = jsonObject.optString("refund_time");
            JSONArray array = jsonObject.optJSONArray("picArr");
            // The null check sits in the loop condition, so a missing picArr leaves picArrs empty.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Each entry's path gets the fixed host prefix; an entry with no path leaves just
                // the prefix.
                info.picArrs.add("http://shop-api.example/"+object.optString("path"));
            }
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Refund details; the ints default to 0, and picArrs is never null.
     */
    public class Info {
        public int id;
        public String type;
        public int status;
        public String order_number;
        public String price;
        public String cause;
        public String explain;
        public String amount;
        public String tracking_number;
        public String message;
        public String create_time;
        public String refund_time;
        public List<String> picArrs = new ArrayList<>();
    }
}
