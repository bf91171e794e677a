/*
 * Builds ListView rows for payment names, each with a button label and an amount field. Tapping an
 * amount field opens a PayNum popup tied to that field. The popup is anchored to rele and then
 * moved by offsets taken from the two layouts passed in. Row views are reused through a ViewHolder
 * kept in the view's tag.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brarilin.app.R;
import com.brarilin.app.widget.PayNum;

import java.util.ArrayList;

public class PayAdapter extends BaseAdapter{
    ArrayList<String> data;
    Context mContext;
    private PayNum payNum;
    RelativeLayout relativeLayout;
    RelativeLayout rele;
    public PayAdapter(ArrayList<String> list,Context context,RelativeLayout rel,RelativeLayout re){
        data=list;
        mContext=context;
        relativeLayout=rel;
        rele=re;
    }
    @Override
    public int getCount() {
        // data must be non-null, since its size is read directly.
        return data.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int position, View view, final ViewGroup viewGroup) {
        final ViewHolder vHolder;
        // Only a fresh view is inflated and wired up. A recycled view brings its holder back
        // through the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_pay_item, null);
            vHolder = new ViewHolder();
            vHolder.tv = (Button) view.findViewById(R.id.pay_name);
            vHolder.et= (EditText) view.findViewById(R.id.et_cost_money);
            view.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) view.getTag();
        }
        vHolder.tv.setText(data.get(position));
        // Each bind writes "0" into the field, so the text shown comes from this call and not from
        // a recycled view.
        vHolder.et.setText("0");
        vHolder.et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vHolder.et.setText("0.00");
                // A new popup is created on each tap and stored in payNum, replacing the reference
                // to any earlier one.
                payNum=new PayNum(vHolder.et,mContext);
                payNum.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                payNum.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                payNum.showAsDropDown(rele,0,0,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // Moves the popup. The x offset is half of relativeLayout's width and the y offset
                // is twice rele's height, so a width of 720 and a height of 60 give 360 and 120.
                // The two -1 values keep the popup's current width and height.
                payNum.update(rele,relativeLayout.getWidth()/2,rele.getHeight()*2,-1,-1);
            }
        });
        return view;
    }
    class ViewHolder {
        Button tv;
        EditText et;
    }
}
