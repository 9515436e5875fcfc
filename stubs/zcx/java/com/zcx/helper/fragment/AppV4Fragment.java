// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Its view is layoutId() inflated, scaled from design px and bound (@BoundView) before
 * onActivityCreated.
 */
public abstract class AppV4Fragment extends Fragment {

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        ScaleScreenHelperFactory.getInstance().loadView(view);
        return BoundViewHelper.boundView(this, view);
    }

    public void setAppCallBack(AppCallBack appCallBack) {
        AppApplication.INSTANCE.setAppCallBack(getClass(), appCallBack);
    }
}
