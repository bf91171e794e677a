/*
 * Lists Bluetooth device entries in a RecyclerView, each row showing a name, an address and a type
 * name from BluetoothDevInfo. When a ClickOnCallback is set, taps and long presses on the row
 * container are forwarded to it with the row position. The item type, stable id and item id
 * overrides only defer to RecyclerView.Adapter.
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

public class PairedDeviceAdapter extends RecyclerView.Adapter<PairedDeviceAdapter.ItemViewHolder> {

    private String TAG = " PointRecordAdapter";
    private Context mContext;
    private ArrayList<BluetoothDevInfo> data;
    /**
     * Checked at bind time, so rows bound before setCallback get no listeners until they are bound
     * again.
     */
    private ClickOnCallback callback;
    private LayoutInflater mInflater;

    public PairedDeviceAdapter(Context activity, ArrayList<BluetoothDevInfo> dataList) {
        this.mContext = activity;
        this.data = dataList;
        // Built once from the constructor's context and reused to inflate every row.
        mInflater = LayoutInflater.from(activity);
    }

    public void setCallback(ClickOnCallback callback) {
        this.callback = callback;
    }

    @Override
    public PairedDeviceAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_buletoothlist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PairedDeviceAdapter.ItemViewHolder holder, final int position) {
        // data must hold an entry at every position below getItemCount.
        final BluetoothDevInfo item = data.get(position);
        holder.itemBuletoothName.setText(item.getName());
        holder.itemBuletoothAddr.setText(item.getAddres());
        holder.itemBuletoothNo.setText(item.getTypeName());

        // With no callback nothing is installed, so a recycled holder keeps whatever listeners it
        // had from an earlier bind.
        if (callback != null) {
            holder.itemBuletoothRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.OnClick(position);
                }
            });
            // The boolean returned by OnLongClick tells the framework whether the long press was
            // consumed. Returning false lets the normal click fire when the finger lifts.
            holder.itemBuletoothRl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return callback.OnLongClick(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * true ，itemID，否则为position
     *
     * @param hasStableIds
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base class, which returns RecyclerView.NO_ID unless stable ids are
        // supplied by an override.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return null == data ? 0 : data.size();
    }


    /**
     * 内部类，用以缓存item中所有的视图
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemBuletoothName, itemBuletoothAddr, itemBuletoothNo;
        ImageView itemBuletoothIv;
        LinearLayout itemBuletoothRl;

        ItemViewHolder(View view) {
            super(view);
            itemBuletoothName = (TextView) view.findViewById(R.id.item_buletooth_name);
            itemBuletoothAddr = (TextView) view.findViewById(R.id.item_buletooth_addr);
            itemBuletoothNo = (TextView) view.findViewById(R.id.item_buletooth_no);
            itemBuletoothIv = (ImageView) view.findViewById(R.id.item_buletooth_iv);
            itemBuletoothRl = (LinearLayout) view.findViewById(R.id.item_buletooth_rl);
        }
    }

    /**
     * 点击事件接口
     */
    public interface ClickOnCallback {
        //单击事件
        void OnClick(int position);

        //长按事件
        boolean OnLongClick(int pisition);
    }
}
