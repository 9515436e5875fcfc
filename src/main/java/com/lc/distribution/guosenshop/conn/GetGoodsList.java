/*
 * GET request for a page of the shop's goods from GOODS_LIST, with state and rank as public
 * fields. On code 200 parser reads paging values from the data object and sale and warehouse
 * counts from the top-level stat object. Each goods entry becomes a
 * GoodManagerAdapter.GoodBottomItem. Any other code returns null, and this parser never sets
 * TOAST.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.GoodManagerAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function:  商品列表
 */
@HttpInlet(Conn.GOODS_LIST)
public class GetGoodsList extends BaseAsyGet<GetGoodsList.Info> {
    /**
     * Read from the stored uid when the request object is constructed.
     */
    public String shop_id = BaseApplication.basePreferences.readUid();
    /**
     * Must be set before the response is parsed, because parser compares it with "1" to fill each
     * item's status.
     */
    public String state;
    public int page;
    public String rank;

    public GetGoodsList(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject data) throws Exception {
        Info info = null;
        if (data.optInt("code") == 200) {
            info = new Info();
            JSONObject obj = data.optJSONObject("data");
            info.total = obj.optInt("total");
            info.per_page = obj.optInt("per_page");
            info.current_page = obj.optInt("current_page");
            // stat sits beside data at the top level of the response, not inside the data object.
            JSONObject jObject = data.optJSONObject("stat");
            info.sell = jObject.optInt("sell");
            info.warehouse = jObject.optInt("warehouse");
            // The goods array is nested inside the data object; when it is missing, the list stays
            // empty but the counts are still filled.
            JSONArray ja = obj.optJSONArray("data");
            if (ja != null) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.optJSONObject(i);
                    GoodManagerAdapter.GoodBottomItem goodBottomItem = new GoodManagerAdapter.GoodBottomItem();
                    goodBottomItem.id = jo.optString("id");
                    goodBottomItem.sale_number = jo.optString("sale_number");
                    goodBottomItem.title = jo.optString("title");
                    goodBottomItem.price = jo.optString("price");
                    goodBottomItem.inventory = jo.optString("inventory");
                    goodBottomItem.rebate_percentage = jo.optString("rebate_percentage");
                    // thumb_img arrives as a relative path, so SERVICE is prefixed.
                    goodBottomItem.thumb_img = Conn.SERVICE + jo.optString("thumb_img");
                    goodBottomItem.pv = jo.optString("pv");
                    // Status comes from the requested state, not from the item: state "1" gives
                    // "0", and any other state gives "1". So every item in one response shares the
                    // same status.
                    goodBottomItem.status = state.equals("1") ? "0" : "1";
                    info.list.add(goodBottomItem);
                }
            }
        }
        return info;
    }

    /**
     * Static holder passed to the callback; sell and warehouse are the stat counts, and the other
     * ints are paging values.
     */
    public static class Info {
        public int total;
        public int sell;
        public int warehouse;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
