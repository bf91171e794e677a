/*
 * Shows a RecyclerView list of members, one MemberMessage per row. onBindViewHolder loads the
 * avatar with Picasso and fills in the card name, the balance, the card ID and the points. A click
 * passes the row view and position to an optional listener. Header and footer holders are not
 * built, and only positions inside the list are bound.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.widget.ReImageview;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MemberListAdapter extends UltimateViewAdapter<MemberListAdapter.ViewHolder> {
    Context mContext;
    ArrayList<MemberMessage> data;

    /**
     * The list comes before the context here, the reverse of the other adapters' constructors.
     */
    public MemberListAdapter(ArrayList<MemberMessage> memList, Context mContext) {
        super();
        this.data = memList;
        this.mContext = mContext;
    }

    OnItemClickListener onItemClickListener;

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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return  data !=null? data.size():0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * 实际需要加载的view
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Without a custom header, positions 0 to data.size()-1 are bound. With one, position 0 is
        // skipped.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            MemberMessage memberMessage = data.get(position);
            // A null or empty avatar loads the bundled user image. Otherwise the image is fetched
            // from HttpUrlConstant.HeadUrl followed by the avatar path.
            if (memberMessage.getAvatar() == null || memberMessage.getAvatar().equals("")) {
                Picasso.with(mContext).load(R.mipmap.user).into(holder.iv_mem_sex);
            } else {
               Object o=new Object();
                // The user image is shown while loading and if the load fails. The picture is
                // resized to the iv_width and iv_height dimensions and center-cropped to fill
                // them.
                Picasso.with(mContext).load(HttpUrlConstant.HeadUrl+memberMessage.getAvatar()).centerCrop()
                        .placeholder(R.mipmap.user)
                        .error(R.mipmap.user)
                        .resizeDimen(R.dimen.iv_width, R.dimen.iv_height).into(holder.iv_mem_sex);
            }
            holder.tv_mem_name.setText(memberMessage.getCardName());
            // Prefixes the balance with a yen/yuan sign.
            holder.tv_mem_money.setText("￥" + memberMessage.getMoney());
            // Labels the card ID as a card number ("卡号").
            holder.tv_mem_no.setText("卡号:"+memberMessage.getCardID());
            holder.tv_jifen.setText(memberMessage.getPoint());
            // The click listener is checked for null, so rows work without one, and it receives
            // the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClickListener(holder.itemView, position);
                }
            });
        }

    }

    /**
     * iv_mem_sex receives the avatar in onBindViewHolder. The four TextViews get the name,
     * balance, card ID and points.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ReImageview iv_mem_sex;
        TextView tv_mem_name;
        TextView tv_mem_money;
        TextView tv_mem_no;
        TextView tv_jifen;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_mem_sex = (ReImageview) itemView.findViewById(R.id.iv_mem_sex);
            tv_mem_name = (TextView) itemView.findViewById(R.id.tv_mem_name);
            tv_mem_money = (TextView) itemView.findViewById(R.id.tv_mem_money);
            tv_mem_no = (TextView) itemView.findViewById(R.id.tv_mem_no);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
        }
    }


}
