/*
 * Manages a product detail title bar whose background fades in with scrolling, and forwards
 * back-button taps. The host supplies the list's LinearLayoutManager through setLayoutManager and
 * calls onScroll to refresh the bar. onScroll derives the background from the first visible item's
 * position and top offset. Clicks on good_details_back go to the OnTitleCallBack's onBakc.
 */
package com.lc.distribution.guosenshop.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

@TargetApi(Build.VERSION_CODES.M)
public class GoodDetailsTitleView extends RelativeLayout implements View.OnClickListener {

    private OnTitleCallBack onTitleCallBack;
    private LinearLayoutManager layoutManager;
    private View layout;
    /**
     * The scroll distance, in scaled units, over which the background goes from transparent to
     * opaque white; it is read when the view is constructed.
     */
    private int hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(516);

    public GoodDetailsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_good_details_title, this);

        layout = findViewById(R.id.good_details_layout);
        findViewById(R.id.good_details_back).setOnClickListener(this);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void onScroll() {
        // Any exception is swallowed, so calling onScroll before setLayoutManager, or with no
        // child at index 0, leaves the background unchanged.
        try {
            // Once the first item is out of sight the bar switches to the solid layered background.
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                layout.setBackgroundResource(R.drawable.layer_white_solid_gray_bottom);
            } else {
                // background alpha follows how far the first item has scrolled up
                int alpha = (int) ((float) Math.abs(layoutManager.getChildAt(0).getTop()) / hight * 255);

                // Example: top at -258 with a height of 516 gives 0.5 * 255 = 127. At 516 or more
                // the background is opaque white.
                layout.setBackgroundColor(Color.argb(Math.min(alpha, 255), 255, 255, 255));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // With no callback set, onBakc throws NullPointerException, which the catch swallows, so
        // the tap does nothing.
        try {
            switch (view.getId()) {
                case R.id.good_details_back:
                    onTitleCallBack.onBakc();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    public void setOnTitleCallBack(OnTitleCallBack onTitleCallBack) {
        this.onTitleCallBack = onTitleCallBack;
    }

    public interface OnTitleCallBack {
        void onBakc();

        void onOther();

        void onCar();
    }
}
