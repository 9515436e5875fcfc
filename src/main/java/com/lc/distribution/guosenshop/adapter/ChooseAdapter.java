package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.List;

/**
 * Express companies of GetExpressList (ExpressListAdapter.ExpressBean items), one name per row,
 * in the row layout of ExpressListAdapter.
 */
public class ChooseAdapter extends BaseAdapter {
    private Context context;
    private List<AppRecyclerAdapter.Item> list;

    public ChooseAdapter(Context context, List<AppRecyclerAdapter.Item> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expressview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_tv_name)).setText(((ExpressListAdapter.ExpressBean) list.get(position)).name);
        return convertView;
    }
}
