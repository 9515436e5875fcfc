/*
 * Edits the shop name, prefilled from the "name" extra with the cursor at the end. The Save button
 * in the title bar rejects blank input and input that StrUtils flags as emoji; otherwise it sends
 * the trimmed name as `title` through PostFieldUpdate. On success the new name goes to
 * ShopInformationActivity's `CallBack` as type 0 and the screen closes.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostFieldUpdate;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ShopNameActivity extends BaseActivity implements View.OnClickListener {
    //输入的店铺名称
    @BoundView(R.id.shopname_input_shopname)
    private EditText name;
    //清空输入
    @BoundView(value = R.id.shopname_iv_delete, isClick = true)
    private ImageView delete;

    private PostFieldUpdate postFieldUpdate = new PostFieldUpdate(new AsyCallBack<String>() {

        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            ShopInformationActivity.CallBack callBack = getAppCallBack(ShopInformationActivity.class);
            // Type 0 updates the shop-name row; the text is read again from the field when the
            // request succeeds.
            callBack.onDateChange(0, name.getText().toString().trim());
            onBackPressed();
        }
        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the server's message for this save.
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_name);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("店铺名称");
        setRightName("保存");
        setEditText(name);
        name.setText(getIntent().getStringExtra("name"));
        // Puts the cursor after the prefilled name, so typing continues at the end.
        name.setSelection(getIntent().getStringExtra("name").length());
    }

    @Override
    public void onRightClick(View view) {
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(name.getText().toString().trim())){
            UtilToast.show("请输入店铺名称");
        }else if (StrUtils.isEmojiCharacter(name.getText().toString().trim())){
            UtilToast.show("含有非法字符请重新填写");
        }else {
            // The same trimmed text that passed validation is the value sent.
            postFieldUpdate.title = name.getText().toString().trim();
            postFieldUpdate.execute(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //清空输入
            case R.id.shopname_iv_delete:
                // Clears only the field; nothing is saved until Save is pressed.
                name.setText("");
                break;
        }
    }
}
