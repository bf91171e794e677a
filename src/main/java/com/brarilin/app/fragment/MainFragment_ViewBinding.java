/*
 * Connects the MainFragment layout to its fragment. The constructor fills fourteen view fields on
 * the target, including the menu list, the pager, the six number labels, the refresh layout and
 * three images. It also forwards clicks on the drawer icon to target.onClick. unbind nulls the
 * same fields, removes the listener and clears target. Because the binding keeps a reference to
 * the fragment until unbind, the fragment should call unbind when its view is destroyed, and only
 * once.
 */
package com.brarilin.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.jude.rollviewpager.RollPagerView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View ivOpenDrawerView;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another class throws at bind time,
    // so the layout must contain all fourteen ids.
    target.gv_main_menu = Utils.findRequiredViewAsType(source, R.id.gv_main_menu, "field 'gv_main_menu'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.first_pager, "field 'viewPager'", RollPagerView.class);
    target.tvCompName = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tvCompName'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", TextView.class);
    target.num5 = Utils.findRequiredViewAsType(source, R.id.num5, "field 'num5'", TextView.class);
    target.num6 = Utils.findRequiredViewAsType(source, R.id.num6, "field 'num6'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    target.iv_add1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'iv_add1'", ImageView.class);
    target.iv_add2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'iv_add2'", ImageView.class);
    target.iv_add3 = Utils.findRequiredViewAsType(source, R.id.iv_add3, "field 'iv_add3'", ImageView.class);
    // Only the drawer icon gets a click binding; its view is kept in ivOpenDrawerView so unbind
    // can remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_open_drawer, "method 'onClick'");
    ivOpenDrawerView = view;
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
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_main_menu = null;
    target.viewPager = null;
    target.tvCompName = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.num6 = null;
    target.swipeRefreshLayout = null;
    target.ll_dot = null;
    target.iv_add1 = null;
    target.iv_add2 = null;
    target.iv_add3 = null;

    // The listener is detached first, since the anonymous listener holds the fragment and the view
    // could otherwise keep it reachable.
    ivOpenDrawerView.setOnClickListener(null);
    ivOpenDrawerView = null;

    this.target = null;
  }
}
