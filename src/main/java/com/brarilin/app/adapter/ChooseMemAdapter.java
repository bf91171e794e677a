/*
 * UltimateViewAdapter that lists MemberMessage entries for choosing a member. Each row shows the
 * avatar, card name, phone, card number and level, with a checkbox that mirrors isSel. A row tap
 * hands the row's CheckBox and position to this file's own OnItemClickListener, so the screen can
 * toggle the box and the member together. No header or footer holders are supplied.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.widget.ReImageview;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChooseMemAdapter extends UltimateViewAdapter<ChooseMemAdapter.ViewHolder> {

    /**
     * Shared with the screen: the adapter reads isSel from these objects, and the screen is
     * expected to update them before redrawing.
     */
    ArrayList<MemberMessage> data;
    Context mContext;

    OnItemClickListener onItemClickListener;

    public ChooseMemAdapter(ArrayList<MemberMessage> memList, Context context) {
        this.data = memList;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener; 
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chose_mem_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list is treated as zero members.
        int i = data != null ? data.size() : 0;
        return i;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The guard limits binding to 0 to size-1 without a custom header, and skips position 0
        // when customHeaderView is set.
        if(position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            MemberMessage memberMessage = data.get(position);
            if (memberMessage.getAvatar()!=null&&!memberMessage.getAvatar().equals("")) {
                new Object();
                // Avatar URLs are HttpUrlConstant.HeadUrl plus the stored avatar path. The user
                // icon shows while the image loads and if it fails.
                Picasso.with(mContext).load(HttpUrlConstant.HeadUrl + memberMessage.getAvatar()).centerCrop()
                        .placeholder(R.mipmap.user).error(R.mipmap.user).resizeDimen(R.dimen.iv_width, R.dimen.iv_height).into(holder.iv_mem);
            } else {
                Picasso.with(mContext).load(R.mipmap.user).into(holder.iv_mem);
            }
            holder.tv_mem_name.setText(memberMessage.getCardName());
            // The phone number is prefixed with a single space, so a mobile of 13800000000 shows
            // as " 13800000000".
            holder.tv_mem_phone.setText(" "+memberMessage.getMobile());
            holder.tv_mem_no.setText("卡号 "+memberMessage.getCardID());
            // The checkbox is set from isSel on every bind, which also overwrites any state left
            // by a recycled row.
            holder.cb1.setChecked(data.get(position).isSel());
            holder.tv_mem_level.setText(data.get(position).getLevelName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        // The CheckBox is passed instead of the whole row so the listener can set
                        // its checked state directly.
                        onItemClickListener.onItemClickListener(holder.cb1,position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ReImageview iv_mem;
        TextView tv_mem_name;
        TextView tv_mem_phone;
        TextView tv_mem_no;
        CheckBox cb1;
        TextView tv_mem_level;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_mem = (ReImageview)itemView.findViewById(R.id.iv_mem_sex);
            tv_mem_name = (TextView)itemView.findViewById(R.id.tv_mem_name);
            tv_mem_phone = (TextView)itemView.findViewById(R.id.tv_mem_phone);
            tv_mem_no = (TextView)itemView.findViewById(R.id.tv_mem_no);
            cb1 = (CheckBox)itemView.findViewById(R.id.cb_mem);
            tv_mem_level = (TextView)itemView.findViewById(R.id.tv_mem_level);
        }

    }

    /**
     * Unlike the shared OnItemClickListener used by other adapters, this one hands over the row's
     * CheckBox.
     */
    public interface OnItemClickListener{
        void onItemClickListener(CheckBox view, int position);
    }

}
