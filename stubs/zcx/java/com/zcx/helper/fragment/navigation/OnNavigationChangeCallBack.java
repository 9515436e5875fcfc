// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.fragment.navigation;

public interface OnNavigationChangeCallBack {

    /**
     * o is the class of the page's fragment, i its index in addFragment's order.
     */
    void onNavigationChange(Object o, int i);
}
