/*
 * Screen that shows the refund-logistics layout; its only handled interaction is the back bar,
 * which closes the activity.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.distribution.guosenshop.R;

public class RefundLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout re_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_logistics);
        init();
    }

    private void init() {
        re_back=(RelativeLayout)findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only re_back registers this listener, so the switch handles just that id.
        switch (v.getId()){
            case R.id.re_back:
                finish();
                break;
        }
    }
}
