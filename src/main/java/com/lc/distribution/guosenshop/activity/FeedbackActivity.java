/*
 * Collects a text feedback entry and posts it with PostFeedBackCreate. init looks up the views and
 * wires the back and submit buttons to onClick. Submit rejects empty or emoji text, then sends the
 * trimmed text. The screen closes only when the server's message is the exact success text. A
 * touch that no view consumes hides the soft keyboard.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.GoodEvaluateAdapter;
import com.lc.distribution.guosenshop.conn.PostFeedBackCreate;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//意见反馈
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout re_back;
    private static final int REQUEST_IMAGE = 200;
    private GoodEvaluateAdapter.PhoneItem phoneItem;
    private List<String> list = new ArrayList<>();
    private List<File> lists = new ArrayList<>();
    private EditText ed_back;
    private Button commit;
    private InputMethodManager manager;
    private PostFeedBackCreate postFeedBackCreate = new PostFeedBackCreate(new AsyCallBack() {

        @Override
        public void onSuccess(String toast, int type, Object o) throws Exception {
            UtilToast.show(toast);
            // Success alone does not close the screen; any server message other than this exact
            // string leaves it open.
            if (toast.equals("提交成功")){
                FeedbackActivity.this.finish();
            }
        }


        @Override
        public void onFail(String toast, int type) throws Exception {
            // The server's message is replaced by a fixed network-failure message.
            UtilToast.show("网络加载失败");
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feedback);
        init();
    }

    private void init() {
        // The input manager is fetched here because onTouchEvent uses it to hide the keyboard.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        re_back = (RelativeLayout) findViewById(R.id.re_back);
        re_back.setOnClickListener(this);
        ed_back = (EditText) findViewById(R.id.ed_back);
        commit = (Button) findViewById(R.id.commit);
        commit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.commit:
                // Text made only of spaces counts as empty, because the length is measured after
                // trim.
                if (ed_back.getText().toString().trim() == null || ed_back.getText().toString().trim().length() == 0){
                    UtilToast.show("请输入反馈内容");
                }else{
                    // The emoji check reads the untrimmed text, while the text that is sent is
                    // trimmed.
                    if (StrUtils.isEmojiCharacter(ed_back.getText().toString())){
                        UtilToast.show("含有非法字符请重新填写");
                        break;
                    }
                    postFeedBackCreate.content = ed_back.getText().toString().trim();
                    postFeedBackCreate.execute(this);
                }
                break;
        }
    }

    //点击屏幕键盘消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_DOWN, and only when a focused window exists. The event still goes to
        // super, so default handling is kept.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
