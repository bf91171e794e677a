/*
 * Shows the goods of a held order with the same layout and holder as BiliGoodAdapter, but reads
 * BillDetailBean items instead of OrderDetailMessage. Each row shows the name, the discounted
 * price prefixed with ¥ and the number prefixed with ×. A null list yields no rows.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarilin.app.R;
import com.brarilin.app.bean.BillDetailBean;

import java.util.ArrayList;

/**
 * 挂单的商品列表：名称、折后价、数量（行与订单详情的商品列表 BiliGoodAdapter 相同）
 */
public class MemBiliGoodAdapter extends RecyclerView.Adapter<BiliGoodAdapter.ViewHolder> {
    Context mContext;
    ArrayList<BillDetailBean> data;

    public MemBiliGoodAdapter(Context context, ArrayList<BillDetailBean> list) {
        mContext = context;
        data = list;
    }

    @Override
    public BiliGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Borrows the static nested holder of BiliGoodAdapter, which is reachable because both
        // classes share a package; its ButterKnife binding fills the views.
        return new BiliGoodAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bili_good_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BiliGoodAdapter.ViewHolder holder, int position) {
        holder.goodName.setText(data.get(position).getGoodsName());
        holder.tvMoney.setText("¥" + data.get(position).getDiscountPrice());
        holder.tvNum.setText("×" + data.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
