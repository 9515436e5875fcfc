/*
 * Edits the shop description. The text field is prefilled from the "abstract" extra. On save, the
 * text is checked for being empty or containing emoji, then posted through PostFieldUpdated. On
 * success, the new text goes to ShopInformationActivity's callback with field code 1, and the
 * screen closes.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostFieldUpdated;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class AbstractActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.shopdescription_iv_delete, isClick = true)     //删除图片
    private ImageView delete;
    @BoundView(R.id.shopdescription_input_shopname)     //店铺简介
    private EditText name;
    /**
     * onEnd shows the server's toast whether or not the request succeeded.
     */
    private PostFieldUpdated postFieldUpdate = new PostFieldUpdated(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            // Assumes ShopInformationActivity has registered a CallBack; the value 1 tells it
            // which field changed.
            ShopInformationActivity.CallBack callBack = (ShopInformationActivity.CallBack) getAppCallBack(ShopInformationActivity.class);
            callBack.onDateChange(1, name.getText().toString().trim());
            AbstractActivity.this.onBackPressed();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_description);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("店铺简介");
        setRightName("保存");
        // Registers the field so BaseActivity.onBackPressed closes its keyboard.
        setEditText(name);
        name.setText(getIntent().getStringExtra("abstract"));
        // Requires the "abstract" extra; the cursor is placed at the end of the prefilled text.
        name.setSelection(getIntent().getStringExtra("abstract").length());
    }

    @Override
    public void onRightClick(View view) {
        // Empty and whitespace-only input are both rejected, because the check runs on the trimmed
        // text.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            UtilToast.show("请输入店铺简介");
        } else if (StrUtils.isEmojiCharacter(name.getText().toString().trim())) {
            UtilToast.show("含有非法字符请重新填写");
        } else {
            // The trimmed text is what gets posted and later reported back.
            postFieldUpdate.description = name.getText().toString().trim();
            postFieldUpdate.execute(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopdescription_iv_delete:
                name.setText("");
                break;
        }
    }
}
