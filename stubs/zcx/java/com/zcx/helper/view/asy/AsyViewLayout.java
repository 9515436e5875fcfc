// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view.asy;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same overlays and hooks as AsyViewDefault.
 */
public abstract class AsyViewLayout extends AsyViewDefault {

    public AsyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
