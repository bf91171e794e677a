/*
 * Adapter for member levels. Each MemLevelInfo row shows a name; balance, points ratio and
 * discount ratio highlighted through HTML font tags; a count-card total read from JSON; and a term
 * derived from the time-card fields. The delete, change and recharge-rule controls forward the row
 * position to an OnClickCallBack. setCallBack must be called before any of those controls is
 * tapped, because the listeners call it without a null check.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.MemLevelInfo;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    会员等级
 */
public class LevelAdapter extends UltimateViewAdapter<LevelAdapter.ViewHolder>{
    ArrayList<MemLevelInfo> data;
    Context mContext;
    /**
     * Receives row clicks; it is set only through setCallBack.
     */
    private OnClickCallBack callBack;
    public LevelAdapter(Context context,ArrayList<MemLevelInfo> list){
        mContext=context;
        data=list;
    }
    public void setCallBack(OnClickCallBack callBack){
        this.callBack=callBack;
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.level_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Without a custom header, only positions 0 to size-1 are bound. With a header, position 0
        // is skipped.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            holder.tv1.setText(data.get(position).getLevelName());
            // Html.fromHtml turns the font tag into a colored span, so only the value after the
            // label appears in #ff9900.
            Spanned yue = Html.fromHtml("储值卡余额  <font color=#ff9900>"+data.get(position).getStartValue()+"</font>");
            holder.tv3.setText(yue);
            Spanned jf = Html.fromHtml("积分兑换比例  <font color=#ff9900>"+data.get(position).getPointPercent()+"</font>");
            holder.tv4.setText(jf);
            Spanned zk = Html.fromHtml("折扣比例  <font color=#ff9900>"+data.get(position).getDiscountPercent()+"</font>");
            holder.tv5.setText(zk);


            // Empty StartCount shows 0. Otherwise it is parsed as a JSON array of GoodBean and its
            // length is shown, so a two-element array shows 2.
            if(TextUtils.isEmpty(data.get(position).getStartCount())){
                Spanned jc = Html.fromHtml("计次卡  <font color=#ff9900>"+0+"</font>");
                holder.tv6.setText(jc);
            }else{
                ArrayList<GoodBean> goodlist = getListPersonByGson(data.get(position).getStartCount());
                Spanned jc = Html.fromHtml("计次卡  <font color=#ff9900>"+goodlist.size()+"</font>");
                holder.tv6.setText(jc);
            }
            // For a time card, TimeCardType 365, 30, 7 or 1 picks a year, month, week or day unit,
            // and any other value gets an unknown label. The quantity is prefixed to the unit, so
            // quantity 3 with type 30 gives "3" plus the month unit.
            if(data.get(position).getIsTimeCard()==1){
                int time = data.get(position).getTimeCardType();
                String  tyName="";
                switch(time){
                    case 365:
                        tyName = "年";
                        break;
                    case 30:
                        tyName = "月";
                        break;
                    case 7:
                        tyName = "周";
                        break;
                    case 1:
                        tyName = "天";
                        break;
                    default:
                        tyName = "未知";
                        break;
                }
                Spanned tc = Html.fromHtml("期限  <font color=#ff9900>"+data.get(position).getTimeCardQty()+tyName+"</font>");
                holder.tv7.setText(tc);
            }else{
                // Any card that is not a time card is shown as valid forever.
                Spanned tc = Html.fromHtml("期限  <font color=#ff9900>永久有效</font>");
                holder.tv7.setText(tc);
            }
            // The recharge-rule text is hidden when IsValueCard is 0 and shown otherwise, so only
            // value cards expose onItemClick.
            if (data.get(position).getIsValueCard() == 0) {
                holder.tv2.setVisibility(View.GONE);
            } else {
                holder.tv2.setVisibility(View.VISIBLE);
            }

            // The listeners capture the position from this bind, so the callback gets the index
            // the row had when it was last bound.
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onDelClick(position);
                }
            });
            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onChangeClick(position);
                }
            });
            holder.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onItemClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;
        ImageView iv1;
        ImageView iv2;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.name);
            tv2 = (TextView) itemView.findViewById(R.id.rech_regulation);
            tv3 = (TextView) itemView.findViewById(R.id.yue);
            tv4 = (TextView) itemView.findViewById(R.id.point_percent);
            tv5 = (TextView) itemView.findViewById(R.id.discount_percent);
            tv6 = (TextView) itemView.findViewById(R.id.jici);
            tv7 = (TextView) itemView.findViewById(R.id.date_limit);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.iv2);
        }
    }


    /**
     * The TypeToken keeps the generic element type, so Gson builds GoodBean objects rather than
     * maps.
     */
    public ArrayList<GoodBean> getListPersonByGson(final String jsonString) {
        Gson gson = new Gson();
        ArrayList<GoodBean> list = gson.fromJson(jsonString, new TypeToken<List<GoodBean>>() {
        }.getType());
        return list;
    }

    /**
     * Implemented by the host screen; each method gets the adapter position of the tapped row.
     */
    public interface OnClickCallBack{
        void onDelClick(int position);
        void onChangeClick(int position);
        void onItemClick(int position);

    }
}
