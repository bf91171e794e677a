/*
 * Binds the views of a goods-selection screen to fields on its activity and wires four of them to
 * the activity's click handler. The constructor looks up each view in the given source by id,
 * casts it to the field's type and stores it on the target. Views that get a listener are also
 * kept here, so unbind can detach them later. unbind reverses everything once; it must follow the
 * constructor and may not be called twice.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodSelActivity_ViewBinding<T extends GoodSelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View viewBtnSure;

  private View viewIvGoodsSubtract;

  private View viewIvGoodsAdd;

  private View viewRelTichengStaff;

  @UiThread
  public GoodSelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // class, so a layout mismatch fails here rather than as a later null field.
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", RoundedImageView.class);
    View view;
    // The view is looked up once and used for both the field and the listener; the description
    // names both so a lookup error says which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    viewBtnSure = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, so the activity must tell them apart
        // from the view passed in.
        target.onClick(p0);
      }
    });
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_subtract, "field 'iv_goods_subtract' and method 'onClick'");
    target.iv_goods_subtract = Utils.castView(view, R.id.iv_goods_subtract, "field 'iv_goods_subtract'", ImageView.class);
    viewIvGoodsSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_goods_count = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'et_goods_count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_add, "field 'iv_goods_add' and method 'onClick'");
    target.iv_goods_add = Utils.castView(view, R.id.iv_goods_add, "field 'iv_goods_add'", ImageView.class);
    viewIvGoodsAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", EditText.class);
    target.tv_select_staff = Utils.findRequiredViewAsType(source, R.id.tv_select_staff, "field 'tv_select_staff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ticheng_staff, "field 'rel_ticheng_staff' and method 'onClick'");
    target.rel_ticheng_staff = Utils.castView(view, R.id.rel_ticheng_staff, "field 'rel_ticheng_staff'", RelativeLayout.class);
    viewRelTichengStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tv_zhe'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", RelativeLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_goods = null;
    target.btn_sure = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.iv_goods_subtract = null;
    target.et_goods_count = null;
    target.iv_goods_add = null;
    target.tv_total_money = null;
    target.tv_select_staff = null;
    target.rel_ticheng_staff = null;
    target.tv_zhe = null;
    target.oldPrice = null;
    target.line = null;
    target.tvUnitPrice = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into a target whose fields are already null.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewIvGoodsSubtract.setOnClickListener(null);
    viewIvGoodsSubtract = null;
    viewIvGoodsAdd.setOnClickListener(null);
    viewIvGoodsAdd = null;
    viewRelTichengStaff.setOnClickListener(null);
    viewRelTichengStaff = null;

    // Clearing target last is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
