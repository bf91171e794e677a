/*
 * Lists goods short of stock through RowAdapter: name, shortfall prefixed with 缺, current stock,
 * and goods code. No check box shows, because checked() keeps RowAdapter's null.
 */
package com.brarilin.app.adapter;

import android.content.Context;

import com.brarilin.app.bean.StockInBean;

import java.util.ArrayList;

/**
 * 库存不足的商品
 */
public class StockAdapter extends RowAdapter {

    public StockAdapter(Context context, ArrayList<StockInBean> data) {
        super(context, data);
    }

    @Override
    String[] texts(int position) {
        StockInBean s = (StockInBean) data.get(position);
        return new String[]{s.getGoodsNmae(), "缺" + s.getLackNum(), "库存:" + s.getStockNum(), s.getGoodsCode()};
    }
}
