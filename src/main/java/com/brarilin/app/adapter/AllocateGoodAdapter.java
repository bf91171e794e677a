/*
 * Lists goods in rows that show a name, a price, an editable quantity, an image and a delete icon.
 * The rows come from one of two lists, chosen by the type field: an empty type uses the PageGood
 * list from the AllocateGoodsActivity constructor, and any other type uses the BilidetailBean list
 * from the GoodRefundActivity constructor. Editing a quantity writes the value into the bound bean
 * and then calls GetTotal on the owning activity. The delete icon removes the bean, rebinds every
 * row and calls GetTotal too. The shared flag stops the rebind after a delete from writing
 * quantities back until a quantity field gains focus again.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.BilidetailBean;
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.AllocateGoodsActivity;
import com.brarilin.app.ui.GoodRefundActivity;
import com.brarilin.app.widget.MoneyValueFilter;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllocateGoodAdapter extends UltimateViewAdapter<AllocateGoodAdapter.ViewHolder> {


    Context mContext;
    ArrayList<PageGood> data;
    ArrayList<BilidetailBean> datas;
    AllocateGoodsActivity activity;
    GoodRefundActivity refundActivity;

    /**
     * Empty means PageGood mode. The first constructor leaves it empty and the second sets it, and
     * both getAdapterItemCount and onBindViewHolder branch on it.
     */
    String type = "";

    public AllocateGoodAdapter(Context mContext, ArrayList<PageGood> data, AllocateGoodsActivity activity) {
        this.mContext = mContext;
        this.data = data;
        this.activity = activity;
    }

    /**
     * Refund mode sets only datas and refundActivity, so type must be non-empty for the count and
     * bind code to read datas instead of the unset data list.
     */
    public AllocateGoodAdapter(Context mContext, ArrayList<BilidetailBean> data, GoodRefundActivity activity, String type) {
        this.mContext = mContext;
        this.datas = data;
        this.refundActivity = activity;
        this.type = type;

    }

    /**
     * This adapter builds no header or footer holders; both factories return null.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.alo_good_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the list that matches the mode, and a null list yields 0 rows.
        if (type.equals("")) {
            if (data != null)
                return data.size();
            else
                return 0;
        } else {
            if (datas != null)
                return datas.size();
            else
                return 0;
        }

    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (type.equals("")) {
            // Binds only positions inside the list, allowing for a custom header. Without a header
            // and with 5 items, positions 0 to 4 pass. With a header, position 0 is rejected and
            // positions 1 to 5 pass the size check, as long as they are also below getItemCount().
            if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null ? true : position > 0)) {
                holder.tv1.setText(data.get(position).getGoodsName());
                holder.tv2.setText("" + data.get(position).getAveragePrice());
                // Detaches the previous watcher before the setText below. That watcher captured
                // the position it was bound for, so if left attached, this programmatic text
                // change would write this row's number into that earlier item.
                if (holder.watcher != null) {
                    holder.et1.removeTextChangedListener(holder.watcher);
                }
                holder.et1.setText("" + data.get(position).getNumber());
                // Each bind replaces the field's filters with a fresh MoneyValueFilter configured
                // by setDigits(3).
                holder.et1.setFilters(new InputFilter[]{
                        new MoneyValueFilter()
                                .setDigits(3)
                });
                // Deleting removes the captured position from the list and raises flag, so the
                // watchers fired by the full rebind skip their write-back. It then recomputes the
                // activity total.
                holder.iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.remove(position);
                        flag = true;
                        notifyDataSetChanged();
                        activity.GetTotal();
                    }
                });
                // The image URL is the login info's first URL with the item's images path
                // appended. A null or empty path loads the placeholder icon instead.
                if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
                    Picasso.with(mContext).load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + data.get(position).getImages())
                            .centerCrop()
                            .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                            .placeholder(R.mipmap.icon_palce)
                            .config(Bitmap.Config.RGB_565)
                            .tag(mContext)
                            .into(holder.iv2);
                } else {
                    Picasso.with(mContext).load(R.mipmap.icon_palce)

                            .into(holder.iv2);
                }
                // Gaining focus clears flag, which turns write-back on again once the user starts
                // editing a quantity.
                holder.et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            flag = false;
                        }
                    }
                });
                // The watcher is stored on the holder so the next bind of this holder can remove
                // it.
                holder.et1.addTextChangedListener(holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text or a lone dot stores 0. Any other text is parsed as a double,
                        // so "2.5" stores 2.5, and then the activity total is recomputed.
                        if (!flag) {
                            if (s.toString().equals("") || s.toString().equals(".")) {
                                data.get(position).setNumber(0);
                            } else {

                                data.get(position).setNumber(Double.parseDouble(s.toString()));
                            }
                            activity.GetTotal();
                        }
                    }
                });
            }
        } else {
            // Refund mode repeats the PageGood branch against datas, reading goodsPrice and
            // selectNumber and sending totals to refundActivity.
            if (position < getItemCount() && (customHeaderView != null ? position <= datas.size() : position < datas.size()) && (customHeaderView == null ? true : position > 0)) {
                holder.tv1.setText(datas.get(position).getGoodsName());
                holder.tv2.setText("" + datas.get(position).getGoodsPrice());
                if (holder.watcher != null) {
                    holder.et1.removeTextChangedListener(holder.watcher);
                }
                holder.et1.setText("" + datas.get(position).getSelectNumber());
                holder.et1.setFilters(new InputFilter[]{
                        new MoneyValueFilter()
                                .setDigits(3)
                });

                holder.iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datas.remove(position);
                        flag = true;
                        notifyDataSetChanged();
                        refundActivity.GetTotal();
                    }
                });
                if (datas.get(position).getImages() != null && !datas.get(position).getImages().equals("")) {
                    Picasso.with(mContext).load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + datas.get(position).getImages())
                            .centerCrop()
                            .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                            .placeholder(R.mipmap.icon_palce)
                            .config(Bitmap.Config.RGB_565)
                            .tag(mContext)
                            .into(holder.iv2);
                } else {
                    Picasso.with(mContext).load(R.mipmap.icon_palce)

                            .into(holder.iv2);
                }

                holder.et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            flag = false;
                        }
                    }
                });
                holder.et1.addTextChangedListener(holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Follows the same rule as the PageGood watcher: empty or "." stores 0,
                        // and any other text is parsed before refundActivity recomputes its total.
                        if (!flag) {
                            if (s.toString().equals("") || s.toString().equals(".")) {
                                datas.get(position).setSelectNumber(0);
                            } else {

                                datas.get(position).setSelectNumber(Double.parseDouble(s.toString()));
                            }
                            refundActivity.GetTotal();
                        }
                    }
                });
            }
        }

    }

    /**
     * Shared by the listeners of every row. It becomes true after a delete and stays true until
     * any quantity field gains focus, and while it is true no watcher writes text back into the
     * list.
     */
    boolean flag = false;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Caches the row's views. watcher holds the TextWatcher last attached to et1 and stays null
     * until the first bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        EditText et1;
        ImageView iv2;
        ImageView iv1;
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.good_name);
            tv2 = itemView.findViewById(R.id.good_price);
            et1 = itemView.findViewById(R.id.et_num);
            iv2 = itemView.findViewById(R.id.good_img);
            iv1 = itemView.findViewById(R.id.iv1);
        }
    }


}
