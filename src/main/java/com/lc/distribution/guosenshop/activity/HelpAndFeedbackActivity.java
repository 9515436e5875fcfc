/*
 * Shows a help-and-feedback screen: a vertical list filled from a GetShopInfoList request, and a
 * button that opens FeedbackActivity. The layout is inflated asynchronously in onCreate. The list,
 * adapter and loading listener are wired in onAsyLayoutInit, which then fires the first request.
 * The request is a field whose callback fills the adapter and stops the list's spinners, so
 * adapter must be assigned before any response arrives.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.HelpAndFeedbackAdapter;
import com.lc.distribution.guosenshop.conn.GetShopInfoList;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 帮助与反馈
 */
public class HelpAndFeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.feedbackhelp_rec)
    private XRecyclerView xRecyclerView;
    @BoundView(isClick = true,value = R.id.feedbackhelp_feedback)
    private Button feedback;
    private HelpAndFeedbackAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_help_and_feedback);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("帮助与反馈");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter = new HelpAndFeedbackAdapter(context));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-runs the same request object, which has no page state, so the
                // whole list is reloaded.
                getShopInfoList.execute(context, false);
            }
            @Override
            public void onLoadMore() {
                // This list is not paged, so a load-more gesture just stops both indicators at
                // once.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        });
        getShopInfoList.execute(this);
    }
    /**
     * Built when the instance is created, before onCreate, but its callbacks only touch adapter
     * and xRecyclerView, which are set in onAsyLayoutInit before the first execute.
     */
    private GetShopInfoList getShopInfoList = new GetShopInfoList(new AsyCallBack<GetShopInfoList.Info>(){
        @Override
        public void onSuccess(String toast, int type, GetShopInfoList.Info info) throws Exception {
            adapter.setList(info.list);
        }
        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped because either gesture, or the first load, may have
            // started this request.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedbackhelp_feedback:
                startVerifyActivity(FeedbackActivity.class);
                break;
        }
    }
}
