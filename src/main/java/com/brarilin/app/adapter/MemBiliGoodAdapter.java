package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.bean.BillDetailBean;

import java.util.ArrayList;

/**
 * 挂单的商品列表：名称、折后价、数量
 */
public class MemBiliGoodAdapter extends RecyclerView.Adapter<MemBiliGoodAdapter.ViewHolder> {
    Context mContext;
    ArrayList<BillDetailBean> data;

    public MemBiliGoodAdapter(Context context, ArrayList<BillDetailBean> list) {
        mContext = context;
        data = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bili_good_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.goodName.setText(data.get(position).getGoodsName());
        holder.tvMoney.setText("¥" + data.get(position).getDiscountPrice());
        holder.tvNum.setText("×" + data.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_name)
        TextView goodName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
