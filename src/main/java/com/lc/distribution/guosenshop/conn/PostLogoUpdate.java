/*
 * Uploads a new logo file for the current shop and returns the full address of the stored image.
 * parser sets TOAST first in every case. Only code 200 creates an Info, whose data is the returned
 * relative path prefixed with the image host base; any other code returns null.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

/**
 * 更换LOGO
 */
@HttpInlet("merchant_member/logo_update")
public class PostLogoUpdate extends BaseAsyPost<PostLogoUpdate.Info> {
    public String shop_id = BaseApplication.basePreferences.readUid();
    public File logo;

    public PostLogoUpdate(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        Info info = null;
        if (data.optInt("code") == 200) {
            info = new Info();
            info.data = "http://mall.example/" + data.optString("data");
        }

        return info;
    }


    public class Info {
        public String data;
    }
}
