/*
 * Shows a member's recharge records, one PayLogMessage per RecyclerView row, in the memcon_item
 * layout also used for consumption orders. onBindViewHolder relabels two headings, then fills in
 * the order number, the paid amount, the gift amount and the time. It also fills a payment-method
 * label and the shop. A click passes the row view and position to an optional listener.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.PayLogMessage;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.interf.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class MemRechargeRecordAdapter extends UltimateViewAdapter<MemRechargeRecordAdapter.ViewHolder> {
    Context mContext;
    ArrayList<PayLogMessage> data;

    public MemRechargeRecordAdapter(Context context, ArrayList<PayLogMessage> orderMsgeList) {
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

        // Uses the same position gate as the consumption adapter. Without a custom header only
        // positions below data.size() are bound, and with one position 0 is skipped.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            PayLogMessage message = data.get(position);
            // The shared layout carries consumption headings, so each bind sets the
            // recharge-amount and gift-amount headings again.
            holder.tv2.setText("充值金额");
            holder.tv3.setText("赠送金额");
            holder.tv_mem_order_num.setText("订单编号：" + message.getBillCode());
            holder.tv_mem_pay_money.setText("￥" + message.getPayMoney());
            // The gift is the real credited money minus the paid money. For real "120" and paid
            // "100", it shows 20 formatted through StringUtils.FormatNumber. Double.valueOf throws
            // NumberFormatException if either string is not numeric.
            double inputmony = Double.valueOf(message.getRealMoney());
            double yhprice = Double.valueOf(message.getPayMoney());
            double yh = inputmony - yhprice;
            holder.tv_mem_point.setText("￥" + StringUtils.FormatNumber(yh));

            holder.tv_mem_order_time.setText(message.getCreateTime() + "");
            // Only "1" cash, "2" bank card, "001" Alipay and "002" WeChat Pay are labelled. Any
            // other code leaves the previous text of the recycled row.
            if (data.get(position).getPayType().equals("1")) {
                holder.tv_mem_pay_type.setText("现金支付");
            }
            if (data.get(position).getPayType().equals("2")) {
                holder.tv_mem_pay_type.setText("银行卡支付");
            }
            if (data.get(position).getPayType().equals("001")) {
                holder.tv_mem_pay_type.setText("支付宝支付");
            }
            if (data.get(position).getPayType().equals("002")) {
                holder.tv_mem_pay_type.setText("微信支付");
            }
            holder.tv_mem_shop_name.setText(message.getShopName());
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
     * Holds no revoke-marker view, unlike the consumption holder, so that view in the shared
     * layout is never touched here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mem_order_num;
        TextView tv_mem_pay_money;
        TextView tv_mem_point;
        TextView tv_mem_order_time;
        TextView tv_mem_pay_type;
        TextView tv_mem_shop_name;
        TextView tv2;
        TextView tv3;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mem_order_num = (TextView) itemView.findViewById(R.id.tv_mem_order_name);
            tv_mem_pay_money = (TextView) itemView.findViewById(R.id.tv_mem_recharge_money);
            tv_mem_point = (TextView) itemView.findViewById(R.id.tv_mem_zengsong_money);
            tv_mem_order_time = (TextView) itemView.findViewById(R.id.tv_mem_change_time);
            tv_mem_pay_type = (TextView) itemView.findViewById(R.id.tv_mem_pay_type);
            tv_mem_shop_name = (TextView) itemView.findViewById(R.id.tv_mem_shop_name);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
        }
    }

}
