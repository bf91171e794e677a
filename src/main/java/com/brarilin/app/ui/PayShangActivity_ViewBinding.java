/*
 * Binds the views of a PayShangActivity and routes taps to its Click method. The constructor
 * stores typed views in target fields and attaches debouncing listeners to four views. It keeps
 * those four privately so that unbind can detach them, clear the fields and drop target.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;

public class PayShangActivity_ViewBinding<T extends PayShangActivity> implements Unbinder {
  protected T target;

  private View money1View;

  private View money2View;

  private View money3View;

  private View tvOkView;

  /**
   * Must run on the main thread. Every id below must exist in source with the named class, or the
   * lookup throws. The three money views are both fields and click targets, while tv_ok is only a
   * click target.
   */
  @UiThread
  public PayShangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.money_1, "field 'money_1' and method 'Click'");
    target.money_1 = Utils.castView(view, R.id.money_1, "field 'money_1'", TextView.class);
    money1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_2, "field 'money_2' and method 'Click'");
    target.money_2 = Utils.castView(view, R.id.money_2, "field 'money_2'", TextView.class);
    money2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_3, "field 'money_3' and method 'Click'");
    target.money_3 = Utils.castView(view, R.id.money_3, "field 'money_3'", TextView.class);
    money3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // img_code is read from the id q_code, not from an id matching its name.
    target.img_code = Utils.findRequiredViewAsType(source, R.id.q_code, "field 'img_code'", ImageView.class);
    // tv_ok has no target field, so Click can recognize it only through the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'Click'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Call once. The first call clears the fields, the listeners and target, and any later call
   * throws because target is null. Overrides must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.money_1 = null;
    target.money_2 = null;
    target.money_3 = null;
    target.et_money = null;
    target.img_code = null;

    // Removing the listeners breaks the path from these views back to target through the anonymous
    // listeners.
    money1View.setOnClickListener(null);
    money1View = null;
    money2View.setOnClickListener(null);
    money2View = null;
    money3View.setOnClickListener(null);
    money3View = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
