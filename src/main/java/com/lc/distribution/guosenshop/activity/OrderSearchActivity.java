/*
 * Searches orders by order number or by product title, shows paged results in an XRecyclerView,
 * and supports pull-to-refresh and load-more. The header dialog sets the type field, which decides
 * which request field holds the keyword. The search button, refresh, load-more and CallBack all
 * drive one shared GetOrderSearchNum, changing its page before each call. currentInfo keeps the
 * paging data from the last response, and load-more reads it to pick the next page.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.MyOrderAdapter;
import com.lc.distribution.guosenshop.conn.GetOrderSearchNum;
import com.lc.distribution.guosenshop.dialog.OredrSearchDialog;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.lc.distribution.guosenshop.view.AsyActivityView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 订单搜索
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.order_search_ed_search)
    private EditText enter;
    @BoundView(isClick = true, value = R.id.order_search_tv_search)
    private TextView search;
    @BoundView(R.id.order_search_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.order_search_ll_lin)
    private ViewGroup title;
    private MyOrderAdapter adapter;
    private OredrSearchDialog oredrSearchDialog;
    /**
     * Search mode: 0 means order number and 1 means product title; it starts as 0, which matches
     * the first branch of the search button.
     */
    private int type = 0;
    private GetOrderSearchNum getOrderSearch = new GetOrderSearchNum(new AsyCallBack<GetOrderSearchNum.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetOrderSearchNum.Info info) throws Exception {
            currentInfo = info;
            // Here type is the callback's own parameter, not the activity's search mode field.
            // Refresh passes 0, so the list is replaced; load-more passes 1, so the results are
            // appended.
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, GetOrderSearchNum.class);
                }
            } else adapter.addList(info.list);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    /**
     * Null until the first response arrives, so load-more only stops the spinners until a search
     * has succeeded.
     */
    private GetOrderSearchNum.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_search);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBack());
        setTitleName("订单搜索");
        setEditText(enter);
        recyclerView.setAdapter(adapter = new MyOrderAdapter(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page is reset to 1 so a refresh always starts from the first page, whatever page
                // load-more last reached.
                getOrderSearch.page = 1;
                getOrderSearch.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // The next page is requested only while more records remain. For example, with
                // total 45 and per_page 20, current_page 2 gives 45 > 40, so page 3 is fetched; at
                // current_page 3, 45 > 60 is false and only the spinners stop.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    getOrderSearch.page = currentInfo.current_page + 1;
                    getOrderSearch.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        getOrderSearch.page = 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_search_ll_lin:
                // The dialog is built once and then reused; later opens only update it with the
                // current mode. Each choice stores the mode and renames the header label.
                if (oredrSearchDialog == null)
                    oredrSearchDialog = new OredrSearchDialog(context) {

                        @Override
                        protected void onOrdernumber() {
                            setType(OrderSearchActivity.this.type = 0);
                            ((TextView) title.getChildAt(0)).setText("订单号");
                        }

                        @Override
                        protected void onTitle() {
                            setType(OrderSearchActivity.this.type = 1);
                            ((TextView) title.getChildAt(0)).setText("商品标题");
                        }
                    };
                else oredrSearchDialog.setType(type);
                oredrSearchDialog.show();
                break;
            case R.id.order_search_tv_search:
                // The keyword must be non-empty after trimming and free of emoji before any
                // request is made.
                if (TextUtils.isEmpty(enter.getText().toString().trim())) {
                    UtilToast.show("填写搜索关键字");
                    return;
                }
                if (StrUtils.isEmojiCharacter(enter.getText().toString().trim())) {
                    UtilToast.show("内容中含有特殊字符请修改");
                    return;
                }
                getOrderSearch.page = 1;
                // Only one of the two request fields carries the keyword and the other is cleared.
                // For example, after searching by title "abc", switching to order-number mode
                // sends order_number with title "" so the old filter does not linger.
                if (type == 0) {
                    getOrderSearch.order_number = enter.getText().toString().trim();
                    getOrderSearch.title = "";
                } else {
                    getOrderSearch.title = enter.getText().toString().trim();
                    getOrderSearch.order_number = "";
                }
                getOrderSearch.execute(context);
                break;
        }
    }

    /**
     * Registered through setAppCallBack; onDateChange reruns the search from page 1 using whatever
     * keyword fields the request still holds.
     */
    public class CallBack implements AppCallBack {
        public void onDateChange() {
            getOrderSearch.page = 1;
            getOrderSearch.execute(OrderSearchActivity.this.context);
        }
    }

}
