/*
 * Edit screen for a shop's return address. The current value arrives in the "string" extra and is
 * shown in name with the cursor at its end. The title bar's right "保存" action validates the text
 * and submits it as refund_address through PostFieldUpdater. On success the trimmed text goes to
 * the callback registered for ShopInformationActivity before going back. The response toast is
 * shown in onEnd.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostFieldUpdater;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ReturnAddressActivity extends BaseActivity implements View.OnClickListener {

    private PostFieldUpdater postFieldUpdate = new PostFieldUpdater(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
           ShopInformationActivity.CallBack callBack= getAppCallBack(ShopInformationActivity.class);
            // Reads name again when the response arrives, so it sends whatever the field holds
            // then.
            callBack.onDateChange(3,name.getText().toString().trim());
            onBackPressed();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
             UtilToast.show(toast);
        }
    });

    @BoundView(R.id.retrun_input_shopname)
    private EditText name;
    @BoundView(value = R.id.retrun_iv_delete, isClick = true)
    private ImageView delete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are touched only in onAsyLayoutInit, not here.
        setContentViewAsy(R.layout.activity_return_address);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退货地址");
        setRightName("保存");
        setEditText(name);

        name.setText(getIntent().getStringExtra("string"));
        // The cursor goes to the end of the passed text, e.g. offset 5 for a 5-character address.
        name.setSelection(getIntent().getStringExtra("string").length());
    }

    @Override
    public void onRightClick(View v) {
        // Whitespace-only input counts as empty; emoji are rejected by StrUtils before anything is
        // sent.
        if (TextUtils.isEmpty(name.getText().toString().trim())){
            UtilToast.show("请输入退货地址");
        }else if (StrUtils.isEmojiCharacter(name.getText().toString().trim())){
            UtilToast.show("含有非法字符请重新填写");
        }else {
            postFieldUpdate.refund_address = name.getText().toString().trim();
            postFieldUpdate.execute(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retrun_iv_delete:
                // Clearing only edits the field; nothing is saved until the right action runs.
                name.setText("");
                break;
        }
    }
}
