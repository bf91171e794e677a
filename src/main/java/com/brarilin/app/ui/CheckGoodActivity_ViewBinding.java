/*
 * ButterKnife binding for CheckGoodActivity. The constructor looks up nine views from the source
 * view and stores them in the activity's fields. It routes clicks on the add-goods text and the
 * submit button to the activity's OnClick. unbind reverses this: it clears those fields, detaches
 * both listeners and drops the target. A second unbind call throws.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class CheckGoodActivity_ViewBinding<T extends CheckGoodActivity> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept here only so unbind can remove their listeners.
   */
  private View viewTvAddGood;
  private View viewBtnAddNewMember;

  @UiThread
  public CheckGoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relSup = Utils.findRequiredViewAsType(source, R.id.rel_sup, "field 'relSup'", RelativeLayout.class);
    // tv_add_good is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_add_good, "field 'tvAddGood' and method 'OnClick'");
    target.tvAddGood = Utils.castView(view, R.id.tv_add_good, "field 'tvAddGood'", TextView.class);
    viewTvAddGood = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", UltimateRecyclerView.class);
    target.yiNum = Utils.findRequiredViewAsType(source, R.id.yi_num, "field 'yiNum'", TextView.class);
    target.yiPrice = Utils.findRequiredViewAsType(source, R.id.yi_price, "field 'yiPrice'", TextView.class);
    target.sunNum = Utils.findRequiredViewAsType(source, R.id.sun_num, "field 'sunNum'", TextView.class);
    target.sunPrice = Utils.findRequiredViewAsType(source, R.id.sun_price, "field 'sunPrice'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // btn_add_new_member has a click binding but no field, so it is found only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add_new_member, "method 'OnClick'");
    viewBtnAddNewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A missing target means unbind already ran, so it fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.relSup = null;
    target.tvAddGood = null;
    target.goodList = null;
    target.yiNum = null;
    target.yiPrice = null;
    target.sunNum = null;
    target.sunPrice = null;
    target.et_remark = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    viewTvAddGood.setOnClickListener(null);
    viewTvAddGood = null;
    viewBtnAddNewMember.setOnClickListener(null);
    viewBtnAddNewMember = null;

    this.target = null;
  }
}
