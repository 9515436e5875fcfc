/*
 * Registration fragment holding two requests as fields. Getting a code fills PostGetCode with the
 * phone and type "reg", and on code 200 starts the button's countdown. Registering fills
 * PostRegister with the phone, code and password, and on code 200 finishes the host activity.
 * onClick dispatches on the two clickable ids, and each request's failure shows a fixed network
 * message.
 */
package com.lc.distribution.guosenshop.fragment;

import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostGetCode;
import com.lc.distribution.guosenshop.conn.PostRegister;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppUsername;
import com.zcx.helper.view.AppVerification;

/**
 * Register page of LoginRegisterActivity: phone, SMS code, password. A registered account goes
 * back to the login screen that opened LoginRegisterActivity.
 */
public class RegisterFragment extends AppV4Fragment implements View.OnClickListener {
    @Override
    protected int layoutId() {
        return R.layout.fragment_register;
    }

    @BoundView(R.id.register_username)//手机号
    private AppUsername username;
    @BoundView(R.id.register_verification)//验证码
    private AppVerification verification;
    @BoundView(value = R.id.register_get_verification, isClick = true)//获取验证码
    private AppGetVerification getVerification;
    @BoundView(R.id.register_password)//密码
    private AppPassword password;
    @BoundView(value = R.id.register_register, isClick = true)//注册
    private TextView register;

    private PostGetCode postGetCode = new PostGetCode(new AsyCallBack<PostGetCode.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostGetCode.Info info) throws Exception {
            if (info.code == 200) {
                // The countdown starts only after the server accepts, so a refused phone (such as
                // one already registered) leaves the button usable at once.
                getVerification.startCountDown();
                UtilToast.show(info.message);
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A network failure shows a fixed text instead of the toast argument, unlike the
            // non-200 branch above.
            UtilToast.show("网络加载失败");
        }
    });

    private PostRegister postRegister = new PostRegister(new AsyCallBack<PostRegister.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostRegister.Info info) throws Exception {
            if (info.code == 200) {
                UtilToast.show("注册成功");
                // This finishes the whole host activity, not just this page, so the login page
                // beside it closes too.
                getActivity().finish();
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_verification:
                // Only the phone is read here, so a code can be requested before the other fields
                // are filled.
                try {
                    postGetCode.phone = username.getTextString();
                    postGetCode.type = "reg";
                    postGetCode.execute(getActivity());
                } catch (Exception e) {
                }
                break;
            case R.id.register_register:
                // getTextString throws on an empty field, which stops the request here.
                try {
                    postRegister.username = username.getTextString();
                    // The code is sent as typed; checking it is left to the server, which answers
                    // a wrong code with a non-200 toast.
                    postRegister.code = verification.getTextString();
                    postRegister.password = password.getTextString();
                    postRegister.execute(getActivity());
                } catch (Exception e) {
                }
                break;
        }
    }
}
