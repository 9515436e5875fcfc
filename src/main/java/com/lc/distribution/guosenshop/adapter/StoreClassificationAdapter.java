package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.GetShopType;

import java.util.List;

/**
 * Shop categories, one title per row. Rows set no listener, so a tap reaches the list's
 * OnItemClickListener with the row position.
 */
public class StoreClassificationAdapter extends BaseAdapter {
    private Context context;
    private List<GetShopType.Data> list;

    public StoreClassificationAdapter(Context context, List<GetShopType.Data> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_classification, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_store_classification_title)).setText(list.get(position).title);
        return convertView;
    }
}
