/*
 * Updates the refund address through the shared field_update path; shop_id is filled from
 * preferences when the object is created. parser sets TOAST to the server message and returns ""
 * for code 200, otherwise null.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 退货地址
 */
@HttpInlet("merchant_member/field_update")
public class PostFieldUpdater extends BaseAsyPost<String> {
    public String shop_id = BaseApplication.basePreferences.readUid();

    public String refund_address;

    public PostFieldUpdater(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
