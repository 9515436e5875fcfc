/*
 * Shows tracking for one shipment: it reads the item count, image URL, express number and express
 * value from the launching intent, fills the header and sends the two express values through a
 * GetExpressView request. The header is inflated in init and added to the recycler as a header
 * view, which stays invisible until a response with code "200" arrives. The callback then writes
 * status, carrier and waybill number into the header's list of TextViews and hands the tracking
 * entries to the adapter. Any other code shows the server's message, and a failed request shows a
 * network error toast. init must run before the request, because the callback writes into the
 * views it looks up.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.LogisticInfoAdapter;
import com.lc.distribution.guosenshop.conn.GetExpressView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

public class CheckLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private XRecyclerView recyclerView;
    private View headView;
    private ImageView img;
    private TextView tv_num;
    private TextView tv_status;
    private TextView tv_kuaidi;
    private TextView tv_number;
    private RelativeLayout re_back;
    private LinearLayoutManager linearLayoutManager;
    private LogisticInfoAdapter adapter;
    /**
     * Header container whose children are read by position: 0 holds the status, 1 the carrier and
     * 2 the waybill number, so the layout must keep that order for the TextView casts in the
     * callback to hold.
     */
    private ViewGroup viewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_logistics);
        init();
        // num defaults to 0 when the extra is absent, so the label then reads 共0件商品.
        tv_num.setText("共" + getIntent().getIntExtra("num", 0) + "件商品");
        GlideLoader.getInstance().get(this, getIntent().getStringExtra("img"), img);
        // The request object already exists here because field initializers run before onCreate,
        // so the extras can be copied onto it before execute.
        getExpressView.express_number = getIntent().getStringExtra("express_number");
        getExpressView.express_value = getIntent().getStringExtra("express_value");
        Log.e("onCreate: ", "getExpressView.express_number" + getExpressView.express_number + ":getExpressView.express_value" + getExpressView.express_value);
        getExpressView.execute(this);
    }

    private void init() {
        re_back = findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
        recyclerView = findViewById(R.id.lv_logistics);
        headView = View.inflate(this, R.layout.logistics_head, null);
        // The header is inflated with a null parent, apart from setContentView, so it gets its own
        // pass through the screen scaling helper.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) headView);
        viewGroup = headView.findViewById(R.id.head_logistics_ll_list);
        img = headView.findViewById(R.id.img);
        tv_num = headView.findViewById(R.id.tv_num);
        tv_status = headView.findViewById(R.id.tv_status);
        tv_kuaidi = headView.findViewById(R.id.tv_kuaidi);
        tv_number = headView.findViewById(R.id.tv_number);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addHeaderView(BoundViewHelper.boundView(this, headView));
        // INVISIBLE keeps the header's space in the layout while hiding it until a successful
        // lookup shows it.
        headView.setVisibility(View.INVISIBLE);
        recyclerView.setAdapter(adapter = new LogisticInfoAdapter(this));
    }

    private GetExpressView getExpressView = new GetExpressView(new AsyCallBack<GetExpressView.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetExpressView.Info info) throws Exception {
            // code is compared as a string; only "200" fills the header, and any other value shows
            // info.message instead.
            if (info.code.equals("200")) {
                UtilToast.show("查询成功");
                ((TextView) viewGroup.getChildAt(1)).setText("承运公司 :" + info.com + "快递");
                ((TextView) viewGroup.getChildAt(2)).setText("运单编号 :" + info.nu);
                // States "0" to "7" each map to a label; any other value leaves child 0 with
                // whatever text it already had.
                if (info.state.equals("0")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :在途中");
                } else if (info.state.equals("1")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :已揽收");
                } else if (info.state.equals("2")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :疑难");
                } else if (info.state.equals("3")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :已签收");
                } else if (info.state.equals("4")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :退签");
                } else if (info.state.equals("5")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :同城派送中");
                } else if (info.state.equals("6")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :退回");
                } else if (info.state.equals("7")) {
                    ((TextView) viewGroup.getChildAt(0)).setText("物流状态 :转单");
                }
                headView.setVisibility(View.VISIBLE);
                // Replaces the adapter's entries with the returned tracking list.
                adapter.setList(info.list);
            } else {
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_back:
                finish();
                break;
        }
    }
}
