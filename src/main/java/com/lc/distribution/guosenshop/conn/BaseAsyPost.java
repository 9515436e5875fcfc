/*
 * Base for form POST requests against SERVICE_PATH: parser stores the message in TOAST and, on
 * code 200, passes the data object to the parserData hook, otherwise returns null.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

@HttpServer(Conn.SERVICE_PATH)
public class BaseAsyPost<T> extends AsyPostForm<T> {

    public BaseAsyPost(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    protected T parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        // optJSONObject gives null when data is absent or not an object, so parserData can receive
        // null even on code 200.
        return data.optInt("code") == 200 ? parserData(data.optJSONObject("data")) : null;
    }

    protected T parserData(JSONObject object) {
        return null;
    }
}
