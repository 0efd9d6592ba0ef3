package com.game.btsy.module.fanli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

/**
 * Fills a FanLiPageFragment's toolbar, tab strip, view pager, two CustomEmptyView instances and
 * login background layout from the source view, and wires btn_to_login to startLogin(). unbind()
 * nulls those six fields, removes the button's listener and clears the target, after which a
 * further unbind() throws.
 */
public class FanLiPageFragment_ViewBinding<T extends FanLiPageFragment> implements Unbinder {
  protected T target;

  /**
   * The login button is not a field of the fragment, so this is the only reference unbind() has to
   * it.
   */
  private View btnToLoginView;

  @UiThread
  public FanLiPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.jingpin_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    target.mCustomEmptyView1 = Utils.findRequiredViewAsType(source, R.id.jingpin_empty_layout1, "field 'mCustomEmptyView1'", CustomEmptyView.class);
    target.mfl_login_bg = Utils.findRequiredViewAsType(source, R.id.fl_login_bg, "field 'mfl_login_bg'", LinearLayout.class);
    View view;
    // The click calls a no-argument method, so the tapped view is not passed on, and fast repeat
    // taps are dropped by the debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_to_login, "method 'startLogin'");
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
    target.mCustomEmptyView = null;
    target.mCustomEmptyView1 = null;
    target.mfl_login_bg = null;

    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;

    this.target = null;
  }
}
