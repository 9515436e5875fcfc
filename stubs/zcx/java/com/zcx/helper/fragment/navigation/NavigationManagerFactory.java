// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.fragment.navigation;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public class NavigationManagerFactory {

    public static NavigationManager createV4Pager(FragmentActivity activity, ViewPager viewPager) {
        return new NavigationManager(activity, viewPager);
    }
}
