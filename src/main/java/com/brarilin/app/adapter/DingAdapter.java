/*
 * Lists purchase orders through RowAdapter: bill code, total, supplier with quantity, and time.
 */
package com.brarilin.app.adapter;

import android.content.Context;

import com.brarilin.app.bean.BiliBean;

import java.util.ArrayList;

/**
 * 进货订单（退货时选择）
 */
public class DingAdapter extends RowAdapter {

    public DingAdapter(Context context, ArrayList<BiliBean> data) {
        super(context, data);
    }

    @Override
    String[] texts(int position) {
        BiliBean b = (BiliBean) data.get(position);
        return new String[]{b.getBillCode(), "¥" + b.getPurTotalMoney(), b.getSupplierName() + "  数量:" + b.getNumber(), b.getCreateTime()};
    }

    @Override
    Boolean checked(int position) {
        // Returning the bean's selection flag makes the check box visible on these rows, ticked
        // when the order is selected.
        return ((BiliBean) data.get(position)).isSel();
    }
}
