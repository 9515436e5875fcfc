/*
 * Changes the refund state of an order through the IsAgreeRefund path, with a status and a message
 * but no price. parser copies the message into TOAST and returns "" for code 200, else null.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 *
 * 修改退款状态
 */
@HttpInlet("merchant_order/IsAgreeRefund")
public class PostRefundOrder2 extends BaseAsyPost<String>{
    public String order_number;
    public String status;
    public String message;

    public PostRefundOrder2(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {
        TOAST=data.optString("message");
        return data.optInt("code")==200 ?"" :null;
    }
}
