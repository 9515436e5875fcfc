/*
 * Updates the shipping address through the shared field_update path; shop_id is filled from
 * preferences at construction. parser copies the server message into TOAST and returns "" only for
 * code 200, null for every other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 发货地址 ship_address
 */
@HttpInlet("merchant_member/field_update")
public class PostFieldUpdates extends BaseAsyPost<String> {
    public String shop_id = BaseApplication.basePreferences.readUid();

    public String ship_address;

    public PostFieldUpdates(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
