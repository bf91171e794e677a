/*
 * Displays BluetoothDevInfo entries as rows of name, address and type name, all inflated from one
 * layout. A tap on a row's container is reported to a ClickOnCallback with that row's position.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.BluetoothDevInfo;

import java.util.ArrayList;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.ItemViewHolder> {
    private String TAG = " PointRecordAdapter";
    private Context mContext;
    private ArrayList<BluetoothDevInfo> data;
    private LayoutInflater mInflater;

    public BluetoothListAdapter(Context activity, ArrayList<BluetoothDevInfo> dataList) {
        this.mContext = activity;
        this.data = dataList;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Must be set before rows are bound, because bind attaches the click listener only when
     * callback is non-null at that moment.
     */
    private ClickOnCallback callback;

    public void setCallback(ClickOnCallback callback) {
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_buletoothlist, parent, false);
        return new ItemViewHolder(view);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemBuletoothName;
        TextView itemBuletoothAddr;
        TextView itemBuletoothNo;
        ImageView itemBuletoothIv;
        LinearLayout itemBuletoothRl;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemBuletoothName = itemView.findViewById(R.id.item_buletooth_name);
            itemBuletoothAddr = itemView.findViewById(R.id.item_buletooth_addr);
            itemBuletoothNo = itemView.findViewById(R.id.item_buletooth_no);
            itemBuletoothIv = itemView.findViewById(R.id.item_buletooth_iv);
            itemBuletoothRl = itemView.findViewById(R.id.item_buletooth_rl);
        }
    }

    /**
     * Delegates to the default implementation, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Reads the item by position directly. getItemCount returns 0 for a null list, so bind is
        // never asked for a row then.
        BluetoothDevInfo item = data.get(position);
        holder.itemBuletoothName.setText(item.getName());
        holder.itemBuletoothAddr.setText(item.getAddres());
        holder.itemBuletoothNo.setText(item.getTypeName());


        if (callback != null) {
            holder.itemBuletoothRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.OnClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * Receives the position of the tapped row as it was when the row was bound.
     */
    public interface ClickOnCallback {
        void OnClick(int pos);
    }
}
