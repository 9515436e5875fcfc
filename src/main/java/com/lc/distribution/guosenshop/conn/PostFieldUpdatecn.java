/*
 * Updates the cardholder name through the shared field_update path, with shop_id taken from
 * preferences at construction. parser copies the server message into TOAST and returns "" for code
 * 200, or null for anything else.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * cardholder_name 户主
 */
@HttpInlet("merchant_member/field_update")
public class PostFieldUpdatecn extends BaseAsyPost<String> {
    public String shop_id = BaseApplication.basePreferences.readUid();

    public String cardholder_name;


    public PostFieldUpdatecn(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
