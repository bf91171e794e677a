/*
 * Shows menu rows in a RecyclerView, each with a text label and an icon taken at the same index
 * from two parallel lists. Every row's right-hand icon is set to the plus-square image. The flag
 * set by setIsShow switches all rows between an edit look, with a stroked background and that icon
 * shown, and a plain white look with it hidden. Taps on the icon go to the registered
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

public class OtherMenuAdapter extends RecyclerView.Adapter<OtherMenuAdapter.ViewHolder>{

    ArrayList<String> data;         //数据
    Context mContext;
    /**
     * Indexed in step with data, whose size sets the row count, so it needs at least as many
     * entries or binding throws IndexOutOfBoundsException.
     */
    ArrayList<Integer> imgs;        //图标
    boolean flag;                   //添加删除的标志
    OnItemClickListener onItemClickListener;
    public OtherMenuAdapter(Context context, ArrayList<String> list, ArrayList<Integer> lists) {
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
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_menu.setText(data.get(position));     //设置内容显示
        holder.iv_content.setImageResource(imgs.get(position));
        // Set on every bind, so the right-hand icon always shows the plus image, whatever the
        // layout or a recycled holder had.
        holder.iv_right.setImageResource(R.mipmap.icon_plus_square);
        // Both branches set visibility and background, so a recycled row cannot keep the look of
        // the other mode.
        if (flag) {     //显示加减号

            holder.iv_right.setVisibility(View.VISIBLE);
            holder.lin.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
        } else {
            holder.lin.setBackgroundColor(Color.WHITE);
            holder.iv_right.setVisibility(View.GONE);
        }
        // Reports the position the row was bound with, and nothing happens when no listener is
        // set.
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
        // A null list gives zero rows.
        return data != null ? data.size() : 0;
    }
    /**
     * Only stores the flag. Rows already shown pick it up when next bound, for example after
     * notifyDataSetChanged.
     */
    public void setIsShow(boolean isShow) {
        flag = isShow;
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
}
