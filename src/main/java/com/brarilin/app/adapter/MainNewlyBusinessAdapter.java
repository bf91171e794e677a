/*
 * Shows a list of deals in an adapter-backed list view, one row per DealBean. Each row shows the
 * deal type and amount, the master name and the deal time. Rows are recycled through a ViewHolder
 * stored in the row's tag, so every bind overwrites all three texts. A null list shows as an empty
 * list.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.DealBean;

import java.util.ArrayList;

public class MainNewlyBusinessAdapter extends BaseAdapter {

    private ArrayList<DealBean> data;
    private Context mContext;

    public MainNewlyBusinessAdapter(Context context, ArrayList<DealBean> dealList) {
        this.mContext = context;
        this.data = dealList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called for it.
        return data == null ? 0 : data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The first call for a row inflates the layout and caches its three TextViews; later
            // calls reuse them through the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_newlh_business, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_business_detail);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_cosume_name);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_business_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The type is put in square brackets and the amount is wrapped in a colored font tag, so
        // "消费" and "50" render as "[消费]" followed by a colored 50.
        viewHolder.tv_info.setText(Html.fromHtml("[" + data.get(position).getDealtype() + "]<font color=#35CD94>" + data.get(position).getDealmoney()));
        // An empty name clears the recycled row's old name.
        if (!TextUtils.isEmpty(data.get(position).getMastername())) {
            viewHolder.tv_name.setText(data.get(position).getMastername());
        } else {
            viewHolder.tv_name.setText("");
        }
        // Turns a timestamp such as "yyyy-MM-ddTHH:mm:ss" into "yyyy-MM-dd HH:mm:ss" by replacing
        // each "T" with a space.
        viewHolder.tvTime.setText(data.get(position).getDealtime().replace("T", " "));
        return convertView;
    }

    class ViewHolder {
        TextView tv_info;
        TextView tv_name;
        TextView tvTime;

    }
}
