/*
 * Stores the gift list and its empty view on the fragment when its view is bound, and nulls both
 * on unbind.
 */
package com.game.btsy.module.libao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

/**
 * Binds the list and its empty view into the fragment.
 */
public class MyGiftListFragment_ViewBinding<T extends MyGiftListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyGiftListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another class there.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_gift_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.my_gift_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}
