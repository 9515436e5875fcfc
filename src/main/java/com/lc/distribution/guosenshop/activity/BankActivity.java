/*
 * Edits the bank name. The field is prefilled from the "string" extra. On save, the trimmed text
 * is checked for being empty or containing emoji, then posted through PostFieldUpdateb. On
 * success, it is passed to ShopInformationActivity's callback with field code 5, and the screen
 * closes.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostFieldUpdateb;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class BankActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.cardname_iv_delete, isClick = true)     //删除图片
    private ImageView delete;
    @BoundView(R.id.cardname_input_shopname)     //银行名称
    private EditText name;
    /**
     * onEnd shows the server's toast after every request, successful or not.
     */
    private PostFieldUpdateb postFieldUpdate = new PostFieldUpdateb(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            ShopInformationActivity.CallBack callBack = (ShopInformationActivity.CallBack) getAppCallBack(ShopInformationActivity.class);
            // Code 5 tells ShopInformationActivity that the bank name changed; a registered
            // CallBack is assumed.
            callBack.onDateChange(5, name.getText().toString().trim());
            BankActivity.this.onBackPressed();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_bank);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("银行名称");
        setRightName("保存");
        // Registering the field lets BaseActivity.onBackPressed hide its keyboard.
        setEditText(name);
        name.setText(getIntent().getStringExtra("string"));
        // The "string" extra must be present; the cursor starts at the end of the text.
        name.setSelection(getIntent().getStringExtra("string").length());
    }

    @Override
    public void onRightClick(View view) {
        // Whitespace-only input counts as empty, because it is trimmed first.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            UtilToast.show("请输入银行名称");
        } else if (StrUtils.isEmojiCharacter(name.getText().toString().trim())) {
            UtilToast.show("含有非法字符请重新填写");
        } else {
            postFieldUpdate.bank_name = name.getText().toString().trim();
            postFieldUpdate.execute(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardname_iv_delete:
                name.setText("");
                break;
        }
    }
}
