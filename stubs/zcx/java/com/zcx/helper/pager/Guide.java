// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager over the layouts given to addLayoutId, one page each. The OnEndListener fires when
 * the user goes on past the last page: a leftward swipe (longer than the paging touch slop)
 * released while the last page shows.
 */
public class Guide extends ViewPager {

    private List<View> pages = new ArrayList<>();

    private OnEndListener onEndListener;

    private float downX;

    public Guide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLayoutId(int... layoutIds) {
        for (int layoutId : layoutIds) {
            View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            if (view instanceof ViewGroup) {
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
            }
            pages.add(view);
        }
        setAdapter(new ViewsPagerAdapter(pages));
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !pages.isEmpty() && getCurrentItem() == pages.size() - 1
                && downX - ev.getX() > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop() && onEndListener != null) {
            onEndListener.onEnd();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnEndListener {

        void onEnd();
    }
}
