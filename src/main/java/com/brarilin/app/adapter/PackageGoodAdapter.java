/*
 * Lists GoodBean entries through an UltimateRecyclerView adapter, each row with a rounded picture,
 * the goods name and the selected count. Pictures load through Picasso from the bean's images
 * string, or the placeholder is shown when that string is null or empty. A tap on a row's delete
 * view goes to the registered OnItemClickListener with the row position. Header and footer holders
 * are not built.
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
import com.brarilin.app.interf.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PackageGoodAdapter extends UltimateViewAdapter<PackageGoodAdapter.ViewHolder>{
    ArrayList<GoodBean> data;
    Context mContext;
    OnItemClickListener onItemClickListener;
    public PackageGoodAdapter(Context context, ArrayList<GoodBean> list) {
        mContext = context;
        data = list;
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.pack_good_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        return data!=null ?data.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Null and empty strings both take the else branch, so Picasso is never given an empty
        // path.
        if(data.get(position).getImages()!=null && !data.get(position).getImages().equals("")) {
            // Crops to the size of the iv_width1 by iv_height1 dimensions and shows icon_palce
            // while loading. It decodes to RGB_565, which uses 2 bytes per pixel instead of
            // ARGB_8888's 4 and drops alpha.
            Picasso.with(mContext).load(data.get(position).getImages()).centerCrop()
                    .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.icon_palce).config(Bitmap.Config.RGB_565).into(holder.iv1);
        }else{
            // Loading into the view also cancels any request Picasso still has pending for this
            // recycled ImageView, so an earlier row's picture cannot arrive late.
            Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
        }
        holder.tv1.setText(data.get(position).getGoodsName());
        // The empty-string prefix makes the count a String, so setText does not treat it as a
        // resource id.
        holder.tv2.setText(""+data.get(position).getSelectNumber());
        // Only iv2, the good_del view, is clickable. It reports the position the row was bound
        // with and does nothing without a listener.
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv1;
        ImageView iv2;
        TextView tv1, tv2;
        public ViewHolder(View itemView) {
            super(itemView);
            iv1 = (RoundedImageView) itemView.findViewById(R.id.good_pic);
            iv2 = (ImageView) itemView.findViewById(R.id.good_del);
            tv1 = (TextView) itemView.findViewById(R.id.good_name);
            tv2 = (TextView) itemView.findViewById(R.id.good_num);
        }
    }
}
