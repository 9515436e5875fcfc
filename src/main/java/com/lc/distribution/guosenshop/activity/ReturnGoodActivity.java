/*
 * Merchant screen for answering the return request of the order in "order_number". The merchant
 * picks agree ("1") or refuse ("2"), and submit sends that status through PostRefundOrder2; a
 * reason is required only for refusal. Each choice has an icon and a label that share one branch.
 * Choosing swaps the selection icons, clears the message and replaces its input filter. On success
 * the callback registered for MyOrderActivity is told to refresh, any error from that lookup is
 * ignored, and the screen closes.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.PostRefundOrder2;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ReturnGoodActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.refuse_iv_refuse, isClick = true)
    ImageView refuseIv;
    @BoundView(value = R.id.refuse_iv_agree, isClick = true)
    ImageView agreenIv;
    @BoundView(value = R.id.refuse_tv_refuse, isClick = true)
    TextView refuseTv;
    @BoundView(value = R.id.refuse_tv_agree, isClick = true)
    TextView agreenTv;
    @BoundView(value = R.id.refuse_button_submit, isClick = true)
    Button submit;
    @BoundView(value = R.id.refuse_ed_refuse)
    EditText message;
    /**
     * Agree is the starting choice.
     */
    public String type = "1";
    private PostRefundOrder2 refundOrder2 = new PostRefundOrder2(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            try {
                // Wrapped so finish still runs when the lookup or the call throws.
                MyOrderActivity.CallBakc callBack = getAppCallBack(MyOrderActivity.class);
                callBack.onDateChange();
            }catch (Exception e){
            }
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

    /**
     * The order number travels as the "order_number" extra, read in onAsyLayoutInit.
     */
    public static void StartActivity(Context context, String order_number) {
        context.startActivity(new Intent(context, ReturnGoodActivity.class).putExtra("order_number", order_number));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_refuse_good);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("处理退货申请");
        // Copied once and reused for every submit.
        refundOrder2.order_number = getIntent().getStringExtra("order_number");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refuse_iv_agree:
            case R.id.refuse_tv_agree:
                // Re-tapping the current choice changes nothing, so typed text is not cleared.
                if (!type.equals("1")) {
                    type = "1";
                    agreenIv.setImageResource(R.mipmap.sp_xuanze);
                    refuseIv.setImageResource(R.mipmap.zf_weixuan);
                    message.setText("");
                    message.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            // An insertion has a non-empty source and is replaced by "". A
                            // deletion has an empty source and gets back the text it would remove.
                            // Typing "a" therefore inserts nothing and backspace deletes nothing,
                            // so the field is locked while agree is chosen.
                            return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                        }
                    }});

                }
                break;
            case R.id.refuse_iv_refuse:
            case R.id.refuse_tv_refuse:
                if (!type.equals("2")) {
                    type = "2";
                    refuseIv.setImageResource(R.mipmap.sp_xuanze);
                    agreenIv.setImageResource(R.mipmap.zf_weixuan);
                    message.setText("");
                    message.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            // Returning source accepts every edit unchanged, which unlocks the
                            // field for a refusal reason.
                            return source;
                        }
                    }});
                }
                break;
            case R.id.refuse_button_submit:
                // Status is taken from the current choice at submit time.
                refundOrder2.status = type;
                if (refundOrder2.status.equals("2")) {
                    if (TextUtils.isEmpty(message.getText().toString().trim())) {
                        UtilToast.show("请输入拒绝理由");
                        break;
                    } else {
                        // The message is assigned only on the refusal path.
                        refundOrder2.message = message.getText().toString().trim();
                    }
                }
                refundOrder2.execute(this);
                break;
        }
    }
}
