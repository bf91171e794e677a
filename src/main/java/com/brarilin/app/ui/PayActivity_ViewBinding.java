/*
 * Wires a payment screen's views into a PayActivity instance and connects its tappable views to
 * the activity's onClick method. The constructor finds each view under source by id, checks its
 * class and stores it in the matching target field. Eight views also get a debouncing click
 * listener that forwards to target.onClick. Those eight are kept in private fields so that unbind
 * can detach their listeners, clear every target field and then drop target. unbind can run only
 * once, because a second call finds target null and throws.
 */
package com.brarilin.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarilin.app.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind sets it to null; null is what marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps a clickable view only so that unbind can remove its listener;
   * the constructor sets them and unbind nulls them.
   */
  private View cbGuView;

  private View cbShangView;

  private View youhuirelView;

  private View cashRelView;

  private View unionRelView;

  private View alipayRelView;

  private View weixinRelView;

  private View doPayView;

  /**
   * Must run on the main thread. A lookup throws, with the quoted field or method in its message,
   * if source lacks the id or the view has a different class, so the layout must contain every id
   * used below.
   */
  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // cb_gu is both a field and a click target. It is fetched as a plain View, then cast for the
    // field, and the raw view is kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.cb_gu, "field 'cb_gu' and method 'onClick'");
    target.cb_gu = Utils.castView(view, R.id.cb_gu, "field 'cb_gu'", TextView.class);
    cbGuView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_shang, "field 'cb_shang' and method 'onClick'");
    target.cb_shang = Utils.castView(view, R.id.cb_shang, "field 'cb_shang'", TextView.class);
    cbShangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.sw_yue = Utils.findRequiredViewAsType(source, R.id.sw_yue, "field 'sw_yue'", Switch.class);
    target.sw_jifen = Utils.findRequiredViewAsType(source, R.id.sw_jifen, "field 'sw_jifen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.youhuirel, "field 'youhuirel' and method 'onClick'");
    target.youhuirel = Utils.castView(view, R.id.youhuirel, "field 'youhuirel'", RelativeLayout.class);
    youhuirelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // viewBg comes from the id myView and is kept as a plain View, without a cast.
    target.viewBg = Utils.findRequiredView(source, R.id.myView, "field 'viewBg'");
    // The field name and the id differ here (total_money), and the view is an EditText despite the
    // tv prefix.
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'tv_totalmoney'", EditText.class);
    target.tv_youhui_juan = Utils.findRequiredViewAsType(source, R.id.tv_youhui_juan, "field 'tv_youhui_juan'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_jifenpay = Utils.findRequiredViewAsType(source, R.id.tv_jifenpay, "field 'tv_jifenpay'", TextView.class);
    target.tv_yuepay = Utils.findRequiredViewAsType(source, R.id.tv_yuepay, "field 'tv_yuepay'", TextView.class);
    target.jifen_lin = Utils.findRequiredViewAsType(source, R.id.jifen_lin, "field 'jifen_lin'", LinearLayout.class);
    target.should_pay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'should_pay'", EditText.class);
    target.yingfu_rel = Utils.findRequiredViewAsType(source, R.id.yingfu_rel, "field 'yingfu_rel'", RelativeLayout.class);
    // The spellings are swapped: zhaolin_rel comes from zhaoling_rel, and zhaoling_pay below comes
    // from zhaolin_pay. Renaming either id has to follow this mapping.
    target.zhaolin_rel = Utils.findRequiredViewAsType(source, R.id.zhaoling_rel, "field 'zhaolin_rel'", RelativeLayout.class);
    target.shishou_rel = Utils.findRequiredViewAsType(source, R.id.shishou_rel, "field 'shishou_rel'", RelativeLayout.class);
    target.zhaoling_pay = Utils.findRequiredViewAsType(source, R.id.zhaolin_pay, "field 'zhaoling_pay'", TextView.class);
    target.now_pay = Utils.findRequiredViewAsType(source, R.id.now_pay, "field 'now_pay'", EditText.class);
    target.jiesuanlin = Utils.findRequiredViewAsType(source, R.id.jiesuan_lin, "field 'jiesuanlin'", LinearLayout.class);
    target.saomiao_lin = Utils.findRequiredViewAsType(source, R.id.saomiao_lin, "field 'saomiao_lin'", LinearLayout.class);
    target.yue_rel = Utils.findRequiredViewAsType(source, R.id.yue_rel, "field 'yue_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cash_rel, "field 'cash_rel' and method 'onClick'");
    target.cash_rel = Utils.castView(view, R.id.cash_rel, "field 'cash_rel'", RelativeLayout.class);
    cashRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union_rel, "field 'union_rel' and method 'onClick'");
    target.union_rel = Utils.castView(view, R.id.union_rel, "field 'union_rel'", RelativeLayout.class);
    unionRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_rel, "field 'alipay_rel' and method 'onClick'");
    target.alipay_rel = Utils.castView(view, R.id.alipay_rel, "field 'alipay_rel'", RelativeLayout.class);
    alipayRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_rel, "field 'weixin_rel' and method 'onClick'");
    target.weixin_rel = Utils.castView(view, R.id.weixin_rel, "field 'weixin_rel'", RelativeLayout.class);
    weixinRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mima_rel = Utils.findRequiredViewAsType(source, R.id.mima_rel, "field 'mima_rel'", RelativeLayout.class);
    target.jifen_rel = Utils.findRequiredViewAsType(source, R.id.jifen_rel, "field 'jifen_rel'", RelativeLayout.class);
    target.print_cb = Utils.findRequiredViewAsType(source, R.id.print_cb, "field 'print_cb'", CheckBox.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // do_pay only gets a click listener and has no target field, so the activity can tell it apart
    // only by the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.do_pay, "method 'onClick'");
    doPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides must call this version. It clears every target field, then removes each stored
   * listener, and nulls target last, so a repeat call throws at the guard before it touches the
   * already-nulled view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_gu = null;
    target.cb_shang = null;
    target.sw_yue = null;
    target.sw_jifen = null;
    target.youhuirel = null;
    target.tv_title = null;
    target.viewBg = null;
    target.tv_totalmoney = null;
    target.tv_youhui_juan = null;
    target.tv_jifen = null;
    target.tv_jifenpay = null;
    target.tv_yuepay = null;
    target.jifen_lin = null;
    target.should_pay = null;
    target.yingfu_rel = null;
    target.zhaolin_rel = null;
    target.shishou_rel = null;
    target.zhaoling_pay = null;
    target.now_pay = null;
    target.jiesuanlin = null;
    target.saomiao_lin = null;
    target.yue_rel = null;
    target.cash_rel = null;
    target.union_rel = null;
    target.alipay_rel = null;
    target.weixin_rel = null;
    target.mima_rel = null;
    target.jifen_rel = null;
    target.print_cb = null;
    target.password_et = null;
    target.et_remark = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    cbGuView.setOnClickListener(null);
    cbGuView = null;
    cbShangView.setOnClickListener(null);
    cbShangView = null;
    youhuirelView.setOnClickListener(null);
    youhuirelView = null;
    cashRelView.setOnClickListener(null);
    cashRelView = null;
    unionRelView.setOnClickListener(null);
    unionRelView = null;
    alipayRelView.setOnClickListener(null);
    alipayRelView = null;
    weixinRelView.setOnClickListener(null);
    weixinRelView = null;
    doPayView.setOnClickListener(null);
    doPayView = null;

    // Nulling target last is what makes this method one-shot.
    this.target = null;
  }
}
