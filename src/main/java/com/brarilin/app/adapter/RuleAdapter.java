/*
 * Turns each top-up rule into one sentence of text and hands taps to an optional listener with the
 * current adapter position. A null list shows no rows.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.TopRuleBean;
import com.brarilin.app.interf.OnItemClickListener;

import java.util.ArrayList;

/**
 * 充值规则列表，点击一行交给 OnItemClickListener
 */
public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.ViewHolder> {
    ArrayList<TopRuleBean> data;
    Context mContext;
    OnItemClickListener onItemClickListener;

    public RuleAdapter(Context context, ArrayList<TopRuleBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.rule_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The list is held by reference, so edits to it show once the adapter is notified and the
        // rows are rebound.
        TopRuleBean rule = data.get(position);
        // For start 100, end 500, percent 10 and unit % the text reads 充值100-500元，赠送10%; any other
        // unit ends the bonus in 元. Calling equals on the literal lets a null unit fall through to
        // 元 instead of throwing.
        holder.tv_rule.setText("充值" + rule.getStartMoney() + "-" + rule.getEndMoney() + "元，赠送"
                + rule.getPercent() + ("%".equals(rule.getUnit()) ? "%" : "元"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rule;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_rule = (TextView) itemView.findViewById(R.id.tv_rule);
        }
    }
}
