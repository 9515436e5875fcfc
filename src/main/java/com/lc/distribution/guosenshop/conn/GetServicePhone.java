/*
 * Fetches a single value from data and wraps it in Info when the code is 200, and returns null for
 * any other code.
 */
package com.lc.distribution.guosenshop.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("config/service_phone")
public class GetServicePhone extends BaseAsyGet<GetServicePhone.Info> {

    public GetServicePhone(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject response) throws Exception {
        // Created up front and dropped again on failure; a missing data on success gives an empty
        // string.
        Info info = new Info();
        if (response.optInt("code") == 200) {
            info.data = response.optString("data");
        } else {
            info = null;
        }
        return info;
    }

    public class Info {
        public String data;
    }
}
