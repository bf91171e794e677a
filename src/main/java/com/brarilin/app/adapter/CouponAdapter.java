/*
 * Shows a list of label strings, one TextView per row, and colors each label red or dark grey to
 * mark whether its item is selected. The first constructor reads the selection flag from a list of
 * CouponBean and the second from a list of MemLevelInfo; its String argument is only there to tell
 * the two overloads apart. A selection list is read at the same position as the label, so a
 * non-empty selection list must be at least as long as the labels.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.CouponBean;
import com.brarilin.app.bean.MemLevelInfo;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> data;
    private ArrayList<CouponBean> lists;
    /**
     * Set only by the second constructor, while lists is set only by the first, so at most one of
     * the two color checks in getView applies.
     */
    ArrayList<MemLevelInfo> list;
    public CouponAdapter(Context context, ArrayList<String> data, ArrayList<CouponBean> lists) {
        this.mContext = context;
        this.data = data;
        this.lists = lists;
    }
    public CouponAdapter(Context context, ArrayList<String> data, ArrayList<MemLevelInfo> lists,String ifon) {
        this.mContext = context;
        this.data = data;
        this.list = lists;
    }
    @Override
    public int getCount() {

        // The row count comes from the labels alone, not from the selection list.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        if (convertView == null) {
            // The layout's root is itself the TextView, so the inflated view is cast directly into
            // the holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_item, null);
            vHolder = new ViewHolder();
            vHolder.tv = (TextView) convertView;
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // With no selection list, or an empty one, the text color is never set here, so a recycled
        // row keeps the color it had before.
        if (lists!=null&&lists.size()>0) {
            if (lists.get(position).getIsSel()) {
                vHolder.tv.setTextColor(Color.parseColor("#f24d4c"));
            } else {
                vHolder.tv.setTextColor(Color.parseColor("#3e3e3e"));
            }
        }
       if (list!=null&&list.size()>0) {
            if (list.get(position).isSel()) {
                vHolder.tv.setTextColor(Color.parseColor("#f24d4c"));
            } else {
                vHolder.tv.setTextColor(Color.parseColor("#3e3e3e"));
            }
        }
        // The label is set after the color, so getView fails on a position past the end of data
        // even when no selection list is set.
        vHolder.tv.setText(data.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
