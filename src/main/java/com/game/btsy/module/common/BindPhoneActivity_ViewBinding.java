/*
 * Binds the views of a BindPhoneActivity to its fields and sends clicks on three views to the
 * activity's onClick, using ButterKnife's Utils lookups against the source view. The constructor
 * fills each field and attaches a DebouncingOnClickListener. unbind nulls those same fields,
 * detaches the listeners and drops target. The two calls come in a pair: unbind relies on the view
 * fields the constructor set, and a second unbind throws because target is already null.
 */
package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send-code view so unbind can remove its listener; view2131296318 does the same for
   * the bind button and view2131296485 for the back button.
   */
  private View view2131296949;

  private View view2131296318;

  private View view2131296485;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.et_verification_code_unbind = Utils.findRequiredViewAsType(source, R.id.et_verification_code_unbind, "field 'et_verification_code_unbind'", EditText.class);
    target.et_bind_phone_unbind = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_unbind, "field 'et_bind_phone_unbind'", EditText.class);
    // findRequiredView is used instead of findRequiredViewAsType because this view is needed
    // twice, as the typed field and as the listener holder; castView then checks that it is a
    // TextView. The description string appears in the exception thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_send_code_unbind, "field 'tv_send_code_unbind' and method 'onClick'");
    target.tv_send_code_unbind = Utils.castView(view, R.id.tv_send_code_unbind, "field 'tv_send_code_unbind'", TextView.class);
    view2131296949 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Each of the three listeners passes
    // the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_second_unbind = Utils.findRequiredViewAsType(source, R.id.tv_second_unbind, "field 'tv_second_unbind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'm_btn_bind_phone' and method 'onClick'");
    target.m_btn_bind_phone = Utils.castView(view, R.id.btn_bind_phone, "field 'm_btn_bind_phone'", TextView.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tv_unbind_tips = Utils.findRequiredViewAsType(source, R.id.tv_unbind_tips, "field 'm_tv_unbind_tips'", TextView.class);
    target.m_tv_unable_phone = Utils.findRequiredViewAsType(source, R.id.tv_unable_phone, "field 'm_tv_unable_phone'", TextView.class);
    target.ll_re_send_unbind = Utils.findRequiredViewAsType(source, R.id.ll_re_send_unbind, "field 'll_re_send_unbind'", LinearLayout.class);
    // The back button has no field in the activity, so only a listener is bound and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    view2131296485 = view;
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
    // After the first call target is null, so a repeated unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;
    target.et_verification_code_unbind = null;
    target.et_bind_phone_unbind = null;
    target.tv_send_code_unbind = null;
    target.tv_second_unbind = null;
    target.m_btn_bind_phone = null;
    target.m_tv_unbind_tips = null;
    target.m_tv_unable_phone = null;
    target.ll_re_send_unbind = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;

    this.target = null;
  }
}
