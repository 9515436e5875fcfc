/*
 * Lists shop categories loaded from GetShopType and returns the one the user picks. Views are
 * found by hand in `init`, which must run before the request because the success callback sets the
 * adapter on `listView`. Tapping a row passes its title and id to CreateStoreActivity's registered
 * `DataCallBack` and closes this screen. The back row also just closes it.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.StoreClassificationAdapter;
import com.lc.distribution.guosenshop.conn.GetShopType;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class StoreClassificationActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout re_back;
    /**
     * Adapter positions map directly to indexes in this list; each successful load appends to it.
     */
    private List<GetShopType.Data> list = new ArrayList<>();
    private ListView listView;
    private GetShopType getShopType = new GetShopType(new AsyCallBack<GetShopType.Info>() {

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
        @Override
        public void onSuccess(String toast, int type, GetShopType.Info info) throws Exception {
            // Copies the returned categories in order, so list index equals row position.
            for (int i = 0; i < info.datas.size(); i++) {
                list.add(info.datas.get(i));
            }
            // A new adapter is set on each success, built over the shared list.
            listView.setAdapter(new StoreClassificationAdapter(StoreClassificationActivity.this, list));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_classification);
        init();
        // Started after `init` so `listView` exists when the response arrives.
        getShopType.execute(this);
    }

    private void init() {
        listView = (ListView) findViewById(R.id.lv_storeclassification);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Any exception from the callback lookup or the call is only printed. Because
                // `finish` comes after it inside the try, the screen then stays open.
                try {
                    CreateStoreActivity.DataCallBack callBack = getAppCallBack(CreateStoreActivity.class);
                    callBack.onData(
                            list.get(position).title,
                            list.get(position).id
                    );
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The back row is the only view that uses this activity's own click handler.
        re_back = (RelativeLayout) findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            default:
                break;
        }
    }
}
