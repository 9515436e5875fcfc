/*
 * Turns a JSON array of entries into FeedBackItem rows for HelpAndFeedbackAdapter, each holding
 * only an id and a title. It overrides the array form of parserData. The result is never null, and
 * a null array gives an Info with an empty list.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.adapter.HelpAndFeedbackAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("config/shop_info_list")
public class GetShopInfoList extends BaseAsyGet<GetShopInfoList.Info> {

    public GetShopInfoList(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray response) {
        Info info = new Info();

        // A null array skips the loop, so callers get an empty list instead of null.
        if (response != null) {
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.optJSONObject(i);
                HelpAndFeedbackAdapter.FeedBackItem feedBackItem = new HelpAndFeedbackAdapter.FeedBackItem();
                feedBackItem.id = jsonObject.optString("id");
                feedBackItem.title = jsonObject.optString("title");
                // Rows keep the array's order.
                info.list.add(feedBackItem);
            }


        }

        return info;
    }


    /**
     * Static, unlike the other Info holders here, so it can be created without an enclosing
     * GetShopInfoList.
     */
    public static class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
