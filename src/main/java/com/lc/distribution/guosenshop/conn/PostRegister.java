/*
 * Registers a merchant with a username, password and verification code, and returns an Info in
 * every case. Code 200 fills in the new user id and sets Info.code to 200. Any other code leaves
 * code at 0 and copies the server message into both Info.message and TOAST.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 商户注册
 */
@HttpInlet("merchant_member/register")
public class PostRegister extends BaseAsyPost<PostRegister.Info> {
    public String username;
    public String password;
    public String code;

    public PostRegister(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject data) {
        Info info = new Info();
        if (data.optInt("code") == 200) {
            JSONObject jo = data.optJSONObject("data");
            info.data.user_id = jo.optString("user_id");
            info.code = data.optInt("code");
        } else {
            TOAST = data.optString("message");
            info.message = TOAST;
        }
        return info;
    }




    public class Info {
        public Data data = new Data();
        public int code;
        public String message;
    }

    public class Data {
        public String user_id;

    }
}
