// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets INSTANCE and applies @AppInit in onCreate, before the subclass's own onCreate code runs.
 * Keeps the live activities (for finishActivity, finishAllActivity and appExit) and the one
 * AppCallBack registry of the app, keyed by the class that registered the callback.
 */
public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    private final List<Activity> activities = new ArrayList<>();

    private final Map<Class<?>, AppCallBack> appCallBacks = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        AppInit appInit = getClass().getAnnotation(AppInit.class);
        if (appInit != null) {
            ScaleScreenHelperFactory.init(appInit.width(), appInit.scale());
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Finishes the live activities of exactly that class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activities alive now. One started after this call, even by a finishing
     * activity, is not touched.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void appExit() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    /**
     * Files the callback under the registering class; a later registration replaces it.
     */
    public void setAppCallBack(Class<?> cls, AppCallBack appCallBack) {
        appCallBacks.put(cls, appCallBack);
    }

    /**
     * The callback registered by that class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends AppCallBack> T getAppCallBack(Class<?> cls) {
        return (T) appCallBacks.get(cls);
    }
}
