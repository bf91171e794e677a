/*
 * Binds the fragment's four annotated view fields by looking up their ids in the inflated view,
 * and clears them again on unbind. ButterKnife.bind in JiCiCosumeFragment returns an instance of
 * this class as the fragment's Unbinder.
 */
package com.brarilin.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarilin.app.R;

public class JiCiCosumeFragment_ViewBinding<T extends JiCiCosumeFragment> implements Unbinder {
  /**
   * Kept so unbind can null the same fragment's fields; cleared afterwards to mark the binding as
   * used.
   */
  protected T target;

  @UiThread
  public JiCiCosumeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type; the quoted
    // field name is used in that error message.
    target.tvJiciInfo = Utils.findRequiredViewAsType(source, R.id.tv_ji_info, "field 'tvJiciInfo'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", RecyclerView.class);
    target.tvTotalnum = Utils.findRequiredViewAsType(source, R.id.total_count_num, "field 'tvTotalnum'", TextView.class);
    target.tvCountnum = Utils.findRequiredViewAsType(source, R.id.count_num, "field 'tvCountnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJiciInfo = null;
    target.lvGoods = null;
    target.tvTotalnum = null;
    target.tvCountnum = null;

    this.target = null;
  }
}
