/*
 * Submits merchant certification with a name, two image files, a type and a number id. parser
 * copies the server message into TOAST and returns "" for code 200, or null for any other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

/**
 * 提交商户认证
 */
@HttpInlet("merchant_member/create_auth")
public class PostCreateAuth extends BaseAsyPost<String> {
    public String name;
    public File picUrl;
    public File company_img;
    /**
     * Defaults to the stored user id, which is read when the object is created.
     */
    public String shop_id = BaseApplication.basePreferences.readUid();
    public String type;
    public String number_id;

    public PostCreateAuth(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
