/*
 * Lists submitted feedback entries. Each row shows the question, creation time and handling
 * content from a YiJian item, plus a status line. That line reads handled when isHandel is 1;
 * otherwise it is a pending label wrapped in a red font tag and passed through
 * StringUtils.Html2String.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.YiJian;
import com.brarilin.app.common.util.StringUtils;

import java.util.ArrayList;

public class YijianAdapter extends RecyclerView.Adapter<YijianAdapter.ViewHolder> {
    private Context mContext;
    ArrayList<YiJian> data;
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1,tv2,tv3,tv4;
        public ViewHolder(View itemView) {
            super(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv_show_question);
            tv2=(TextView)itemView.findViewById(R.id.tv_show_time);
            tv3=(TextView)itemView.findViewById(R.id.tv_feedback_context);
            tv4=(TextView)itemView.findViewById(R.id.tv_feedback_result);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the constructor's context. Parent only supplies layout params,
        // since attachToRoot is false.
        View view= LayoutInflater.from(mContext).inflate(R.layout.feedback_list_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv3.setText("结果内容: "+data.get(position).getHandelContext());
        holder.tv2.setText("时间: "+data.get(position).getCreateTime());
        holder.tv1.setText("反馈的问题: "+data.get(position).getContext());
        // Only isHandel of 1 counts as handled, and every other value gets the pending text.
        if(data.get(position).getIsHandel()==1){
            holder.tv4.setText("反馈结果: "+"已处理");
        }else {
            String colorStr = "反馈结果: <font color='#FF0000'>待处理</font>";
            holder.tv4.setText(StringUtils.Html2String(colorStr));
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data!=null?data.size():0;
    }
    public YijianAdapter(Context context, ArrayList<YiJian> goodsList) {
        mContext = context;
        data = goodsList;
    }
}
