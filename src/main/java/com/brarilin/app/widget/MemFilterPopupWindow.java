/*
 * A drop-down list of filter choices. The given strings are shown through ChooseAdapter, and a row
 * tap goes straight to the caller's listener; the window does not dismiss itself on a tap.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarilin.app.adapter.ChooseAdapter;

/**
 * 会员筛选条件的下拉框
 */
public class MemFilterPopupWindow extends PopupWindow {

    public MemFilterPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, String[] itmes) {
        super(context);
        ListView lvChoose = new ListView(context);
        lvChoose.setAdapter(new ChooseAdapter(context, itmes));
        lvChoose.setOnItemClickListener(onItemClickListener);
        setContentView(lvChoose);
        // This is 120 dp converted to pixels and truncated: at density 2.0 it is 240 px, and at
        // 1.5 it is 180 px.
        setWidth((int) (120 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }
}
