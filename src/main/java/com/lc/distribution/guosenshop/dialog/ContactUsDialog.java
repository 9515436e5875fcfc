/*
 * A centered two-button dialog whose message text comes from the subclass's onMessage. Tapping
 * cancel or ensure calls the matching abstract method, and the dialog then closes itself.
 */
package com.lc.distribution.guosenshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;

public abstract class ContactUsDialog extends BaseDialog implements View.OnClickListener {

    public ContactUsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_call);
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        TextView tv=(TextView) findViewById(R.id.contactUs_message);
        // onMessage is called only when the dialog is created, so the text is not refreshed when
        // the same dialog is shown again.
        tv.setText(onMessage());
        findViewById(R.id.contactUs_cancel).setOnClickListener(this);
        findViewById(R.id.contactUs_ensure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contactUs_cancel://取消关闭
                onCancel();
                break;
            case R.id.contactUs_ensure://确定
                onEnsure();
                break;
        }
        // Closing follows the handler call, so onEnsure and onCancel run while the dialog is still
        // showing and need not dismiss it.
        dismiss();
    }

    protected abstract void onCancel();

    protected abstract void onEnsure();

    protected abstract String onMessage();
}
