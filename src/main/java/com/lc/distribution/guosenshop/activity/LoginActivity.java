/*
 * Login screen with user name and password fields, a show-password toggle, and links to password
 * recovery and registration. Pressing login copies the field text into a PostLogin request. When
 * the server answers with code 200, onSuccess stores the name, uid, a first-run flag and the
 * account status in preferences. It then opens one of five screens chosen by that status and
 * finishes every other activity. The password field accepts at most 16 characters, and each
 * inserted chunk must be made of letters and digits only.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostLogin;
import com.lc.distribution.guosenshop.view.VisibleView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppUsername;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.login_new_username)
    private AppUsername username;//账号输入
    @BoundView(isClick = true, value = R.id.login_new_password)
    private AppPassword password;//密码输入
    @BoundView(R.id.login_new_visible)
    private VisibleView visible;//是否显示密码
    @BoundView(isClick = true, value = R.id.login_new_login)
    private TextView login;//登录
    @BoundView(isClick = true, value = R.id.login_new_register_password)
    private TextView findpsw;//找回密码
    @BoundView(isClick = true, value = R.id.login_new_register)
    private TextView register;//注册
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_login_new);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(username);
        visible.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean checked) {
                // Checked means "show", so the password field is put into password mode with the
                // inverse value.
                password.isPassword(!checked);
            }
        });

        // The filters run in array order: the 16-character cap first, then the letters-and-digits
        // check on whatever the cap let through.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk must match, so pasting "ab1!" rejects all four
                // characters, not just "!". A deletion passes an empty source, which fails the
                // pattern, but returning "" is the same as the deletion itself, so backspace still
                // works.
                String speChat = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                //只允许输入字母和数字
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        }});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_new_login:
                // Any exception while reading the fields or starting the request is caught and
                // ignored, and the screen stays as it is.
                try {
                    postLogin.username = username.getTextString();
                    postLogin.password = password.getTextString();
                    postLogin.execute(this);
                } catch (Exception e) {
                }
                break;
            case R.id.login_new_register_password:
                startVerifyActivity(RetrievePasswordActivity.class);
                break;
            case R.id.login_new_register:
                startVerifyActivity(LoginRegisterActivity.class);
                break;
        }
    }

    private PostLogin postLogin = new PostLogin(new AsyCallBack<PostLogin.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostLogin.Info info) throws Exception {
            // Only code 200 counts as a login; any other code shows the server's message.
            if (info.code == 200) {
                // The name saved is the one copied into the request at click time, not the field's
                // current text.
                BaseApplication.basePreferences.saveName(postLogin.username);
                BaseApplication.basePreferences.saveUid(info.data.user_id);
                BaseApplication.basePreferences.saveIsFirst(true);
                BaseApplication.basePreferences.saveStatus(String.valueOf(info.data.status));
                // A status outside 0 to 4 still saves the preferences above, but the user stays on
                // this screen with no message.
                int status = info.data.status;
                // status = 0  未入驻 status =1审核成功 status=2审核失败 status=3待审核 status= 4 个人认证
                if (status == 0) {
                    startVerifyActivity(CreateStoreActivity.class);
                    BaseApplication.INSTANCE.finishAllActivity();
                    UtilToast.show("登录成功");

                } else if (status == 1) {
                    startVerifyActivity(MyShopActivity.class);
                    UtilToast.show("登录成功");
                    BaseApplication.INSTANCE.finishAllActivity();

                } else if (status == 2) {
                    // For a failed review, the server's reason text travels to the failure screen
                    // as the "reason" extra.
                    startVerifyActivity(CetifacationFailActivity.class
                            , new Intent().putExtra("reason", info.data.reason));
                    UtilToast.show("登录成功");
                    BaseApplication.INSTANCE.finishAllActivity();

                } else if (status == 3) {
                    startVerifyActivity(CetifacationingActivity.class);
                    UtilToast.show("登录成功");
                    BaseApplication.INSTANCE.finishAllActivity();

                }else if(status == 4){
                    startVerifyActivity(PersonalAuthenticationActivity.class);
                    UtilToast.show("登录成功");
                    BaseApplication.INSTANCE.finishAllActivity();

                }
            } else {
                UtilToast.show(toast);
            }
        }
        @Override
        public void onFail(String toast, int type) throws Exception {
            // A request failure shows the message given for it; the fields are left unchanged.
            UtilToast.show(toast);
        }
    });
}
