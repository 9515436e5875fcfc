/*
 * Updates the shop description through the shared field_update path, with shop_id read from
 * preferences at construction. parser sets TOAST to the server message and returns "" when the
 * code is 200, null for any other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**

 * 说明：description
 */
@HttpInlet("merchant_member/field_update")
public class PostFieldUpdated extends BaseAsyPost<String> {
    public String shop_id = BaseApplication.basePreferences.readUid();

    public String description;


    public PostFieldUpdated(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
