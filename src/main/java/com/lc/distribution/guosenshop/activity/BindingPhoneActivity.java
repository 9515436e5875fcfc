/*
 * Lets the user move the account's bound phone number to a new one. The number on record is read
 * from basePreferences and shown read-only. Each verification widget requests a code for its own
 * number: the current one with type "find", the new one with type "reg". Confirm sends both
 * numbers and both codes through postUpdatePhone. On the exact success toast, the new number is
 * written back with saveName and the screen closes. Tapping the empty background hides the soft
 * keyboard.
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
import com.lc.distribution.guosenshop.conn.PostGetCode;
import com.lc.distribution.guosenshop.conn.PostUpdatePhone;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilMatches;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout re_back;
    private EditText ed_phone;
    private EditText ed_code;
    private EditText ed_newphone;
    private EditText ed_newcode;
    private Button confirm;
    /**
     * Set in init and used only by onTouchEvent, so init must run before any touch reaches the
     * activity.
     */
    private InputMethodManager manager;

    private AppGetVerification ver_one;
    private AppGetVerification ver_two;

    /**
     * The reply's toast text decides the outcome. The new number is saved and the screen finished
     * only when the toast equals the exact success string; any other toast is shown while the
     * screen stays open. The value saved is read back from postUpdatePhone.new_phone, which is the
     * number that was sent, not whatever the field holds when the reply arrives. The toast is
     * shown in both cases.
     */
    private PostUpdatePhone postUpdatePhone = new PostUpdatePhone(new AsyCallBack(){
        @Override
        public void onSuccess(String toast, int type, Object o) throws Exception {
            if (toast.equals("修改成功")) {
                BaseApplication.basePreferences.saveName(postUpdatePhone.new_phone);
                finish();
            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        // init assigns ed_phone, so it has to run before the next line uses that field.
        init();
        // The preference read with readName holds the bound phone, which is the same slot the
        // success callback overwrites. Removing the key listener stops the user from typing into
        // the field, so the code request and the update use the stored number.
        ed_phone.setText(BaseApplication.basePreferences.readName());
        ed_phone.setKeyListener(null);
    }

    private void init() {
        // Looks up every view and registers this activity as the click listener for the back area,
        // both verification widgets and confirm. onClick then dispatches on the view id.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        re_back = (RelativeLayout) findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_code = (EditText) findViewById(R.id.ed_code);
        ed_newphone = (EditText) findViewById(R.id.ed_newphone);
        ed_newcode = (EditText) findViewById(R.id.ed_newcode);
        ver_one = (AppGetVerification) findViewById(R.id.ver_one);
        ver_two = (AppGetVerification) findViewById(R.id.ver_two);
        ver_one.setOnClickListener(this);
        ver_two.setOnClickListener(this);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.ver_one:
                // Checks the current number in two steps: an empty field gets the "enter bound
                // phone" toast, and a number failing checkMobile gets the format toast. Only a
                // number that passes both is copied, trimmed, into postGetOldPhoneCode with type
                // "find" before execute.
                if (ed_phone.getText().toString().trim() != null &&
                        ed_phone.getText().toString().trim().length() != 0) {
                    if (UtilMatches.checkMobile(ed_phone.getText().toString().trim())) {
                        // An exception thrown while setting up or executing the request is printed
                        // to the log, and no toast is shown for it.
                        try {
                            postGetOldPhoneCode.phone = ed_phone.getText().toString().trim();
                            postGetOldPhoneCode.type = "find";
                            postGetOldPhoneCode.execute(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else UtilToast.show("已绑定手机号格式错误");
                }
                else UtilToast.show("请输入已绑定手机号");
                break;
            // Runs the same checks on the new number. The request goes through postGetNewPhoneCode
            // with type "reg", so its reply drives ver_two's countdown rather than ver_one's.
            case R.id.ver_two:
                if (ed_newphone.getText().toString().trim() != null &&
                        ed_newphone.getText().toString().trim().length() != 0) {
                    if (UtilMatches.checkMobile(ed_newphone.getText().toString().trim())) {
                        try {
                            postGetNewPhoneCode.phone = ed_newphone.getText().toString().trim();
                            postGetNewPhoneCode.type = "reg";
                            postGetNewPhoneCode.execute(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else UtilToast.show("新绑定手机号格式错误");
                }
                else UtilToast.show("请输入新绑定手机号");
                break;
            // Confirm checks in a fixed order: current number present, current number valid, its
            // code present, new number present, new number valid, new code present. The first
            // failing step shows its own toast and nothing is sent. The numbers are sent trimmed,
            // while the two codes are sent exactly as typed.
            case R.id.confirm:
                if (ed_phone.getText().toString().trim() != null &&
                        ed_phone.getText().toString().trim().length() != 0) {
                    if (UtilMatches.checkMobile(ed_phone.getText().toString().trim())) {
                        if (ed_code.getText().toString().trim() != null &&
                                ed_code.getText().toString().trim().length() != 0) {
                            if (ed_newphone.getText().toString().trim() != null &&
                                    ed_newphone.getText().toString().trim().length() != 0) {
                                if (UtilMatches.checkMobile(ed_newphone.getText().toString().trim())) {
                                    if (ed_newcode.getText().toString().trim() != null &&
                                            ed_newcode.getText().toString().trim().length() != 0) {
                                        postUpdatePhone.phone = ed_phone.getText().toString().trim();
                                        postUpdatePhone.code = ed_code.getText().toString();
                                        postUpdatePhone.new_phone = ed_newphone.getText().toString().trim();
                                        postUpdatePhone.new_code = ed_newcode.getText().toString();
                                        postUpdatePhone.execute(this);
                                    }
                                    else UtilToast.show("请输入新绑定手机验证码");
                                } else UtilToast.show("新绑定手机号格式错误");
                            } else UtilToast.show("请输入新绑定手机号");
                        } else UtilToast.show("请输入原手机验证码");
                    } else UtilToast.show("已绑定手机号格式错误");
                } else UtilToast.show("请输入已绑定手机号");
                break;
        }
    }

    /**
     * A reply with info.code 200 starts ver_one's countdown and shows info.message. Any other code
     * shows the toast and does not start the countdown.
     */
    private PostGetCode postGetOldPhoneCode = new PostGetCode(new AsyCallBack<PostGetCode.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostGetCode.Info info) throws Exception {
            if (info.code == 200) {
                ver_one.startCountDown();
                UtilToast.show(info.message);
            }else UtilToast.show(toast);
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
     * Works like the old-number callback with one difference. If a 200 reply carries the exact
     * "only once within 60s" toast, the message is shown but ver_two's countdown is not started
     * again.
     */
    private PostGetCode postGetNewPhoneCode = new PostGetCode(new AsyCallBack<PostGetCode.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostGetCode.Info info) throws Exception {
            if (info.code == 200) {
                if (!toast.equals("60s内只能发送一次"))
                    ver_two.startCountDown();
                UtilToast.show(info.message);
            }else UtilToast.show(toast);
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
     * Runs for touches no child view consumed. On each ACTION_DOWN it hides the keyboard of the
     * focused view, if that view has a window token. The event is still passed to super.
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
