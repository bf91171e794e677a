/*
 * RecyclerView adapter that shows each GoodBean as a row with its name, its price and its selected
 * number, plus minus and plus buttons. The adapter never changes a count itself. A button tap only
 * passes the row position to the OnClickCallBack. The callback's owner must change the GoodBean
 * and ask the adapter to redraw. setCallBack has to be called before the first tap, because the
 * button listeners call callBack directly.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;

import java.util.ArrayList;

public class ChongCiXuCiGoodsAdapter extends RecyclerView.Adapter<ChongCiXuCiGoodsAdapter.ViewHolder> {

    ArrayList<GoodBean> data;
    private Context mContext;

    private OnClickCallBack callBack;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //页面加载
        View view = LayoutInflater.from(mContext).inflate(R.layout.xuci_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定数据
        holder.tvGoodsName.setText(data.get(position).getGoodsName());
        holder.tv_count.setText(data.get(position).getPrice() + "");
        holder.etGoodsCount.setText(data.get(position).getSelectNumber() + "");
        // The bound position is stored as the count view's tag, so code that holds only that view
        // can look up its row.
        holder.etGoodsCount.setTag(position);

        //减号事件
        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound. It goes stale if items
                // move and the row is not bound again.
                callBack.onMinusClick(position);
            }
        });

        //加号事件
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callBack.onPlusClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        //返回数据源的长度
        return data != null ? data.size() : 0;

    }

    public ChongCiXuCiGoodsAdapter(Context context, ArrayList<GoodBean> goodsList) {
        this.mContext = context;
        this.data = goodsList;

    }

    //ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        ImageView ivSubtract;
        TextView etGoodsCount;
        ImageView ivAdd;
        TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            ivSubtract = (ImageView) itemView.findViewById(R.id.iv_goods_subtract);
            tv_count = (TextView) itemView.findViewById(R.id.tv_cishu);
            etGoodsCount = (TextView) itemView.findViewById(R.id.et_goods_count);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_goods_add);

        }
    }

    /**
     * Each method receives the adapter position of the row whose button was tapped.
     */
    public interface OnClickCallBack {
        void onPlusClick(int position);

        void onMinusClick(int position);

        void onGoClick(int position);
    }


}
