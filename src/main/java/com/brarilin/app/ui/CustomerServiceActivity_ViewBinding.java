/*
 * Binds the customer-service screen's views into a CustomerServiceActivity instance and sends taps
 * on three of them to its Click method. The constructor looks up each view by id in the source
 * view and stores it on the target's fields. It also keeps its own references to the three
 * clickable views so that unbind can detach their listeners later. unbind may run only once per
 * binding: it clears every field it set and drops the target.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  protected T target;

  private View shangView;

  private View phoneView;

  private View qqView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The tv_shang, phone and qq views are first fetched uncast, so the same View can be cast into
    // the target field and also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_shang, "field 'tv_shang' and method 'Click'");
    target.tv_shang = Utils.castView(view, R.id.tv_shang, "field 'tv_shang'", TextView.class);
    shangView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All three
    // clickable views share the one Click handler, which has to tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.simpleName = Utils.findRequiredViewAsType(source, R.id.simple_name, "field 'simpleName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'Click'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'Click'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mem_qc = Utils.findRequiredViewAsType(source, R.id.mem_qc, "field 'mem_qc'", ImageView.class);
    target.qun_qc = Utils.findRequiredViewAsType(source, R.id.qun_qc, "field 'qun_qc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_shang = null;
    target.head_img = null;
    target.simpleName = null;
    target.name = null;
    target.phone = null;
    target.qq = null;
    target.mem_qc = null;
    target.qun_qc = null;

    shangView.setOnClickListener(null);
    shangView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    qqView.setOnClickListener(null);
    qqView = null;

    this.target = null;
  }
}
