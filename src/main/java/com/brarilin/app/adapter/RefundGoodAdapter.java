/*
 * Lists the goods of an order on a refund screen, one row per OrderDetailMessage, showing image,
 * name, discounted price and count beside minus and plus buttons. The adapter only displays the
 * list it was given. Button taps go by row position to an OnClickCallBack. The adapter never
 * changes a count itself, so a new count shows only after the list is updated and the adapter
 * notified elsewhere.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.bean.OrderDetailMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RefundGoodAdapter extends RecyclerView.Adapter<RefundGoodAdapter.ViewHolder> {

    /**
     * Must be set through setCallBack before any minus or plus tap, because the click handlers
     * call it without a null check.
     */
    private OnClickCallBack callBack;

    private Context mContext;

    ArrayList<OrderDetailMessage> data;

    public RefundGoodAdapter(Context context, ArrayList<OrderDetailMessage> goodsList){
        mContext=context;
        data = goodsList;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.refundgood_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Image paths are appended to HttpUrlConstant.HeadUrl. Requests decode as RGB_565 and are
        // tagged with the context, so Picasso can pause or cancel them by that tag. A null or
        // empty path shows the placeholder directly.
        if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")){
            Picasso.with(mContext)
                    .load(HttpUrlConstant.HeadUrl+data.get(position).getImages())
                    .centerCrop()
                    .resizeDimen(R.dimen.iv_width1,R.dimen.iv_height1)
                    .placeholder(R.mipmap.icon_palce)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.iconGood);
        }else {
            Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iconGood);
        }
        holder.goodName.setText(data.get(position).getGoodsName());
        // Built from HTML so only the currency amount is red: a discount price of 9.9 shows as
        // 折后价:¥9.9, with ¥9.9 colored.
        Spanned str = Html.fromHtml("折后价:"+"<font color=#f24d4c>"+"\u00a5"+data.get(position).getDiscountPrice()+"</font>");
        holder.tvMoney.setText(str);
        holder.etGoodsCount.setText(""+data.get(position).getNumber());
        Log.d("androidxx"+position,""+data.get(position).getNumber());

        //减
        holder.ivGoodsSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onMinusClick(position);
            }
        });
        //加
        holder.ivGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onPlusClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_good)
        RoundedImageView iconGood;
        @BindView(R.id.good_name)
        TextView goodName;
        @BindView(R.id.iv_goods_subtract)
        ImageView ivGoodsSubtract;
        @BindView(R.id.et_goods_count)
        TextView etGoodsCount;
        @BindView(R.id.iv_goods_add)
        ImageView ivGoodsAdd;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives the row position of button taps from the adapter.
     */
    public interface OnClickCallBack {
        void onGoClick(int position);
        void onPlusClick(int position);
        void onMinusClick(int position);

    }
}
