/*
 * Configures the AppStart base for a rating row through overrides: isClick reports false, max
 * reports 5, selectYes and selectNo give the on and off images, and getView gives each supplied
 * view a fixed scaled size.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppStart;

public class EvaluateStartView extends AppStart {
    public EvaluateStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isClick() {
        return false;
    }

    @Override
    protected int max() {
        return 5;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.evaluate_start_on;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.evaluate_start_off;
    }

    @Override
    protected View getView(View rootView) {
        // Replaces the view's layout params with 25 wide by 28 high, measured in
        // ScaleScreenHelperFactory's scaled units rather than raw pixels, then hands the same view
        // back.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(25), ScaleScreenHelperFactory.getInstance().getWidthHeight(28)));
        return rootView;
    }
}
