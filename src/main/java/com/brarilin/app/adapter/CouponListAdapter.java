/*
 * Binds coupon records into RecyclerView rows inflated from conp_item, turning each record's
 * fields into display text: title, minimum order, daily use limit, face value and validity. The
 * adapter never changes its data. The plus icon on a row only reports that row's position through
 * OnClickCallBack. The listener calls the callback directly, so setCallBack must be called before
 * any icon can be clicked.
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

import java.util.ArrayList;

/**
 * Class:优惠券列表适配器
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {
    ArrayList<VolumeBean> data;
    Context mContext;
    private OnClickCallBack callBack;

    public CouponListAdapter(Context context, ArrayList<VolumeBean> data) {
        this.data = data;
        this.mContext = context;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the position of the row whose plus icon was tapped. The owner decides what that
     * means and changes the data itself.
     */
    public interface OnClickCallBack {
        void onPlusClick(int position);
    }

    @Override
    public CouponListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conp_item, parent, false);
        // 实例化viewholder
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_title.setText(data.get(position).getTitle());
        // For example, a minimum order of 100 gives "订单满100即可使用".
        holder.tv_man.setText("订单满" + data.get(position).getMinOrder() + "即可使用");
        // A limit of 0 means there is no daily limit per person. Any other value is shown as a
        // count, for example 3 gives "单人单日限用3张".
        if (data.get(position).getLimitUse() == 0) {
            holder.tv_limit.setText("单人单日不限制使用数量");
        } else {
            holder.tv_limit.setText("单人单日限用" + data.get(position).getLimitUse() + "张");
        }
        // Type 1 shows the money as a cash amount, for example 20 gives "¥20", with the first
        // background. Every other type is shown as a discount, for example 8 gives "8折", with the
        // second background.
        if (data.get(position).getType() == 1) {
            holder.tv1.setText("¥" + data.get(position).getMoney() );
            holder.tv3.setText("代金劵");
            holder.rel.setBackgroundResource(R.mipmap.you_left1);
        } else {
            holder.tv3.setText("折扣劵");
            holder.tv1.setText(data.get(position).getMoney() + "折");
            holder.rel.setBackgroundResource(R.mipmap.you_left2);
        }
        // Time type 1 means the coupon never expires and 2 means a fixed end time. Any other value
        // is treated as a number of days, for example 30 gives "30日内有效".
        if (data.get(position).getTimeType() == 1) {
            holder.tv_time.setText("永久有效");
        } else if (data.get(position).getTimeType() == 2) {
            holder.tv_time.setText("到期时间" + data.get(position).getEndTime());
        } else {
            holder.tv_time.setText(data.get(position).getDay() + "日内有效");
        }
        // The listener is set again on every bind, so a recycled row reports its new position
        // rather than the old one.
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onPlusClick(position);
            }
        });
    }

    // 返回数据的总数
    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1,tv2,tv3,tv_title,tv_limit,tv_man,tv_time;
        RelativeLayout rel;
        ImageView iv2;
        public ViewHolder(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv3 = (TextView) view.findViewById(R.id.tv3);
            tv_title= (TextView) view.findViewById(R.id.tv_title);
            tv_limit= (TextView) view.findViewById(R.id.tv_limit);
            tv_man= (TextView) view.findViewById(R.id.tv_man);
            tv_time= (TextView) view.findViewById(R.id.tv_time);
            rel= (RelativeLayout) view.findViewById(R.id.rel_right);
            iv2= (ImageView) view.findViewById(R.id.iv2);

        }
    }
}
