/*
 * Adapter for the points-exchange screen: each SingleGift row shows its name, its points and its
 * chosen quantity, and minus/plus buttons change that quantity. The plus button is capped by the
 * item's stock. After each change the list is redrawn and the change is reported to the host
 * screen through setChangeInfo. The context passed in must be a JiFenExchangeActivity, because
 * every handler casts to it. Quantities and stock are kept as strings and parsed on each use.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.SingleGift;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.ui.JiFenExchangeActivity;

import java.util.ArrayList;

/**
 * One adapter instance is the editor-action listener for every row's count field, so the row is
 * found from the view's tag rather than from a captured position.
 */
public class JiFenExchangeGoodsAdapter extends RecyclerView.Adapter<JiFenExchangeGoodsAdapter.ViewHolder> implements TextView.OnEditorActionListener {
    /**
     * The caller's list is used directly and quantities are changed in place, so the caller sees
     * every change.
     */
    ArrayList<SingleGift> data;
    private Context mContext;

    public JiFenExchangeGoodsAdapter(Context context, ArrayList<SingleGift> goodsList) {
        mContext = context;
        data = goodsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_* attributes on the item's root view are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jifen_exchange_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvGoodsName.setText(data.get(position).getGoodsName());
        holder.tvJifen.setText(data.get(position).getPoint() + "");
        // The count field is disabled and its tag holds the row position, which onEditorAction
        // reads back.
        holder.etGoodsCount.setEnabled(false);
        holder.etGoodsCount.setText(data.get(position).getNum() + "");
        holder.etGoodsCount.setTag(position);
        holder.etGoodsCount.setOnEditorActionListener(this);
        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only while the quantity is above zero, then reports flag 0 with a
                // count of 1. Because the parsed double is turned back into a string, "3" becomes
                // "2.0".
                if (Double.parseDouble(data.get(position).getNum()) > 0) {
                    data.get(position).setNum((Double.parseDouble(data.get(position).getNum()) - 1) + "");
                    notifyDataSetChanged();
                    ((JiFenExchangeActivity) mContext).setChangeInfo(0, 1, data.get(position).getPoint() + "");
                }
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stock of zero only shows a message. Otherwise the quantity goes up by one
                // while it is below stock, reporting flag 1 with a count of 1. At the cap, a
                // shortage message is shown instead.
                if (Double.parseDouble(data.get(position).getStockNum()) == 0) {
                    ((BaseActivity) mContext).showMsg("暂无库存");
                } else if (Double.parseDouble(data.get(position).getNum()) < Double.parseDouble(data.get(position).getStockNum())) {
                    data.get(position).setNum((Double.parseDouble(data.get(position).getNum()) + 1) + "");
                    notifyDataSetChanged();
                    ((JiFenExchangeActivity) mContext).setChangeInfo(1, 1, data.get(position).getPoint() + "");
                } else {
                    ((BaseActivity) mContext).showMsg("库存不足");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        TextView tvCount;
        TextView tvJifen;
        ImageView ivSubtract;
        TextView etGoodsCount;
        ImageView ivAdd;


        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvJifen = (TextView) itemView.findViewById(R.id.tv_goods_jifen);
            ivSubtract = (ImageView) itemView.findViewById(R.id.iv_goods_subtract);
            etGoodsCount = (TextView) itemView.findViewById(R.id.et_goods_count);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_goods_add);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty text counts as 0. The parsed value replaces the item's stock number, and the
        // difference from the old stock is reported twice with opposite signs. For example, old
        // stock 5 and typed 3 give setChangeInfo(1, -2, …) followed by setChangeInfo(0, 2, …).
        int position = (Integer) v.getTag();
        String text = v.getText().toString().trim();
        int updatedInteger;
        if (TextUtils.isEmpty(text)) {
            updatedInteger = 0;
        } else {
            updatedInteger = Integer.parseInt(v.getText().toString().trim());
        }
        int num = Integer.parseInt(data.get(position).getStockNum());
        data.get(position).setStockNum(updatedInteger + "");
        notifyDataSetChanged();
        ((JiFenExchangeActivity) mContext).setChangeInfo(1, updatedInteger - num, data.get(position).getPoint() + "");
        ((JiFenExchangeActivity) mContext).setChangeInfo(0, num - updatedInteger, data.get(position).getPoint() + "");
        // Returning false leaves the editor action unconsumed, so the default handling still runs.
        return false;
    }
}
