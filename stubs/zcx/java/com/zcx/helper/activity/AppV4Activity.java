// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * The base of the app's screens. The application tracks every live activity itself (see
 * AppApplication).
 */
public class AppV4Activity extends FragmentActivity {

    protected Context context = this;

    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Inflates the layout, scales it from design px, sets it and binds the @BoundView fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        View view = getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(android.R.id.content), false);
        ScaleScreenHelperFactory.getInstance().loadView(view);
        setContentView(view, view.getLayoutParams());
        BoundViewHelper.boundView(this, view);
    }

    /**
     * setContentView, then onAsyLayoutInit with the Bundle given to onCreate.
     */
    public void setContentViewAsy(int layoutResID) {
        setContentView(layoutResID);
        onAsyLayoutInit(savedInstanceState);
    }

    public void onAsyLayoutInit(Bundle savedInstanceState) {
    }

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with the extras (and flags) of the given Intent.
     */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        startActivity(intent.setClass(this, cls));
    }

    public void setAppCallBack(AppCallBack appCallBack) {
        AppApplication.INSTANCE.setAppCallBack(getClass(), appCallBack);
    }

    public <T extends AppCallBack> T getAppCallBack(Class<?> cls) {
        return AppApplication.INSTANCE.getAppCallBack(cls);
    }
}
