/*
 * Deletes one order of the current shop, identified by order_id. shop_id is taken from stored
 * preferences when the object is built. parser sets TOAST to the server message and returns "" for
 * code 200, null otherwise.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 *
 * 删除订单
 */
@HttpInlet("merchant_order/delete_order")
public class PostDeleteOrder extends BaseAsyPost {
    public String shop_id = BaseApplication.basePreferences.readUid();
    public String order_id;

    public PostDeleteOrder(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        return data.optInt("code") == 200 ? "" : null;
    }
}
