/*
 * GET request to Conn.DELETE that deletes goods for the current shop; the response data is ignored
 * and only success or failure is reported.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * Function:  删除商品
 */
@HttpInlet(Conn.DELETE)
public class GetDelete extends BaseAsyGet<String> {
    /**
     * Read from the stored uid when the request object is constructed, not when the request is
     * sent.
     */
    public String shop_id = BaseApplication.basePreferences.readUid();
    public String goods_id;

    public GetDelete(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        String result = null;
        if (data.optInt("code") == 200) {
            // An empty string, not null, marks success, so a caller tells code 200 from failure by
            // checking for null.
            result = "";
        }
        return result;
    }
}
