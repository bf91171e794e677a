/*
 * Connects BlutoothActivity's fields to the views in a given layout and routes their taps to the
 * activity's onClick, acting as ButterKnife's Unbinder for that activity. The constructor looks up
 * each view by ID, failing when a required one is missing, stores it on the target, and attaches a
 * debounced click listener to the print-test button and to the cb_gu and cb_shang views. unbind
 * reverses this: it nulls the target's fields, removes the three listeners and drops the target,
 * so it can succeed only once.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;

public class BlutoothActivity_ViewBinding<T extends BlutoothActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners; cb_gu and cb_shang have no field on the target, so
     * these references are the only handle to them here.
     */
    private View btPrintTestView;
    private View cbGuView;
    private View cbShangView;

    @UiThread
    public BlutoothActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvListPaired = Utils.findRequiredViewAsType(source, R.id.rv_list_paired, "field 'rvListPaired'", RecyclerView.class);
        target.rvListShow = Utils.findRequiredViewAsType(source, R.id.rv_list_show, "field 'rvListShow'", RecyclerView.class);
        target.buletoothSwitch = Utils.findRequiredViewAsType(source, R.id.buletooth_switch, "field 'buletoothSwitch'", Switch.class);
        target.buletoothRl = Utils.findRequiredViewAsType(source, R.id.buletooth_rl, "field 'buletoothRl'", RelativeLayout.class);
        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
        target.tvAlread = Utils.findRequiredViewAsType(source, R.id.tv_alread, "field 'tvAlread'", TextView.class);
        target.bulttoothAlreadName = Utils.findRequiredViewAsType(source, R.id.bulttooth_alread_name, "field 'bulttoothAlreadName'", TextView.class);
        target.bulttoothAlreadId = Utils.findRequiredViewAsType(source, R.id.bulttooth_alread_id, "field 'bulttoothAlreadId'", TextView.class);
        target.rlAlread = Utils.findRequiredViewAsType(source, R.id.rl_alread, "field 'rlAlread'", RelativeLayout.class);
        target.tvDevicePaired = Utils.findRequiredViewAsType(source, R.id.tv_device_paired, "field 'tvDevicePaired'", TextView.class);
        target.tvDeviceAvila = Utils.findRequiredViewAsType(source, R.id.tv_device_avila, "field 'tvDeviceAvila'", TextView.class);
        target.llScanDevice = Utils.findRequiredViewAsType(source, R.id.ll_scan_device, "field 'llScanDevice'", LinearLayout.class);
        // This view is both a field and a click source, so it is looked up once, cast for the
        // field, and the same reference gets the listener.
        View view = Utils.findRequiredView(source, R.id.bt_print_test, "field 'btPrintTest' and method 'onClick'");
        target.btPrintTest = Utils.castView(view, R.id.bt_print_test, "field 'btPrintTest'", Button.class);
        btPrintTestView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
        // target.onClick, which tells the sources apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The view variable is reused; these two views are bound only for clicks and are not
        // stored on the target.
        view = Utils.findRequiredView(source, R.id.cb_gu, "method 'onClick'");
        cbGuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_shang, "method 'onClick'");
        cbShangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here instead of failing later on the nulled listener
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvListPaired = null;
        target.rvListShow = null;
        target.buletoothSwitch = null;
        target.buletoothRl = null;
        target.tvShow = null;
        target.tvAlread = null;
        target.bulttoothAlreadName = null;
        target.bulttoothAlreadId = null;
        target.rlAlread = null;
        target.tvDevicePaired = null;
        target.tvDeviceAvila = null;
        target.llScanDevice = null;
        target.btPrintTest = null;
        target.tv_title = null;

        // Removing the listeners releases the anonymous listeners, each of which holds a reference
        // to target.
        btPrintTestView.setOnClickListener(null);
        btPrintTestView = null;
        cbGuView.setOnClickListener(null);
        cbGuView = null;
        cbShangView.setOnClickListener(null);
        cbShangView = null;

        this.target = null;
    }
}
