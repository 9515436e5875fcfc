/*
 * Edits the shop's shipping address. The text box is pre-filled from the "string" intent extra.
 * The title bar's right button validates and saves the address, then passes the saved text to
 * ShopInformationActivity's callback with type 2 and goes back.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostFieldUpdates;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Function:发货地址
 */
public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.shipAddress_input_shopname)
    private EditText name;
    @BoundView(isClick = true, value = R.id.shipAddress_iv_delete)
    private ImageView delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_delivery_address);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("发货地址");
        setRightName("保存");

        setEditText(name);

        name.setText(getIntent().getStringExtra("string"));
        // Moves the cursor to the end. The extra must be present, because its length is read here.
        name.setSelection(getIntent().getStringExtra("string").length());
    }

    @Override
    public void onRightClick(View view) {
        // A box that is empty or only spaces is rejected before the emoji check.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            UtilToast.show("请输入发货地址");
            return;
        }

        if (StrUtils.isEmojiCharacter(name.getText().toString().trim())) {
            UtilToast.show("含有非法字符请重新填写");
            return;
        }

        // Only the shipping address field is set on this update request.
        postFieldUpdate.ship_address = name.getText().toString().trim();
        postFieldUpdate.execute(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shipAddress_iv_delete:
                name.setText("");
                break;
        }
    }


    private PostFieldUpdates postFieldUpdate = new PostFieldUpdates(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            // Hands the new text back to the shop information screen, then returns to it.
            ShopInformationActivity.CallBack callBack = (ShopInformationActivity.CallBack) getAppCallBack(ShopInformationActivity.class);
            callBack.onDateChange(2,name.getText().toString().trim());
            onBackPressed();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the server's message whether or not the save succeeded.
            UtilToast.show(toast);
        }
    });
}
