/*
 * Resets the password for a username.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 找回密码
 */
@HttpInlet("merchant_member/retrieve")
public class PostRetrieve extends BaseAsyPost<String> {
    public String username;
    public String password;

    public PostRetrieve(AsyCallBack<String> back) {
        super(back);
    }

    /**
     * There are three outcomes. Code 200 returns the text "200". Code 401 sets TOAST to a fixed
     * message saying the new password must differ from the old one, and returns that text. Any
     * other code returns null without setting TOAST.
     */
    @Override
    protected String parser(JSONObject data) throws Exception {
        if (data.optInt("code") == 200) {
            return String.valueOf(data.optInt("code"));
        } else if (data.optInt("code") == 401) {
            TOAST = "新密码不能与原密码一致";
            return TOAST;
        }
        return null;
    }

}
