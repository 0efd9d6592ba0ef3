/*
 * Binds the views of a registration screen into fields of a RegisterActivity and sends four clicks
 * to its onClick, then undoes all of it in unbind. The constructor looks up each view by id in the
 * source view and casts it to the field's type. It also keeps the four clickable views so their
 * listeners can be removed later. unbind clears the target's fields and listeners and then drops
 * the target, so a second call throws.
 */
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
 * T lets a subclass of RegisterActivity be bound. The fields it fills are assigned directly here,
 * so they cannot be private in the activity.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view. The next three fields serve
   * the same purpose.
   */
  private View registerActionView;

  private View sendCodeView;

  private View backView;

  private View registerButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.et_phone_password = Utils.findRequiredViewAsType(source, R.id.et_phone_password, "field 'et_phone_password'", EditText.class);
    target.cb_password_visible_phone = Utils.findRequiredViewAsType(source, R.id.cb_password_visible_phone, "field 'cb_password_visible_phone'", CheckBox.class);
    target.ll_layout_register_phone = Utils.findRequiredViewAsType(source, R.id.ll_layout_register_phone, "field 'll_layout_register_phone'", LinearLayout.class);
    target.ll_layout_register_account = Utils.findRequiredViewAsType(source, R.id.ll_layout_register_account, "field 'll_layout_register_account'", LinearLayout.class);
    // The register action view is both a field and a click source. It is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_register_action, "field 'tv_register_action' and method 'onClick'");
    target.tv_register_action = Utils.castView(view, R.id.tv_register_action, "field 'tv_register_action'", TextView.class);
    registerActionView = view;
    // The debouncing listener drops a click that follows another before clicks are re-enabled, so
    // a double tap does not call onClick twice. All four listeners forward to the same onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_password_visible = Utils.findRequiredViewAsType(source, R.id.cb_password_visible, "field 'cb_password_visible'", CheckBox.class);
    target.cb_password_visible_confirm = Utils.findRequiredViewAsType(source, R.id.cb_password_visible_confirm, "field 'cb_password_visible_confirm'", CheckBox.class);
    target.et_register_account_password = Utils.findRequiredViewAsType(source, R.id.et_register_account_password, "field 'et_register_account_password'", EditText.class);
    target.et_register_account_password_confirm = Utils.findRequiredViewAsType(source, R.id.et_register_account_password_confirm, "field 'et_register_account_password_confirm'", EditText.class);
    target.et_register_account = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'et_register_account'", EditText.class);
    target.ll_re_send = Utils.findRequiredViewAsType(source, R.id.ll_re_send, "field 'll_re_send'", LinearLayout.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and register-button views are bound only for clicks and have no field, so they are
    // not cast.
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    registerButtonView = view;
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
    // A second unbind fails fast instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;
    target.et_register_phone = null;
    target.et_verification_code = null;
    target.et_phone_password = null;
    target.cb_password_visible_phone = null;
    target.ll_layout_register_phone = null;
    target.ll_layout_register_account = null;
    target.tv_register_action = null;
    target.cb_password_visible = null;
    target.cb_password_visible_confirm = null;
    target.et_register_account_password = null;
    target.et_register_account_password_confirm = null;
    target.et_register_account = null;
    target.ll_re_send = null;
    target.tv_second = null;
    target.tv_send_code = null;

    // Each listener is removed before its view is dropped, so the view no longer holds the
    // anonymous listener that references the target.
    registerActionView.setOnClickListener(null);
    registerActionView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;

    // Cleared last, after which this binding cannot be used again.
    this.target = null;
  }
}
