/*
 * Sends a merchant's reply text for the review with the given id; user_id is not prefilled here.
 * parser sets TOAST to the message and returns "" on code 200, null otherwise.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("merchant_evaluate/evaluate_reply")
public class PostEvaluateReply extends BaseAsyPost<String> {

    public String user_id;
    public String id;
    public String reply;

    public PostEvaluateReply(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {

        TOAST = data.optString("message");

        return data.optInt("code") == 200 ? "" : null;
    }

}
