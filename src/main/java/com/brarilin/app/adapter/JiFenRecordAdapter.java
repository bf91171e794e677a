/*
 * List adapter for points-exchange records. Each PointBean fills one row with card name, card
 * number, points changed, change info, time, shop, bill code and an avatar loaded with Picasso.
 * Header and footer holders are never built: those factory methods return null and header binding
 * does nothing. Tapping a row's top area shows or hides that row's detail section and swaps the
 * arrow icon. That expanded state lives only in the views and not in the data.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.PointBean;
import com.brarilin.app.manager.NaKeApplication;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 *  积分兑换记录
 */
public class JiFenRecordAdapter extends UltimateViewAdapter<JiFenRecordAdapter.ViewHolder> {
    ArrayList<PointBean> data;
    Context mContext;

    /**
     * Keeps the caller's list without copying, so changes to it show up after the adapter is
     * notified.
     */
    public JiFenRecordAdapter(Context context, ArrayList<PointBean> pointHisList) {
        mContext = context;
        data = pointHisList;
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
        // Inflates against the parent without attaching, so the item's layout params are taken
        // from the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_jifen_record_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list is shown as an empty list instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int i) {
        // Every row gets the same header id, 0.
        return 0;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Guards the data binding. With no custom header, only positions 0 to size-1 pass. With
        // one, position 0 is skipped as the header slot and position may reach data.size().
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            holder.tv_mem_name.setText(data.get(position).getCardName());
            holder.tv_mem_no.setText("No." + data.get(position).getCardID());
            holder.tv_mem_change_jifen.setText(data.get(position).getChangePoint());
            // Empty info is cleared explicitly, because a recycled holder would otherwise keep the
            // previous row's text.
            if (!TextUtils.isEmpty(data.get(position).getChangeInfo())) {
                holder.tv_mem_jifen_detail.setText(data.get(position).getChangeInfo());
            } else {
                holder.tv_mem_jifen_detail.setText("");
            }
            holder.tv_mem_order_time.setText(data.get(position).getCreateTime() + "");
            holder.tv_mem_shop_name.setText(data.get(position).getShopName());
            // A non-empty avatar is a path joined to the login info's base URL, then
            // center-cropped to the iv_width/iv_height dimensions. If loading fails, the user icon
            // is shown.
            if (data.get(position).getAvatar() != null && !data.get(position).getAvatar().equals("")) {
                Picasso.with(mContext).load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + data.get(position).getAvatar()).centerCrop()
                        .resizeDimen(R.dimen.iv_width, R.dimen.iv_height).error(R.mipmap.user).into(holder.user_img);
            } else {
                Picasso.with(mContext).load(R.mipmap.user).into(holder.user_img);
            }
            holder.tv_no.setText(data.get(position).getBillCode());
        }
        // The toggle listener is attached even when the guard above skips binding. Because
        // visibility is read from the recycled view, a reused holder starts in whatever state its
        // previous row left.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.view_hold.getVisibility() == View.VISIBLE) {
                    holder.view_hold.setVisibility(View.GONE);
                    holder.img_zhan.setImageResource(R.mipmap.icon41);
                } else {
                    holder.view_hold.setVisibility(View.VISIBLE);
                    holder.img_zhan.setImageResource(R.mipmap.icon42);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mem_name;
        TextView tv_mem_no;
        TextView tv_mem_change_jifen;
        TextView tv_mem_jifen_detail;
        TextView tv_mem_order_time;
        TextView tv_mem_shop_name;
        RoundedImageView user_img;
        RelativeLayout img;
        TextView tv_no;
        LinearLayout view_hold;
        ImageView img_zhan;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mem_name = (TextView) itemView.findViewById(R.id.tv_mem_name);
            tv_mem_no = (TextView) itemView.findViewById(R.id.tv_mem_no);
            tv_mem_change_jifen = (TextView) itemView.findViewById(R.id.tv_mem_change_jifen);
            tv_mem_jifen_detail = (TextView) itemView.findViewById(R.id.tv_mem_jifen_detail);
            tv_mem_order_time = (TextView) itemView.findViewById(R.id.tv_mem_order_time);
            tv_mem_shop_name = (TextView) itemView.findViewById(R.id.tv_mem_shop_name);
            user_img = (RoundedImageView) itemView.findViewById(R.id.user_img);
            // The clickable area is the layout with id img_loading, stored in the field named img.
            img = (RelativeLayout) itemView.findViewById(R.id.img_loading);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            view_hold = (LinearLayout) itemView.findViewById(R.id.view_hold);
            img_zhan = (ImageView) itemView.findViewById(R.id.img_zhan);
        }
    }

}
