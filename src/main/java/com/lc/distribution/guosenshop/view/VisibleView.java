package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.view.AppCheck;

/**
 * Eye beside a password field: checked (open eye) means show the password. Starts unchecked and
 * toggles on a click.
 */
public class VisibleView extends AppCheck {
    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int selectYes() {
        return R.mipmap.eye_open;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.eye_close;
    }
}
