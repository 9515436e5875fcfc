/*
 * Splash screen that shows its layout and, 3000 ms later, picks the next screen from stored
 * preferences, then closes itself. If the guide has not been seen, it opens GuideActivity. If the
 * first-login flag is false, it opens the login screen. If the flag is true, status "1" opens
 * MyShopActivity and any other status opens the login screen.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // A Handler on the main thread delays the routing; the message content is unused, and only
        // the delay matters.
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                boolean isGuide = BaseApplication.basePreferences.readIsGuide();
                String status = BaseApplication.basePreferences.readStatus();
                if(!isGuide){
                    startVerifyActivity(GuideActivity.class);
                }else {
                    if(!BaseApplication.basePreferences.readIsFirst()){
                        startVerifyActivity(LoginActivity.class);
                    }else {
                        // Only status "1" goes to the shop screen; every other value falls back to
                        // login.
                        if (status.equals("1")){
                            startVerifyActivity(MyShopActivity.class);
                        }else {
                            startVerifyActivity(LoginActivity.class);
                        }
                    }
                }
                // Finishing the splash screen keeps Back from returning to it.
                finish();
            }
        }.sendEmptyMessageDelayed(0,3000);
    }
}
