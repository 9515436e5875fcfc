/*
 * Account-and-security screen with two tappable rows. Both are bound with isClick, so their taps
 * reach onClick. onClick sends one row to ChangePassActivity and the other to
 * BindingPhoneActivity, each through startVerifyActivity.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.bound.BoundView;

/**
 * 账号与安全: opens the password change and the phone change screens.
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    //修改密码
    @BoundView(value = R.id.account_security_pass, isClick = true)
    private View pass;
    //更换手机号
    @BoundView(value = R.id.account_security_phone, isClick = true)
    private View phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_account_security);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("账号与安全");
    }

    @Override
    public void onClick(View v) {
        // Only the two row ids have a case; a click from any other view falls through the switch
        // and does nothing.
        switch (v.getId()) {
            case R.id.account_security_pass:
                startVerifyActivity(ChangePassActivity.class);
                break;
            case R.id.account_security_phone:
                startVerifyActivity(BindingPhoneActivity.class);
                break;
        }
    }
}
