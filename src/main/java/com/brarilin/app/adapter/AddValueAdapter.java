/*
 * Binds ValueBean items into value_item rows that show a title, a details text and an image, and
 * forwards row taps to an optional OnItemClickListener. The constructor chosen decides whether
 * strr is set, and strr controls only how many rows are shown: without it the list is a short
 * preview, and with it every item appears.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.ValueBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.interf.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddValueAdapter extends RecyclerView.Adapter<AddValueAdapter.ViewHolder> {

    private ArrayList<ValueBean> data;
    private Context mContext;
    /**
     * Optional; when it is null, taps on rows are ignored.
     */
    OnItemClickListener onItemClickListener;
    /**
     * Only tested for emptiness in getItemCount; its content is never read.
     */
    String strr;

    public AddValueAdapter(Context mContext, ArrayList<ValueBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public AddValueAdapter(Context mContext, ArrayList<ValueBean> data, String strr) {
        this.mContext = mContext;
        this.data = data;
        this.strr = strr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.value_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_detail.setText(data.get(position).getDetails());
        holder.tv_title.setText(data.get(position).getTitle());

        // Image paths are relative, so HttpUrlConstant.HeadUrl is put in front before loading, and
        // a null or empty path shows the placeholder. Tagging with the context lets all of this
        // screen's requests be paused or cancelled together through Picasso's tag methods.
        if (data.get(position).getImgs() != null && !data.get(position).getImgs().equals("")) {
            Picasso.with(mContext)
                    .load(HttpUrlConstant.HeadUrl + data.get(position).getImgs())//传入字符串url的方式
                    .centerCrop()
                    .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.icon_palce)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.iv_content);
        } else {
            Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv_content);
        }

        // The listener is attached to the whole row view and reports the position the row was
        // bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//将点击事件加载itemView身上，所以当点击rv时其实是点击的传入的itemView
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // TextUtils.isEmpty treats null and "" alike, so both the two-argument constructor and an
        // empty strr cap the count. For example, with 7 items this returns 4, and with strr "all"
        // it returns 7.
        if (data == null) {
            return 0;
        } else if (TextUtils.isEmpty(strr)) {
            // without strr at most four items are shown
            return data.size() > 4 ? 4 : data.size();
        } else {
            return data.size();
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_detail;
        RoundedImageView iv_content;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv1);
            tv_detail = (TextView) itemView.findViewById(R.id.tv2);
            iv_content = (RoundedImageView) itemView.findViewById(R.id.iv1);
        }
    }
}
