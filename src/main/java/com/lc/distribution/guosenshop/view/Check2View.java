package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Agreement tick of the authentication screen, drawn as CheckView. It does not toggle itself: the
 * screen toggles it in its own onClick.
 */
public class Check2View extends CheckView {
    public Check2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
