/*
 * Shows the list of express companies that ExpressListGet returns, as a single unpaged list. A
 * refresh re-runs the same request and replaces the whole list, and load-more only stops the
 * indicators. A caller opens the screen through StartActivity, which stores its callback in the
 * static expressCallBack field for code that handles the chosen item.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.ExpressListAdapter;
import com.lc.distribution.guosenshop.conn.ExpressListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

//物流
public class ExpressListActivity extends BaseActivity {

    @BoundView(R.id.express_xrecyclerview)
    private XRecyclerView xRecyclerView;

    private ExpressListAdapter adapter;

    private ExpressListGet expressListGet = new ExpressListGet(new AsyCallBack<ExpressListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, ExpressListGet.Info info) throws Exception {
            currentInfo = info;
            adapter.setList(info.list);

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    private ExpressListGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_express_list);
    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择物流公司");
        // The adapter is created first because the layout manager comes from the adapter's
        // verticalLayoutManager method.
        xRecyclerView.setAdapter(adapter = new ExpressListAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                 // Refresh repeats the full request, because this request has no page field.
                 expressListGet.execute(ExpressListActivity.this);
            }

            @Override
            public void onLoadMore() {
                // There is no next page to fetch, so load-more ends at once.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        });
        expressListGet.execute(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared once the screen closes, so the static field does not keep the caller alive.
        if (isFinishing()) {
            expressCallBack = null;
        }
        super.onDestroy();
    }

    /**
     * The callback is kept in a static field, so the chosen company can reach the caller without
     * an Intent result. Each call replaces it, and onDestroy clears it when the screen closes.
     */
    public static void StartActivity(Context context, ExpressCallBack expressCallBack) {
        ExpressListActivity.expressCallBack = expressCallBack;
        context.startActivity(new Intent(context, ExpressListActivity.class));
    }

    /**
     * Null until StartActivity runs, and set back to null in onDestroy once the screen finishes.
     */
    public static ExpressCallBack expressCallBack;

    public interface ExpressCallBack {
        void onAddress(ExpressListAdapter.ExpressBean expressBean);
    }

}
