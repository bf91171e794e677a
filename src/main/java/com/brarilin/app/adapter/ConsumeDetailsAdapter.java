/*
 * ListView adapter that lists the lines of one order. Each line shows the goods name, the
 * discounted price after "¥" and the quantity after "×". Rows are reused through the convertView
 * and ViewHolder pattern, so each call only rewrites the three texts.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.OrderDetailMessage;

import java.util.ArrayList;

public class ConsumeDetailsAdapter extends BaseAdapter {
    ArrayList<OrderDetailMessage> data;
    Context mContext;

    public ConsumeDetailsAdapter(Context context, ArrayList<OrderDetailMessage> orderMsgeList) {
        this.mContext = context;
        this.data = orderMsgeList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view.
        int i = data != null ? data.size() : 0;
        return i;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so callers must read entries
        // from the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;

        // The first time a row is used, its views are inflated and cached in the tag. Later calls
        // for a recycled row take the cached holder back out.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cosume_detail_item, null);
            vHolder = new ViewHolder();
            vHolder.tv = (TextView) convertView.findViewById(R.id.tv_cosume_goods_name);
            vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv_goods_price);
            vHolder.tv2 = (TextView) convertView.findViewById(R.id.tv_goods_count);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        vHolder.tv.setText(data.get(position).getGoodsName());
        // The price is shown as-is after the sign, so a discount price of 12.5 displays as
        // "¥12.5".
        vHolder.tv1.setText("¥" + data.get(position).getDiscountPrice());
        vHolder.tv2.setText("×" + data.get(position).getNumber());


        return convertView;
    }


    class ViewHolder {
        TextView tv;
        TextView tv1;
        TextView tv2;

    }
}
