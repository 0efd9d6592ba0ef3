/*
 * Binds the exchange dialog: the image, title, points label and two tip texts go into fields, and
 * three tappable views are routed to the dialog's single onClick. That onClick must tell the taps
 * apart by view id. Each listener view is kept in a private field so unbind can detach its
 * listener.
 */
package com.game.btsy.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * Binds the exchange dialog's item views, and sends its cancel, confirm and not-enough clicks to
 * onClick.
 */
public class DialogJifenDuihuanActivity_ViewBinding<T extends DialogJifenDuihuanActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener this binding set; never exposed to the dialog.
   */
  private View llNotEnoughJifenView;
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public DialogJifenDuihuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and made clickable, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_not_enough_jifen, "field 'm_ll_not_enough_jifen' and method 'onClick'");
    target.m_ll_not_enough_jifen = Utils.castView(view, R.id.ll_not_enough_jifen, "field 'm_ll_not_enough_jifen'", LinearLayout.class);
    llNotEnoughJifenView = view;
    // The debouncing listener drops a tap that comes too soon after the last one, which keeps a
    // double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_iv_duihuan_good_image = Utils.findRequiredViewAsType(source, R.id.iv_duihuan_good_image, "field 'm_iv_duihuan_good_image'", ImageView.class);
    target.m_tv_good_title = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_good_title, "field 'm_tv_good_title'", TextView.class);
    target.m_tv_good_integral = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_good_integral, "field 'm_tv_good_integral'", TextView.class);
    target.m_tv_tips_1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'm_tv_tips_1'", TextView.class);
    target.m_tv_tips_3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'm_tv_tips_3'", TextView.class);
    // Cancel and confirm get no field; the dialog only hears about them through onClick with the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_ll_not_enough_jifen = null;
    target.m_iv_duihuan_good_image = null;
    target.m_tv_good_title = null;
    target.m_tv_good_integral = null;
    target.m_tv_tips_1 = null;
    target.m_tv_tips_3 = null;

    // Listeners are cleared before the references are dropped, so a tap arriving after unbind
    // cannot reach the dialog whose fields are now null.
    llNotEnoughJifenView.setOnClickListener(null);
    llNotEnoughJifenView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
