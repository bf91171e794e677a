/*
 * Edits a list of goods being received into stock, one row per GoodInBean, with an editable
 * quantity and unit price, a computed line total and a delete button. Edits flow from the text
 * watchers into the shared list. Then GoodInActivity's GetTotal is called and the row is refreshed
 * with a payload, so only the line total is redrawn. The flag field gates those writes: a delete
 * sets it so rebinding text is not written back, and focusing either field clears it again.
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
import com.brarilin.app.bean.GoodInBean;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.GoodInActivity;
import com.brarilin.app.widget.MoneyValueFilter;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SelGoodAdapter extends RecyclerView.Adapter<SelGoodAdapter.ViewHolder> {

    Context mContext;
    ArrayList<GoodInBean> data;
    GoodInActivity activity;
    /**
     * True from a delete until an edit field gains focus; while true, the watchers ignore text
     * changes, including those caused by setText during rebinding.
     */
    boolean flag = false;

    public SelGoodAdapter(Context context, ArrayList<GoodInBean> list, GoodInActivity activity) {
        mContext = context;
        data = list;
        this.activity = activity;
    }

    @Override
    public SelGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sel_good_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SelGoodAdapter.ViewHolder holder, final int position) {
        // Keeps holders out of the recycled pool, so the watchers and listeners added below, which
        // pile up on each bind, are not carried onto unrelated rows.
        holder.setIsRecyclable(false);
        holder.tv1.setText(data.get(position).getGoodsName());
        // The line total is price times quantity as a double, rounded half-up to two places: 2.5 ×
        // 3 gives 7.50. new BigDecimal(double) keeps the exact binary value, so 0.1 × 3 becomes
        // 0.30 only after the rounding.
        holder.tv2.setText(String.valueOf(new BigDecimal(data.get(position).getXPrice() * data.get(position).getNumber()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        holder.et1.setTag(position);
        holder.et1.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(3)});
        // On a rebind, this setText fires watchers attached in earlier binds of this holder, which
        // is why the flag matters after a delete.
        holder.et1.setText("" + data.get(position).getNumber());
        holder.et2.setText("" + data.get(position).getXPrice());
        holder.et2.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
            Picasso.with(mContext)
                    .load(NaKeApplication.getInstance().getLoginInfo().getFirstUrl() + data.get(position).getImages())
                    .centerCrop()
                    .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                    .placeholder(R.mipmap.icon_palce)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.iv1);
        } else {
            Picasso.with(mContext).load(R.mipmap.icon_palce).into(holder.iv1);
        }
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time, then rebinds every row with flag
                // set so the reset texts are not written back, and asks the activity for a new
                // total.
                data.remove(position);
                flag = true;
                notifyDataSetChanged();
                activity.GetTotal();
            }
        });

        holder.et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus is taken as the start of a user edit, so writes to the list are
                // enabled again.
                if (hasFocus) {
                    flag = false;

                }
            }
        });

        holder.et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
                if (flag == false) {
                    // An empty field or a lone decimal point counts as quantity 0; any other text
                    // is parsed, so "2.5" stores 2.5.
                    if (s.toString().equals("") || s.toString().equals(".")) {
                        data.get(position).setNumber(0);
                    } else {
                        data.get(position).setNumber(Double.parseDouble(s.toString()));
                    }
                    activity.GetTotal();
                    // The "sss" payload routes to the three-argument onBindViewHolder, which
                    // redraws only the line total and leaves the EditText being typed in, its
                    // cursor and its watchers alone.
                    notifyItemChanged(position, "sss");
                }
            }
        });
        holder.et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (flag == false) {
                    // The same rule as for quantity: empty text or "." sets the price to 0.
                    if (s.toString().equals("") || s.toString().equals(".")) {
                        data.get(position).setXPrice(0);
                    } else {
                        data.get(position).setXPrice(Double.parseDouble(s.toString()));
                    }
                    activity.GetTotal();
                    notifyItemChanged(position, "sss");

                }
            }
        });
    }

    @Override
    public void onBindViewHolder(SelGoodAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView passes an empty payload list for a full bind; any payload, such as the one
        // from the watchers, only recomputes tv2 with the same rounding.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.tv2.setText(String.valueOf(new BigDecimal(data.get(position).getXPrice() * data.get(position).getNumber()).setScale(2, BigDecimal.ROUND_HALF_UP)));
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * tv2 shows the line total, et1 the quantity, et2 the unit price and iv2 the delete button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2;
        EditText et1, et2;
        ImageView iv1, iv2;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.good_name);
            tv2 = (TextView) itemView.findViewById(R.id.good_price);
            et1 = (EditText) itemView.findViewById(R.id.et_num);
            et2 = (EditText) itemView.findViewById(R.id.tv_buy_price);
            iv1 = (ImageView) itemView.findViewById(R.id.good_img);
            iv2 = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }
}
