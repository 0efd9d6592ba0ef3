/*
 * Stores the two gift text views on the LibaoDetailActivity and gives the close view a debounced
 * listener that calls onClick. unbind clears both fields, removes the listener and nulls target,
 * so a second call throws IllegalStateException.
 */
package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class LibaoDetailActivity_ViewBinding<T extends LibaoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the close view's listener.
   */
  private View view2131296885;

  @UiThread
  public LibaoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.m_tv_gift_content = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'm_tv_gift_content'", TextView.class);
    target.m_tv_gift_user_info = Utils.findRequiredViewAsType(source, R.id.tv_gift_user_info, "field 'm_tv_gift_user_info'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131296885 = view;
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

    target.m_tv_gift_content = null;
    target.m_tv_gift_user_info = null;

    view2131296885.setOnClickListener(null);
    view2131296885 = null;

    this.target = null;
  }
}
