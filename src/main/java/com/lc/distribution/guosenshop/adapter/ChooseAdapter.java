package com.lc.distribution.guosenshop.adapter;

import android.widget.BaseAdapter;

/**
 * The list adapter that ChooseLogisticsActivity declares and notifies. Nothing creates one, so it
 * holds only that.
 */
public abstract class ChooseAdapter extends BaseAdapter {
}
