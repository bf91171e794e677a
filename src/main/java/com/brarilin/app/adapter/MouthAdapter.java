/*
 * Shows each string of a fixed array as a tappable cell in a RecyclerView, styled by a parallel
 * list of integers. A 0 at a cell's index gives grey text on a stroked background, and any other
 * value gives white text on the red_cornor background. A tap anywhere on a cell goes to the
 * registered OnItemClickListener with that cell's position.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.interf.OnItemClickListener;

import java.util.ArrayList;

public class MouthAdapter extends RecyclerView.Adapter<MouthAdapter.ViewHolder> {
    private String[] mouthList;
    private Context mContext;
    /**
     * Read at the same index as mouthList, so it must hold at least mouthList.length entries.
     */
    ArrayList<Integer> data;
    OnItemClickListener onItemClickListener;

    public MouthAdapter(Context context, String[] list, ArrayList<Integer> data) {
        this.mContext = context;
        mouthList = list;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mouth_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_mouth.setText(mouthList[position]);
        // Both branches set the text color and the background, so a recycled cell never keeps the
        // other style. For example, data [0, 5] makes cell 0 grey on the stroked background and
        // cell 1 white on red_cornor.
        if (data.get(position) == 0) {
            holder.tv_mouth.setTextColor(Color.parseColor("#666666"));
            holder.tv_mouth.setBackgroundResource(R.drawable.shape_stroke_e0_bg);
        } else {
            holder.tv_mouth.setTextColor(Color.WHITE);
            holder.tv_mouth.setBackgroundResource(R.drawable.red_cornor);
        }

        // The whole item view is the click target. It reports the position the cell was bound
        // with, and nothing happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count comes from the string array, not from data, and a null array gives zero cells.
        return mouthList == null ? 0 : mouthList.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_mouth;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mouth = (TextView) itemView.findViewById(R.id.tv_mouth);

        }


    }
}
