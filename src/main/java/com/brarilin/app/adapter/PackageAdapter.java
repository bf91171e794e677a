/*
 * Lists ComboBean entries through an UltimateRecyclerView adapter, filling five text fields per
 * row from name, code, number, price and shop name. Each row has two image views whose taps go to
 * an OnClickCallBack, as onPlusClick or onMinusClick, with the row position. No header or footer
 * holders are built: the holder factories return null and the header bind does nothing.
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
import com.brarilin.app.bean.ComboBean;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class PackageAdapter extends UltimateViewAdapter<PackageAdapter.ViewHolder> {
    ArrayList<ComboBean> data;
    Context mContext;
    /**
     * Set through setCallBack. The click handlers call it with no null check, so it must be set
     * before rows can be tapped.
     */
    private OnClickCallBack callBack;

    public PackageAdapter(Context context, ArrayList<ComboBean> list) {
        data = list;
        mContext = context;
    }
    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }
    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pack_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the data rows, and a null list gives 0.
        return data!=null ? data.size():0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Without a custom header and with 3 combos, positions 0 to 2 pass and any higher position
        // is skipped. With customHeaderView set, position 0 fails the last test, while positions 1
        // to 3 pass the size test. Rows that fail are left unbound.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            holder.tv1.setText(data.get(position).getComboName());
            holder.tv2.setText(data.get(position).getComboCode());
            // Prefixing an empty string turns the value into a String, so setText gets text. An
            // int passed alone would be read as a string resource id.
            holder.tv3.setText(""+data.get(position).getNumber());
            holder.tv4.setText(""+data.get(position).getPrice());
            holder.tv5.setText(data.get(position).getShopName());
            // iv_change is the view with id iv2 and maps to onPlusClick. iv_del, with id iv1, maps
            // to onMinusClick. Both report the position the row was bound with.
            holder.iv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onPlusClick(position);
                }
            });
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onMinusClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5;
        ImageView iv_change, iv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_change = (ImageView) itemView.findViewById(R.id.iv2);
            iv_del = (ImageView) itemView.findViewById(R.id.iv1);
            tv1 = (TextView) itemView.findViewById(R.id.pack_name);
            tv2 = (TextView) itemView.findViewById(R.id.pack_code);
            tv3 = (TextView) itemView.findViewById(R.id.pack_num);
            tv4 = (TextView) itemView.findViewById(R.id.pack_price);
            tv5 = (TextView) itemView.findViewById(R.id.pack_shop);
        }
    }

    /**
     * Receives the bound position of the row whose plus or minus view was tapped.
     */
    public interface OnClickCallBack {
        void onPlusClick(int position);

        void onMinusClick(int position);
    }
}
