/*
 * Wires the three views of a MemBiliAdapter.ViewHolder to its fields and clears them again. The
 * constructor looks each view up in the row by id and casts it, and unbind nulls the fields so the
 * row's views are released. unbind may run only once per binding.
 */
package com.brarilin.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarilin.app.R;

public class MemBiliAdapter$ViewHolder_ViewBinding<T extends MemBiliAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemBiliAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and the quoted field
    // name goes into that error message.
    target.memName = Utils.findRequiredViewAsType(source, R.id.mem_name, "field 'memName'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.root_lin = Utils.findRequiredViewAsType(source, R.id.root_lin, "field 'root_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memName = null;
    target.cardNum = null;
    target.root_lin = null;

    this.target = null;
  }
}
