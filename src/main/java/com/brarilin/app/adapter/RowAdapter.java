/*
 * Base for the simple list screens. A subclass supplies up to four strings per position through
 * texts(), and optionally a check state through checked(). onBindViewHolder places them into one
 * shared row layout. Data is held as an ArrayList of any type, and each subclass casts items to
 * its own bean. A tapped row is reported to an optional OnItemClickListener with the position it
 * was bound at.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.interf.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

/**
 * 通用列表行：左右各两行文字，可带勾选框。供应商、店铺、订单、入库记录、库存与操作记录列表共用。
 */
public abstract class RowAdapter extends UltimateViewAdapter<RowAdapter.ViewHolder> {
    Context mContext;
    ArrayList<?> data;
    OnItemClickListener onItemClickListener;

    RowAdapter(Context context, ArrayList<?> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * 第position行的文字：左上、右上、左下、右下
     */
    abstract String[] texts(int position);

    /**
     * 勾选状态，null为不显示勾选框
     */
    Boolean checked(int position) {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Skips any position that has no data item, so texts() is never asked for an index past
        // the end of the list.
        if (position >= getAdapterItemCount()) {
            return;
        }
        String[] s = texts(position);
        TextView[] tv = {holder.tv1, holder.tv2, holder.tv3, holder.tv4};
        for (int i = 0; i < tv.length; i++) {
            // A slot beyond the array, or one holding null, gets empty text, which also clears old
            // text on a reused row. A one-item array, as SelectSupperAdapter returns for a shop,
            // fills only the top-left slot.
            tv[i].setText(i < s.length && s[i] != null ? s[i] : "");
        }
        Boolean b = checked(position);
        // null hides the box entirely; b != null && b avoids unboxing null and leaves a hidden box
        // unticked.
        holder.cb.setVisibility(b == null ? View.GONE : View.VISIBLE);
        holder.cb.setChecked(b != null && b);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not a fresh adapter
                // position.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(holder.itemView, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        TextView tv1, tv2, tv3, tv4;

        public ViewHolder(View view) {
            super(view);
            cb = (CheckBox) view.findViewById(R.id.row_cb);
            tv1 = (TextView) view.findViewById(R.id.row_text1);
            tv2 = (TextView) view.findViewById(R.id.row_text2);
            tv3 = (TextView) view.findViewById(R.id.row_text3);
            tv4 = (TextView) view.findViewById(R.id.row_text4);
        }
    }
}
