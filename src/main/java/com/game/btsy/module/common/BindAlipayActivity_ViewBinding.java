/*
 * Binds the views of a BindAlipayActivity layout to the target's fields and sends clicks on three
 * views to the target's onClick. The constructor looks up each view under the source view.
 * ButterKnife's required lookups throw if an id is missing. The constructor also keeps the three
 * clickable views so unbind can detach their listeners later. unbind then clears the fields and
 * listeners and forgets the target, so it may run only once per binding.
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

public class BindAlipayActivity_ViewBinding<T extends BindAlipayActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Holds the send-code view found in the constructor, kept only so unbind can remove its click
   * listener.
   */
  private View view2131296948;

  private View view2131296317;

  private View view2131296485;

  @UiThread
  public BindAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.et_bank_card_id = Utils.findRequiredViewAsType(source, R.id.et_bank_card_id, "field 'et_bank_card_id'", EditText.class);
    target.et_bank_card_id_again = Utils.findRequiredViewAsType(source, R.id.et_bank_card_id_again, "field 'et_bank_card_id_again'", EditText.class);
    target.et_user_real_name = Utils.findRequiredViewAsType(source, R.id.et_user_real_name, "field 'et_user_real_name'", EditText.class);
    target.et_user_phone_number = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'et_user_phone_number'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.ll_re_send = Utils.findRequiredViewAsType(source, R.id.ll_re_send, "field 'll_re_send'", LinearLayout.class);
    // A single lookup feeds both the field and the click listener, so the error text names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131296948 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous one
    // has been handled, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_alipay_second, "field 'tv_second'", TextView.class);
    // This view gets only a click listener; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_bind_bank_card, "method 'onClick'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A second unbind on the same binding fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;
    target.et_bank_card_id = null;
    target.et_bank_card_id_again = null;
    target.et_user_real_name = null;
    target.et_user_phone_number = null;
    target.et_verification_code = null;
    target.ll_re_send = null;
    target.tv_send_code = null;
    target.tv_second = null;

    // Listeners are detached before the references are dropped, so the views can no longer call
    // into a target that has been unbound.
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;

    this.target = null;
  }
}
