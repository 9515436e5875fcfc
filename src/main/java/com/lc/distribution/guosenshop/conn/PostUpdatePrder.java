/*
 * Sends a new price for one order, with shop_id taken from the saved uid when the object is built,
 * and reduces the reply to a string result.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改价格
 */
@HttpInlet("merchant_order/update_order")
public class PostUpdatePrder extends BaseAsyPost<String> {

    public String shop_id= BaseApplication.basePreferences.readUid();
    public String order_id;
    public String price;

    public PostUpdatePrder(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        String result=null;

        TOAST = jsonObject.optString("message");
        // Success is signalled by an empty string and failure by null; TOAST gets the server
        // message in both cases.
        if (jsonObject.optInt("code") == 200) {
            result="";
        }
        return result;
    }
}
