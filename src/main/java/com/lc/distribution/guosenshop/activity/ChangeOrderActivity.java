/*
 * Changes an order's price. Callers open it with StartActivity, which stores a callback in a
 * static field and passes the order id and current price as extras. Confirm validates the new
 * price and sends it with the order id through postUpdatePrder. On success, the callback receives
 * the sent price as a float and the screen finishes.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostUpdatePrder;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ChangeOrderActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.changepeice_ed_phone)
    private EditText enter;
    @BoundView(value = R.id.changepeice_confirm, isClick = true)
    private Button confirm;
    /**
     * onEnd toasts every result. onSuccess parses the price that was sent, not the current field
     * text. A parse failure, or a null callback when the screen was opened without StartActivity,
     * is swallowed, so the screen still closes.
     */
    private PostUpdatePrder postUpdatePrder = new PostUpdatePrder(new AsyCallBack<String>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            try {
                onChangeOrderCallBack.onChangeOrder(Float.parseFloat(postUpdatePrder.price));
            } catch (Exception ignored){

            }
            ChangeOrderActivity.this.finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改订单");
        setEditText(enter);
        // The float is shown in Java's float-to-string form: 12.5f shows "12.5", 12f shows "12.0",
        // and a missing extra shows "0.0".
        enter.setText(getIntent().getFloatExtra("price", 0)+"");
        enter.setSelection(enter.getText().toString().trim().length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changepeice_confirm:
                if (TextUtils.isEmpty(enter.getText().toString().trim())) {
                    UtilToast.show("请填写价格");
                } else if (enter.getText().toString().trim().equals(getIntent().getFloatExtra("price", 0) + "")) {
                    UtilToast.show("请修改新的价格");
                } else if (!enter.getText().toString().trim().matches("(([0]|(0[.]\\d{0,2}))|([1-9]\\d{0,5}(([.]\\d{0,2})?)))?")) {
                    UtilToast.show("请填写正确价格");
                } else {
                    postUpdatePrder.order_id = getIntent().getStringExtra("order_id");
                    postUpdatePrder.price = enter.getText().toString().trim();
                    postUpdatePrder.execute(this);
                }
                break;
        }
    }

    public interface OnChangeOrderCallBack {
        void onChangeOrder(float price);
    }

    /**
     * Set by StartActivity and read in postUpdatePrder's onSuccess. Because it is static it holds
     * one caller at a time, so a second StartActivity replaces the first callback.
     */
    private static OnChangeOrderCallBack onChangeOrderCallBack;

    @Override
    protected void onDestroy() {
        // Cleared on destroy so the static field does not keep the caller alive after this screen
        // closes; a screen that is only being recreated keeps it.
        if (isFinishing()) {
            onChangeOrderCallBack = null;
        }
        super.onDestroy();
    }

    /**
     * Opening the screen this way sets both extras that onAsyLayoutInit and onClick read. The
     * callback is stored before startActivity is called.
     */
    public static void StartActivity(Context context, String order_id, float price, OnChangeOrderCallBack callBack) {
        onChangeOrderCallBack = callBack;
        context.startActivity(new Intent(context, ChangeOrderActivity.class).putExtra("order_id", order_id).putExtra("price",price));
    }
}
