/*
 * Connects CertificationActivity's three view fields and routes taps on its back and submit views
 * to the activity's single onClick, which tells them apart by view id. The constructor needs every
 * listed id in the source layout. unbind reverses all of this once; a second call throws.
 */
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

public class CertificationActivity_ViewBinding<T extends CertificationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View backView;

  private View certificationView;

  @UiThread
  public CertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    // findRequiredView throws IllegalStateException naming the method when the id is absent, so
    // binding fails at creation rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification, "method 'onClick'");
    certificationView = view;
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
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;
    target.et_real_name = null;
    target.et_id_card = null;

    // Listeners are cleared before the references are dropped, so these views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;

    this.target = null;
  }
}
