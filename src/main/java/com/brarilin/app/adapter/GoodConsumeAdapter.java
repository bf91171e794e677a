/*
 * Shows goods as rows in an UltimateRecyclerView list, each with an image, name, stock, unit price
 * and a selected quantity with minus and plus buttons. Headers and footers are not supported:
 * every header and footer hook returns null or does nothing. Taps on minus and plus are passed on
 * by position through OnClickCallBack. The adapter only reads selectNumber, so the owner must
 * update the bean and rebind the row before the change appears.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.fragment.GoodConsumeFragment;
import com.brarilin.app.widget.ReImageview;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodConsumeAdapter extends UltimateViewAdapter<GoodConsumeAdapter.ViewHolder> {
    ArrayList<GoodBean> data;
    Context mContext;
    GoodConsumeFragment ConsumeFragment;

    public GoodConsumeAdapter(Context context, ArrayList<GoodBean> data, GoodConsumeFragment ConsumeFragment) {
        this.data = data;
        this.mContext = context;
        this.ConsumeFragment = ConsumeFragment;
    }

    /**
     * The click listeners call this without a null check, so it must be set before any row's
     * buttons can be tapped.
     */
    private OnClickCallBack callBack;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * onGoClick is part of the contract, but this adapter never calls it.
     */
    public interface OnClickCallBack {
        void onPlusClick(int position);

        void onMinusClick(int position);

        void onGoClick(int position);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // Returning null here and in the other header hooks means this adapter cannot host header
        // or footer views.
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public GoodConsumeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // 实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.goodconsumeitem, parent, false);
        // 实例化viewholder
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the data items. UltimateViewAdapter works with this value rather than with
        // getItemCount directly.
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null or empty image path loads only the placeholder. Any other path is appended to
        // HeadUrl, cropped to the iv_width1/iv_height1 dimensions, and decoded as RGB_565, which
        // uses half the memory per pixel of ARGB_8888. The context tag lets Picasso pause or
        // cancel all of this screen's requests together.
        if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
            Picasso.with(mContext)
                    .load(HttpUrlConstant.HeadUrl + data.get(position).getImages())
                    .centerCrop()
                    .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.icon_palce)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.iv1);
        } else {
            Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
        }
        holder.tv1.setText(data.get(position).getGoodsName());
        // The stock line is made visible again first, because a recycled row may have been hidden
        // for a type 2 or 5 item.
        holder.tv2.setVisibility(View.VISIBLE);
        if (data.get(position).getGoodsType() == 2 || data.get(position).getGoodsType() == 5) {
            holder.tv2.setVisibility(View.GONE);
        } else {
            // The HTML font tag colors only the number, for example stock 7 shows as "库存:"
            // followed by a red 7.
            Spanned text = Html.fromHtml("库存:<font color=#f24d4c>" + data.get(position).getStockNum() + "</font>");
            holder.tv2.setText(text);
        }
        // For example, price 12.5 and unit 瓶 give "售价:12.5/瓶" with the price in red.
        Spanned text = Html.fromHtml("售价:<font color=#f24d4c>" + data.get(position).getPrice() + "</font>/" + data.get(position).getMeasureUnit());
        holder.tv3.setText(text);
        // Type 4 shows no count of its own; its row is reset to the layout's "0", so a recycled row
        // never shows another item's count.
        if (data.get(position).getGoodsType() != 4)
            holder.tv_count.setText("" + data.get(position).getSelectNumber());
        else
            holder.tv_count.setText("0");
        // The minus button only appears once at least one unit is selected, so the count cannot be
        // lowered from zero through the UI.
        if (data.get(position).getSelectNumber() > 0) {
            holder.iv_sub.setVisibility(View.VISIBLE);
        } else {
            holder.iv_sub.setVisibility(View.GONE);
        }
        // Both listeners are set again on every bind, capturing this bind's position, so recycled
        // rows never report an old position.
        holder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onMinusClick(position);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onPlusClick(position);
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

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        ReImageview iv1;
        ImageView iv_sub, iv_add;
        TextView tv1, tv2, tv3, tv_count;

        public ViewHolder(View view) {
            super(view);
            iv1 = (ReImageview) view.findViewById(R.id.img);
            iv_sub = (ImageView) view.findViewById(R.id.iv_goods_subtract);
            iv_add = (ImageView) view.findViewById(R.id.iv_goods_add);
            tv1 = (TextView) view.findViewById(R.id.tvName);
            tv2 = (TextView) view.findViewById(R.id.tvkucun);
            tv3 = (TextView) view.findViewById(R.id.tvDiscount);
            tv_count = (TextView) view.findViewById(R.id.et_goods_count);

        }
    }
}
