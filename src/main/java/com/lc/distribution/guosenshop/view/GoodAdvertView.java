/*
 * Feeds a CarouselChild with image paths. getView turns each path into a center-cropped ImageView
 * and has GlideLoader load the image into it. The indicator methods style the container and each
 * dot, and indicatorOn and indicatorOff supply the two dot drawables. isPlay reports true.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class GoodAdvertView extends CarouselChild<String> {
    public GoodAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isPlay() {
        return true;
    }

    @Override
    protected View getView(String path) {
        // A fresh ImageView is built per path; CENTER_CROP fills the page and crops the overflow
        // instead of leaving empty bands.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(getContext(), path, imageView);
        return imageView;
    }

    @Override
    protected View indicatorLayout(LinearLayout indicatorLayout) {
        indicatorLayout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(indicatorLayout, 15, 15, 15, 15);
        return indicatorLayout;
    }

    @Override
    protected View indicator(View indicator) {
        // Each dot is 10 by 10 scaled units with 5 units of margin on each side, so neighbouring
        // dots sit 10 units apart.
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(indicator,10,10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(indicator,5,0,5,0);
        return indicator;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_yellow_circular;
    }
}
