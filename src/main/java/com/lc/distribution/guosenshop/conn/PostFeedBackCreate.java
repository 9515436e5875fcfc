/*
 * Submits feedback text together with a list of picture files.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提交反馈
 */

@HttpInlet("merchant_goods/feedback_create")
public class PostFeedBackCreate extends BaseAsyPost {
    public String content;

    public List<File> picArr = new ArrayList<>();

    public PostFeedBackCreate(AsyCallBack back) {
        super(back);
    }


    /**
     * Ignores key and returns the position as text, so index 2 yields "2".
     */
    @Override
    protected String fieldKey(String key, int index) {
        return index + "";
    }

    /**
     * Both branches return TOAST, so the result is non-null whether or not the code is 200. On
     * success a fixed confirmation text replaces the server message.
     */
    @Override
    protected Object parser(JSONObject data) throws Exception {
        if (data.optInt("code") == 200) {
            TOAST = "提交成功";
        } else {
            TOAST = data.optString("message");

        }
        return TOAST;
    }
}
