/*
 * Edits the shop's bank card number. The "string" extra fills the field with its spaces removed.
 * The save button validates the text and sends it through postFieldUpdate. On success, the
 * callback registered for ShopInformationActivity receives key 6 with the new number before the
 * screen goes back. The delete icon empties the field.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostFieldUpdatecnm;
import com.lc.distribution.guosenshop.utils.CheckBankCard;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class CardNumberActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.cardNumber_input_shopname)
    private EditText name;
    @BoundView(value = R.id.cardNumber_iv_delete, isClick = true)
    private ImageView delete;
    /**
     * onEnd shows the toast for every finished request, so the server's message appears whether or
     * not the update succeeded. onSuccess reports the trimmed field text under key 6, while the
     * cardholder screen reports under key 4.
     */
    private PostFieldUpdatecnm postFieldUpdate = new PostFieldUpdatecnm(new AsyCallBack<String>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            ShopInformationActivity.CallBack callBack = (ShopInformationActivity.CallBack) getAppCallBack(ShopInformationActivity.class);
            callBack.onDateChange(6,name.getText().toString().trim());
            CardNumberActivity.this.onBackPressed();
        }

    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_card_number);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("银行卡");
        setRightName("保存");
        setEditText(name);
        // Requires the "string" extra, because trim is called on it directly. Every space is
        // stripped, so "6222 0000 1111" becomes "622200001111", and the cursor is placed after the
        // last digit.
        String cardNumber = getIntent().getStringExtra("string").trim().replace(" ", "");
        name.setText(cardNumber);
        name.setSelection(cardNumber.length());
    }

    @Override
    public void onRightClick(View view) {
        // Checks stop at the first failure: empty, then emoji, then CheckBankCard. Each check uses
        // the trimmed text, and that same trimmed text is what gets sent.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            UtilToast.show("请输入银行卡号");
        } else if (StrUtils.isEmojiCharacter(name.getText().toString().trim())) {
            UtilToast.show("含有非法字符请重新填写");
        }  else if (!CheckBankCard.checkBankCard(name.getText().toString().trim())) {
            UtilToast.show("银行卡格式填写错误");
        } else {
            postFieldUpdate.cardholder_number = name.getText().toString().trim();
            postFieldUpdate.execute(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardNumber_iv_delete:
                name.setText("");
                break;
        }
    }
}
