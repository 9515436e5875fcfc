/*
 * Shipping form for the order in "order_id". The merchant picks a courier from ExpressListActivity
 * and enters a tracking number. Submit sends order_id, express_name, express_value and
 * express_number through PostShipmentsOrder. The caller's OnChangeGoodsCallBack is kept in a
 * static field set by StartActivity, called on success just before finishing, and cleared in
 * onDestroy. The response toast is shown in onEnd.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.ExpressListAdapter;
import com.lc.distribution.guosenshop.conn.PostShipmentsOrder;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SendLogisticsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static because an Intent cannot carry the listener; only one is held at a time, and each
     * StartActivity call replaces it.
     */
    private static OnChangeGoodsCallBack onChangeGoodsCallBack;
    private PostShipmentsOrder postShipmentsOrder = new PostShipmentsOrder(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            onChangeGoodsCallBack.onChangeGoods();
            finish();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
           UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_send_logistics);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("发物流");
        setEditText(number);
    }

    @Override
    protected void onDestroy() {
        // Cleared so the static field no longer keeps the caller reachable once this screen is
        // gone.
        onChangeGoodsCallBack = null;
        super.onDestroy();
    }

    /**
     * Stores the listener before starting the activity so it is in place when a response arrives.
     */
    public static void StartActivity(Context context, String order_id, OnChangeGoodsCallBack onChangeGoodsCallBack) {
        SendLogisticsActivity.onChangeGoodsCallBack = onChangeGoodsCallBack;
        context.startActivity(new Intent(context, SendLogisticsActivity.class).putExtra("order_id",order_id));

    }

    @BoundView(isClick = true, value = R.id.refund_express_company)
    private RelativeLayout company;
    @BoundView(isClick = true, value = R.id.refund_apply_submit)
    private TextView submit;
    @BoundView(isClick = true, value = R.id.refund_express_number)
    private EditText number;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.refund_express_company:
                // The chosen courier's name is written to the first child TextView of company and
                // to express_name in one assignment, and its code is stored as express_value.
                ExpressListActivity.StartActivity(this, new ExpressListActivity.ExpressCallBack() {
                    @Override
                    public void onAddress(ExpressListAdapter.ExpressBean expressBean) {
                        ((TextView) company.getChildAt(0)).setText(postShipmentsOrder.express_name = expressBean.name);
                        ((TextView) company.getChildAt(0)).setTextColor(getResources().getColor(R.color.s21));
                        postShipmentsOrder.express_value = expressBean.code;
                    }
                });
                break;
            case R.id.refund_apply_submit:
                // Validation reads the displayed label, not express_name; the placeholder text
                // counts as no selection.
                String companyName = ((TextView) company.getChildAt(0)).getText().toString().trim();
                if (TextUtils.isEmpty(companyName)||companyName.equals("请选择物流公司")) {
                    UtilToast.show("请选择物流公司");
                } else {
                    String expressNumber = number.getText().toString().trim();
                    if (TextUtils.isEmpty(expressNumber)) {
                        UtilToast.show("请输入快递单号");
                    } else {
                        // order_id is read from the intent on each submit.
                        postShipmentsOrder.order_id = getIntent().getStringExtra("order_id");
                        postShipmentsOrder.express_number = expressNumber;
                        postShipmentsOrder.execute(this);
                    }
                }
                break;
        }
    }

    /**
     * Implemented by the screen that opens this form, to learn that the order's shipping state
     * changed.
     */
    public interface OnChangeGoodsCallBack {
        void onChangeGoods();
    }
}
