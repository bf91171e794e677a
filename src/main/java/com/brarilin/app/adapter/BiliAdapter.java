/*
 * Shows a list of ToyongBean records, one row each with amount, business type, creation time and
 * payment method. Row taps go to an optional OnItemClickListener along with the row position. The
 * payment and business labels are fixed strings picked by matching codes stored in each bean.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.ToyongBean;
import com.brarilin.app.interf.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class BiliAdapter extends UltimateViewAdapter<BiliAdapter.ViewHolder> {

    Context mContext;
    ArrayList<ToyongBean> data;


    int index = 0;


    public BiliAdapter(Context mContext, ArrayList<ToyongBean> data) {
        this.data = data;

        this.mContext = mContext;

    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bili, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {

        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv3.setText(data.get(position).getCreateTime());
        // Matches getPayType as a string, so the switch needs a non-null code. Codes "0" to "4"
        // and the three-digit "001" and "002" each get their own label, and any other value gets
        // the unknown-method label.
        switch (data.get(position).getPayType()) {
            case "0":
                holder.tv4.setText("余额支付");
                break;
            case "1":
                holder.tv4.setText("现金支付");
                break;
            case "2":
                holder.tv4.setText("刷卡支付");
                break;
            case "3":
                holder.tv4.setText("联合支付");
                break;
            case "4":
                holder.tv4.setText("积分支付");
                break;
            case "001":
                holder.tv4.setText("支付宝");
                break;
            case "002":
                holder.tv4.setText("微信支付");
                break;
            default:
                holder.tv4.setText("未知支付方式");
                break;
        }
        // The index selects the business type. For 0, orderType 1 gives the quick-consumption
        // label and any other orderType gives the goods-consumption label. 1 and 2 give the two
        // member-recharge labels. Other values set nothing on tv2.
        switch (data.get(position).getIndex()) {
            case 0:
                if (data.get(position).getOrderType() == 1)
                    holder.tv2.setText("快速消费");
                else
                    holder.tv2.setText("商品消费");
                break;
            case 1:
                holder.tv2.setText("会员充值");
                break;
            case 2:
                holder.tv2.setText("会员充次");
                break;
            default:
                break;

        }
        // Concatenating with an empty string turns the money value into text.
        holder.tv1.setText("" + data.get(position).getMoney());
        // The listener is read at click time, not bind time, so a listener set after the rows are
        // bound still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            }
        });
    }

    /**
     * tv1 to tv4 hold money, business type, time and payment method, in that order.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv_money);
            tv2 = itemView.findViewById(R.id.tv_type);
            tv3 = itemView.findViewById(R.id.tv_time);
            tv4 = itemView.findViewById(R.id.tv_pay);
        }
    }
}
