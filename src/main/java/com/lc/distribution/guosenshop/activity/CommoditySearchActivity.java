/*
 * Searches the shop's goods by name and shows the results in a paged list that supports
 * pull-to-refresh, filtered by one of two states toggled from the title bar's right button. One
 * request object, getGoodsSearchList, is shared by the search button, the state toggle and the
 * list's loading listener, and each sets its title, state or page fields before executing it. Its
 * callback treats result type 0 as a fresh search that replaces currentInfo and the list, and any
 * other type as a further page appended to both. CallBack removes an item from the held results
 * after its status changes and notifies CommodityManagementActivity.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.GoodManagerAdapter;
import com.lc.distribution.guosenshop.adapter.GoodSearchAdapter;
import com.lc.distribution.guosenshop.conn.GetGoodsSearchList;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.lc.distribution.guosenshop.view.AsyActivityView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Function:商品搜索
 */
public class CommoditySearchActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.goodsearch_ed_goodsname)
    private EditText editText;
    @BoundView(isClick = true, value = R.id.goodsearch_tv_search)
    private TextView search;
    @BoundView(R.id.goosearch_recycler_view)
    private XRecyclerView xRecyclerView;

    /**
     * "1" is shown as 出售中 and "2" as 仓库中, and onRightClick flips between them.
     */
    private String state = "1";
    /**
     * Paging data merged from every loaded page. It stays null until the first type-0 result
     * arrives, which is why onLoadMore checks it.
     */
    private GetGoodsSearchList.Info currentInfo;
    private GoodSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_commodity_search);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBack());
        setTitleName("商品搜索");
        setEditText(editText);
        setRightName("出售中");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter = new GoodSearchAdapter(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh keeps the last title and state that were set and restarts from page 1.
                getGoodsSearchList.page = 1;
                getGoodsSearchList.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // For example, total 25, per_page 10 and current_page 2 gives 25 > 20, so page 3
                // is requested with type 1 and appended. At current_page 3, 25 > 30 is false.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    getGoodsSearchList.page = currentInfo.current_page + 1;
                    getGoodsSearchList.execute(context, false, 1);
                } else {
                    // No request runs in this branch, so onEnd never fires, and both indicators
                    // must be stopped here.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        // These defaults let the first search use state "1" from page 1. The title is set only
        // when the user searches.
        getGoodsSearchList.state = "1";
        getGoodsSearchList.page=1;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.goodsearch_tv_search:
                if (TextUtils.isEmpty(editText.getText().toString().trim())){
                    UtilToast.show("请输入商品名称");
                    return;
                }
                if (StrUtils.isEmojiCharacter(editText.getText().toString().trim())) {
                    UtilToast.show("含有非法字符请重新填写");
                    return;
                }

                // The trimmed text is what is validated and what is sent.
                getGoodsSearchList.title = editText.getText().toString().trim();
                // Type 0 makes onSuccess replace currentInfo and the list instead of appending.
                getGoodsSearchList.execute(this,true,0);
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        state = state.equals("1") ? "2" : "1";
        setRightName(state.equals("1")?"出售中":"仓库中");
        getGoodsSearchList.state = state;
        // With an empty box, only the state for the next search changes. Otherwise the current
        // title is searched again from page 1 in the new state.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())){
            getGoodsSearchList.title = editText.getText().toString().trim();
            getGoodsSearchList.page = 1;
            getGoodsSearchList.execute(this);
        }
    }


    /**
     * For type 0 the item's status becomes "1", for type 2 it becomes "2", and other types leave
     * it unchanged. In every case the item at position in currentInfo.list is then removed and
     * total is lowered by one.
     */
    public class CallBack implements AppCallBack {
        public void onDateChange(int type, int position) {
            switch (type) {
                case 0:
                    ((GoodManagerAdapter.GoodBottomItem) currentInfo.list.get(position)).status = "1";
                    break;
                case 2:
                    ((GoodManagerAdapter.GoodBottomItem) currentInfo.list.get(position)).status = "2";
                    break;
            }

            // The lookup is wrapped so that a missing or different registered callback cannot stop
            // the removal below.
            try {
                CommodityManagementActivity.CallBack callBack = (CommodityManagementActivity.CallBack) getAppCallBack(CommodityManagementActivity.class);
                callBack.onSearchChange();
            } catch (Exception e) {
            }

            currentInfo.list.remove(position);
            // Lowering total keeps the load-more check in step with the shorter list.
            currentInfo.total--;
            adapter.setList(currentInfo.list);
        }
    }

    private GetGoodsSearchList getGoodsSearchList = new GetGoodsSearchList(new AsyCallBack<GetGoodsSearchList.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetGoodsSearchList.Info info) throws Exception {
            if (type == 0){
                currentInfo = info;
                adapter.setList(currentInfo.list);
                // An empty first page switches to the "nothing" view for this request.
                if (currentInfo.list.size() == 0) {
                    AsyActivityView.nothing(context,GetGoodsSearchList.class);
                }
            } else {
                // The newest paging values are copied so the next onLoadMore computes from them.
                currentInfo.current_page = info.current_page;
                currentInfo.total = info.total;
                currentInfo.per_page = info.per_page;
                currentInfo.list.addAll(info.list);
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after every request, for both refresh and load-more.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

}
