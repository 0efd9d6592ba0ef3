/*
 * Binds the points-detail screen: its title text, sliding tabs, pager and empty view become
 * fields, and the custom back icon forwards taps to onClick. The empty view is read from
 * jingpin_empty_layout, so the layout must hold that id.
 */
package com.game.btsy.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

/**
 * Binds the points-detail title, tabs, pager and empty view, and the back button to onClick.
 */
public class JiFenMingxiActivity_ViewBinding<T extends JiFenMingxiActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind, which removes its listener.
   */
  private View icActionbarBackView;

  @UiThread
  public JiFenMingxiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.jingpin_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    // The back icon has no field; onClick gets it as the tapped view and must check its id.
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    icActionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged.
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
    target.mSlidingTab = null;
    target.mViewPager = null;
    target.mCustomEmptyView = null;

    // Detaching first means a late tap on the back icon no longer reaches a screen whose views
    // were nulled.
    icActionbarBackView.setOnClickListener(null);
    icActionbarBackView = null;

    this.target = null;
  }
}
