/*
 * Lists message templates from a string array and marks with an image each row whose matching
 * entry in choose is 1. Taps go to an optional listener along with the current adapter position.
 * The adapter never changes choose itself.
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
import com.brarilin.app.interf.OnItemClickListener;

import java.util.ArrayList;

/**
 * 短信模板列表，choose 中为 1 的一行显示选中标记
 */
public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ViewHolder> {
    Context mContext;
    String[] data;
    /**
     * Parallel to data: it needs an entry for every template index, because the row count comes
     * from data only.
     */
    ArrayList<Integer> choose;
    OnItemClickListener onItemClickListener;

    public ModelAdapter(Context context, String[] data, ArrayList<Integer> choose) {
        this.mContext = context;
        this.data = data;
        this.choose = choose;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.model_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_msg.setText(data[position]);
        // Comparing the Integer with 1 unboxes it. INVISIBLE, not GONE, keeps the mark's space
        // reserved on unmarked rows, so every row has the same layout.
        holder.iv1.setVisibility(choose.get(position) == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.length : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg;
        ImageView iv1;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
        }
    }
}
