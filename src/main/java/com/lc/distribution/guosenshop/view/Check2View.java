package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.view.AppCheck;

/**
 * Agreement tick of the authentication screen. It does not toggle itself: the screen toggles it
 * in its own onClick.
 */
public class Check2View extends AppCheck {
    public Check2View(Context context, AttributeSet attrs) {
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
