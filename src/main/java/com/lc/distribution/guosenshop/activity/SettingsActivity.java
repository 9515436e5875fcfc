/*
 * Shows the settings screen and routes each settings row to its action. When the layout is ready
 * it requests the service phone number, shows it in the contact row and keeps it in `phone`.
 * Tapping the contact row asks for confirmation and then requests CALL_PHONE with code 89;
 * PermissionGen then calls `callPhone`, which dials the stored number. Log-out closes every
 * activity, clears the first-login flag that WelcomeActivity reads at start-up, and opens the
 * login screen.
 */
package com.lc.distribution.guosenshop.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.GetServicePhone;
import com.lc.distribution.guosenshop.dialog.ClearCacheDialog;
import com.lc.distribution.guosenshop.dialog.ContactUsDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilData;
import com.zcx.helper.util.UtilToast;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    //帮助与意见反馈
    @BoundView(value = R.id.setting_help, isClick = true)
    private ViewGroup help;
    //关于我们
    @BoundView(value = R.id.setting_aboutus, isClick = true)
    private View aboutUs;
    //联系我们
    @BoundView(value = R.id.setting_contactus, isClick = true)
    private ViewGroup contactUs;
    //清除缓存
    @BoundView(value = R.id.setting_clearcache, isClick = true)
    private View clearCache;
    //账号与安全
    @BoundView(value = R.id.setting_accountsecurity, isClick = true)
    private View security;
    //退出登录
    @BoundView(value = R.id.setting_logoff, isClick = true)
    private View logoff;
    /**
     * Service number from the last successful request; it stays null until then, and the contact
     * row ignores taps while it is empty.
     */
    private String phone;
    /**
     * One assignment both stores the number in `phone` and writes it into the contact row's second
     * child, which must be a TextView.
     */
    private GetServicePhone getServicePhone = new GetServicePhone(new AsyCallBack<GetServicePhone.Info>() {

        @Override
        public void onSuccess(String toast, int type, GetServicePhone.Info info) throws Exception {
            ((TextView)contactUs.getChildAt(1)).setText(phone = info.data);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup that touches views and starts requests lives in onAsyLayoutInit rather than in
        // onCreate.
        setContentViewAsy(R.layout.activity_settings);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("设置");
        // The only place the phone request is started, so the contact row works only after this
        // request succeeds.
        getServicePhone.execute(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setting_accountsecurity:
                startVerifyActivity(AccountSecurityActivity.class);
                break;
            //清除缓存
            case R.id.setting_clearcache:
                new ClearCacheDialog(context) {
                    @Override
                    protected void onClear() {
                        // Runs only when the user confirms in the dialog; cancelling does nothing.
                        UtilData.clearAllCache();
                        UtilToast.show("清理成功");
                    }

                    @Override
                    protected void onCancel() {

                    }
                }.show();
                break;
            //关于我们
            case R.id.setting_aboutus:
                startVerifyActivity(AboutUsActivity.class);
                break;
            //联系我们
            case R.id.setting_contactus:
                // Before the phone request succeeds, the tap is swallowed with no dialog and no
                // message.
                if (TextUtils.isEmpty(phone)) return;
                new ContactUsDialog(context) {
                    @Override
                    protected void onCancel() {

                    }

                    @Override
                    protected void onEnsure() {
                        // Confirming does not dial yet; it only requests CALL_PHONE, and the dial
                        // happens in `callPhone` once the permission is granted.
                        PermissionGen.with(SettingsActivity.this)
                                .addRequestCode(89)
                                .permissions(
                                        Manifest.permission.CALL_PHONE
                                ).request();//动态权限申请
                    }

                    @Override
                    protected String onMessage() {
                        return "是否确认拨打"+phone+"?";
                    }
                }.show();
                break;
            //帮助与意见反馈
            case R.id.setting_help:
                startVerifyActivity(HelpAndFeedbackActivity.class);
                break;
            //退出登录
            case R.id.setting_logoff:
                new ContactUsDialog(context) {
                    @Override
                    protected void onCancel() {

                    }

                    @Override
                    protected void onEnsure() {
                        // Activities are closed before the flag is cleared, and the login screen
                        // is started last so it is the only one left.
                        BaseApplication.INSTANCE.finishAllActivity();
                        // With this flag false, WelcomeActivity sends the next launch straight to
                        // the login screen.
                        BaseApplication.basePreferences.saveIsFirst(false);
                        startVerifyActivity(LoginActivity.class);
                    }

                    @Override
                    protected String onMessage() {
                        return "是否要退出当前账号?";
                    }
                }.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets PermissionGen find and call the method annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
    @PermissionSuccess(requestCode = 89)
    public void callPhone(){
        // `phone` is non-empty here, because the dialog that leads to this call only opens when a
        // number is stored.
        UtilApp.call(phone);
    }
}
