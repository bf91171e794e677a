/*
 * Shows category names in one list, painting the row at index clickPos white and every other row
 * light grey. A tap stores the tapped index in clickPos and passes the row to the registered
 * listener. setPix sets the same index from outside. The adapter supplies no header or footer of
 * its own, so the UltimateViewAdapter header and footer hooks return null or do nothing.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodAndGiftClass;
import com.brarilin.app.interf.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

/**
 * 商品分类列表, 选中的一项为白色
 */
public class GoodClassAdapter extends UltimateViewAdapter<GoodClassAdapter.ViewHolder> {
    Context mContext;
    ArrayList<GoodAndGiftClass> data;
    /**
     * Starts at 0, so the first category is highlighted until a tap or setPix changes it.
     */
    int clickPos = 0;
    OnItemClickListener onItemClickListener;

    public GoodClassAdapter(Context context, ArrayList<GoodAndGiftClass> list) {
        this.mContext = context;
        this.data = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setPix(int i) {
        this.clickPos = i;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.good_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the index does not redraw any row; the new highlight shows only once
                // rows are bound again.
                clickPos = position;
                onItemClickListener.onItemClickListener(holder.itemView, position);
            }
        });
        // Each bind sets the colour both ways, so a recycled row that was white turns grey again.
        holder.itemView.setBackgroundColor(position == clickPos ? Color.WHITE : Color.parseColor("#eeeeee"));
        holder.name.setText(data.get(position).getClassName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_class_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }
}
