/*
 * GET request to EXPRESS_VIEW for one shipment's tracking record. It replaces parser entirely and
 * reads the top-level fields without checking code, so an Info is built even for error responses.
 * Each entry of the data array becomes a LogisticInfoAdapter.LogisticInfoItem.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.adapter.LogisticInfoAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.EXPRESS_VIEW)
public class GetExpressView extends BaseAsyGet<GetExpressView.Info> {
    public String express_number;
    public String express_value;

    public GetExpressView(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject data) {
        Info info = new Info();
        // The message is stored in TOAST and also kept on the Info for the caller.
        TOAST = info.message = data.optString("message");
        info.nu = data.optString("nu");
        info.ischeck = data.optString("ischeck");
        info.condition = data.optString("condition");
        info.com = data.optString("com");
        info.state = data.optString("state");
        // code is taken from the response's status key, as a string, not from a code key.
        info.code = data.optString("status");

        // A missing data array leaves list empty; each entry's context key fills the item's
        // content, and time is copied as is.
        JSONArray dataArray = data.optJSONArray("data");
        if (dataArray != null) {
            JSONObject jsonObject = null;
            for (int i = 0; i < dataArray.length(); i++) {
                jsonObject = dataArray.optJSONObject(i);
                LogisticInfoAdapter.LogisticInfoItem infoItem = new LogisticInfoAdapter.LogisticInfoItem();
                infoItem.content = jsonObject.optString("context");
                infoItem.time = jsonObject.optString("time");

                info.list.add(infoItem);
            }
        }

        return info;
    }

    public static class Info {
        public String message;
        public String code;
        public String com;
        public String nu;
        public String state;
        public String ischeck;
        public String condition;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }
}
