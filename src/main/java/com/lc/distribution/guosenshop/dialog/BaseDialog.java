package com.lc.distribution.guosenshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Base of the app's dialogs: without a theme they take Transparent_Dialog (no title, the layout
 * brings its own background), and setContentView scales the layout and binds the subclass's
 * @BoundView fields, so they can be used right after it.
 */
public class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.Transparent_Dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The window takes the size the layout's root asks for: match_parent fills, else wraps.
        ViewGroup.LayoutParams root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).getLayoutParams();
        getWindow().setLayout(root.width == ViewGroup.LayoutParams.MATCH_PARENT ? root.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                root.height == ViewGroup.LayoutParams.MATCH_PARENT ? root.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // As in LoadingDialog: the whole decor view is scaled and bound.
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)
                getWindow().getDecorView()));
    }
}
