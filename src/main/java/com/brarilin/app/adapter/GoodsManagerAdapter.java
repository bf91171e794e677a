/*
 * Lists goods for the goods management screen, showing each item's name, price, type label, sales
 * count, image and, for ordinary goods, its stock. The stock line also depends on the logged-in
 * account's version type, which is read from the application singleton on every bind. A tap on a
 * row is passed to an optional OnItemClickListener with the row's position. Header and footer
 * holders are not provided: those hooks return null or do nothing.
 */
package com.brarilin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.widget.RecyclerImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Class:商品管理Adapter
 */
public class GoodsManagerAdapter extends UltimateViewAdapter<GoodsManagerAdapter.ViewHolder> {
    Context mContext;
    /**
     * Optional: a null listener simply leaves row taps unhandled.
     */
    OnItemClickListener onItemClickListener;
    ArrayList<GoodBean> data;

    public GoodsManagerAdapter(Context context, ArrayList<GoodBean> data) {
        this.data = data;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_manager_item, parent, false);
        // 实例化viewholder
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only data items. The bounds check in onBindViewHolder compares positions against
        // both this value and getItemCount.
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {

        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Without customHeaderView, a position must be below data.size(). With one, positions up
        // to and including data.size() pass this check. Each position must also be below
        // getItemCount().
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size())) {
            // With a header set, position 0 is skipped and nothing is bound. Otherwise the item is
            // read at the same index as the adapter position.
            if (customHeaderView == null || position > 0) {
                final GoodBean bean = data.get(position);
                holder.tv_goods_name.setText(bean.getGoodsName());
                holder.tv_goods_price.setText("￥" + bean.getPrice());
                // The goods type is compared as text, so 1 and "1" match alike. Type 1 is labeled
                // "普通商品", type 2 "服务商品", and every other value "套餐".
                if ("1".equals("" + bean.getGoodsType())) {
                    holder.tv_goods_type.setText("普通商品");
                    // For ordinary goods the stock is hidden when the login info's version type is
                    // "mfb". Login info must already be present, or this bind fails.
                    if (NaKeApplication.getInstance().getLoginInfo().getVersionType().equals("mfb")) {
                        holder.rel_kucun.setVisibility(View.GONE);
                    } else {
                        holder.tv_kucun_count.setText(bean.getStockNum() + "");
                        holder.rel_kucun.setVisibility(View.VISIBLE);
                    }
                } else if ("2".equals("" + bean.getGoodsType())) {
                    holder.tv_goods_type.setText("服务商品");
                    holder.rel_kucun.setVisibility(View.GONE);
                    // The stock text is reset to "0" even though it is hidden, so a recycled row
                    // carries no earlier item's count.
                    holder.tv_kucun_count.setText("0");
                } else {
                    holder.tv_goods_type.setText("套餐");
                    holder.rel_kucun.setVisibility(View.GONE);
                    holder.tv_kucun_count.setText("0");
                }
                // A null or empty image path loads only the placeholder. Otherwise the path is
                // appended to HeadUrl, cropped to iv_width/iv_height and decoded as RGB_565. On a
                // load error the placeholder is shown as well.
                if (bean.getImages() != null && !bean.getImages().equals(""))
                    Picasso.with(mContext)
                            .load(HttpUrlConstant.HeadUrl + bean.getImages())
                            .centerCrop()
                            .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                            .placeholder(R.mipmap.icon_palce)
                            .config(Bitmap.Config.RGB_565)
                            .error(R.mipmap.icon_palce)
                            .into(holder.imageView);
                else
                    Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.imageView);
                holder.tv_xiaoliang_count.setText(bean.getNumber() + "");
                // The listener is set again on every bind with this bind's position. Because it is
                // checked for null at tap time, it may be set after the rows are bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(holder.itemView, position);
                    }
                });
            }
        }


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
        RecyclerImageView imageView;
        TextView tv_goods_name, tv_goods_type, tv_goods_price, tv_xiaoliang_count, tv_kucun_count;
        RelativeLayout rel_kucun;

        /**
         * Suppresses the lint warning about casting iv_left to RecyclerImageView. The cast depends
         * on the layout really declaring that view type.
         */
        @SuppressLint("WrongViewCast")
        public ViewHolder(View view) {
            super(view);
            imageView = (RecyclerImageView) view.findViewById(R.id.iv_left);
            rel_kucun = (RelativeLayout) view.findViewById(R.id.rel_kucun);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_goods_type = (TextView) view.findViewById(R.id.tv_goods_type);
            tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            tv_xiaoliang_count = (TextView) view.findViewById(R.id.tv_xiaoliang_count);
            tv_kucun_count = (TextView) view.findViewById(R.id.tv_kucun_count);
        }
    }
}
