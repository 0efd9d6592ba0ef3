/*
 * Butter Knife binding that assigns HomeRecommendedFragment's swipe layout, recycler and empty
 * view from the inflated layout, and clears them again on unbind.
 */
package com.game.btsy.module.home.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

/**
 * Field-only binding with no click handlers. unbind only nulls the three views.
 */
public class HomeRecommendedFragment_ViewBinding<T extends HomeRecommendedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRecommendedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent or the view
    // has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recommend_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.recommend_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}
