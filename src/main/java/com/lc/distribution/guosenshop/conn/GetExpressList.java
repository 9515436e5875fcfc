/*
 * GET request to EXPRESS_LIST that turns the server's data array into
 * ExpressListAdapter.ExpressBean items. It parses exactly as ExpressListGet does and differs only
 * in endpoint. It overrides parser, so no TOAST is set here, and any code other than 200 yields a
 * null Info.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.adapter.ExpressListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.EXPRESS_LIST)
public class GetExpressList extends BaseAsyGet<GetExpressList.Info> {
    public GetExpressList(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject data) {
        Info info = null;
        if (data.optInt("code") == 200) {
            info = new Info();

            JSONArray dataArray = data.optJSONArray("data");

            // One ExpressBean per array element, with name, code and id copied as strings in array
            // order.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.optJSONObject(i);
                ExpressListAdapter.ExpressBean expressBean = new ExpressListAdapter.ExpressBean();
                expressBean.name = object.optString("name");
                expressBean.code = object.optString("code");
                expressBean.id = object.optString("id");

                info.list.add(expressBean);
            }

        }
        return info;
    }

    /**
     * Inner, not static, so each Info references its GetExpressList; parser leaves code at its
     * default 0.
     */
    public class Info {
        public int code;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
