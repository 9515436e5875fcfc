/*
 * First step of password recovery. "Get code" sends the phone number from username with type
 * "find" through PostGetCode and keeps the response in info; a 200 code also starts the button's
 * countdown. "Next" compares the typed code with info.data.code. On a match it opens
 * ResetPasswordActivity with the phone the code was requested for, then clears both fields.
 * Touches no view consumes hide the soft keyboard.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostGetCode;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppUsername;
import com.zcx.helper.view.AppVerification;

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.retrieve_password_username)//手机号
    private AppUsername username;
    @BoundView(R.id.retrieve_password_verification)//验证码
    private AppVerification verification;
    @BoundView(value = R.id.retrieve_password_get_verification, isClick = true)//获取验证码
    private AppGetVerification getVerification;
    @BoundView(value = R.id.retrieve_password_next, isClick = true)
    private View next;
    private InputMethodManager manager;
    private RelativeLayout re_back;

    private PostGetCode postGetCode = new PostGetCode(new AsyCallBack<PostGetCode.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostGetCode.Info info) throws Exception {
            // Stored before the code is checked, so a refused request also replaces any earlier
            // Info that "next" compares against.
            RetrievePasswordActivity.this.info = info;
            if (info.code == 200) {

                getVerification.startCountDown();
                UtilToast.show(info.message);
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
    /**
     * Stays null until the first response arrives.
     */
    private PostGetCode.Info info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        init();
    }

    private void init() {
        re_back=(RelativeLayout)findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
        manager= (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.retrieve_password_get_verification:
                try {
                    // The number is sent as typed, without local checks.
                    postGetCode.phone = username.getTextString();
                    postGetCode.type = "find";
                    postGetCode.execute(this);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case R.id.retrieve_password_next:
                try {
                    // Only a null result is rejected here.
                    if (username.getTextString() == null) {
                        UtilToast.show("手机号不能为空");
                    } else {
                        try {
                            String code = verification.getTextString();
                            // A missing info or data makes this line throw, which lands in the
                            // catch below instead of showing "wrong code".
                            if (info.data.code.equals(code)) {
                                // Forwards postGetCode.phone, the number the code was requested
                                // for, not the field's current text, so editing the field
                                // afterwards does not change the account being reset.
                                startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("username", postGetCode.phone));
                                username.setText("");
                                verification.setText("");
                            } else {
                                UtilToast.show("验证码错误");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // no code was fetched, or its request was refused
                            if (info == null || info.data.code == null) {
                                UtilToast.show("请先获取验证码");
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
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
