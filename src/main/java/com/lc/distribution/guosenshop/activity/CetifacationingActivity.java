/*
 * Status screen for verification in progress. It only loads its layout and sets the title.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;

import com.lc.distribution.guosenshop.R;

public class CetifacationingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_cetifation);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("认证");
    }

}
