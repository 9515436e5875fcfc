package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * Photos of a refund request, one image per grid cell. Cells set no listener, so a tap reaches
 * the grid's OnItemClickListener with the cell position.
 */
public class GvRefundAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public GvRefundAdapter(Context context, List<String> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_refund, parent, false);
        }
        GlideLoader.getInstance().get(context, list.get(position), (ImageView) convertView.findViewById(R.id.item_gv_refund_image));
        return convertView;
    }
}
