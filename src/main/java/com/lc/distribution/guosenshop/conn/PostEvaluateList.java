/*
 * Loads one page of reviews for the current shop and turns them into adapter items, wrapped with
 * paging figures. It extends the GET base and overrides parserData, which receives the data object
 * holding current_page, total, per_page and a data array. Each review becomes an evaluation item
 * whose avatar and picture paths are prefixed with the image host base. Its pictures are collected
 * as separate picture items inside the review.
 */
package com.lc.distribution.guosenshop.conn;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.adapter.BaskAdapter;
import com.lc.distribution.guosenshop.adapter.EvaluationManagementAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评价列表
 */
@HttpInlet("merchant_evaluate/evaluate_list")
public class PostEvaluateList extends BaseAsyGet<PostEvaluateList.Info> {
    /**
     * Read from preferences at construction time.
     */
    public String shop_id = BaseApplication.basePreferences.readUid();
    public int page;//页数

    public PostEvaluateList(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parserData(JSONObject data) {

        // The paging ints default to 0 when their keys are missing, and list starts empty, so a
        // missing data array still yields an Info with no items.
        Info info = new Info();
        info.current_page = data.optInt("current_page");
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");

        JSONArray ja = data.optJSONArray("data");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                EvaluationManagementAdapter.EvaluateItem evaluateItem = new EvaluationManagementAdapter.EvaluateItem();
                evaluateItem.id = jo.optString("id");
                evaluateItem.member_id = jo.optString("member_id");
                evaluateItem.goods_id = jo.optString("goods_id");
                evaluateItem.content = jo.optString("content");
                evaluateItem.grade = jo.optInt("grade");
                evaluateItem.title = jo.optString("title");
                evaluateItem.attr = jo.optString("attr");
                evaluateItem.status = jo.optString("status");
                evaluateItem.reply_status = jo.optString("reply_status");
                evaluateItem.create_time = jo.optString("create_time");
                evaluateItem.nickname = jo.optString("nickname");
                evaluateItem.avatar = "http://mall.example/" + jo.optString("avatar");

                // Each entry of picArr is an object whose path field becomes one picture item, and
                // a review without picArr gets no pictures added.
                JSONArray ja2 = jo.optJSONArray("picArr");
                if (ja2 != null) {
                    for (int j = 0; j < ja2.length(); j++) {
                        JSONObject jj = ja2.optJSONObject(j);
                        BaskAdapter.BaskItem baskItem = new BaskAdapter.BaskItem();
                        baskItem.image = "http://mall.example/" + jj.optString("path");
                        evaluateItem.picArr.add(baskItem);
                    }
                }

                info.list.add(evaluateItem);
            }
        }


        return info;
    }

    /**
     * Result for one page: the paging figures copied from the response, and the reviews in server
     * order.
     */
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
