/*
 * Drives a stock-count screen. Each row shows a good's name, its recorded stock, an editable
 * counted number, and two difference fields, plus an image and a delete icon. Typing a number
 * stores it in the PageGood and requests a payload rebind, which refreshes only the difference
 * views so the field being edited is not reset; it then asks CheckGoodActivity for a new total.
 * Deleting a row removes the bean, rebinds all rows and recomputes the total, while the shared
 * flag stops that rebind from writing values back.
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
import com.brarilin.app.bean.PageGood;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.CheckGoodActivity;
import com.brarilin.app.widget.MoneyValueFilter;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CheckGoodAdapter extends UltimateViewAdapter<CheckGoodAdapter.ViewHolder> {


    Context mContext;
    ArrayList<PageGood> data;
    CheckGoodActivity activity;

    public CheckGoodAdapter(Context mContext, ArrayList<PageGood> data, CheckGoodActivity activity) {
        this.mContext = mContext;
        this.data = data;
        this.activity = activity;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_good_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public long generateHeaderId(int position) {

        return 0;
    }

    /**
     * A non-empty payload, such as the one the text watcher sends, recomputes only tv3 and tv4. An
     * empty payload falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only one of the two fields holds the difference. Stock 10 and number 7 gives tv3 "0"
            // and tv4 "3". Stock 5 and number 8 gives tv3 "3" and tv4 "0". Equal values fail the >
            // 0 test and give "0" in both.
            if (data.get(position).getStockNum() - data.get(position).getNumber() > 0) {
                holder.tv3.setText("0");
                holder.tv4.setText("" + (data.get(position).getStockNum() - data.get(position).getNumber()));
            } else {
                holder.tv3.setText("" + (data.get(position).getNumber() - data.get(position).getStockNum()));
                holder.tv4.setText("0");
            }

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null ? true : position > 0)) {
            // Keeps this holder out of the recycle pool, so its EditText and the watchers added
            // below are not reused for another position.
            holder.setIsRecyclable(false);
            holder.tv1.setText(data.get(position).getGoodsName());
            holder.tv2.setText("" + data.get(position).getStockNum());


            holder.et1.setText("" + data.get(position).getNumber());
            holder.et1.setFilters(new InputFilter[]{
                    new MoneyValueFilter()
                            .setDigits(3)
            });

            // Uses the same split as the payload path, computed here for the full bind.
            if (data.get(position).getStockNum() - data.get(position).getNumber() > 0) {
                holder.tv3.setText("0");
                holder.tv4.setText("" + (data.get(position).getStockNum() - data.get(position).getNumber()));
            } else {
                holder.tv3.setText("" + (data.get(position).getNumber() - data.get(position).getStockNum()));
                holder.tv4.setText("0");
            }
            // A null or empty images path loads the placeholder. Otherwise the path is appended to
            // the login info's first URL.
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
            // Removes the captured position and raises flag, so watchers fired during the full
            // rebind do not overwrite numbers. It then recomputes the total.
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.remove(position);
                    flag = true;
                    notifyDataSetChanged();
                    activity.GetTotal();
                }
            });
            // Focus on any counted-number field clears the shared flag and turns write-back on
            // again.
            holder.et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        flag = false;
                    }
                }
            });
            holder.et1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // While flag is clear, empty text or "." stores 0, and any other text is
                    // parsed as a double. Either way the row is notified with a payload, so only
                    // the difference views refresh and et1's text and cursor are left as typed.
                    if (!flag) {
                        if (!s.toString().equals("") && !s.toString().equals(".")) {
                            data.get(position).setNumber(Double.parseDouble(s.toString()));
                            notifyItemChanged(position, "sdas");
                        } else {
                            data.get(position).setNumber(0);
                            notifyItemChanged(position, "sdas");
                        }
                        activity.GetTotal();
                    }
                }
            });


        }
    }

    /**
     * Shared across rows. It is set on delete and cleared when any counted-number field gains
     * focus, and watchers write back only while it is false.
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
     * tv2 is found by R.id.et_num but shows the stock number, and et1 is found by
     * R.id.tv_buy_price but holds the counted number. tv3 and tv4 show the two differences.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        EditText et1;
        ImageView iv2;
        ImageView iv1;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.good_name);
            tv2 = itemView.findViewById(R.id.et_num);
            tv3 = itemView.findViewById(R.id.good_yi);
            tv4 = itemView.findViewById(R.id.good_sun);
            et1 = itemView.findViewById(R.id.tv_buy_price);
            iv2 = itemView.findViewById(R.id.good_img);
            iv1 = itemView.findViewById(R.id.iv1);

        }
    }


}
