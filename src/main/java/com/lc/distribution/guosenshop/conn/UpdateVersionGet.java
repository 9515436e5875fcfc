/*
 * Sends the current version string and reads code and message into Info. For code 200 or 401 it
 * also stores url in data; for any other code data stays null.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 版本更新
 */
@HttpInlet("merchant_member/check_update?versions")
public class UpdateVersionGet extends BaseAsyGet<UpdateVersionGet.Info> {
    public String versions;//版本号

    public UpdateVersionGet(String versions, AsyCallBack<Info> back) {
        super(back);
        this.versions=versions;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=new Info();
        info.code=jsonObject.optInt("code");
        info.message=jsonObject.optString("message");
        // data alone doesn't tell 200 from 401, since both carry a url; the code field has to be
        // checked.
        if(info.code==200||info.code==401){
            info.data=jsonObject.optString("url");
        }
        return info;
    }

    public static class Info{
        public int code;
        public String data;
        public String message;
    }
}
