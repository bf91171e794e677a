/*
 * Reuses SupplierManagerAdapter unchanged, so suppliers show the same four texts; only the class
 * type differs for callers.
 */
package com.brarilin.app.adapter;

import android.content.Context;

import com.brarilin.app.bean.SupplierInfo;

import java.util.ArrayList;

/**
 * 入库时选择供应商
 */
public class GoodsSelectProviderAdapter extends SupplierManagerAdapter {

    public GoodsSelectProviderAdapter(Context context, ArrayList<SupplierInfo> data) {
        super(context, data);
    }
}
