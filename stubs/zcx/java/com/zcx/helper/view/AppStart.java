// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of max() icons, all showing selectNo() at first. setSelect(index) shows selectYes() on
 * icons 0..index and selectNo() on the rest; -1 lights none. Each icon is an ImageView handed to
 * getView() for its layout params. While isClick() is true a tap on icon i selects up to i.
 * The abstract members are called from the constructor, so they return constants.
 */
public abstract class AppStart extends LinearLayout {

    private List<ImageView> images = new ArrayList<>();

    public AppStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < max(); i++) {
            ImageView image = new ImageView(context);
            image.setImageResource(selectNo());
            images.add(image);
            addView(getView(image));
            if (isClick()) {
                final int index = i;
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelect(index);
                    }
                });
            }
        }
    }

    protected abstract boolean isClick();

    protected abstract int max();

    protected abstract int selectYes();

    protected abstract int selectNo();

    protected abstract View getView(View rootView);

    public void setSelect(int index) {
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setImageResource(i <= index ? selectYes() : selectNo());
        }
    }
}
