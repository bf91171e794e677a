/*
 * Lists suppliers through RowAdapter, with name and phone on top and contact and address below;
 * subclasses reuse these texts.
 */
package com.brarilin.app.adapter;

import android.content.Context;

import com.brarilin.app.bean.SupplierInfo;

import java.util.ArrayList;

/**
 * 供应商列表
 */
public class SupplierManagerAdapter extends RowAdapter {

    public SupplierManagerAdapter(Context context, ArrayList<SupplierInfo> data) {
        super(context, data);
    }

    @Override
    String[] texts(int position) {
        SupplierInfo s = (SupplierInfo) data.get(position);
        // Items must be SupplierInfo; the cast fails on any other type.
        return new String[]{s.getName(), s.getSupplierTelephone(), "联系人:" + s.getSupplierLink(), s.getSupplierAddress()};
    }
}
