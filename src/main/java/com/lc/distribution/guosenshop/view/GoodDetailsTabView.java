/*
 * Draws a three-tab strip for a product detail page and reports which tab the user taps. Each tab
 * is a ViewGroup whose first child is the label and second an underline, and setTab colors both.
 * setOnTabCallBack stores the listener and selects the introduce tab. Each click clears all three
 * tabs, highlights the tapped one and calls the matching callback method.
 */
package com.lc.distribution.guosenshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;

public class GoodDetailsTabView extends LinearLayout implements View.OnClickListener {

    private ViewGroup introduce, parameter, recommend;
    private OnTabCallBack onTabCallBack;
    /**
     * lucency has alpha 0, so an unselected tab's underline is invisible but still takes its
     * space.
     */
    private int yellow = Color.parseColor("#e73c0a"), black = Color.parseColor("#727272"), lucency = Color.parseColor("#00000000");


    public GoodDetailsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_good_details_tab, this);

        introduce = (ViewGroup) findViewById(R.id.good_details_tab_introduce);
        introduce.setOnClickListener(this);
        parameter = (ViewGroup) findViewById(R.id.good_details_tab_parameter);
        parameter.setOnClickListener(this);
        recommend = (ViewGroup) findViewById(R.id.good_details_tab_recommend);
        recommend.setOnClickListener(this);
    }

    /**
     * Assumes child 0 is a TextView and child 1 exists; a layout that differs would throw
     * ClassCastException or NullPointerException here.
     */
    private void setTab(ViewGroup tab, boolean isSelect) {
        ((TextView) tab.getChildAt(0)).setTextColor(isSelect ? yellow : black);
        tab.getChildAt(1).setBackgroundColor(isSelect ? yellow : lucency);
    }

    @Override
    public void onClick(View view) {
        // Clearing all three first leaves exactly one tab highlighted, whichever one was tapped.
        setTab(introduce, false);
        setTab(parameter, false);
        setTab(recommend, false);

        switch (view.getId()) {
            case R.id.good_details_tab_introduce:
                setTab(introduce, true);
                // The catch swallows any exception from the callback, including the
                // NullPointerException when no callback has been set, so the highlight still
                // changes.
                try {
                    onTabCallBack.onIntroduce();
                } catch (Exception e) {
                }
                break;
            case R.id.good_details_tab_parameter:
                setTab(parameter, true);
                try {
                    onTabCallBack.onParameter();
                } catch (Exception e) {
                }
                break;
            case R.id.good_details_tab_recommend:
                setTab(recommend, true);
                try {
                    onTabCallBack.onRecommend();
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    public void setOnTabCallBack(OnTabCallBack onTabCallBack) {
        this.onTabCallBack = onTabCallBack;
        setTab(introduce, true);
        setTab(parameter, false);
        setTab(recommend, false);
    }

    public interface OnTabCallBack {
        void onIntroduce();

        void onParameter();

        void onRecommend();
    }
}
