/*
 * Sends a put-away request with state and goods_id for the stored shop and turns the reply into a
 * success flag. The server's message always goes into TOAST. An empty string stands for code 200,
 * and null for any other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("merchant_goods/put_away")
public class GetPutAway extends BaseAsyGet<String> {

    public String shop_id = BaseApplication.basePreferences.readUid();
    public String state;
    public String goods_id;

    public GetPutAway(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject response) throws Exception {
        // Set before the code check, so TOAST holds the message for both success and failure.
        TOAST = response.optString("message");
        if (response.optInt("code") != 200) {
            return null;
        }
        return "";
    }
}
