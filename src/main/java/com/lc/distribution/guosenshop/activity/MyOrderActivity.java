/*
 * Order management screen: a paged order list filtered by a status string, with four tabs (all,
 * awaiting payment, awaiting delivery, refund). A "more" dialog adds three further filters. One
 * GetOrderList request object holds the current page and status for every tab, the dialog, paging
 * and refresh. Its callback keeps the last response for the paging check and replaces or extends
 * the adapter's list. The field type remembers which dialog option is active, so the dialog can
 * show it when reopened.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.MyOrderAdapter;
import com.lc.distribution.guosenshop.conn.GetOrderList;
import com.lc.distribution.guosenshop.dialog.OrdermanagerDialog;
import com.lc.distribution.guosenshop.view.AsyActivityView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 订单管理
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(R.id.my_order_recycler_view)
    private XRecyclerView recyclerView;
    private MyOrderAdapter adapter;
    @BoundView(isClick = true,value = R.id.my_order_all)//全部订单
    private ViewGroup all;
    @BoundView(isClick = true,value = R.id.my_order_obligation)//待付款
    private ViewGroup obligation;
    @BoundView(isClick = true,value = R.id.my_order_waitsend)//待配送
    private ViewGroup waitsend;
    @BoundView(isClick = true,value = R.id.my_order_refund)//退款订单
    private ViewGroup refund;
    @BoundView(isClick = true,value = R.id.my_order_more)//更多订单
    private ViewGroup more;
    @BoundView(isClick = true,value = R.id.my_order_ll)
    private ViewGroup ll;
    private OrdermanagerDialog ordermanagerDialog;
    /**
     * Last response; load-more uses its total, per_page and current_page to decide whether another
     * page exists.
     */
    private GetOrderList.Info currentInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_order);
    }

    /**
     * -1 while one of the four tabs is active; 0, 1 or 2 after the dialog's delivery, complete or
     * close option.
     */
    private int type = -1;
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers CallBakc, whose onDateChange reloads page 1 under the current filter.
        setAppCallBack(new CallBakc());
        setTitleName("订单管理");
        setRightImage(R.mipmap.title_search);
        recyclerView.setAdapter(adapter = new MyOrderAdapter(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOrderList.page = 1;
                // Refresh resets to page 1 and passes type 0, so the callback replaces the list.
                getOrderList.execute(context, false, 0);
            }
            @Override
            public void onLoadMore() {
                // For example, with total 45, current_page 2 and per_page 20, 45 > 40 holds, so
                // page 3 is requested with type 1 and appended. At page 3, 45 > 60 fails and only
                // the indicators stop.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page*currentInfo.per_page)) {
                    getOrderList.page = currentInfo.current_page+1;
                    getOrderList.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        getOrderList.page = 1;
        // The first load uses the "all" filter, matching the tab that starts as the current one.
        getOrderList.status = "all";
        getOrderList.execute(context);
    }

    @Override
    public void onRightItemClick(View v) {
        startVerifyActivity(OrderSearchActivity.class);
    }

    /**
     * Each tab holds a TextView label as child 0 and an underline as child 1, which is removed
     * from layout (GONE) when the tab is not selected.
     */
    public void setTab(ViewGroup tab, boolean isSelect) {
        if(isSelect) {
            ((TextView)tab.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_E7));
            tab.getChildAt(1).setVisibility(View.VISIBLE);
        }else {
            ((TextView)tab.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_72));
            tab.getChildAt(1).setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        // Every click resets to page 1 before changing the filter. The dialog's options below do
        // not set page themselves and rely on this reset from the "more" click.
        getOrderList.page = 1;
        switch (v.getId()) {
            case R.id.my_order_all://全部订单
                setTab(all,true);
                setTab(obligation,false);
                setTab(waitsend,false);
                setTab(refund,false);
                type = -1;
                getOrderList.status = "all";
                getOrderList.execute(context);
                break;
            case R.id.my_order_obligation://待付款订单
                setTab(obligation,true);
                setTab(all,false);
                setTab(waitsend,false);
                setTab(refund,false);
                type = -1;
                getOrderList.status = "0";
                getOrderList.execute(context);
                break;
            case R.id.my_order_waitsend://待配送订单
                setTab(waitsend,true);
                setTab(all,false);
                setTab(obligation,false);
                setTab(refund,false);
                type = -1;
                getOrderList.status = "1";
                getOrderList.execute(context);
                break;
            case R.id.my_order_refund://退款订单
                setTab(refund,true);
                setTab(all,false);
                setTab(obligation,false);
                setTab(waitsend,false);
                type = -1;
                // The refund tab sends several status values as one comma-separated string, which
                // the request is given as-is.
                getOrderList.status = "6,7,8,9,10,11";
                getOrderList.execute(context);
                break;
            case R.id.my_order_more://更多
                // The dialog is built once, on first use. Each option clears all four tab
                // highlights, because its filter belongs to none of the tabs.
                if (ordermanagerDialog == null) {
                    ordermanagerDialog = new OrdermanagerDialog(context) {
                        @Override
                        protected void onDelivery() {
                            setTab(refund, false);
                            setTab(all,false);
                            setTab(obligation,false);
                            setTab(waitsend,false);
                            // The choice is stored in the activity's type, so it survives closing
                            // the dialog, and it is also handed to the dialog to mark the
                            // selection.
                            setType(MyOrderActivity.this.type = 0);
                            getOrderList.status = "2";
                            getOrderList.execute(MyOrderActivity.this.context);
                        }
                        @Override
                        protected void onComplete() {
                            setTab(refund, false);
                            setTab(all,false);
                            setTab(obligation,false);
                            setTab(waitsend,false);
                            setType(MyOrderActivity.this.type = 1);
                            getOrderList.status = "3,4";
                            getOrderList.execute(MyOrderActivity.this.context);
                        }
                        @Override
                        protected void onClose() {
                            setTab(refund, false);
                            setTab(all,false);
                            setTab(obligation,false);
                            setTab(waitsend,false);
                            setType(MyOrderActivity.this.type = 2);
                            getOrderList.status = "5";
                            getOrderList.execute(MyOrderActivity.this.context);
                        }
                    };
                }else {
                    // On reopening, the dialog gets the current type; after a tab click this is
                    // -1, so no dialog option is marked.
                    ordermanagerDialog.setType(type);
                }
                ordermanagerDialog.show();
                break;
        }
    }
    public class CallBakc implements AppCallBack{
        /**
         * Reloads from page 1 with whatever status is currently set, keeping the active filter.
         */
        public void onDateChange() {
            getOrderList.page = 1;
            getOrderList.execute(context);
        }
    }

    private GetOrderList getOrderList = new GetOrderList(new AsyCallBack<GetOrderList.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, GetOrderList.Info info) throws Exception {
            currentInfo = info;
            // The adapter gets the status before the rows change, so the new rows are shown for
            // the filter that produced them.
            adapter.setStatus(getOrderList.status);
            // type 0 (first load, tab change, refresh) replaces the list; type 1 from load-more
            // appends to it.
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) AsyActivityView.nothing(context,GetOrderList.class);
            } else {
                adapter.addList(info.list);
            }
            adapter.notifyDataSetChanged();
        }
        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped here, since a refresh, a load-more or a plain load may
            // have started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
