/*
 * Binds the offline download screen's toolbar, progress bar, cache size text and list onto an
 * OffLineDownloadActivity, and routes clicks on two buttons to its btn_start_all and
 * btn_download_edit methods. The constructor looks up every view by id in source, and a missing id
 * or wrong type fails at once. unbind later clears the fields and detaches both listeners, and it
 * may run only once.
 */
package com.game.btsy.module.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.progressbar.NumberProgressBar;

public class OffLineDownloadActivity_ViewBinding<T extends OffLineDownloadActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener it set on the start-all button.
   */
  private View btnStartAllView;
  private View btnDownloadEditView;

  @UiThread
  public OffLineDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", NumberProgressBar.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'mCacheSize'", TextView.class);
    target.download_scroll_view = Utils.findRequiredViewAsType(source, R.id.download_scroll_view, "field 'download_scroll_view'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_all, "method 'btn_start_all'");
    btnStartAllView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // btn_start_all once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_start_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_edit, "method 'btn_download_edit'");
    btnDownloadEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_download_edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mCacheSize = null;
    target.download_scroll_view = null;

    // The listeners capture target, so detaching them ends their hold on the activity.
    btnStartAllView.setOnClickListener(null);
    btnStartAllView = null;
    btnDownloadEditView.setOnClickListener(null);
    btnDownloadEditView = null;

    this.target = null;
  }
}
