/*
 * Attaches the swipe-refresh layout, list and empty view found in source to a FanLiJiluFragment's
 * fields, and unbind sets them back to null. A missing id or wrong view type fails during
 * construction.
 */
package com.game.btsy.module.fanli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

public class FanLiJiluFragment_ViewBinding<T extends FanLiJiluFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FanLiJiluFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fanli_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fanli_jilu_pager, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.fanli_jilu_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's null checks on mSwipeRefreshLayout make a late successful fetch
    // skip finishTask.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCustomEmptyView = null;

    this.target = null;
  }
}
