/*
 * Shows the shopping cart in a pull-to-refresh list, with a select-all check, an edit toggle, a
 * settle/delete button and a total. A pull to refresh runs the cart-list request. Its success
 * replaces the adapter's items and unchecks select-all, and its end stops the refresh spinner. The
 * adapter's cart callback switches the labels between edit mode and settle mode, shows the total
 * and mirrors the select-all state. The delete request's success removes the returned goods from
 * the adapter. Both request callbacks use carAdapter, which is only assigned in onActivityCreated,
 * so a response must not arrive before that.
 */
package com.lc.distribution.guosenshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.CarAdapter;
import com.lc.distribution.guosenshop.conn.MemberShoppingCartCartDestroyGet;
import com.lc.distribution.guosenshop.conn.MemberShoppingCartCartListGet;
import com.lc.distribution.guosenshop.view.CheckView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;

import java.util.List;

public class CarFragment extends AppV4Fragment implements View.OnClickListener {
    @Override
    protected int layoutId() {
        return R.layout.fragment_car;
    }

    @BoundView(R.id.car_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.car_check_all)
    private CheckView check;

    @BoundView(R.id.car_edit)
    private TextView edit;
    @BoundView(R.id.car_settle_delete)
    private TextView settleDelete;

    @BoundView(R.id.car_total_layout)
    private View tatalLayout;

    @BoundView(R.id.car_total)
    private TextView total;

    private CarAdapter carAdapter;
    /**
     * Success gives the cart already converted to recycler items, so it replaces the whole adapter
     * list rather than appending to it.
     */
    public MemberShoppingCartCartListGet memberShoppingCartCartListGet = new MemberShoppingCartCartListGet(new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int type, List<AppRecyclerAdapter.Item> list) throws Exception {
            carAdapter.setList(list);
            // Fresh data starts with nothing selected, so the select-all check is reset to
            // unchecked.
            check.setCheck(false,false);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // onEnd stops the refresh indicator whether or not the request succeeded.
            recyclerView.refreshComplete();
        }
    });

    public MemberShoppingCartCartDestroyGet memberShoppingCartCartDestroyGet = new MemberShoppingCartCartDestroyGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o, Object o2) throws Exception {
            // The first result is cast to a raw List of the removed goods and handed to the
            // adapter to drop them.
            carAdapter.deleteGood((List) o);
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cart loads in one request, so load-more is turned off and onLoadMore below is left
        // empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here, before the cart callback below is attached to it.
        recyclerView.setAdapter(carAdapter = new CarAdapter(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberShoppingCartCartListGet.execute(getActivity(),false);
            }

            @Override
            public void onLoadMore() {

            }
        });
        carAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean isDelete) {
                // In delete mode the settle button reads "删除" (delete), the edit toggle reads "完成"
                // (done), and the total row is hidden with INVISIBLE, so it keeps its layout
                // space.
                if(isDelete){
                    edit.setText("完成");
                    settleDelete.setText("删除");
                    tatalLayout.setVisibility(View.INVISIBLE);
                }else{
                    edit.setText("编辑");
                    tatalLayout.setVisibility(View.VISIBLE);
                    // The settle label is rebuilt only when the adapter itself also reports it is
                    // out of delete mode; for example, 3 selected goods give "结算(3)".
                    if(!carAdapter.isDeleteType()){
                        carAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                            @Override
                            public void onSelected(List<AppCarAdapter.GoodItem> list, int count) {
                                settleDelete.setText("结算(" + count + ")");
                            }
                        });
                    }
                }
            }

            @Override
            protected void onTotalChange(float totalPrice) {
                // The float total is passed through formatPrice before the currency sign is
                // prefixed.
                total.setText("￥" + UtilFormat.getInstance().formatPrice(totalPrice));
            }

            @Override
            protected void onSelectAllChange(boolean isSelectAll) {
                // Mirrors the adapter's select-all state onto the check view without the user
                // tapping it.
                check.setCheck(isSelectAll,false);
            }
        });

        // The click is attached to the whole check-all row, not only the check view.
        getView().findViewById(R.id.car_check_all_layout).setOnClickListener(this);
        edit.setOnClickListener(this);
        settleDelete.setOnClickListener(this);

        // onRefresh only returns the same instance, so this registers a new CarCallBack with the
        // fragment base class.
        setAppCallBack(new CarCallBack().onRefresh());
    }

    @Override
    public void onClick(View v) {
    }

    public class CarCallBack implements AppCallBack {
        public CarCallBack onRefresh() {
            return this;
        }
    }


}
