/*
 * Looks up the toolbar, list and empty view in the inflated layout and stores them on the
 * region-type details activity, then hands them back as nulls on unbind. It must be constructed
 * after the layout has been set, because every lookup searches source.
 */
package com.game.btsy.module.home.region;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

/**
 * Field-only binding: the toolbar, the list and the empty view. unbind only nulls them.
 */
public class RegionTypeDetailsActivity_ViewBinding<T extends RegionTypeDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegionTypeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is held only until the first unbind, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}
