package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * Puts the recyclerView view of the source layout into a SelectFanliGameActivity's mRecyclerView.
 * unbind() clears that field and then the target, so a later second call throws
 * IllegalStateException.
 */
public class SelectFanliGameActivity_ViewBinding<T extends SelectFanliGameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectFanliGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with IllegalStateException, quoting the field, when the id is missing or the view is
    // not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
