/*
 * Lists suppliers the way SupplierManagerAdapter does, or lists shops when built with a ShopBean
 * list. The text for each item is chosen by its runtime type.
 */
package com.brarilin.app.adapter;

import android.content.Context;

import com.brarilin.app.bean.ShopBean;
import com.brarilin.app.bean.SupplierInfo;

import java.util.ArrayList;

/**
 * 选择供应商，或（调拨时）选择店铺
 */
public class SelectSupperAdapter extends SupplierManagerAdapter {

    public SelectSupperAdapter(Context context, ArrayList<SupplierInfo> data) {
        super(context, data);
    }

    public SelectSupperAdapter(Context context, ArrayList<ShopBean> data, String type) {
        // The parent constructor accepts only a SupplierInfo list, so null is passed up and the
        // shop list is then stored in the wildcard field.
        super(context, null);
        this.data = data;
    }

    @Override
    String[] texts(int position) {
        // Shop rows fill only the top-left slot; all other items fall back to the supplier texts.
        if (data.get(position) instanceof ShopBean) {
            return new String[]{((ShopBean) data.get(position)).getName()};
        }
        return super.texts(position);
    }
}
