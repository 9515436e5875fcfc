/*
 * Carries a password change (the saved uid plus the old and new passwords) and turns the JSON
 * reply into an Info holding its code and message. The message is also copied into the inherited
 * TOAST field, and no code value is checked here.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 个人中心-修改密码
 */
@HttpInlet("merchant_member/update_pass")
public class PostUpdatePass extends BaseAsyPost<PostUpdatePass.Info> {

    /**
     * Read once from preferences when the object is built, so a uid saved later is not seen by
     * this instance.
     */
    public String user_id = BaseApplication.basePreferences.readUid();
    public String password;     //用户原密码
    public String new_pass;    //用户新密码

    public PostUpdatePass(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info=new Info();
        info.code=jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        TOAST=info.message;
        return info;
    }

    public static class Info{
        public String message;
        public int code;
    }
}
