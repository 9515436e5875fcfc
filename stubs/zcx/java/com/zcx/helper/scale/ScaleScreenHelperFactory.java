// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.scale;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Maps design pixels, on a design as wide as @AppInit's width (720 by default), to screen pixels:
 * a design px is screenWidthPx / width screen px. Text sizes also get @AppInit's scale.
 */
public class ScaleScreenHelperFactory {

    private static final ScaleScreenHelperFactory INSTANCE = new ScaleScreenHelperFactory();

    private static int designWidth = 720;

    private static float textScale = 1f;

    public static ScaleScreenHelperFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Called by AppApplication with the @AppInit values.
     */
    public static void init(int width, float scale) {
        designWidth = width;
        textScale = scale;
    }

    private float ratio() {
        return (float) Resources.getSystem().getDisplayMetrics().widthPixels / designWidth;
    }

    /**
     * Design px to screen px. A non-zero size stays at least 1 px.
     */
    public int getWidthHeight(int designPx) {
        int px = Math.round(designPx * ratio());
        return px == 0 && designPx > 0 ? 1 : px;
    }

    /**
     * Sets the text size from a design px size.
     */
    public void loadViewSize(TextView view, int designSize) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, designSize * ratio() * textScale);
    }

    public void loadViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
    }

    /**
     * Sets width and height from design px; a view without layout params gets MarginLayoutParams.
     */
    public void loadViewWidthHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, 0);
        }
        params.width = getWidthHeight(width);
        params.height = getWidthHeight(height);
        view.setLayoutParams(params);
    }

    /**
     * Sets the margins from design px, turning the view's layout params into MarginLayoutParams
     * (wrap_content) when they are not.
     */
    public void loadViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margin = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : params == null ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.MarginLayoutParams(params);
        margin.setMargins(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
        view.setLayoutParams(margin);
    }

    /**
     * Scales a tree laid out in design px: see loadView. Returns viewGroup.
     */
    public ViewGroup loadViewGroup(ViewGroup viewGroup) {
        loadView(viewGroup);
        return viewGroup;
    }

    /**
     * Scales the view and all its descendants once, in place: fixed widths and heights, margins,
     * paddings and text sizes, all read as design px. match_parent and wrap_content stay. Returns
     * view.
     */
    public View loadView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = getWidthHeight(params.width);
            }
            if (params.height > 0) {
                params.height = getWidthHeight(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                margin.setMargins(getWidthHeight(margin.leftMargin), getWidthHeight(margin.topMargin),
                        getWidthHeight(margin.rightMargin), getWidthHeight(margin.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(getWidthHeight(view.getPaddingLeft()), getWidthHeight(view.getPaddingTop()),
                getWidthHeight(view.getPaddingRight()), getWidthHeight(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ratio() * textScale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                loadView(viewGroup.getChildAt(i));
            }
        }
        return view;
    }
}
