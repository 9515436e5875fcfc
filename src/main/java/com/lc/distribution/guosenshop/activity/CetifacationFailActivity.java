/*
 * Shows the verification failure reason passed in the "reason" extra, and offers a re-apply action
 * that restarts personal verification.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.zcx.helper.bound.BoundView;

public class CetifacationFailActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.rzfail_tv_season)
    private TextView reason;
    @BoundView(value = R.id.rzfail_tv_reapply, isClick = true)
    private TextView reapply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_cetifationfail);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        reason.setText(getIntent().getStringExtra("reason"));
        setTitleName("认证");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Re-apply first asks startVerifyActivity to open PersonalAuthenticationActivity, and
            // only then calls finishAllActivity.
            case R.id.rzfail_tv_reapply:
                startVerifyActivity(PersonalAuthenticationActivity.class);
                BaseApplication.INSTANCE.finishAllActivity();
                break;
        }
    }
}
