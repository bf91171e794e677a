/*
 * UltimateViewAdapter for a member's consumption records. Each OrderMessage row shows the card
 * name, card number, bill code, amount paid, points, time, shop, avatar and a payment method
 * mapped from a code. It also shows a revoke label and has a section that expands and collapses.
 * Row taps go to the shared OnItemClickListener with the position. The expand toggle is handled
 * entirely inside the row.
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
import com.brarilin.app.bean.OrderMessage;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.NaKeApplication;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ConsumeRecordAdapter extends UltimateViewAdapter<ConsumeRecordAdapter.ViewHolder> {

    ArrayList<OrderMessage> data;
    Context mContext;

    OnItemClickListener onItemClickListener;

    public ConsumeRecordAdapter(Context context, ArrayList<OrderMessage> orderMsgeList) {
        this.mContext = context;
        this.data = orderMsgeList;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recharge_record_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as no records.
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
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            OrderMessage message = data.get(position);
            holder.tv_mem_name.setText(message.getCardName());
            // The card number is prefixed, so card ID 1001 shows as "No.1001".
            holder.tv_mem_no.setText("No." + message.getCardID());
            holder.tv_mem_order_num.setText(message.getBillCode());
            holder.tv_mem_pay_money.setText("￥" + message.getDiscountMoney());
            holder.tv_mem_point.setText(message.getTotalPoint());
            holder.tv_mem_order_time.setText(message.getCreateTime() + "");
            // A revoke state of 0 hides the revoke label, and any other value shows it.
            if (message.getRevokeState()==0){
                holder.tv_chedan.setVisibility(View.GONE);
            }else{
                holder.tv_chedan.setVisibility(View.VISIBLE);
            }
            // A non-empty avatar path is loaded from the login info's first URL. The user icon is
            // used on error and whenever the path is blank.
            if (data.get(position).getAvatar() != null && !data.get(position).getAvatar().equals("")) {
                Picasso.with(mContext).load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + data.get(position).getAvatar()).centerCrop()
                        .resizeDimen(R.dimen.iv_width, R.dimen.iv_height).error(R.mipmap.user).into(holder.user_Image);

            } else {
                Picasso.with(mContext).load(R.mipmap.user).into(holder.user_Image);
            }
            // Maps the payment code to a label, for example "1" to cash and "002" to WeChat. An
            // empty code, or one not listed, leaves whatever text the view already holds.
            if (!message.getPayType().equals("")) {
                switch (message.getPayType()) {
                    case "0":
                        holder.tv_mem_pay_type.setText("余额支付");
                        break;
                    case "1":
                        holder.tv_mem_pay_type.setText("现金支付");
                        break;
                    case "2":
                        holder.tv_mem_pay_type.setText("银行卡支付");
                        break;
                    case "3":
                        holder.tv_mem_pay_type.setText("联合支付");
                        break;
                    case "4":
                        holder.tv_mem_pay_type.setText("积分支付");
                        break;
                    case "001":
                        holder.tv_mem_pay_type.setText("支付宝支付");
                        break;
                    case "002":
                        holder.tv_mem_pay_type.setText("微信支付");
                        break;
                    case "003":
                        holder.tv_mem_pay_type.setText("百度支付");
                        break;
                }
            }
            holder.tv_mem_shop_name.setText(message.getShopName());

            // Reports the position captured at bind time to the listener, if one is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(holder.itemView, position);
                    }
                }
            });
            // Tapping the loading area flips the extra section between visible and gone and swaps
            // the arrow icon to match. The expanded state lives only in the view's visibility, not
            // in the OrderMessage, and binding does not reset it.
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
     * The row layout is adapter_recharge_record_item, so several view ids carry recharge names
     * while the fields hold consumption values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_mem_name;
        TextView tv_mem_no;
        TextView tv_mem_order_num;
        TextView tv_mem_pay_money;
        TextView tv_mem_point;
        TextView tv_mem_order_time;
        TextView tv_mem_pay_type;
        TextView tv_mem_shop_name;
        RoundedImageView user_Image;
        RelativeLayout rel_load;
        LinearLayout more_lin;
        ImageView img_zhan;
        TextView tv_chedan;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mem_name = (TextView) itemView.findViewById(R.id.tv_mem_name);
            tv_mem_no = (TextView) itemView.findViewById(R.id.tv_mem_no);
            tv_mem_order_num = (TextView) itemView.findViewById(R.id.tv_mem_order_name);
            tv_mem_pay_money = (TextView) itemView.findViewById(R.id.tv_mem_recharge_money);
            tv_mem_point = (TextView) itemView.findViewById(R.id.tv_mem_zengsong_money);
            tv_mem_order_time = (TextView) itemView.findViewById(R.id.tv_mem_change_time);
            tv_mem_pay_type = (TextView) itemView.findViewById(R.id.tv_mem_pay_type);
            tv_mem_shop_name = (TextView) itemView.findViewById(R.id.tv_mem_shop_name);
            user_Image = (RoundedImageView) itemView.findViewById(R.id.user_img);
            rel_load = (RelativeLayout) itemView.findViewById(R.id.img_loading);
            more_lin = (LinearLayout) itemView.findViewById(R.id.more_lin);
            img_zhan = (ImageView) itemView.findViewById(R.id.icon_zhan);
            tv_chedan = (TextView) itemView.findViewById(R.id.tv_chedan);
        }

    }

}
