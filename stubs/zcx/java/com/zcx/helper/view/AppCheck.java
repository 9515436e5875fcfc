// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A two-state image, unchecked at first. Subclasses give the two images (selectYes() checked,
 * selectNo() unchecked). While isClick() is true (the default) a click toggles it and tells the
 * listener; a subclass returns false there to toggle it only from code. A later
 * setOnClickListener replaces the self-toggle.
 */
public abstract class AppCheck extends ImageView {

    private boolean check;

    private OnCheckChangeListener onCheckChangeListener;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(selectNo());
        if (isClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(!check);
                }
            });
        }
    }

    /**
     * Image id of the checked state. Called from the constructor, so return a constant.
     */
    protected abstract int selectYes();

    /**
     * Image id of the unchecked state. Called from the constructor, so return a constant.
     */
    protected abstract int selectNo();

    /**
     * Whether a click on the view toggles it. Called from the constructor.
     */
    protected boolean isClick() {
        return true;
    }

    public void setCheck(boolean check) {
        setCheck(check, true);
    }

    /**
     * Sets the state and its image; the listener hears of it only when notify is true.
     */
    public void setCheck(boolean check, boolean notify) {
        this.check = check;
        setImageResource(check ? selectYes() : selectNo());
        if (notify && onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(this, check);
        }
    }

    public boolean isCheck() {
        return check;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {

        void onCheckChange(View view, boolean check);
    }
}
