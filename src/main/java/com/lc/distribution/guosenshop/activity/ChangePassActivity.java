/*
 * Changes the login password. Confirm validates the old, new and confirmation fields, then sends
 * the old and new passwords through postUpdatePass. A 200 reply closes all activities, stores
 * false with saveIsFirst and opens LoginActivity. Any other code just shows the toast. Tapping the
 * empty background hides the soft keyboard, as on the phone-binding screen.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostUpdatePass;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout re_back;
    private EditText ed_oldpass;
    private EditText ed_newpass;
    private EditText ed_confirmpass;
    private Button confirm;

    /**
     * Set in init and used only by onTouchEvent to hide the keyboard.
     */
    private InputMethodManager manager;

    /**
     * Success is judged by info.code being 200, not by the toast text. LoginActivity is started
     * only after finishAllActivity and saveIsFirst(false) have run.
     */
    private PostUpdatePass postUpdatePass = new PostUpdatePass(new AsyCallBack<PostUpdatePass.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostUpdatePass.Info info) throws Exception {
            if (info.code == 200){
                UtilToast.show("修改成功");
                BaseApplication.INSTANCE.finishAllActivity();
                BaseApplication.basePreferences.saveIsFirst(false);
                startVerifyActivity(LoginActivity.class);
            } else UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        init();
    }

    private void init() {
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        re_back = (RelativeLayout) findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
        ed_oldpass = (EditText) findViewById(R.id.ed_oldpass);
        ed_newpass = (EditText) findViewById(R.id.ed_newpass);
        ed_confirmpass = (EditText) findViewById(R.id.ed_confirmpass);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.confirm:
                // Checks run in order: old password present, new password present, new password at
                // least six characters, confirmation present, new equals confirmation, old differs
                // from new. The emptiness and length checks use trimmed text, but the comparisons
                // and the values sent use the raw text. So "abc123 " and "abc123" count as
                // different.
                if (ed_oldpass.getText().toString().trim() != null &&
                        ed_oldpass.getText().toString().trim().length() != 0) {
                    if (ed_newpass.getText().toString().trim() != null &&
                            ed_newpass.getText().toString().trim().length() != 0) {
                        // Length is counted after trimming: "12345" fails, "123456" passes, and
                        // "12345 " also fails because its trailing space is removed first.
                        if (ed_newpass.getText().toString().trim().length() < 6)
                            UtilToast.show("新密码不能小于6位");
                        else {
                            if (ed_confirmpass.getText().toString().trim() != null &&
                                    ed_confirmpass.getText().toString().trim().length() != 0) {
                                if (ed_newpass.getText().toString().equals(ed_confirmpass.getText().toString())) {
                                    if (!ed_oldpass.getText().toString().equals(ed_newpass.getText().toString())) {
                                        postUpdatePass.password = ed_oldpass.getText().toString();
                                        postUpdatePass.new_pass = ed_newpass.getText().toString();
                                        postUpdatePass.execute(this);
                                    } else UtilToast.show("新旧密码不能相同");
                                } else UtilToast.show("两次密码不一致");
                            } else UtilToast.show("请输入确认密码");
                        }
                    } else UtilToast.show("请输入新密码");
                } else UtilToast.show("请输入旧密码");
                break;
        }
    }

    /**
     * Runs for touches no child view consumed. On ACTION_DOWN it hides the keyboard of the focused
     * view, if that view has a window token, then passes the event to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
