/*
 * Fills a staff row holder's view fields from its item view and later clears them. The constructor
 * looks up each id under source and casts the view to the field's type, and unbind releases every
 * reference. Binding must therefore come before unbind, and unbind may run only once.
 */
package com.brarilin.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarilin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StaffListAdapter$ViewHolder_ViewBinding<T extends StaffListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StaffListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error reported if the view cannot be found or cast.
    target.ivStaffPic = Utils.findRequiredViewAsType(source, R.id.iv_staff_pic, "field 'ivStaffPic'", RoundedImageView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.tvStaffDepart = Utils.findRequiredViewAsType(source, R.id.tv_staff_depart, "field 'tvStaffDepart'", TextView.class);
    target.tvStaffPhone = Utils.findRequiredViewAsType(source, R.id.tv_staff_phone, "field 'tvStaffPhone'", TextView.class);
    target.relStaff = Utils.findRequiredViewAsType(source, R.id.rel_staff, "field 'relStaff'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStaffPic = null;
    target.tvStaffName = null;
    target.tvStaffDepart = null;
    target.tvStaffPhone = null;
    target.relStaff = null;

    this.target = null;
  }
}
