/*
 * Login fragment that runs one shared PostLogin request. A tap on the bound login button copies
 * the phone and password into the request and runs it. On code 200 the callback saves the account
 * to basePreferences, picks the next screen from the returned status, starts it and calls
 * BaseApplication's finishAllActivity. A non-200 code or a failed request only shows the toast.
 */
package com.lc.distribution.guosenshop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.CetifacationFailActivity;
import com.lc.distribution.guosenshop.activity.CetifacationingActivity;
import com.lc.distribution.guosenshop.activity.CreateStoreActivity;
import com.lc.distribution.guosenshop.activity.MyShopActivity;
import com.lc.distribution.guosenshop.activity.PersonalAuthenticationActivity;
import com.lc.distribution.guosenshop.conn.PostLogin;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppUsername;

/**
 * Login page of LoginRegisterActivity. It logs in as LoginActivity does and opens the screen for
 * the shop's status.
 */
public class LoginFragment extends AppV4Fragment implements View.OnClickListener {
    @Override
    protected int layoutId() {
        return R.layout.fragment_login;
    }

    @BoundView(R.id.login_username)
    private AppUsername username;//手机号
    @BoundView(R.id.login_password)
    private AppPassword password;//密码
    @BoundView(value = R.id.login_login, isClick = true)
    private TextView login;//登录

    @Override
    public void onClick(View v) {
        // getTextString throws on an empty field, which stops the request here.
        try {
            // The same PostLogin instance is reused for every tap, so its username field is also
            // what the success callback saves as the login name.
            postLogin.username = username.getTextString();
            postLogin.password = password.getTextString();
            postLogin.execute(getActivity());
        } catch (Exception e) {
        }
    }

    private PostLogin postLogin = new PostLogin(new AsyCallBack<PostLogin.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostLogin.Info info) throws Exception {
            if (info.code == 200) {
                BaseApplication.basePreferences.saveName(postLogin.username);
                BaseApplication.basePreferences.saveUid(info.data.user_id);
                BaseApplication.basePreferences.saveIsFirst(true);
                // The int status is stored as a string, so status 3 is saved as "3".
                BaseApplication.basePreferences.saveStatus(String.valueOf(info.data.status));
                // status = 0  未入驻 status =1审核成功 status=2审核失败 status=3待审核 status= 4 个人认证
                Intent intent;
                int status = info.data.status;
                if (status == 0) {
                    intent = new Intent(getActivity(), CreateStoreActivity.class);
                } else if (status == 1) {
                    intent = new Intent(getActivity(), MyShopActivity.class);
                } else if (status == 2) {
                    // Example: status 2 opens CetifacationFailActivity and passes the server's
                    // reason as the "reason" extra, while status 1 opens MyShopActivity with no
                    // extra.
                    intent = new Intent(getActivity(), CetifacationFailActivity.class).putExtra("reason", info.data.reason);
                } else if (status == 3) {
                    intent = new Intent(getActivity(), CetifacationingActivity.class);
                } else if (status == 4) {
                    intent = new Intent(getActivity(), PersonalAuthenticationActivity.class);
                } else {
                    // Any other status returns before startActivity, so nothing opens and no
                    // success toast shows, although the name, uid and status above are already
                    // saved.
                    return;
                }
                startActivity(intent);
                UtilToast.show("登录成功");
                BaseApplication.INSTANCE.finishAllActivity();
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Both a failed request and a non-200 reply show the toast text passed in, and the
            // fields keep their input so the user can retry.
            UtilToast.show(toast);
        }
    });
}
