/*
 * Second step of password recovery: the user types a new password twice, and after local checks it
 * is sent through PostRetrieve with the "username" extra. A "200" response closes this screen and
 * the RetrievePasswordActivity beneath it. Any other response shows the server's toast. Touches
 * that no view consumes hide the soft keyboard.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostRetrieve;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {


    @BoundView(R.id.reset_password_password)
    private EditText password;
    @BoundView(R.id.reset_password_repassword)
    private EditText rePassword;
    private InputMethodManager manager;
    private RelativeLayout re_back;
    private TextView tv_ensure;
    /**
     * The callback compares the raw response string s with "200"; any other value only shows the
     * toast text.
     */
    private PostRetrieve postRetrieve = new PostRetrieve(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            if (s.equals("200")){
                UtilToast.show("重置密码成功");
                ResetPasswordActivity.this.finish();
                // Closing the code-entry screen too means pressing back afterwards does not return
                // to it.
                BaseApplication.INSTANCE.finishActivity(RetrievePasswordActivity.class);
            }else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        tv_ensure=(TextView)findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(this);
        re_back=(RelativeLayout)findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.re_back:
                finish();
                break;
            case R.id.tv_ensure:
                // Checks run in order: empty, shorter than 6 after trimming, confirmation empty,
                // mismatch. The first failure shows its message and stops. For example, "abc" gets
                // the length message even if the confirmation is empty.
                if (password.getText().toString().trim()==null||password.getText().toString().trim().length()==0){
                    UtilToast.show("请输入密码");
                }else if (password.getText().toString().trim().length() < 6) {
            UtilToast.show("密码不能小于6位");
        }else if (rePassword.getText().toString().trim()==null||rePassword.getText().toString().trim().length()==0){
                UtilToast.show("请再次输入密码");
            }else if (!password.getText().toString().equals(rePassword.getText().toString())){
                    UtilToast.show("两次密码不一致");
                }else {
                    try {
                        // The username is the phone number that RetrievePasswordActivity put in
                        // the "username" extra; the password is sent untrimmed.
                        postRetrieve.username = getIntent().getStringExtra("username");
                        postRetrieve.password = password.getText().toString();
                        postRetrieve.execute(this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的控件 不为空，且键盘弹出
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null)
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
