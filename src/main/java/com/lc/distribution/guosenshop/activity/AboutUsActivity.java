/*
 * About-us screen. After its layout loads, it fetches the service phone number and shows it. Its
 * rows go back, open the terms page, check for a newer version, or offer to call the fetched
 * number. Calling goes through a confirm dialog, then a CALL_PHONE permission request, and
 * PermissionGen routes the grant to callPhone.
 */
package com.lc.distribution.guosenshop.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.GetServicePhone;
import com.lc.distribution.guosenshop.conn.UpdateVersionGet;
import com.lc.distribution.guosenshop.dialog.ContactUsDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.re_back, isClick = true)
    RelativeLayout re_back;
    @BoundView(value = R.id.termsofservice, isClick = true)
    RelativeLayout termsofservice;
    @BoundView(value = R.id.versionupdate, isClick = true)
    RelativeLayout versionupdate;
    @BoundView(value = R.id.contactus, isClick = true)
    RelativeLayout contactus;
    @BoundView(value = R.id.tv_phone, isClick = true)
    TextView tv_phone;
    /**
     * Null until the phone request succeeds; while it is empty, the contact row does nothing.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_about_us);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The request runs only after the async layout is ready, so tv_phone is already bound when
        // its callback writes to it.
        getServicePhone.execute(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.versionupdate:
                try {
                    // Sends the installed versionName to the server and toasts the reply's
                    // message. A code of 200 opens info.data as a URI in a viewer. Any exception,
                    // including a package lookup failure, is swallowed, so a failed check shows
                    // nothing.
                    new UpdateVersionGet(getPackageManager().getPackageInfo(getPackageName(), 0).versionName, new AsyCallBack<UpdateVersionGet.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, UpdateVersionGet.Info info) throws Exception {
                            UtilToast.show(info.message);
                            if (info.code == 200) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.data)));
                            }
                        }
                    }).execute(this);
                } catch (Exception e) {
                }
                break;
            case R.id.termsofservice:
                // Passes tag 1 for WebServiceActivity to read.
                startVerifyActivity(WebServiceActivity.class, new Intent().putExtra("tag", 1));
                break;
            case R.id.contactus:
                if (!TextUtils.isEmpty(phone)) {
                    new ContactUsDialog(context) {
                        @Override
                        protected void onCancel() {

                        }

                        @Override
                        protected void onEnsure() {
                            // Request code 89 must match the @PermissionSuccess code on callPhone,
                            // or the call never starts.
                            PermissionGen.with(AboutUsActivity.this)
                                    .addRequestCode(89)
                                    .permissions(
                                            Manifest.permission.CALL_PHONE)
                                    .request();

                        }

                        @Override
                        protected String onMessage() {
                            return "是否确认拨打" + phone + "?";
                        }
                    }.show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code when the permission is granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        UtilApp.call(phone);
    }

    /**
     * Built when the activity object is created, but it is only executed from onAsyLayoutInit.
     */
    private GetServicePhone getServicePhone = new GetServicePhone(new AsyCallBack<GetServicePhone.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetServicePhone.Info info) throws Exception {
            // Stores the number for the dialog and call, and displays it in the same step.
            tv_phone.setText(phone=info.data);
        }
    });
}
