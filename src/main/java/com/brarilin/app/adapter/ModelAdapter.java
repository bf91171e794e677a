package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.brarilin.app.R;
import com.brarilin.app.interf.OnItemClickListener;

import java.util.ArrayList;

/**
 * 短信模板，单选：choose 中为1的一项被选中
 */
public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ViewHolder> {
    Context mContext;
    String[] data;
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.model_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_model.setText(data[position]);
        holder.tv_model.setChecked(choose.get(position) == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView tv_model;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_model = (CheckedTextView) itemView.findViewById(R.id.tv_model);
        }
    }
}
