/*
 * Shows cart lines from a GoodBean list. A tap on the row, the plus image or the minus image
 * becomes a call on OnClickCallBack with the row's current adapter position. The adapter changes
 * no counts itself, so a new count appears only after the bean changes and the row is bound again.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;

import java.util.ArrayList;

/**
 * 购物车：名称、单价、数量和加减按钮，点击一行进入商品编辑
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    ArrayList<GoodBean> data;
    Context mContext;
    /**
     * Must be set before any tap, because each click handler calls it without a null check.
     */
    private OnClickCallBack callBack;

    public SelectAdapter(Context context, ArrayList<GoodBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.select_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GoodBean good = data.get(position);
        holder.tvGoodsName.setText(good.getGoodsName());
        holder.tvPrice.setText("\u00a5" + good.getPrice());
        // Appending "" makes a String; passing an int to setText would be read as a string
        // resource id.
        holder.tvCount.setText(good.getSelectNumber() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the index matches the row even after
                // items above it change.
                callBack.onGoClick(holder.getAdapterPosition());
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onPlusClick(holder.getAdapterPosition());
            }
        });
        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onMinusClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName, tvPrice, tvCount;
        ImageView ivSubtract, ivAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvCount = (TextView) itemView.findViewById(R.id.et_goods_count);
            ivSubtract = (ImageView) itemView.findViewById(R.id.iv_goods_subtract);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_goods_add);
        }
    }

    /**
     * Each method receives the tapped row's position, an index into the list given to the
     * constructor.
     */
    public interface OnClickCallBack {
        void onGoClick(int position);

        void onPlusClick(int position);

        void onMinusClick(int position);
    }
}
