/*
 * Builds the home menu from two parallel lists, holding a label and a drawable resource id for
 * each position. Taps go to an optional OnItemClickListener along with the row's current adapter
 * position.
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
 * 首页功能菜单
 */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {
    ArrayList<String> data;         //名称
    Context mContext;
    /**
     * Must hold at least as many entries as data, because the row count comes from data alone and
     * each bound position reads imgs at the same index.
     */
    ArrayList<Integer> imgs;        //图标
    OnItemClickListener onItemClickListener;

    public MainMenuAdapter(Context context, ArrayList<String> list, ArrayList<Integer> lists) {
        this.mContext = context;
        data = list;
        imgs = lists;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_menu.setText(data.get(position));
        // setImageResource treats the stored int as a drawable resource id, so each entry must be
        // a valid id.
        holder.iv_content.setImageResource(imgs.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps are ignored until one is set.
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the index stays correct after
                    // rows move without a rebind.
                    onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_menu;
        ImageView iv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_menu = (TextView) itemView.findViewById(R.id.tv1);
            iv_content = (ImageView) itemView.findViewById(R.id.iv1);
        }
    }
}
