/*
 * Shows the merchant's own shop as a single item in a pull-to-refresh list, loaded through
 * GetMyShop. onAsyLayoutInit creates the adapter before any request is started, because the
 * success callback writes into that adapter. Pull-to-refresh, the CallBack hook and the first load
 * all run the same GetMyShop instance. The "status" intent extra decides whether the first load
 * happens at all.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.HomeAdapter;
import com.lc.distribution.guosenshop.conn.GetMyShop;
import com.lc.distribution.guosenshop.dialog.HomeCheckDialog;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 我的店铺
 */
public class MyShopActivity extends BaseActivity {

    @BoundView(R.id.home_rec)
    private XRecyclerView recyclerView;
    private HomeAdapter adapter;
    /**
     * One request object serves every reload, so its callback must work for the first load and for
     * each refresh.
     */
    private GetMyShop getMyShop = new GetMyShop(new AsyCallBack<HomeAdapter.HomeItem>() {
        @Override
        public void onSuccess(String toast, int type, Object o, final HomeAdapter.HomeItem homeItem) throws Exception {
            // Each success replaces the list with exactly one HomeItem, so repeated refreshes
            // never stack duplicate entries; the item is also kept in the public homeItem field.
            MyShopActivity.this.homeItem = homeItem;
            adapter.clear();
            adapter.addItem(homeItem);
            Log.e("onSuccess: ", "重新加载数据");
        }

        // Both spinners are stopped whether the request passed or failed, so a pull gesture never
        // stays stuck in its loading state.
        @Override
        public void onEnd(String toast, int type) throws Exception {

            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    public HomeAdapter.HomeItem homeItem;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_shop);
        BaseApplication.basePreferences.readStatus();
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBack());
        setTitleName("我的店铺");
        setRightImage(R.mipmap.wddp_shezhi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new HomeAdapter(this));
        // Load-more is turned off because the shop is a single item; only pull-to-refresh is used.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getMyShop.execute(context, false);
            }

            // Only closes the indicators, since there is never a next page to fetch.
            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        });
        // A missing extra defaults to 0 and loads the shop; status 3 shows HomeCheckDialog
        // instead, and no initial request is made.
        switch (status=getIntent().getIntExtra("status",0)){
            case 3:
                new HomeCheckDialog(context).show();
                break;
            default:
                getMyShop.execute(this);
                break;
        }
    }

    /**
     * Registered through setAppCallBack; onImage reloads the shop using the same execute(context,
     * false) call as pull-to-refresh.
     */
    public class CallBack implements AppCallBack {

        public void onImage() {
            getMyShop.execute(MyShopActivity.this, false);
        }
    }


    @Override
    public void onRightItemClick(View v) {
        startVerifyActivity(SettingsActivity.class);
    }
}
