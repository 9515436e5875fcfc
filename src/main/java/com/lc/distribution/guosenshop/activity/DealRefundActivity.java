/*
 * Shows a refund request for one order, lets the merchant agree or refuse it, and submits the
 * answer. StartActivity puts the order number into the intent and stores the caller's callback in
 * a static field. onAsyLayoutInit loads the details, and their success fills the views and sets
 * currentInfo and status. The agree or refuse choice in type and the refund kind in status both
 * shape the submit request. After a successful submit, the stored callback learns the kind and the
 * decision before the screen finishes.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.GvRefundAdapter;
import com.lc.distribution.guosenshop.conn.GetRefundOrderView;
import com.lc.distribution.guosenshop.conn.PostRefundOrder;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;

/**
 * Function:处理退款申请
 */
public class DealRefundActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.apply_gv_refund)
    GridView gridView;
    @BoundView(R.id.apply_tv_applyfortheservice)
    TextView applyService;
    @BoundView(R.id.apply_tv_price)
    TextView price;
    @BoundView(R.id.apply_tv_description)
    TextView description;
    @BoundView(R.id.apply_tv_number)
    TextView applyNumber;
    @BoundView(R.id.apply_tv_time)
    TextView time;
    @BoundView(R.id.apply_ed_refuse)
    EditText refuseReason;
    @BoundView(isClick = true, value = R.id.apply_button_submit)
    Button submit;
    @BoundView(isClick = true, value = R.id.reply_iv_agree)
    ImageView ivAgree;
    @BoundView(isClick = true, value = R.id.reply_tv_agree)
    TextView tvAgree;
    @BoundView(isClick = true, value = R.id.reply_iv_refuse)
    ImageView ivRefuse;
    @BoundView(isClick = true, value = R.id.reply_tv_refuse)
    TextView tvRefuse;
    /**
     * "1" means agree and "2" means refuse. It is sent as the request's status and starts as
     * agree.
     */
    private String type = "1";
    private GvRefundAdapter adapter;
    /**
     * Refund kind from the loaded data: "1" is refund only and anything else is return and refund.
     * It stays "1" until the details load.
     */
    private String status = "1";
    private GetRefundOrderView.Info currentInfo;
    /**
     * Static so that StartActivity can hand it over before any instance exists. It is cleared in
     * onDestroy.
     */
    private static OnChangeOrderCallBack onChangeOrderCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deal_refund);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("处理退款申请");
        getRefundOederView.order_number = getIntent().getStringExtra("order_number");
        getRefundOederView.execute(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reply_iv_agree:
            case R.id.reply_tv_agree:
                // Acts only when the choice actually changes, so repeated taps do not clear a
                // typed reason.
                if (!type.equals("1")){
                    type = "1";
                    ivAgree.setImageResource(R.mipmap.sp_xuanze);
                    ivRefuse.setImageResource(R.mipmap.zf_weixuan);
                    refuseReason.setText("");
                    // This filter replaces any insertion with "" and puts any deletion back with
                    // the removed text itself, so the reason cannot be edited while agreeing.
                    refuseReason.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                        }
                    }});
                }
                break;
            case R.id.reply_iv_refuse:
            case R.id.reply_tv_refuse:
                if (!type.equals("2")){
                    type = "2";
                    ivRefuse.setImageResource(R.mipmap.sp_xuanze);
                    ivAgree.setImageResource(R.mipmap.zf_weixuan);
                    refuseReason.setText("");
                    // A filter that returns source unchanged restores normal typing for a refusal.
                    refuseReason.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            return source;
                        }
                    }});
                }
                break;
            case R.id.apply_button_submit:
                // Without the refund details there is nothing to answer.
                if (currentInfo == null) {
                    UtilToast.show("网络加载失败");
                    return;
                }
                postRefundOrder.order_number = currentInfo.order_number;
                postRefundOrder.status = type;
                // Only a refusal needs a reason, and a trimmed empty reason blocks the submit.
                if (postRefundOrder.status.equals("2")){
                    if (TextUtils.isEmpty(refuseReason.getText().toString().trim())){
                        UtilToast.show("请输入拒绝理由");
                        return;
                    }
                    postRefundOrder.message = refuseReason.getText().toString().trim();
                }
                // For refund-only ("1") the loaded amount, for example "30.00", is sent. For
                // return and refund an empty price is sent.
                postRefundOrder.price = status.equals("1") ? currentInfo.amount : "";
                postRefundOrder.execute(this);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        // Clears the static field so it does not keep the caller alive after this screen is gone,
        // but not when the screen is only being recreated.
        if (isFinishing()) {
            onChangeOrderCallBack = null;
        }
        super.onDestroy();
    }

    /**
     * Stores the callback before starting the screen so it is in place by the time a submit
     * succeeds.
     */
    public static void StartActivity(Context context,String order_number,OnChangeOrderCallBack onChangeOrderCallBack){
        DealRefundActivity.onChangeOrderCallBack = onChangeOrderCallBack;
        context.startActivity(new Intent(context,DealRefundActivity.class).putExtra("order_number",order_number));
    }


    public interface OnChangeOrderCallBack {
        /**
         * As called on success, type is 0 for refund-only and 1 for return and refund, and isPass
         * is true when the merchant agreed.
         */
        void onChangeOrder(int type, boolean isPass);
    }


    private GetRefundOrderView getRefundOederView = new GetRefundOrderView(new AsyCallBack<GetRefundOrderView.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetRefundOrderView.Info data) throws Exception {
            currentInfo = data;
            // status is set before the label below, which reads it.
            status = data.type;
            applyService.setText(status.equals("1") ? "退款"  : "退货退款");
            price.setText(data.amount);
            description.setText(data.explain);
            applyNumber.setText(data.order_number);
            time.setText(data.create_time);
            gridView.setAdapter(adapter = new GvRefundAdapter(context,data.picArrs));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the viewer with every picture and starts it at the tapped one.
                    context.startActivity(new Intent(context,PhotoActivity.class).putStringArrayListExtra("image", (ArrayList<String>) data.picArrs).putExtra("page",position));
                }
            });
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("网络加载失败");
        }
    });
    private PostRefundOrder postRefundOrder = new PostRefundOrder(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            // Wrapped so that a missing callback cannot keep the screen from finishing.
            try {
                // The field is qualified because the int parameter named type shadows it inside
                // this callback.
                onChangeOrderCallBack.onChangeOrder(status.equals("1") ? 0 : 1, DealRefundActivity.this.type.equals("1"));
            } catch (Exception e) {
            }
            finish();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
}
