/*
 * Shows a member's consumption orders, one OrderMessage per RecyclerView row. onBindViewHolder
 * fills the order number, the paid amount, the points, the time, the shop and a payment-method
 * label. It shows an extra marker view when the order's revoke state is 1. A click passes the row
 * view and position to an optional listener. The row layout memcon_item is shared with
 * MemRechargeRecordAdapter.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.OrderMessage;
import com.brarilin.app.interf.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class MemConsumeRecordAdapter  extends UltimateViewAdapter<MemConsumeRecordAdapter.ViewHolder> {
    Context mContext;
    ArrayList<OrderMessage> data;

    public MemConsumeRecordAdapter(Context context, ArrayList<OrderMessage> orderMsgeList) {
        this.mContext = context;
        this.data = orderMsgeList;
    }

    OnItemClickListener onItemClickListener;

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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.memcon_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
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
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Binds only positions that map into the list. With no custom header, a list of 3 binds
        // positions 0, 1 and 2 and skips 3. With a header, position 0 is skipped and positions up
        // to data.size() pass. Skipped rows keep whatever the recycled view held.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            OrderMessage message = data.get(position);
            holder.tv_mem_order_num.setText("订单编号：" + message.getBillCode());
            // Shows the discount money, prefixed with a yen/yuan sign.
            holder.tv_mem_pay_money.setText("￥" + message.getDiscountMoney());
            holder.tv_mem_point.setText(message.getTotalPoint());
            holder.tv_mem_order_time.setText(message.getCreateTime() + "");
            // Visibility is set in both branches, because a recycled row may still show the marker
            // from a revoked order.
            if(message.getRevokeState()==1) {
                holder.tv_che.setVisibility(View.VISIBLE);
            }else{
                holder.tv_che.setVisibility(View.GONE);
            }
            // Maps the payment code by exact string match, so "1" is cash and "001" is Alipay. The
            // other codes are "2" bank card, "3" combined, "4" points, "0" balance, "002" WeChat
            // Pay and "003" Baidu pay. An empty or unlisted code leaves the label text unchanged.
            if (!message.getPayType().equals("")) {
                switch (message.getPayType()) {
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
                    case"0":
                        holder.tv_mem_pay_type.setText("余额支付");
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
            // position is captured when the row is bound, so the listener gets the index used for
            // this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            });
        }

    }

    /**
     * The fields are looked up under the shared layout's ids, so the paid amount goes into
     * tv_mem_recharge_money and the points into tv_mem_zengsong_money.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mem_order_num;
        TextView tv_mem_pay_money;
        TextView tv_mem_point;
        TextView tv_mem_order_time;
        TextView tv_mem_pay_type;
        TextView tv_mem_shop_name;
        TextView tv_che;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mem_order_num = (TextView) itemView.findViewById(R.id.tv_mem_order_name);
            tv_mem_pay_money = (TextView) itemView.findViewById(R.id.tv_mem_recharge_money);
            tv_mem_point = (TextView) itemView.findViewById(R.id.tv_mem_zengsong_money);
            tv_mem_order_time = (TextView) itemView.findViewById(R.id.tv_mem_change_time);
            tv_mem_pay_type = (TextView) itemView.findViewById(R.id.tv_mem_pay_type);
            tv_mem_shop_name = (TextView) itemView.findViewById(R.id.tv_mem_shop_name);
            tv_che= (TextView) itemView.findViewById(R.id.tv_che);
        }
    }
}
