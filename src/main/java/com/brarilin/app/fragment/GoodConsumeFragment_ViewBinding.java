/*
 * Connects GoodConsumeFragment's annotated view fields to views in the inflated layout and sends
 * search-icon clicks to its onClick. unbind undoes both and may be called only once.
 */
package com.brarilin.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class GoodConsumeFragment_ViewBinding<T extends GoodConsumeFragment> implements Unbinder {
    protected T target;

    private View ivSearchView;

    @UiThread
    public GoodConsumeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
        // field in that error.
        target.type_recycle = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'type_recycle'", UltimateRecyclerView.class);
        target.good_recycle = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'good_recycle'", UltimateRecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.et_goodname, "field 'tv_name'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        ivSearchView = view;
        // ButterKnife's debouncing listener ignores clicks that come in quick succession before
        // calling onClick.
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
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.type_recycle = null;
        target.good_recycle = null;
        target.tv_name = null;

        // Removing the listener stops the search view from keeping the fragment reachable through
        // the click handler.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

        this.target = null;
    }
}
