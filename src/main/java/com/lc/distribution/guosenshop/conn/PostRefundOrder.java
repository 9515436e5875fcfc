/*
 * Submits a refund for an order number, with a status, a price and a message. parser sets TOAST to
 * the server message and returns "" on code 200, null otherwise.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 *
 * 申请退款
 */
@HttpInlet("merchant_order/refund_order")
public class PostRefundOrder extends BaseAsyPost<String>{
    public String order_number;
    public String status;
    public String price;
    public String message;

    public PostRefundOrder(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {
        TOAST=data.optString("message");
        return data.optInt("code")==200 ?"" :null;
    }
}
