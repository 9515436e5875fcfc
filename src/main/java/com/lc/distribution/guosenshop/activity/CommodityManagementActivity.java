/*
 * Manages the shop's goods with two tabs, selling (state "1") and warehouse (state "2"), a sort
 * dialog and paged loading in an XRecyclerView. A single GetGoodsList request object serves every
 * load: each caller sets state, rank and page on it and then executes. Its callback either
 * replaces the list or appends a page, keeping both in currentInfo, which also holds the counts
 * and paging data. Both tab labels show the sell and warehouse counts from each response.
 * CallBack, registered through setAppCallBack, updates counts and list locally when an item moves
 * or is removed, while a search change reloads page 1.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.GoodManagerAdapter;
import com.lc.distribution.guosenshop.conn.GetGoodsList;
import com.lc.distribution.guosenshop.dialog.GoodmanagerDialog;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 商品列表
 */

public class CommodityManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields marked isClick are the views whose ids onClick handles.
     */
    @BoundView(isClick = true, value = R.id.goodmanager_rl_back)
    private ViewGroup back;
    @BoundView(isClick = true, value = R.id.goodmanager_img_search)
    private ImageView search;
    @BoundView(isClick = true, value = R.id.goodmanager_sort)
    private ImageView sort;
    @BoundView(R.id.goodmanager_recycler_view)
    private XRecyclerView xRecyclerView;
    /**
     * Each tab is a group whose child 0 is the label that carries the count and child 1 the
     * indicator that setTab shows or hides.
     */
    @BoundView(isClick = true, value = R.id.goodmanager_insale)
    private RelativeLayout inSale;
    @BoundView(isClick = true, value = R.id.goodmanager_inStore)
    private RelativeLayout inStore;

    /**
     * Made visible in onEnd, so the tabs appear once the first request has finished, whether it
     * succeeded or failed.
     */
    @BoundView(R.id.goodmanager_tab)
    private View tabView;

    private GoodManagerAdapter adapter;

    private GoodmanagerDialog goodmanagerDialog;

    /**
     * Last sort chosen in the dialog: 0 time, 1 sales, 2 inventory, 3 traffic; it is handed back
     * to the dialog when the dialog is reopened.
     */
    private int type = 0;

    private GetGoodsList getGoodsList = new GetGoodsList(new AsyCallBack<GetGoodsList.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object o, GetGoodsList.Info info) throws Exception {
            ((TextView) inSale.getChildAt(0)).setText("出售中 ( " + info.sell + " )");
            ((TextView) inStore.getChildAt(0)).setText("仓库中 ( " + info.warehouse + " )");
            // This type is the callback parameter, not the field. The load-more call passes 1 and
            // appends, while every other call is treated as a fresh first page.
            if (type == 0) {
                currentInfo = info;
                adapter.setList(currentInfo.list);
            } else {
                // Copies the paging fields so that onLoadMore computes the next page from the
                // latest response while the list keeps growing.
                currentInfo.current_page = info.current_page;
                currentInfo.total = info.total;
                currentInfo.per_page = info.per_page;
                currentInfo.list.addAll(info.list);
                adapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            ((TextView) inSale.getChildAt(0)).setText("出售中 ( - )");
            ((TextView) inStore.getChildAt(0)).setText("仓库中 ( - )");
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            tabView.setVisibility(View.VISIBLE);
            // Both spinners are stopped because this one callback serves refresh as well as
            // load-more.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
    /**
     * Stays null until the first successful load, which onLoadMore checks before paging.
     */
    private GetGoodsList.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and set up later, in onAsyLayoutInit, once the asynchronous layout is
        // ready.
        setContentViewAsy(R.layout.activity_commodity_management);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBack());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter = new GoodManagerAdapter(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getGoodsList.page = 1;
                getGoodsList.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Stops when every item is loaded or nothing has loaded yet. For example, total 25
                // and per_page 10 at current_page 3 gives 25 <= 30, so no request is sent; at page
                // 2, 25 > 20, so page 3 is fetched.
                if (currentInfo == null || currentInfo.total <= currentInfo.per_page * currentInfo.current_page) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                } else {
                    getGoodsList.page = currentInfo.current_page + 1;
                    getGoodsList.execute(context, false, 1);
                }
            }
        });
        // First load shows the selling tab sorted by creation time.
        getGoodsList.state = "1";
        getGoodsList.rank = "create_time";
        getGoodsList.execute(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.goodmanager_rl_back:
                finish();
                break;
            case R.id.goodmanager_img_search:
                startVerifyActivity(CommoditySearchActivity.class);
                break;
            case R.id.goodmanager_sort:
                // The dialog is built once, and later opens only restore the last sort choice on
                // it.
                if (goodmanagerDialog == null) {
                    goodmanagerDialog = new GoodmanagerDialog(context) {
                        @Override
                        protected void onTime() {
                            setType(type = 0);
                            // Each sort option keeps the current state, so the chosen tab stays,
                            // and restarts from page 1 with its own rank key.
                            getGoodsList.rank = "create_time";
                            getGoodsList.page = 1;
                            getGoodsList.execute(context, true);
                        }

                        @Override
                        protected void onSale() {
                            setType(type = 1);
                            getGoodsList.rank = "sale_number";
                            getGoodsList.page = 1;
                            getGoodsList.execute(context, true);
                        }

                        @Override
                        protected void onInventory() {
                            setType(type = 2);
                            getGoodsList.rank = "inventory";
                            getGoodsList.page = 1;
                            getGoodsList.execute(context, true);
                        }

                        @Override
                        protected void onTraffic() {
                            setType(type = 3);
                            getGoodsList.rank = "pv";
                            getGoodsList.page = 1;
                            getGoodsList.execute(context, true);
                        }
                    };
                } else {
                    goodmanagerDialog.setType(type);
                }
                goodmanagerDialog.show();
                break;
            case R.id.goodmanager_insale:
                // Switching tabs keeps the current rank and restarts at page 1.
                setTab(inSale, true);
                setTab(inStore, false);
                getGoodsList.state = "1";
                getGoodsList.page = 1;
                getGoodsList.execute(context);
                break;
            case R.id.goodmanager_inStore:
                setTab(inStore, true);
                setTab(inSale, false);
                getGoodsList.state = "2";
                getGoodsList.page = 1;
                getGoodsList.execute(context);
                break;
            default:
                break;
        }
    }

    /**
     * Any exception, such as a group lacking a second child, is caught and ignored, so a malformed
     * tab gets no update beyond that point.
     */
    private void setTab(ViewGroup viewGroup, boolean isSelect) {
        try {
            TextView textView = (TextView) viewGroup.getChildAt(0);
            if (isSelect) {
                textView.setTextColor(getResources().getColor(R.color.text_E7));
                viewGroup.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_72));
                viewGroup.getChildAt(1).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Edits currentInfo in place and refreshes the adapter instead of sending a new request.
     */
    public class CallBack implements AppCallBack {

        /**
         * Needs currentInfo from a loaded page. Types 0 and 2 move one item between the selling
         * and warehouse counts, 1 lowers selling and 3 lowers warehouse. In every case the item at
         * position leaves the list.
         */
        public void onDateChange(int type, int position) {
            switch (type) {
                case 0:
                    ((TextView) inSale.getChildAt(0)).setText("出售中 ( " + --currentInfo.sell + " )");
                    ((TextView) inStore.getChildAt(0)).setText("仓库中 ( " + ++currentInfo.warehouse + " )");
                    break;
                case 1:
                    ((TextView) inSale.getChildAt(0)).setText("出售中 ( " + --currentInfo.sell + " )");
                    break;
                case 2:
                    ((TextView) inSale.getChildAt(0)).setText("出售中 ( " + ++currentInfo.sell + " )");
                    ((TextView) inStore.getChildAt(0)).setText("仓库中 ( " + --currentInfo.warehouse + " )");
                    break;
                case 3:
                    ((TextView) inStore.getChildAt(0)).setText("仓库中 ( " + --currentInfo.warehouse + " )");
                    break;
            }
            // position must be a valid index into currentInfo.list. Lowering total keeps
            // onLoadMore's end check in step with the shorter list.
            currentInfo.list.remove(position);
            --currentInfo.total;
            adapter.setList(currentInfo.list);
        }

        /**
         * Reloads page 1 with the current tab state and sort rank.
         */
        public void onSearchChange() {
            getGoodsList.page = 1;
            getGoodsList.execute(context, true);
        }
    }
}
