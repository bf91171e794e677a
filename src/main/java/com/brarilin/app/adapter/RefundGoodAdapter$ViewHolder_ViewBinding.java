/*
 * Binds and releases the six views of a RefundGoodAdapter.ViewHolder for ButterKnife. The
 * constructor looks each view up by id in the row and assigns it to the holder's field. unbind
 * nulls those fields and drops the holder. Construction is meant for the UI thread, and unbind may
 * run only once.
 */
package com.brarilin.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RefundGoodAdapter$ViewHolder_ViewBinding<T extends RefundGoodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RefundGoodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws when the id is missing or the view is
    // not of the given class, and puts the quoted field name in the message.
    target.iconGood = Utils.findRequiredViewAsType(source, R.id.icon_good, "field 'iconGood'", RoundedImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.ivGoodsSubtract = Utils.findRequiredViewAsType(source, R.id.iv_goods_subtract, "field 'ivGoodsSubtract'", ImageView.class);
    target.etGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'etGoodsCount'", TextView.class);
    target.ivGoodsAdd = Utils.findRequiredViewAsType(source, R.id.iv_goods_add, "field 'ivGoodsAdd'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconGood = null;
    target.goodName = null;
    target.ivGoodsSubtract = null;
    target.etGoodsCount = null;
    target.ivGoodsAdd = null;
    target.tvMoney = null;

    this.target = null;
  }
}
