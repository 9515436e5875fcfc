/*
 * Requests a verification code for a phone number and a type, and wraps the outcome in Info. On
 * code 200, Info gets the echoed code and phone, the message and code 200. Otherwise only message
 * is set, mirrored into TOAST, and Info.code stays 0, so callers can test for code == 200.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取验证码
 */
@HttpInlet("merchant_member/get_code")
public class PostGetCode extends BaseAsyPost<PostGetCode.Info> {
    public String phone;
    public String type;

    public PostGetCode(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject data) {
        Info info = new Info();
        if (data.optInt("code") == 200) {
            JSONObject jo = data.optJSONObject("data");
            info.data.code = jo.optString("code");
            info.data.phone = jo.optString("phone");
            info.message = data.optString("message");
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
        public String code;
        public String phone;

    }
}
