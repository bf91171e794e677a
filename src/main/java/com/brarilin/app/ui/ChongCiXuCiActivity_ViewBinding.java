/*
 * ButterKnife binding for ChongCiXuCiActivity. The constructor copies seven required views from
 * the source view into the activity's fields, and unbind nulls them again. No click listeners are
 * attached, so unbind has only the fields and the target to clear. After unbind the binder holds
 * no target, and a second unbind throws.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChongCiXuCiActivity_ViewBinding<T extends ChongCiXuCiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChongCiXuCiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately, using the quoted description in its error, if the
    // id is absent from the layout or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_card_num, "field 'etInputNum'", EditText.class);
    target.etGoodsInfo = Utils.findRequiredViewAsType(source, R.id.et_input_goods_info, "field 'etGoodsInfo'", EditText.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", RecyclerView.class);
    target.linMemInfoRoot = Utils.findRequiredViewAsType(source, R.id.lin_mem_info_root, "field 'linMemInfoRoot'", LinearLayout.class);
    target.iv_mem_header = Utils.findRequiredViewAsType(source, R.id.iv_mem_header, "field 'iv_mem_header'", RoundedImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind on an already cleared binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etInputNum = null;
    target.etGoodsInfo = null;
    target.tvGoodsNum = null;
    target.lvGoods = null;
    target.linMemInfoRoot = null;
    target.iv_mem_header = null;

    // Clearing the target is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
