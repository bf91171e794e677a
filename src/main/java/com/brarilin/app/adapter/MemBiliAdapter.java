/*
 * Shows a RecyclerView list of NotConsumeListBean entries and highlights one selected row.
 * clickPos holds the selected position. A click or setPix changes it, and onBindViewHolder paints
 * that row white and every other row light grey. Each row shows the card name and the hand code,
 * labelled by card type. Header and footer holders are not built.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.bean.NotConsumeListBean;
import com.brarilin.app.interf.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class MemBiliAdapter extends UltimateViewAdapter<MemBiliAdapter.ViewHolder> {
  Context mContext;
    ArrayList<NotConsumeListBean> data;
    /**
     * Starts at 0, so the first row is highlighted before anything is clicked.
     */
    int clickPos=0;
    public MemBiliAdapter(Context context, ArrayList<NotConsumeListBean> list) {
        this.data= list;
        this.mContext=context;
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.mem_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnBtClickListener) {
        this.onItemClickListener = mOnBtClickListener;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Clicking stores this row's position as clickPos before calling the listener. The
        // listener is called without a check, so it must be set before any row can be clicked. The
        // highlight moves only when rows are bound again, such as after the caller notifies a data
        // change.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPos=position;
                onItemClickListener.onItemClickListener(holder.itemView, position);
            }
        });
        // Every bind sets the background explicitly, because recycled rows keep the color of the
        // row they last showed.
        if(position==clickPos){
            holder.root_lin.setBackgroundColor(Color.WHITE);
        }else{
            holder.root_lin.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        holder.memName.setText(data.get(position).getCardName());
        // A card ID of exactly "0000" labels the hand code as a hand tag ("手牌"). Any other ID
        // labels it as a card number ("卡号"). Both cases show getHandCode.
        if(data.get(position).getCardID().equals("0000")){
            holder.cardNum.setText("手牌：" +data.get(position).getHandCode());
        }else{
            holder.cardNum.setText("卡号：" + data.get(position).getHandCode());
        }

    }

    /**
     * Lets the caller choose the highlighted row, for example after the list is reloaded. It takes
     * effect on the next bind.
     */
    public void setPix(int i){
        this.clickPos=i;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mem_name)
        TextView memName;
        @BindView(R.id.card_num)
        TextView cardNum;
        @BindView(R.id.root_lin)
        LinearLayout root_lin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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
        // A null list counts as zero items.
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }
}
