/*
 * Formats one stock-change log per row for RowAdapter: bill code, signed change, old-to-new
 * quantity with remark, and time.
 */
package com.brarilin.app.adapter;

import android.content.Context;

import com.brarilin.app.bean.LogBean;

import java.util.ArrayList;

/**
 * 商品库存操作记录
 */
public class CaoLogAdapter extends RowAdapter {

    public CaoLogAdapter(Context context, ArrayList<LogBean> data) {
        super(context, data);
    }

    @Override
    String[] texts(int position) {
        LogBean l = (LogBean) data.get(position);
        // Only a positive change gets a +, so 5 shows +5 while -3 keeps its own minus; old 10 and
        // new 15 read 10 → 15.
        return new String[]{l.getBillCode(), (l.getChangeQty() > 0 ? "+" : "") + l.getChangeQty(), l.getOldQty() + " → " + l.getNewQty() + "  " + l.getRemark(), l.getCreateTime()};
    }
}
