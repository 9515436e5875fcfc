// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager of getView(item) pages with a row of indicator dots at the
 * bottom (the row passes through indicatorLayout, each dot through indicator; the current page's
 * dot shows indicatorOn(), the others indicatorOff()). When isPlay() it moves on one page every
 * 3 seconds while attached, wrapping round.
 */
public abstract class CarouselChild<T> extends FrameLayout {

    private static final long DELAY = 3000;

    private ViewPager pager;

    private LinearLayout indicators;

    private List<View> views = new ArrayList<>();

    private Runnable play = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
            play();
        }
    };

    public CarouselChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        indicators.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(indicatorLayout(indicators));
    }

    protected abstract boolean isPlay();

    protected abstract View getView(T item);

    protected abstract View indicatorLayout(LinearLayout indicatorLayout);

    protected abstract View indicator(View indicator);

    protected abstract int indicatorOff();

    protected abstract int indicatorOn();

    public void setItemList(List<T> list) {
        views.clear();
        indicators.removeAllViews();
        for (T item : list) {
            views.add(getView(item));
            View dot = new View(getContext());
            dot.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            indicators.addView(indicator(dot));
        }
        pager.setAdapter(new ViewsPagerAdapter(views));
        select(0);
        play();
    }

    private void select(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setBackgroundResource(i == position ? indicatorOn() : indicatorOff());
        }
    }

    private void play() {
        removeCallbacks(play);
        if (isPlay() && views.size() > 1) {
            postDelayed(play, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }
}
