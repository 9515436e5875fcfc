/*
 * Hosts LoginFragment and RegisterFragment in a view pager, with two header tabs above it. Tapping
 * a tab shows its fragment. A page change, from a tap or a swipe, moves the tab indicator and
 * hides the soft keyboard. Tapping an area that no view consumes also hides the keyboard. Back
 * exits the whole application instead of returning to an earlier screen.
 */
package com.lc.distribution.guosenshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.fragment.LoginFragment;
import com.lc.distribution.guosenshop.fragment.RegisterFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.fragment.navigation.OnNavigationChangeCallBack;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(isClick = true,value = R.id.login_register_login)
    private ViewGroup login;
    @BoundView(isClick = true,value = R.id.login_register_register)
    private ViewGroup register;
    private NavigationManager navigationManager;
    /**
     * Fetched once in onCreate and used by every keyboard-hiding path below.
     */
    private InputMethodManager manager;
    private ViewPager login_register_view_pager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //初始化多页面切换
        navigationManager = NavigationManagerFactory.createV4Pager(this, login_register_view_pager = (ViewPager) findViewById(R.id.login_register_view_pager));

        navigationManager.setOnNavigationChangeCallBack(new OnNavigationChangeCallBack() {
            @Override
            public void onNavigationChange(Object o, int position) {
                // Both indicators are cleared first, so exactly one is shown. Position 0 is login
                // and 1 is register, matching the order given to addFragment.
                setTab(login,false);
                setTab(register,false);
                switch (position){
                    case 0 :
                        setTab(login,true);
                        //隐藏键盘
                        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    case 1 :
                        setTab(register,true);
                        //隐藏键盘
                        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                }
            }
            public void setTab(ViewGroup viewGroup, boolean selected) {
                // Child 1 of each tab is its indicator. INVISIBLE keeps its space, so the header
                // does not shift when the selection changes.
                viewGroup.getChildAt(1).setVisibility(selected? View.VISIBLE : View.INVISIBLE);
            }
        });


        // Array order fixes the page positions used by the change callback: LoginFragment is 0,
        // RegisterFragment is 1.
        navigationManager.addFragment(new Class[]{LoginFragment.class, RegisterFragment.class});

        // When the saved state does not restore a page, for example on first launch, the login
        // page is shown.
        if(!navigationManager.show(savedInstanceState)) {
            navigationManager.show(LoginFragment.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_register_login://点击登陆按钮
                navigationManager.show(LoginFragment.class);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.login_register_register://点击注册按钮
                navigationManager.show(RegisterFragment.class);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity's onTouchEvent only gets touches no view consumed, so a tap on empty space
        // hides the keyboard.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app through the application object rather than just finishing this
        // screen.
        BaseApplication.INSTANCE.appExit();
    }

}
