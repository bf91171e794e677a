/*
 * Shows GoodBean items in an UltimateRecyclerView, each row with a picture, a name, a price, a
 * selected count, and minus and plus buttons. Button taps are not handled here. They report the
 * row position to the OnClickCallBack given to setCallBack, which decides what to do with them. No
 * headers or footers are provided.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddPageAdapter extends UltimateViewAdapter<AddPageAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes made by its owner show after the
     * adapter is notified.
     */
    ArrayList<GoodBean> data;
    Context mContext;

    private OnClickCallBack callBack;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public AddPageAdapter(Context context, ArrayList<GoodBean> data) {
        mContext = context;
        this.data = data;
    }

    /**
     * The header and footer holders are null and generateHeaderId always returns 0, so this
     * adapter supplies no header or footer views.
     */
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_page_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * A null list counts as empty, giving 0 rows instead of throwing.
     */
    @Override
    public int getAdapterItemCount() {
        if (data == null) {
            return 0;
        } else return data.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null or empty image string shows the placeholder. Otherwise the string is loaded as-is
        // as a full image location, center-cropped to the iv_width1 by iv_height1 dimensions and
        // decoded as RGB_565, which uses two bytes per pixel instead of four.
        if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
            Picasso.with(mContext).load(data.get(position).getImages())
                    .centerCrop()
                    .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.icon_palce)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.iv1);
        } else {
            Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
        }
        holder.tv1.setText(data.get(position).getGoodsName());
        holder.tv2.setText(data.get(position).getPrice());
        // Appending "" turns the number into a String, so it is shown as text and not taken as a
        // string resource id by setText.
        holder.et1.setText(data.get(position).getSelectNumber() + "");
        // Both listeners call callBack without a null check, so setCallBack must be called before
        // any row is tapped. Each listener reports the position the row was bound at.
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onMinusClick(position);
            }
        });

        holder.iv3.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Views are looked up once per holder. et1 is a TextView showing the count, iv2 is the minus
     * button and iv3 is the plus button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView iv1;
        TextView tv1;
        TextView tv2;
        ImageView iv2;
        TextView et1;
        ImageView iv3;

        public ViewHolder(View itemView) {
            super(itemView);
            iv1 = (RoundedImageView) itemView.findViewById(R.id.good_pic);
            iv2 = (ImageView) itemView.findViewById(R.id.iv_goods_subtract);
            iv3 = (ImageView) itemView.findViewById(R.id.iv_goods_add);
            tv1 = (TextView) itemView.findViewById(R.id.good_name);
            tv2 = (TextView) itemView.findViewById(R.id.good_num);
            et1 = (TextView) itemView.findViewById(R.id.et_goods_count);
        }
    }

    public interface OnClickCallBack {
        void onMinusClick(int position);

        void onPlusClick(int position);
    }

}
