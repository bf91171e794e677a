/*
 * Shows stock records of goods, one row per PageGood, in an UltimateRecyclerView list. Each row
 * shows name, code, class, stock count, average purchase price, shop, a computed stock value and
 * an image. The constructor keeps the caller's list, and both the item count and each bind read it
 * directly. An optional OnItemClickListener, set after construction, receives row taps with the
 * bound position. No header or footer holders are built here.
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
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShaiGoodAdapter extends UltimateViewAdapter<ShaiGoodAdapter.ViewHolder> {

    Context mContext;
    /**
     * Assigned, not copied; a null list counts as zero rows.
     */
    ArrayList<PageGood> data;

    public ShaiGoodAdapter(Context context, ArrayList<PageGood> list){
        mContext = context;
        data = list;
    }

    /**
     * Optional; while unset, row taps do nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ShaiGoodAdapter.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ShaiGoodAdapter.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ShaiGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent){

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shai_good_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        // Without a custom header view, only positions 0 to size-1 are filled; with one, position
        // 0 is skipped and data is still read at the raw position.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size())&&
                !(customHeaderView != null && position <= 0)){

            holder.tv1.setText(data.get(position).getGoodsName());
            holder.tv2.setText("编号:"+data.get(position).getGoodsCode());
            holder.tv3.setText("类别:"+data.get(position).getClassName());
            holder.tv4.setText("库存:"+data.get(position).getStockNum());
            // Only the average price is colored red by the HTML font tag.
            Spanned str5 = Html.fromHtml("进价:"+"<font color=#f24d4c>"+data.get(position).getAveragePrice()+"</font>");
            holder.tv5.setText(str5);
            holder.tv6.setText("店铺:"+data.get(position).getShopName());
            // The stock value is stock count times average price, both wrapped in BigDecimal
            // before multiplying and then rounded half-up to two places: a stock of 4 at 2.5 gives
            // 10.00.
            BigDecimal price = new BigDecimal(data.get(position).getStockNum()).multiply(new BigDecimal(data.get(position).getAveragePrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
            Spanned str7 = Html.fromHtml("总金额:"+"<font color=#f24d4c>"+price+"</font>");
            holder.tv7.setText(str7);
            // A non-empty image path is appended to the logged-in user's first URL, decoded as
            // RGB_565 and tagged with the context, so Picasso can pause or cancel it by that tag.
            // A null or empty path shows the placeholder directly.
            if (data.get(position).getImages() !=null && !data.get(position).getImages().equals("")){
                Picasso.with(mContext)
                        .load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl()+data.get(position).getImages())
                        .centerCrop()
                        .resizeDimen(R.dimen.iv_width,R.dimen.iv_height)
                        .placeholder(R.mipmap.icon_palce)
                        .config(Bitmap.Config.RGB_565)
                        .tag(mContext)
                        .into(holder.iv1);
            }else {
                Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
            }
        }

        // Set outside the guard, so every bound row, including rows the guard skips, reports taps,
        // with the position from bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(holder.itemView, position);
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

    /**
     * Looks up the child views once per inflated row: tv1 to tv7 hold name, code, class, stock,
     * purchase price, shop and total, and iv1 the image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7;
        ImageView iv1;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.good_name);
            tv2 = (TextView) itemView.findViewById(R.id.good_code);
            tv3 = (TextView) itemView.findViewById(R.id.good_type);
            tv4 = (TextView) itemView.findViewById(R.id.good_stock);
            tv5 = (TextView) itemView.findViewById(R.id.good_buy_price);
            tv6 = (TextView) itemView.findViewById(R.id.good_shop);
            tv7 = (TextView) itemView.findViewById(R.id.good_total_price);
            iv1 = (ImageView) itemView.findViewById(R.id.good_img);
        }
    }
}
