package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zcx.helper.pager.Guide;

/**
 * The guide pager of GuideActivity, usable from XML. Its pages come from addLayoutId.
 */
public class GuideView extends Guide {
    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
