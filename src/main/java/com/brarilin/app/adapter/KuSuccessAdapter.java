/*
 * Adapter for a list of goods rows, each showing a name, a "¥" price, a "×" count and an image.
 * Two constructors select which list backs it. The two-argument form uses a GoodInBean list and
 * leaves type unset. The three-argument form uses a PageGood list with a type string. Item count
 * and binding both test whether type is empty to decide which list to read, so only the list set
 * by the chosen constructor is ever touched. Header and footer holders are never built.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodInBean;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.manager.NaKeApplication;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class KuSuccessAdapter extends UltimateViewAdapter<KuSuccessAdapter.ViewHolder> {
    ArrayList<GoodInBean> data;
    Context mContext;
    /**
     * Backing list for the typed constructor; it stays null when the two-argument constructor is
     * used.
     */
    ArrayList<PageGood> datas;
    /**
     * A non-empty value selects datas over data. Its content is otherwise unused.
     */
    String type;

    public KuSuccessAdapter(Context context, ArrayList<GoodInBean> list) {
        mContext = context;
        data = list;
    }

    public KuSuccessAdapter(Context context, ArrayList<PageGood> list, String type) {
        mContext = context;
        datas = list;
        this.type = type;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kus_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts whichever list type selects; if that list is null, the count is 0.
        if (TextUtils.isEmpty(type)) {
            return data != null ? data.size() : 0;
        } else {
            return datas != null ? datas.size() : 0;
        }

    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The PageGood branch shows the average price. The GoodInBean branch below shows XPrice,
        // with the same guard and image logic.
        if (!TextUtils.isEmpty(type)) {
            if (position < getItemCount() && (customHeaderView != null ? position <= datas.size() : position < datas.size()) && (customHeaderView == null || position > 0)) {
                holder.tv1.setText(datas.get(position).getGoodsName());
                holder.tv2.setText("¥" + datas.get(position).getAveragePrice());
                holder.tv3.setText("×" + datas.get(position).getNumber());
                if (datas.get(position).getImages() != null && !datas.get(position).getImages().equals("")) {
                    // The image path is joined to the login base URL. RGB_565 uses 2 bytes per
                    // pixel instead of ARGB_8888's 4. Tagging by context lets that screen's loads
                    // be paused or cancelled together.
                    Picasso.with(mContext).load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + datas.get(position).getImages()).centerCrop().resizeDimen(R.dimen.iv_width, R.dimen.iv_height).placeholder(R.mipmap.icon_palce).config(Bitmap.Config.RGB_565).tag(mContext).into(holder.iv1);
                } else {
                    // With no image path, the placeholder drawable is loaded directly, so a
                    // recycled row does not keep a stale picture.
                    Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
                }
            }
        } else {
            if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
                holder.tv1.setText(data.get(position).getGoodsName());
                holder.tv2.setText("¥" + data.get(position).getXPrice());
                holder.tv3.setText("×" + data.get(position).getNumber());
                if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
                    Picasso.with(mContext).load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + data.get(position).getImages()).centerCrop().resizeDimen(R.dimen.iv_width, R.dimen.iv_height).placeholder(R.mipmap.icon_palce).config(Bitmap.Config.RGB_565).tag(mContext).into(holder.iv1);
                } else {
                    Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * Each row uses the same four views whichever list backs it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        ImageView iv1;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv_name);
            tv2 = (TextView) itemView.findViewById(R.id.tv_price);
            tv3 = (TextView) itemView.findViewById(R.id.tv_num);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
        }
    }

}
