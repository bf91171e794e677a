/*
 * Generated ButterKnife binder for JifenChangeFragment. The constructor fills the two EditText
 * fields from the inflated view and wires btn_save to the fragment's onClick through a
 * DebouncingOnClickListener. unbind reverses all of this and may be called only once.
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

public class JifenChangeFragment_ViewBinding<T extends JifenChangeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view2131756006;

  @UiThread
  public JifenChangeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_change_count, "field 'etCount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_change_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131756006 = view;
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

    target.etCount = null;
    target.etRemark = null;

    // Removing the listener stops the button from calling back into the fragment after its view is
    // gone.
    view2131756006.setOnClickListener(null);
    view2131756006 = null;

    this.target = null;
  }
}
