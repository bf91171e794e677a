/*
 * Lists stock-in records through RowAdapter: bill code, added quantity, supplier with unit price,
 * and time.
 */
package com.brarilin.app.adapter;

import android.content.Context;

import com.brarilin.app.bean.StockInDetail;

import java.util.ArrayList;

/**
 * 商品入库记录
 */
public class GoodsKunCunAdapter extends RowAdapter {

    public GoodsKunCunAdapter(Context context, ArrayList<StockInDetail> data) {
        super(context, data);
    }

    @Override
    String[] texts(int position) {
        StockInDetail d = (StockInDetail) data.get(position);
        // The + prefix is added without checking the sign of the number.
        return new String[]{d.getBillCode(), "+" + d.getNumber(), d.getSupplier() + "  ¥" + d.getGoodsPrice(), d.getCreateTime()};
    }
}
