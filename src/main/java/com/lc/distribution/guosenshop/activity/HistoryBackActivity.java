/*
 * Shows the shop's paged list of past review replies. The first page is loaded in onAsyLayoutInit,
 * pull-to-refresh reloads page 1, and load-more asks for the next page while the last response
 * says more rows exist. The request object carries the page number, and its callback keeps the
 * last response in currentInfo, which drives the paging test. The type value given to execute
 * decides whether results replace or extend the adapter's list.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.HistoryBackAdapter;
import com.lc.distribution.guosenshop.conn.GetEvaluateListReply;
import com.lc.distribution.guosenshop.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 历史回复
 */
public class HistoryBackActivity extends BaseActivity {
    @BoundView(R.id.evaluatehistory_recycler_view)
    private XRecyclerView xRecyclerView;
    private HistoryBackAdapter adapter;
    /**
     * Last response received; null until the first load succeeds, and while it is null load-more
     * does nothing.
     */
    private GetEvaluateListReply.Info currentInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_history_back);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("历史回复");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter=new HistoryBackAdapter(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging to page 1 and passes no type, so the callback takes the
                // replace branch.
                getEvaluateListReply.page = 1;
                getEvaluateListReply.execute(context, false);
            }
            @Override
            public void onLoadMore() {
                // More rows exist while total exceeds the rows already shown. For example, with
                // total 25 and per_page 10, page 2 gives 25 > 20, so page 3 is requested; on page
                // 3, 25 > 30 is false and loading stops.
                if (currentInfo != null && currentInfo.total > (currentInfo.per_page * currentInfo.current_page)) {
                    getEvaluateListReply.page = currentInfo.current_page+1;
                    // The trailing 1 reaches onSuccess as type, so the new page is appended rather
                    // than replacing the list.
                    getEvaluateListReply.execute(context, false, 1);
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        getEvaluateListReply.page = 1;
        getEvaluateListReply.execute(this);
    }
    private GetEvaluateListReply getEvaluateListReply = new GetEvaluateListReply(new AsyCallBack<GetEvaluateListReply.Info>(){
        @Override
        public void onSuccess(String toast, int type, GetEvaluateListReply.Info info) throws Exception {
            // Saved for onLoadMore's check on the next scroll to the end.
            currentInfo = info;
            if (type == 0)  {
                adapter.setList(info.list);
                // An empty first page switches the screen to the shared empty-state view for this
                // request class.
                if (info.list.size() == 0) AsyActivityView.nothing(context, GetEvaluateListReply.class);
            } else {
                adapter.addList(info.list);
            }
        }
        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
}
