package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * Fills a ResetPasswordActivity's eight view fields from the source view and routes taps on the
 * send-code text, the back button, the complete button and the not-accept-code text to one
 * onClick(View). The four clickable views are stored here so that unbind() can detach their
 * listeners after it nulls the activity's fields.
 */
public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View sendCodeView;

  private View backView;

  private View completeView;

  private View notAcceptCodeView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_reset_send_code is both a field and a click source, so it is found once, cast to TextView
    // with castView and kept in sendCodeView as well. castView throws IllegalStateException if
    // that id holds another view type.
    view = Utils.findRequiredView(source, R.id.tv_reset_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_reset_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
    // All four listeners call the same onClick(View), so the activity must branch on p0's id. The
    // debouncing drops a tap that arrives before the re-enable step posted for the previous tap
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are field lookups only, and each throws IllegalStateException naming the field if the
    // id is absent from the layout.
    target.ll_re_send = Utils.findRequiredViewAsType(source, R.id.ll_reset_re_send, "field 'll_re_send'", LinearLayout.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password_reset_password, "field 'et_password'", EditText.class);
    target.cb_password_visible = Utils.findRequiredViewAsType(source, R.id.cb_password_visible_reset_password, "field 'cb_password_visible'", CheckBox.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account_reset_password, "field 'et_account'", EditText.class);
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code_reset_password, "field 'et_verification_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_accept_code, "method 'onClick'");
    notAcceptCodeView = view;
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
    // A second unbind() fails here because the last step sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_send_code = null;
    target.ll_re_send = null;
    target.tv_second = null;
    target.et_password = null;
    target.cb_password_visible = null;
    target.et_account = null;
    target.ic_actionbar_title = null;
    target.et_verification_code = null;

    // Detaching the listeners stops the views from referencing the activity through target if the
    // views outlive it.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    notAcceptCodeView.setOnClickListener(null);
    notAcceptCodeView = null;

    this.target = null;
  }
}
