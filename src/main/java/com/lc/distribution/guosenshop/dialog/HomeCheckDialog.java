/*
 * Centered notice dialog on BaseDialog's transparent style; its single confirm button closes it.
 */
package com.lc.distribution.guosenshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.distribution.guosenshop.R;

/**
 * Tells that the shop is still under review. Its button closes it.
 */
public class HomeCheckDialog extends BaseDialog implements View.OnClickListener {

    public HomeCheckDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseDialog's setContentView sizes the window from the layout root; gravity is then set
        // on that same window.
        setContentView(R.layout.dialog_home_check);
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.home_check_ensure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
