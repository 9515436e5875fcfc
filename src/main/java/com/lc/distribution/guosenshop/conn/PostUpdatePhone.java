/*
 * Holds the old and new phone numbers with their verification codes and maps the reply to a plain
 * string: a fixed success text when code is 200, otherwise the server's message.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 个人中心-修改手机号
 */
@HttpInlet("merchant_member/update_phone")
public class PostUpdatePhone extends BaseAsyPost {
    public String phone;     //原手机号
    public String code;      //原验证码
    public String new_phone; //现手机号
    public String new_code;  //现验证码

    public PostUpdatePhone(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        Object object=null;
        // Both branches put the same text in TOAST and in the result; a failure reply with no
        // message gives an empty string.
        if (jsonObject.optInt("code") == 200) {
            object="修改成功";
            TOAST = "修改成功";
        } else {
            TOAST = jsonObject.optString("message");
            object = TOAST;
        }
        return object;
    }
}
