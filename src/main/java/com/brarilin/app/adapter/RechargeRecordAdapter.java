/*
 * Shows a list of recharge payment records, one row per PayLogMessage, in an UltimateRecyclerView
 * list. The constructor keeps the caller's list by reference. getAdapterItemCount sizes the list
 * from it, and onBindViewHolder reads the same list to fill each row's texts and avatar. Each bind
 * also wires a tap that expands or collapses an extra details section of the row. No header or
 * footer holders are built by this adapter.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.PayLogMessage;
import com.brarilin.app.manager.NaKeApplication;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RechargeRecordAdapter extends UltimateViewAdapter<RechargeRecordAdapter.ViewHolder> {

    Context mContext;
    /**
     * Assigned, not copied, so the caller's later changes appear once the adapter is notified; a
     * null list counts as zero rows.
     */
    ArrayList<PayLogMessage> data;

    public RechargeRecordAdapter(Context context, ArrayList<PayLogMessage> payLogList){
        mContext = context;
        this.data = payLogList;
    }

    @Override
    public RechargeRecordAdapter.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public RechargeRecordAdapter.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public RechargeRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recharge_record_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Without a custom header view, only positions 0 to size-1 are filled; with one, position
        // 0 is skipped and data is still read at the raw position. Rows that fail the guard are
        // left as they were.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) &&
                !(customHeaderView != null && position <= 0)) {
            holder.tv_mem_name.setText(data.get(position).getCardName());
            holder.tv_mem_no.setText("No."+data.get(position).getCardID());
            holder.tv_mem_order_name.setText(data.get(position).getBillCode());
            holder.tv_mem_recharge_money.setText("￥"+data.get(position).getPayMoney());
            // The bonus is real money minus paid money, both parsed from strings: realMoney "120"
            // and payMoney "100" give "￥20.0". A non-numeric value throws NumberFormatException,
            // and a null one throws NullPointerException.
            holder.tv_mem_zengsong_money.setText("￥"+(Double.parseDouble(data.get(position).getRealMoney())-Double.parseDouble(data.get(position).getPayMoney())));
            holder.tv_mem_change_time.setText(data.get(position).getCreateTime()+"");
            holder.tv2.setText("充值金额");
            holder.tv3.setText("赠送金额");
            // A non-empty avatar path is appended to the logged-in user's first URL,
            // center-cropped to the iv_width and iv_height dimensions, and replaced by the user
            // icon if loading fails; a null or empty path loads that icon directly.
            if (data.get(position).getAvatar() !=null && !data.get(position).getAvatar().equals("")){
                Picasso.with(mContext)
                        .load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl()+data.get(position).getAvatar())
                        .centerCrop()
                        .resizeDimen(R.dimen.iv_width,R.dimen.iv_height)
                        .error(R.mipmap.user)
                        .into(holder.user_img);
            }else {
                Picasso.with(mContext).load(R.mipmap.user).into(holder.user_img);
            }
            // Each of the four pay-type codes sets its own label. A code outside them leaves
            // whatever text the view already holds.
            if (data.get(position).getPayType().equals("1")){
                holder.tv_mem_pay_type.setText("现金支付");
            }
            if (data.get(position).getPayType().equals("2")){
                holder.tv_mem_pay_type.setText("银行卡支付");
            }
            if (data.get(position).getPayType().equals("001")){
                holder.tv_mem_pay_type.setText("支付宝支付");
            }
            if (data.get(position).getPayType().equals("002")){
                holder.tv_mem_pay_type.setText("微信支付");
            }
            holder.tv_mem_shop_name.setText(data.get(position).getShopName());
            // The listener is replaced on every bind. Expanded or collapsed state lives only in
            // more_lin's visibility, not in the data, so it stays with the view. icon41 is shown
            // when collapsed and icon42 when expanded.
            holder.rel_load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.more_lin.getVisibility() == View.VISIBLE) {
                        holder.more_lin.setVisibility(View.GONE);
                        holder.img_zhan.setImageResource(R.mipmap.icon41);
                    } else {
                        holder.more_lin.setVisibility(View.VISIBLE);
                        holder.img_zhan.setImageResource(R.mipmap.icon42);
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

    /**
     * Looks up the row's child views once per inflated layout, so binds don't search again.
     * rel_load is found by the img_loading id and img_zhan by icon_zhan.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mem_name,tv_mem_no, tv_mem_order_name, tv_mem_recharge_money,tv_mem_zengsong_money,tv_mem_change_time,tv_mem_pay_type,tv_mem_shop_name,tv2,tv3;
        ImageView img_zhan;
        RoundedImageView user_img;
        RelativeLayout rel_load;
        LinearLayout more_lin;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_mem_name = (TextView) itemView.findViewById(R.id.tv_mem_name);
            tv_mem_no = (TextView) itemView.findViewById(R.id.tv_mem_no);
            tv_mem_order_name = (TextView) itemView.findViewById(R.id.tv_mem_order_name);
            tv_mem_recharge_money = (TextView) itemView.findViewById(R.id.tv_mem_recharge_money);
            tv_mem_zengsong_money  = (TextView) itemView.findViewById(R.id.tv_mem_zengsong_money);
            tv_mem_change_time  = (TextView) itemView.findViewById(R.id.tv_mem_change_time);
            tv_mem_pay_type  = (TextView) itemView.findViewById(R.id.tv_mem_pay_type);
            tv_mem_shop_name  = (TextView) itemView.findViewById(R.id.tv_mem_shop_name);
            user_img = (RoundedImageView) itemView.findViewById(R.id.user_img);
            rel_load = (RelativeLayout) itemView.findViewById(R.id.img_loading);
            more_lin = (LinearLayout) itemView.findViewById(R.id.more_lin);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            img_zhan = (ImageView) itemView.findViewById(R.id.icon_zhan);
        }


    }
}
