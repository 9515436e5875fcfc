/*
 * Creates a store from a title, a logo file and a type id. Here shop_id is not prefilled, so the
 * caller sets it. parser sets TOAST to the message and returns "" on code 200, null otherwise.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

/**
 * 创建店铺
 */
@HttpInlet("merchant_member/create_store")
public class PostCreateShop extends BaseAsyPost<String> {

    public String title;
    public File logo;
    public String shop_id;
    public String type_id;

    public PostCreateShop(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
