package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.view.AppCheck;

/**
 * Cart tick of a shop, a goods line or select-all. It does not toggle itself, so a tap reaches
 * the row layout around it, which toggles it and tells the adapter.
 */
public class CheckView extends AppCheck {
    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isClick() {
        return false;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.sp_xuanze;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.zf_weixuan;
    }
}
