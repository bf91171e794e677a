/*
 * Wires AddGoodsActivity's view fields from a root view by id, and routes clicks on three views to
 * target.Click through debouncing listeners. unbind undoes this by nulling every bound field,
 * detaching the listeners and dropping the target. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.brarilin.app.widget.NiceSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The three clickable views are kept here so unbind can remove their listeners.
 */
public class AddGoodsActivity_ViewBinding<T extends AddGoodsActivity> implements Unbinder {
  protected T target;

  private View imgGoodView;

  private View btnAddNewMemberView;

  private View scMemView;

  @UiThread
  public AddGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if source has no view with this id. This
    // view is used both as the img_good field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_member_head, "field 'img_good' and method 'Click'");
    target.img_good = Utils.castView(view, R.id.iv_member_head, "field 'img_good'", CircleImageView.class);
    imgGoodView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled,
    // which guards Click against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Each lookup here checks that the view exists and has the stated class, and fails with the
    // description if either check does not hold.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etGoodsNumber = Utils.findRequiredViewAsType(source, R.id.et_good_num, "field 'etGoodsNumber'", EditText.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'etGoodsName'", EditText.class);
    target.etGoodsJM = Utils.findRequiredViewAsType(source, R.id.tv_simple_code, "field 'etGoodsJM'", TextView.class);
    target.etGoodWholesalePrice = Utils.findRequiredViewAsType(source, R.id.et_good_price, "field 'etGoodWholesalePrice'", EditText.class);
    target.etGoodReferencePrice = Utils.findRequiredViewAsType(source, R.id.et_good_buyprice, "field 'etGoodReferencePrice'", EditText.class);
    target.linMoreInfo = Utils.findRequiredViewAsType(source, R.id.lin_more_info, "field 'linMoreInfo'", LinearLayout.class);
    target.nsGoodClass = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'nsGoodClass'", NiceSpinner.class);
    target.nsGoodAttribute = Utils.findRequiredViewAsType(source, R.id.sp_shuxin, "field 'nsGoodAttribute'", NiceSpinner.class);
    target.etGoodMemPrice = Utils.findRequiredViewAsType(source, R.id.et_good_memprice, "field 'etGoodMemPrice'", EditText.class);
    target.nsGoodCanPoint = Utils.findRequiredViewAsType(source, R.id.sp_ispoint, "field 'nsGoodCanPoint'", NiceSpinner.class);
    target.etGoodPointMethod = Utils.findRequiredViewAsType(source, R.id.et_point_type, "field 'etGoodPointMethod'", EditText.class);
    target.nsGoodIsdiscount = Utils.findRequiredViewAsType(source, R.id.sp_is_discount, "field 'nsGoodIsdiscount'", NiceSpinner.class);
    target.etGoodMindiscount = Utils.findRequiredViewAsType(source, R.id.et_min_discount, "field 'etGoodMindiscount'", EditText.class);
    // The add button and sc_mem are bound only for clicks; no field in the activity holds them.
    view = Utils.findRequiredView(source, R.id.btn_add_new_member, "method 'Click'");
    btnAddNewMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_mem, "method 'Click'");
    scMemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared only at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding references to views from a layout that
    // is no longer used.
    target.img_good = null;
    target.tv_title = null;
    target.etGoodsNumber = null;
    target.etGoodsName = null;
    target.etGoodsJM = null;
    target.etGoodWholesalePrice = null;
    target.etGoodReferencePrice = null;
    target.linMoreInfo = null;
    target.nsGoodClass = null;
    target.nsGoodAttribute = null;
    target.etGoodMemPrice = null;
    target.nsGoodCanPoint = null;
    target.etGoodPointMethod = null;
    target.nsGoodIsdiscount = null;
    target.etGoodMindiscount = null;

    // Each listener is detached before its reference is dropped, because the listeners hold the
    // target activity.
    imgGoodView.setOnClickListener(null);
    imgGoodView = null;
    btnAddNewMemberView.setOnClickListener(null);
    btnAddNewMemberView = null;
    scMemView.setOnClickListener(null);
    scMemView = null;

    this.target = null;
  }
}
