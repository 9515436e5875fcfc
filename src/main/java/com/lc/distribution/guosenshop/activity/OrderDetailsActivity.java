/*
 * Displays one order's details by sending the order id from the intent to GetOrderView and handing
 * the returned list to OrderDetailsAdapter.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.OrderDetailsAdapter;
import com.lc.distribution.guosenshop.conn.GetOrderView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class OrderDetailsActivity extends BaseActivity
{
    private OrderDetailsAdapter adapter;
    @BoundView(R.id.order_details_recycler_view)
    private RecyclerView recyclerView;
    private GetOrderView getOrderView = new GetOrderView(new AsyCallBack<GetOrderView.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetOrderView.Info info) throws Exception {
            adapter.setList(info.list);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("订单详情");
        recyclerView.setAdapter(adapter = new OrderDetailsAdapter(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        // The id must be set before execute; with no "id" extra the request carries null.
        getOrderView.order_id = getIntent().getStringExtra("id");
        getOrderView.execute(this);
    }

}
