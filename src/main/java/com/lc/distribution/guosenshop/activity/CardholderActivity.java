/*
 * Edits the cardholder's name. The "string" extra fills the field, and save validates the name
 * before sending it through postFieldUpdate. On success, the ShopInformationActivity callback
 * receives key 4 with the new name and the screen goes back. The delete icon empties the field.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostFieldUpdatecn;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class CardholderActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.cardPerson_input_shopname)
    private EditText name;
    @BoundView(value = R.id.cardPerson_iv_delete, isClick = true)
    private ImageView delete;

    /**
     * onEnd toasts the result of every request. onSuccess passes key 4, which is how the callback
     * tells this name apart from the card number update, which uses key 6.
     */
    private PostFieldUpdatecn postFieldUpdate = new PostFieldUpdatecn(new AsyCallBack<String>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            ShopInformationActivity.CallBack callBack = (ShopInformationActivity.CallBack) getAppCallBack(ShopInformationActivity.class);
            callBack.onDateChange(4, name.getText().toString().trim());
            CardholderActivity.this.onBackPressed();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_cardholder);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("持卡人");
        setRightName("保存");
        setEditText(name);
        // Unlike the card number screen, the extra is used as given, with no trimming. The cursor
        // goes after its last character, and a missing extra fails on the length call.
        name.setText(getIntent().getStringExtra("string"));
        name.setSelection(getIntent().getStringExtra("string").length());
    }

    @Override
    public void onRightClick(View view) {
        // A name must be non-empty and made only of characters in the range U+4E00 to U+9FA5, so
        // spaces, letters and digits are rejected. It must also be at least two characters long.
        // For example, a single such character passes the regex but is then caught by the length
        // check.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            UtilToast.show("请输入持卡人姓名");
        } else if (!name.getText().toString().trim().matches("[\u4e00-\u9fa5]+")) {
            UtilToast.show("姓名只能输入中文");
        } else if (name.getText().toString().trim().length() == 1) {
            UtilToast.show("姓名输入有误");
        } else {
            postFieldUpdate.cardholder_name = name.getText().toString().trim();
            postFieldUpdate.execute(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardPerson_iv_delete:
                name.setText("");
                break;
        }
    }
}
