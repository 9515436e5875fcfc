/*
 * GET request for a page of a shop's product reviews from EVALUATE_LIST_REPLY. It keeps
 * BaseAsyGet.parser for the envelope and overrides only the JSONObject parserData hook, so TOAST
 * is set and only code 200 reaches this parsing. The data object is read as paging totals plus a
 * nested data array. Each review becomes a HistoryBackAdapter.EvaluateHistoryItem whose pictures
 * are BaskAdapter.BaskItem entries.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.BaskAdapter;
import com.lc.distribution.guosenshop.adapter.HistoryBackAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function:  获取店铺下的商品评论列表
 */
@HttpInlet(Conn.EVALUATE_LIST_REPLY)
public class GetEvaluateListReply extends BaseAsyGet<GetEvaluateListReply.Info> {
    /**
     * Read from the stored uid when the request object is constructed.
     */
    public String shop_id = BaseApplication.basePreferences.readUid();
    /**
     * Page to request; parserData does not read it and takes the paging values from the response
     * instead.
     */
    public int page;

    public GetEvaluateListReply(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject data) {
        Info info = new Info();
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");
        JSONArray ja = data.optJSONArray("data");
        // Cursors reused across iterations; each pass reassigns them before use.
        JSONObject jo = null;
        JSONArray jArray = null;
        JSONObject jj = null;
        // A missing or non-array data key leaves the list empty while total, per_page and
        // current_page are still filled.
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                jo = ja.optJSONObject(i);
                HistoryBackAdapter.EvaluateHistoryItem evaluateHistoryItem = new HistoryBackAdapter.EvaluateHistoryItem();
                evaluateHistoryItem.id = jo.optString("id");
                evaluateHistoryItem.member_id = jo.optString("member_id");
                evaluateHistoryItem.goods_id = jo.optString("goods_id");
                evaluateHistoryItem.content = jo.optString("content");
                // grade is read as an int and is 0 when absent; the string fields around it become
                // empty strings when absent.
                evaluateHistoryItem.grade = jo.optInt("grade");
                evaluateHistoryItem.title = jo.optString("title");
                evaluateHistoryItem.attr = jo.optString("attr");
                evaluateHistoryItem.status = jo.optString("status");
                evaluateHistoryItem.reply_status = jo.optString("reply_status");
                evaluateHistoryItem.create_time = jo.optString("create_time");
                evaluateHistoryItem.reply = jo.optString("reply");
                evaluateHistoryItem.nickname = jo.optString("nickname");
                // The server sends a relative avatar path, so SERVICE is prefixed, e.g. SERVICE +
                // "upload/a.png"; a missing avatar still yields SERVICE itself rather than an
                // empty string.
                evaluateHistoryItem.avatar = Conn.SERVICE + jo.optString("avatar");

                jArray = jo.optJSONArray("picArr");//评论图片集合
                // Reviews without picArr add no pictures; each picture's path gets the same
                // SERVICE prefix as the avatar.
                if (jArray != null) {
                    for (int k = 0; k < jArray.length(); k++){
                        jj = jArray.optJSONObject(k);
                        BaskAdapter.BaskItem baskItem = new BaskAdapter.BaskItem();
                        baskItem.image = Conn.SERVICE + jj.optString("path");
                        evaluateHistoryItem.picArr.add(baskItem);
                    }
                }

                // Reviews are appended in the order the server sends them.
                info.list.add(evaluateHistoryItem);
            }
        }
        return info;
    }

    /**
     * Static holder passed to the callback; list holds EvaluateHistoryItem instances typed as
     * AppRecyclerAdapter.Item.
     */
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
