/*
 * Shows a transparent loading dialog that an outside tap cannot cancel. It plays the guosen
 * drawable through Glide each time the dialog starts.
 */
package com.lc.distribution.guosenshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lc.distribution.guosenshop.R;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class LoadingDialog extends Dialog {
    private ImageView imageView;


    public LoadingDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        imageView = (ImageView) findViewById(R.id.loading_iv);
        // Binds views and applies screen scaling to the whole window decor view. This happens
        // after setContentView so the layout is present.
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)
                getWindow().getDecorView()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in the constructor restarts the image on every show.
        Glide.with(getContext()).load(R.drawable.guosen).into(imageView);
    }
}
