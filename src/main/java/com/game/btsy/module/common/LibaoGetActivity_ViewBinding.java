/*
 * Looks up LibaoGetActivity's views in the given source view and stores three of them in the
 * activity's fields. Debounced listeners on the copy, close and gift views all call the activity's
 * one onClick, which must tell them apart by id. A second unbind throws because target is already
 * null.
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

/**
 * Binds the code, copy and open-game views and the three click handlers, and releases them in
 * unbind.
 */
public class LibaoGetActivity_ViewBinding<T extends LibaoGetActivity> implements Unbinder {
  protected T target;

  private View tvCopyView;

  private View tvCloseView;

  private View tvGiftView;

  @UiThread
  public LibaoGetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.m_tv_card_code = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'm_tv_card_code'", TextView.class);
    // The copy view is both a field and a click target, so it is found once untyped and then cast;
    // a view of the wrong type throws IllegalStateException naming the field.
    View view = Utils.findRequiredView(source, R.id.tv_copy, "field 'm_tv_copy' and method 'onClick'");
    target.m_tv_copy = Utils.castView(view, R.id.tv_copy, "field 'm_tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tv_open_game = Utils.findRequiredViewAsType(source, R.id.tv_open_game, "field 'm_tv_open_game'", TextView.class);
    // Close and gift are click targets only; the activity has no field for them, so only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "method 'onClick'");
    tvGiftView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tv_card_code = null;
    target.m_tv_copy = null;
    target.m_tv_open_game = null;

    // Each listener is removed before its reference is dropped, so none of these views keeps a
    // handler that calls the activity.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;

    this.target = null;
  }
}
