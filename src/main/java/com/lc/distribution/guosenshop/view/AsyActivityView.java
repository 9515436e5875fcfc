/*
 * Builds three state screens for an AsyViewDefault container. The error screen is a full-size
 * centred message on text_white, and tapping it calls refresh(). The loading screen is
 * dialog_loading with the guosen drawable loaded into loading_iv by Glide. The empty screen is a
 * centred message on f6. Each text view is sized through ScaleScreenHelperFactory with 24 and
 * wrapped in a RelativeLayout that fills its parent.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.distribution.guosenshop.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.asy.AsyView;
import com.zcx.helper.view.asy.AsyViewDefault;

/**
 * Sets upload = false on the AsyView annotation, as AsyLayoutView does; AsyCarLayoutView and
 * AsyFragmentView carry no annotation.
 */
@AsyView(upload = false)
public class AsyActivityView extends AsyViewDefault {

    public AsyActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup onCreateRefresh(LayoutInflater layoutInflater) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        view.setText("网络连接异常" + "\n\n" + "请点击重新加载");
        view.setTextColor(getResources().getColor(R.color.s21));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh() is inherited from AsyViewDefault. The whole message area is the retry
                // target, because the text view fills its wrapper.
                refresh();
            }

        });
        ScaleScreenHelperFactory.getInstance().loadViewSize(view, 24);
        // The RelativeLayout wrapper supplies the background colour and centring; the text view
        // inside fills it and centres its own text.
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(getResources().getColor(R.color.text_white));
        layout.setGravity(Gravity.CENTER);
        layout.addView(view);

        return layout;
    }

    @Override
    protected ViewGroup onCreateUpload(LayoutInflater layoutInflater) {

        // Inflated with a null parent, so the layout's root params are dropped. The next line
        // therefore sets MATCH_PARENT params explicitly.
        ViewGroup rool = (ViewGroup) layoutInflater.inflate(R.layout.dialog_loading, null);
        rool.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView iv = (ImageView) rool.findViewById(R.id.loading_iv);
        // Glide loads the drawable resource into loading_iv, tied to this view's context.
        Glide.with(getContext()).load(R.drawable.guosen).into(iv);
        return rool;

    }

    @Override
    protected ViewGroup onCreateNothing(LayoutInflater layoutInflater) {
        // Built like the error screen but with no click listener, so tapping the empty screen does
        // not retry.
        TextView view = new TextView(getContext());
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setText("暂无数据");

        view.setTextColor(getResources().getColor(R.color.s21));
        ScaleScreenHelperFactory.getInstance().loadViewSize(view, 24);
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Uses f6 as the background here, while the error screen uses text_white.
        layout.setBackgroundColor(getResources().getColor(R.color.f6));
        layout.setGravity(Gravity.CENTER);
        layout.addView(view);
        return layout;
    }

}
