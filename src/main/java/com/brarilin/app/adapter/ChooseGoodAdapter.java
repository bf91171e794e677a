/*
 * UltimateViewAdapter for picking goods, with two modes chosen by the constructor. The first
 * constructor leaves str1 empty and lists GoodInBean rows with name, code, short code, purchase
 * price and unit price. The second stores a non-empty str and lists PageGood rows with stock and
 * weighted average purchase price. In both modes the checkbox mirrors isSel. Images load through
 * Picasso from the login info's first URL plus the item's image path. A row tap goes to
 * OnItemClickListener with its position. The adapter creates no header or footer holders.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodInBean;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChooseGoodAdapter extends UltimateViewAdapter<ChooseGoodAdapter.ViewHolder> {
    ArrayList<GoodInBean> data;
    ArrayList<PageGood> datas;
    Context mContext;

    /**
     * Mode switch: an empty string selects the data list, and any other text selects datas. If the
     * second constructor gets "" or null, the adapter falls back to data, which is null, so
     * getAdapterItemCount returns 0.
     */
    String str1="";

    OnItemClickListener onItemClickListener;

    /**
     * Goods-list mode: str1 stays "" and datas stays null.
     */
    public ChooseGoodAdapter(Context context, ArrayList<GoodInBean> list) {
        this.mContext = context;
        this.data = list;

    }

    /**
     * Stock mode: str must be non-empty for datas to be counted and bound.
     */
    public ChooseGoodAdapter(Context context, ArrayList<PageGood> list, String str) {
        this.mContext = context;
        this.datas = list;
        str1=str;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // Returning null here and in newHeaderHolder means this adapter supplies no footer or
        // header rows of its own.
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_good_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // The count follows the same str1 test as onBindViewHolder, so the row count and the list
        // being read always come from the same mode.
        int i = 0;
        if (TextUtils.isEmpty(str1)){
            i = data != null ? data.size() : 0;

        }else {
            i = datas != null ? datas.size() : 0;
        }
        return i;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if(TextUtils.isEmpty(str1)) {
            // Binds only positions that pass the inherited header check. With no customHeaderView
            // the range is 0 to size-1. With a header, position 0 is skipped.
            if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
                holder.tv1.setText(data.get(position).getGoodsName());
                holder.tv2.setText("编号:" + data.get(position).getGoodsCode());
                holder.tv3.setText("简码:" + data.get(position).getNameCode());
                Spanned str = Html.fromHtml("进价:<font color=#333333>" + data.get(position).getXPrice() + "</font>");
                holder.tv4.setText(str);
                // This local Spanned, also named str1, hides the mode field for the rest of this
                // block.
                Spanned str1 = Html.fromHtml("单价:<font color=#f24c4c>" + data.get(position).getPrice() + "</font>");
                holder.tv5.setText(str1);
                // Rows are recycled, so the checkbox is cleared first and ticked only when isSel
                // is true. A reused row never keeps an earlier row's tick.
                holder.cb.setChecked(false);
                if (data.get(position).isSel()) {
                    holder.cb.setChecked(true);
                }
                // A null or empty image path shows the placeholder icon instead of a network
                // request.
                if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
                    // RGB_565 uses 2 bytes per pixel instead of 4. The context tag lets Picasso
                    // pause or cancel every request made from that screen.
                    Picasso.with(mContext)
                            .load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + data.get(position).getImages())
                            .centerCrop()
                            .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                            .placeholder(R.mipmap.icon_palce).config(Bitmap.Config.RGB_565)
                            .tag(mContext)
                            .into(holder.iv1);
                } else {
                    Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
                }
            }
            // The listener is set even when the bounds check above fails, and it reports the
            // position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClickListener(holder.itemView,position);
                    }
                }
            });
        }else {
            if (position < getItemCount() && (customHeaderView != null ? position <= datas.size() : position < datas.size()) && (customHeaderView == null || position > 0)) {
                holder.tv1.setText(datas.get(position).getGoodsName());
                holder.tv2.setText("编号:" + datas.get(position).getGoodsCode());
                // In stock mode tv3 shows stock instead of the short code, and tv4 shows the
                // weighted average price.
                holder.tv3.setText("库存:" + datas.get(position).getStockNum());
                Spanned str = Html.fromHtml("平均加权进价:<font color=#333333>" + datas.get(position).getAveragePrice() + "</font>");
                holder.tv4.setText(str);
                holder.cb.setChecked(false);
                if (datas.get(position).isSel()) {
                    holder.cb.setChecked(true);
                }
                // Same image rule as the goods-list branch: a blank path falls back to the
                // placeholder.
                if (datas.get(position).getImages() != null && !datas.get(position).getImages().equals("")) {
                    Picasso.with(mContext)
                            .load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + datas.get(position).getImages())
                            .centerCrop()
                            .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                            .placeholder(R.mipmap.icon_palce).config(Bitmap.Config.RGB_565)
                            .tag(mContext)
                            .into(holder.iv1);
                } else {
                    Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClickListener(holder.itemView,position);
                    }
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

    /**
     * Caches the row's views once per holder so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        CheckBox cb;
        ImageView iv1;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.good_name);
            tv2 = (TextView) itemView.findViewById(R.id.good_code);
            tv3 = (TextView) itemView.findViewById(R.id.good_simple);
            tv4 = (TextView) itemView.findViewById(R.id.good_buy_price);
            tv5 = (TextView) itemView.findViewById(R.id.good_price);
            cb = (CheckBox) itemView.findViewById(R.id.good_cb);
            iv1 = (ImageView) itemView.findViewById(R.id.good_img);
        }

    }

}
