/*
 * Lists express carriers: onCreate binds the list view and back button, then runs GetExpressList.
 * On success it installs a fresh ChooseAdapter built from the returned list. A failed request only
 * shows a network error toast and leaves the list empty, and the back row finishes the activity.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.ChooseAdapter;
import com.lc.distribution.guosenshop.conn.GetExpressList;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class ChooseLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private RelativeLayout re_back;
    private ChooseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_logistics);
        init();
        getExpressList.execute(this, false);
    }

    private void init() {
        listView =  findViewById(R.id.lv_storeclassification);
        re_back = findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
    }

    private GetExpressList getExpressList = new GetExpressList(new AsyCallBack<GetExpressList.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetExpressList.Info info) throws Exception {
            // A new adapter is built on each success, and the raw List cast passes info.list to it
            // without a typed conversion.
            listView.setAdapter(adapter = new ChooseAdapter(context, (List) info.list));
            adapter.notifyDataSetChanged();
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
