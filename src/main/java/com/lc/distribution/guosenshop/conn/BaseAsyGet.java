/*
 * Base for GET requests against SERVICE_PATH that unwraps the server's envelope of code, message
 * and data. parser stores the message in TOAST. Only when code is 200 does it pass data to a
 * parserData hook: the object overload when data is an object, otherwise the array overload.
 * Subclasses override the hook they need, and any hook left as is returns null.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer(Conn.SERVICE_PATH)
public class BaseAsyGet<T> extends AsyGet<T> {

    public BaseAsyGet(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    protected T parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        T t = null;
        if (data.optInt("code") == 200) {
            // "data" may be either an object or an array
            try {
                t = parserData(data.getJSONObject("data"));
            } catch (Exception e) {
                // Runs only when data is not a JSONObject; if it is not an array either,
                // getJSONArray throws and the exception leaves parser.
                t = parserData(data.getJSONArray("data"));
            }
        }
        return t;
    }

    protected T parserData(JSONObject object) {
        return null;
    }

    protected T parserData(JSONArray object) {
        return null;
    }
}
