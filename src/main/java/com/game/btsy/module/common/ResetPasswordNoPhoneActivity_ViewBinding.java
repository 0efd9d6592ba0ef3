package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * Fills a ResetPasswordNoPhoneActivity's three password inputs and its title from the source view,
 * and sends taps on the back and complete buttons to its one onClick(View). Those two buttons are
 * not fields of the activity, so they are stored only here, for unbind() to remove their
 * listeners.
 */
public class ResetPasswordNoPhoneActivity_ViewBinding<T extends ResetPasswordNoPhoneActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View completeView;

  @UiThread
  public ResetPasswordNoPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_password_cur = Utils.findRequiredViewAsType(source, R.id.et_password_cur, "field 'et_password_cur'", EditText.class);
    target.et_password_reset_1 = Utils.findRequiredViewAsType(source, R.id.et_password_reset_1, "field 'et_password_reset_1'", EditText.class);
    target.et_password_reset_2 = Utils.findRequiredViewAsType(source, R.id.et_password_reset_2, "field 'et_password_reset_2'", EditText.class);
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_complete and ic_actionbar_back share one onClick, so the activity must tell them apart
    // by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    completeView = view;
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
    // Throws on a repeated unbind(), since this.target is nulled only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_password_cur = null;
    target.et_password_reset_1 = null;
    target.et_password_reset_2 = null;
    target.ic_actionbar_title = null;

    // Detaching the listeners drops the views' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
