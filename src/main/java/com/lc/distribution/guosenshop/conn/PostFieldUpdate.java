/*
 * Changes the shop's contact value, held in title, through the field_update path that its sibling
 * requests share. shop_id is read at construction. parser sets TOAST to the message and returns ""
 * on code 200, null otherwise.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改联系方式
 */
@HttpInlet("merchant_member/field_update")
public class PostFieldUpdate extends BaseAsyPost<String> {
    public String shop_id = BaseApplication.basePreferences.readUid();
    public String title;

    public PostFieldUpdate(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
