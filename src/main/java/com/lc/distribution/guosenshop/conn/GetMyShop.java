/*
 * GET request to MY_SHOP for the shop's home summary, parsed into a HomeAdapter.HomeItem. On code
 * 200 it copies the visitor and today's figures, title and evaluate_status, and prefixes logo and
 * banner with SERVICE. For any other code it falls back to BaseAsyGet.parser.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.HomeAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * Function: 我的店铺
 */
@HttpInlet(Conn.MY_SHOP)
public class GetMyShop extends BaseAsyGet<HomeAdapter.HomeItem> {
    /**
     * Read from the stored uid when the request object is constructed.
     */
    public String shop_id = BaseApplication.basePreferences.readUid();

    public GetMyShop(AsyCallBack<HomeAdapter.HomeItem> callBack) {
        super(callBack);
    }

    @Override
    protected HomeAdapter.HomeItem parser(JSONObject data) throws Exception {
        TOAST = data.optString("message");
        HomeAdapter.HomeItem item = null;
        if (data.optInt("code") == 200) {
            JSONObject dt = data.optJSONObject("data");
            item = new HomeAdapter.HomeItem();
            item.visitor_volume = dt.optString("visitor_volume");
            item.logo = Conn.SERVICE + dt.optString("logo");
            item.today_order = dt.optString("today_order");
            item.today_volume = dt.optString("today_volume");
            item.title = dt.optString("title");
            // Read as an int, so it is 0 when absent, while the string fields become empty.
            item.evaluate_status = dt.optInt("evaluate_status");
            item.banner = Conn.SERVICE + dt.optString("banner");
        } else {
            // The base parser also requires code 200, so this branch only sets TOAST again and
            // yields null.
            item = super.parser(data);
        }
        return item;
    }
}
