/*
 * Logs a merchant in with username and password and always returns an Info, never null. On code
 * 200 the user id, reason and status are filled and code is set to 200, while message stays null.
 * On any other code only message is set and copied to TOAST, and code stays at 0.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 商户登陆
 */
@HttpInlet("merchant_member/login")
public class PostLogin extends BaseAsyPost<PostLogin.Info> {
    public String username;
    public String password;

    public PostLogin(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject data) throws Exception {
        Info info = new Info();
        if (data.optInt("code")==200){
            JSONObject jo = data.optJSONObject("data");
            info.data.user_id = jo.optString("user_id");
            info.data.reason = jo.optString("reason");
            info.data.status = jo.optInt("status");

            info.code = data.optInt("code");
        }
        else{
            info.message = data.optString("message");

            TOAST = info.message;
        }
        return info;
    }

    public class Info{
        public Data data = new Data();
        public int code;
        public String message;
    }

    public class Data{
        public String user_id;
        public String reason;
        public int status;
    }
}
