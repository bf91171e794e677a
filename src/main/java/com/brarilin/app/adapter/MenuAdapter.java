/*
 * Shows menu rows in a RecyclerView, each with a text label from one list and an icon resource
 * from a second list at the same index. A shared flag set through setIsShow switches every row
 * between two looks: an edit look with a stroked background and a visible right-hand icon, or a
 * plain white look with that icon hidden. Taps on the right-hand icon go to the registered
 * OnItemClickListener with the row position.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.interf.OnItemClickListener;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    ArrayList<String> data;         //数据
    Context mContext;
    /**
     * Read at the same index as data, and the row count comes from data, so this list needs at
     * least as many entries as data or binding throws IndexOutOfBoundsException.
     */
    ArrayList<Integer> imgs;        //图标
    boolean flag;                   //添加删除的标志
    OnItemClickListener onItemClickListener;

    public MenuAdapter(Context context, ArrayList<String> list, ArrayList<Integer> lists) {
        this.mContext = context;
        data = list;
        imgs = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_menu.setText(data.get(position));     //设置内容显示
        holder.iv_content.setImageResource(imgs.get(position));
        // Both branches set the visibility and the background because holders are recycled, and a
        // row last drawn in the other mode would otherwise keep its old look.
        if (flag) {     //显示加减号

            holder.iv_right.setVisibility(View.VISIBLE);
            holder.lin.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
        } else {
            holder.lin.setBackgroundColor(Color.WHITE);
            holder.iv_right.setVisibility(View.GONE);
        }

        // Reports the position the row was bound with, and does nothing when no listener is set.
        // The icon's image is not set here, so it is whatever menu_item gives it.
        holder.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return data != null ? data.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_menu;
        ImageView iv_content;
        RelativeLayout lin;
        ImageView iv_right;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_menu = (TextView) itemView.findViewById(R.id.tv1);
            iv_content = (ImageView) itemView.findViewById(R.id.iv1);
            lin = (RelativeLayout) itemView.findViewById(R.id.rel1);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_add_del);
        }
    }

    /**
     * Only stores the flag. Rows already on screen change their look the next time they are bound,
     * for example after notifyDataSetChanged.
     */
    public void setIsShow(boolean isShow) {
        flag = isShow;
    }
}
