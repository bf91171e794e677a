/*
 * Binds count-based goods into RecyclerView rows, each showing the item name, its remaining count
 * and the count chosen to consume, with minus and plus buttons. The adapter only displays
 * selectNumber. Button taps are passed by position to OnClickCallBack, and the owner changes the
 * bean and rebinds the row. Taps made while no callback is set are ignored.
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
import com.brarilin.app.fragment.JiCiCosumeFragment;

import java.util.ArrayList;

/**
 * Class:计次消费列表适配器
 */
public class JiCiCosumeAdapter extends RecyclerView.Adapter<JiCiCosumeAdapter.ViewHolder> {
    private Context mContext;
    ArrayList<GoodBean> data;
    /**
     * Kept as passed in, but the shown code does not read it.
     */
    JiCiCosumeFragment jiCiCosumeFragment;

    public JiCiCosumeAdapter(JiCiCosumeFragment jiCiCosumeFragment, Context context, ArrayList<GoodBean> data) {
        mContext = context;
        this.data = data;
        this.jiCiCosumeFragment = jiCiCosumeFragment;
    }

    private OnClickCallBack callBack;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnClickCallBack {
        void onPlusClick(int position);

        void onMinusClick(int position);

        /**
         * Part of the callback contract, but this adapter never calls it.
         */
        void onGoClick(int position);
    }

    @Override
    public JiCiCosumeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes in
        // adapter_jici_cosume_item are not applied, so the row uses the RecyclerView's default
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jici_cosume_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JiCiCosumeAdapter.ViewHolder holder, final int position) {
        holder.tvGoodsName.setText(data.get(position).getGoodsName());
        // tv_count holds the remaining count, taken from stockNum, while etGoodsCount shows the
        // number chosen for this consumption.
        holder.tv_count.setText(data.get(position).getStockNum());
        holder.etGoodsCount.setText("" + data.get(position).getSelectNumber());
        // The row position is also stored as the count view's tag, so code that holds only that
        // view can find its item.
        holder.etGoodsCount.setTag(position);
        // Both listeners are set again on every bind, capturing this bind's position. Their null
        // checks let taps happen safely before setCallBack is called.
        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onMinusClick(position);
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onPlusClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before the data arrives.
        return data != null ? data.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        ImageView ivSubtract;
        TextView tv_count;       //剩余次数
        TextView etGoodsCount;       //消费次数
        ImageView ivAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            ivSubtract = (ImageView) itemView.findViewById(R.id.iv_goods_subtract);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            etGoodsCount = (TextView) itemView.findViewById(R.id.et_goods_count);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_goods_add);
        }
    }
}
