// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.fragment.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One ViewPager page per fragment class, in addFragment's order. The callback hears every page
 * change, whether by swipe or by show.
 */
public class NavigationManager {

    private final FragmentActivity activity;

    private final ViewPager viewPager;

    private final List<Class<?>> classes = new ArrayList<>();

    private OnNavigationChangeCallBack onNavigationChangeCallBack;

    NavigationManager(FragmentActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                change(position);
            }
        });
    }

    public void setOnNavigationChangeCallBack(OnNavigationChangeCallBack onNavigationChangeCallBack) {
        this.onNavigationChangeCallBack = onNavigationChangeCallBack;
    }

    public void addFragment(Class<?>... fragmentClasses) {
        classes.addAll(Arrays.asList(fragmentClasses));
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return Fragment.instantiate(activity, classes.get(position).getName());
            }

            @Override
            public int getCount() {
                return classes.size();
            }
        });
    }

    /**
     * With saved state, the ViewPager brings back its own page when the activity restores its
     * views; the callback then hears that page. Returns whether there was saved state.
     */
    public boolean show(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                change(viewPager.getCurrentItem());
            }
        });
        return true;
    }

    public void show(Class<?> fragmentClass) {
        int position = classes.indexOf(fragmentClass);
        if (position == viewPager.getCurrentItem()) {
            change(position);
        } else {
            viewPager.setCurrentItem(position);
        }
    }

    private void change(int position) {
        if (onNavigationChangeCallBack != null) {
            onNavigationChangeCallBack.onNavigationChange(classes.get(position), position);
        }
    }
}
