/*
 * Feeds a plain string array into a list widget as one single-line text row per entry; a null
 * array gives zero rows.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 选择弹出框的列表
 */
public class ChooseAdapter extends BaseAdapter {
    private Context mContext;
    private String[] data;

    public ChooseAdapter(Context context, String[] data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is offered; a reused view just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The cast holds because the root of the platform simple_list_item_1 layout is itself a
        // TextView.
        TextView tv = (TextView) convertView;
        tv.setText(data[position]);
        return convertView;
    }
}
