/*
 * Finds the title view and the two clickable views inside the source view, stores the title on the
 * activity, and attaches debounced listeners that call btnHuishouFun and onClick. unbind reverses
 * this by clearing the field, detaching both listeners and dropping every reference. A second
 * unbind throws, because target is already null by then.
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

public class GameAccountHuishouActivity_ViewBinding<T extends GameAccountHuishouActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the commit button's listener; the second view field plays the
   * same role for the back button.
   */
  private View view2131296325;

  private View view2131296485;

  @UiThread
  public GameAccountHuishouActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_huishou_commit, "method 'btnHuishouFun'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHuishouFun();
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;

    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;

    this.target = null;
  }
}
