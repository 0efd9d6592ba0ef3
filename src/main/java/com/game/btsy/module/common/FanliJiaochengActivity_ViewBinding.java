/*
 * Binds FanliJiaochengActivity's title text view and routes taps on the back view to its onClick.
 * unbind clears both and may run only once.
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

public class FanliJiaochengActivity_ViewBinding<T extends FanliJiaochengActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131296485;

  @UiThread
  public FanliJiaochengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks that id or the view has the
    // wrong type.
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    View view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;

    this.target = null;
  }
}
