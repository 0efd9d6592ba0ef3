/*
 * Fills LoginActivity's account, password, visibility checkbox, loading container and arrow fields
 * from the source view. Taps on the arrow, cancel, register, forgot-password and login views all
 * go to the activity's single onClick through debounced listeners. Every clicked view is kept so
 * unbind can detach its listener. The constructor throws as soon as any id is absent or has the
 * wrong type, and unbind may run only once.
 */
package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, each used only to clear its listener in unbind.
   */
  private View arrowDownView;

  private View cancelView;

  private View registerView;

  private View forgetView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_password_visible = Utils.findRequiredViewAsType(source, R.id.cb_password_visible, "field 'cb_password_visible'", CheckBox.class);
    // Typed as RelativeLayout, so the layout's view with this id must be a RelativeLayout or a
    // subclass, otherwise this throws.
    target.mlogin_loading_details_container = Utils.findRequiredViewAsType(source, R.id.login_loading_details_container, "field 'mlogin_loading_details_container'", RelativeLayout.class);
    // The arrow is the only view here that is both a field and a click target, so it is cast from
    // the untyped lookup.
    view = Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'iv_arrow_down' and method 'onClick'");
    target.iv_arrow_down = Utils.castView(view, R.id.iv_arrow_down, "field 'iv_arrow_down'", ImageView.class);
    arrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pswd, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login view binds last; a missing id in any earlier lookup stops the constructor before
    // this listener is set.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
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
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_account = null;
    target.et_password = null;
    target.cb_password_visible = null;
    target.mlogin_loading_details_container = null;
    target.iv_arrow_down = null;

    // Listeners come off before their references are dropped, so these views keep no handler that
    // calls the activity.
    arrowDownView.setOnClickListener(null);
    arrowDownView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
