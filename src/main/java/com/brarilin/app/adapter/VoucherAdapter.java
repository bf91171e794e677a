/*
 * Binds voucher entries to RecyclerView rows, paired by index with a second list of integer flags
 * that shows or hides a marker image on each row. onCreateViewHolder inflates vol_item and the
 * ViewHolder caches its views. onBindViewHolder then fills the title, minimum order, per-day
 * limit, face value, validity and background from the VolumeBean at that position. Row taps are
 * forwarded with their position to an optional OnItemClickListener, and this adapter supplies no
 * header or footer holders.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.VolumeBean;
import com.brarilin.app.interf.OnItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class VoucherAdapter extends UltimateViewAdapter<VoucherAdapter.ViewHolder>{
    Context mContext;
    ArrayList<VolumeBean> data;
    /**
     * Parallel to data: entry i holds the marker flag for voucher i, so this list needs at least
     * as many elements as data.
     */
    ArrayList<Integer>datas;
    public VoucherAdapter(Context context, ArrayList<VolumeBean>list, ArrayList<Integer> lists){
        this.data=list;
        this.mContext=context;
        this.datas=lists;
    }
    /**
     * May stay null, in which case taps are ignored.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1,tv3,tv_title,tv_time,tv_man,tv_limit,tv2;
        ImageView iv1;
        RelativeLayout rel;
        public ViewHolder(View itemView) {
            super(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv3=(TextView)itemView.findViewById(R.id.tv3);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_limit=(TextView)itemView.findViewById(R.id.tv_limit);
            tv_man=(TextView)itemView.findViewById(R.id.tv_man);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            iv1=(ImageView)itemView.findViewById(R.id.iv1);
            rel=(RelativeLayout)itemView.findViewById(R.id.rel_left);

        }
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vol_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null voucher list counts as zero rows.
        return data!=null?data.size():0;
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_title.setText(data.get(position).getTitle());
        holder.tv_man.setText("订单满"+data.get(position).getMinOrder()+"即可使用");
        holder.tv_limit.setText("单人单日限用"+data.get(position).getLimitUse()+"张");
        // Type 1 is a cash voucher that shows ¥ and the amount on the first background. Every
        // other type is a discount voucher that shows the amount as-is followed by 折 on the second
        // background.
        if(data.get(position).getType()==1){
            holder.tv1.setText("¥"+data.get(position).getMoney()+"");
            holder.tv3.setText("代金劵");
            holder.rel.setBackgroundResource(R.mipmap.you_left1);
        }else{
            holder.tv3.setText("折扣劵");
            holder.tv1.setText(data.get(position).getMoney()+"折");
            holder.rel.setBackgroundResource(R.mipmap.you_left2);
        }

        // timeType 1 has no expiry and 2 shows the end time. Anything else shows the day count.
        if(data.get(position).getTimeType()==1){
            holder.tv_time.setText("永久有效");
        }else if(data.get(position).getTimeType()==2){
            holder.tv_time.setText("到期时间"+data.get(position).getEndTime());
        }else{
            holder.tv_time.setText(data.get(position).getDay()+"日内有效");
        }

        // The Integer is unboxed for this comparison, so a null flag would throw. A flag of 0
        // hides the marker, and any other value shows it.
        if(datas.get(position)==0){
            holder.iv1.setVisibility(View.GONE);
        }else{
            holder.iv1.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onItemClickListener!=null){
                    // position is the value captured at bind time, not re-read when the tap
                    // happens.
                    onItemClickListener.onItemClickListener(holder.itemView,position);
                }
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
}
