/*
 * Shows a selectable list of staff members through an UltimateViewAdapter. onCreateViewHolder
 * inflates a row and ButterKnife fills its views, and onBindViewHolder writes the name, department
 * and phone from the matching StaffListBean and colours the row by its isSel flag. Tapping a row
 * flips that flag on the bean itself and refreshes the whole list, so the selection lives in the
 * caller's list rather than in the adapter. The item count comes from the data list, and a null
 * list counts as empty.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.bean.StaffListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class StaffListAdapter extends UltimateViewAdapter {
    private String TAG = "StaffListAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Same list object the caller passed in, so edits to its beans, such as the selection flag,
     * are visible to both.
     */
    private ArrayList<StaffListBean> data;

    public StaffListAdapter(Context activity, ArrayList<StaffListBean> dataList) {
        this.mContext = activity;
        data = dataList;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = mInflater.inflate(R.layout.select_staff_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Without a custom header, a three-item list lets positions 0 to 2 through. With a header,
        // position 0 is skipped and positions up to data.size() pass, always bounded by
        // getItemCount().
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null ? true : position > 0)) {

            if (holder instanceof ViewHolder) {

                final ViewHolder itemHolder = (ViewHolder) holder;
                final StaffListBean item = data.get(position);
                itemHolder.tvStaffName.setText(item.getStaffName());
                itemHolder.tvStaffDepart.setText(item.getClassName());
                itemHolder.tvStaffPhone.setText(item.getMobile());
                // isSel of 1 paints all three texts red, and any other value restores dark grey,
                // which also resets a recycled holder that last showed a selected row.
                if (item.getIsSel() == 1) {
                    itemHolder.tvStaffDepart.setTextColor(Color.parseColor("#f24d4c"));
                    itemHolder.tvStaffName.setTextColor(Color.parseColor("#f24d4c"));
                    itemHolder.tvStaffPhone.setTextColor(Color.parseColor("#f24d4c"));
                } else {
                    itemHolder.tvStaffDepart.setTextColor(Color.parseColor("#3e3e3e"));
                    itemHolder.tvStaffName.setTextColor(Color.parseColor("#3e3e3e"));
                    itemHolder.tvStaffPhone.setTextColor(Color.parseColor("#3e3e3e"));
                }
                itemHolder.relStaff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any value other than 1 becomes 1, so after a tap the flag is always
                        // either 0 or 1.
                        if (item.getIsSel() == 1) {
                            item.setIsSel(0);
                        } else {
                            item.setIsSel(1);
                        }
                        // Rebinding every row reapplies the colours from the changed flag. The
                        // item captured here is the bean bound at this position.
                        notifyDataSetChanged();
                    }
                });
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new UltimateRecyclerviewViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        // Every position reports the same header id, 0.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.iv_staff_pic)
        RoundedImageView ivStaffPic;
        @BindView(R.id.tv_staff_name)
        TextView tvStaffName;
        @BindView(R.id.tv_staff_depart)
        TextView tvStaffDepart;
        @BindView(R.id.tv_staff_phone)
        TextView tvStaffPhone;
        @BindView(R.id.rel_staff)
        RelativeLayout relStaff;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching ViewBinding class and fills the @BindView fields
            // from view.
            ButterKnife.bind(this, view);
        }
    }
}
