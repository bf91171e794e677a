/*
 * Connects the KuaiSuCosumeFragment layout to its fragment: it fills four view fields on the
 * target and sends clicks on two views to the target's onClick. unbind undoes both. The
 * constructor must run after the layout exists, because every lookup is required and throws if its
 * id is missing. unbind can run only once: it clears target, so a second call throws.
 */
package com.brarilin.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;

public class KuaiSuCosumeFragment_ViewBinding<T extends KuaiSuCosumeFragment> implements Unbinder {
  protected T target;

  private View btnRegisterView;

  private View xiaofeirelView;

  @UiThread
  public KuaiSuCosumeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.etCostMoney = Utils.findRequiredViewAsType(source, R.id.et_input_cost_moeny, "field 'etCostMoney'", EditText.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_youhui_huodong, "field 'tvActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    // The debouncing listener drops a click that arrives too soon after another debounced click
    // before forwarding it to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofeirel, "method 'onClick'");
    xiaofeirelView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCostMoney = null;
    target.tvCouponMoney = null;
    target.tvPoint = null;
    target.tvActivity = null;

    // Listeners are removed before the views are dropped, so the views stop referencing the target
    // through the anonymous listeners.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    xiaofeirelView.setOnClickListener(null);
    xiaofeirelView = null;

    this.target = null;
  }
}
