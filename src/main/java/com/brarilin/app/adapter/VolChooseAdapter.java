/*
 * Feeds a ListView-style widget with voucher rows built from VolumeBean entries. getView reuses
 * convertView when one is given and keeps its looked-up TextViews in a tag holder. It then sets
 * the usage label and colours from isUse, the validity text from timeType, the price as an amount
 * or a discount from type, and the minimum-order line.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.VolumeBean;

import java.util.ArrayList;

public class VolChooseAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<VolumeBean> data;
    public VolChooseAdapter(Context context,ArrayList<VolumeBean> dataList){
        this.mContext=context;
        this.data=dataList;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vHolder ;
        // A fresh row is inflated once and its views are cached in the tag. Recycled rows skip the
        // lookups through getTag.
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.volchoose_item, null);
            vHolder=new ViewHolder();
            vHolder.tv_time=(TextView)convertView.findViewById(R.id.vol_time);
            vHolder.tv_price=(TextView)convertView.findViewById(R.id.cou_price);
            vHolder.tv_title=(TextView)convertView.findViewById(R.id.coutitle);
            vHolder.tv_liji=(TextView)convertView.findViewById(R.id.liji);
            vHolder.tv_jjk=(TextView)convertView.findViewById(R.id.jjk);

            convertView.setTag(vHolder);
        }else{
            vHolder=(ViewHolder)convertView.getTag();
        }
        // isUse of 0 shows the use-now label in white, and any other value shows the cancel-use
        // label in red.
        if(data.get(position).getIsUse()==0){
            vHolder.tv_liji.setText("立即使用");

            vHolder.tv_price.setTextColor(Color.parseColor("#ffffff"));
            vHolder.tv_title.setTextColor(Color.parseColor("#ffffff"));
            vHolder.tv_jjk.setTextColor(Color.parseColor("#ffffff"));
            vHolder.tv_liji.setTextColor(Color.parseColor("#ffffff"));
        }else{
            vHolder.tv_liji.setText("取消使用");
            vHolder.tv_price.setTextColor(Color.parseColor("#f24d4c"));
            vHolder.tv_title.setTextColor(Color.parseColor("#f24d4c"));
            vHolder.tv_jjk.setTextColor(Color.parseColor("#f24d4c"));
            vHolder.tv_liji.setTextColor(Color.parseColor("#f24d4c"));
        }
        // timeType 1 means no expiry and 2 appends the end time. Any other value shows getDay()
        // followed by a days-valid suffix.
        if(data.get(position).getTimeType()==1){
            vHolder.tv_time.setText("永久有效");
        }else if(data.get(position).getTimeType()==2){
            vHolder.tv_time.setText("到期时间"+data.get(position).getEndTime());
        }else{
            vHolder.tv_time.setText(data.get(position).getDay()+"日内有效");
        }

        if(data.get(position).getType()==1){
            vHolder.tv_price.setText("¥"+data.get(position).getMoney());
        }else{
            // Money is scaled by ten, so if getMoney returns 0.5 this yields 5.0 and the text
            // 5.0折.
            double cash=data.get(position).getMoney()*10.00;
            vHolder.tv_price.setText(cash+"折");
        }

        vHolder.tv_title.setText("满"+data.get(position).getMinOrder()+"元使用");


        return convertView;
    }


    class ViewHolder {
        TextView tv_time,tv_price,tv_title,tv_liji,tv_jjk;
    }

}
