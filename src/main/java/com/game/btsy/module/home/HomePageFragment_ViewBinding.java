/*
 * Butter Knife binding for HomePageFragment. The constructor looks up each required view in the
 * inflated layout, assigns it to the fragment's fields and attaches debounced click listeners that
 * call startSearchActivity and startMainUserActivity. The two clickable views are kept in fields
 * so unbind() can detach their listeners. unbind then nulls every field and can run only once.
 */
package com.game.btsy.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.widget.CircleImageView;

/**
 * Binds the home toolbar, tab strip and pager into the fragment's fields and wires the avatar and
 * search-box clicks. unbind() undoes each of these steps.
 */
public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Held only so that unbind can clear its listener.
   */
  private View toolbarSearchGameView;

  private View toolbarUserView;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type.
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_user_avatar, "field 'mCircleImageView'", CircleImageView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    // The search box is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_search_game, "field 'mTextView' and method 'startSearchActivity'");
    target.mTextView = Utils.castView(view, R.id.toolbar_search_game, "field 'mTextView'", TextView.class);
    toolbarSearchGameView = view;
    // The debouncing listener drops further clicks until the main loop has run once after the
    // first, so a quick double tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearchActivity();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The user area is only a click target with no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.toolbar_user, "method 'startMainUserActivity'");
    toolbarUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMainUserActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleImageView = null;
    target.mSlidingTab = null;
    target.mTextView = null;
    target.mToolbar = null;
    target.mViewPager = null;

    toolbarSearchGameView.setOnClickListener(null);
    toolbarSearchGameView = null;
    toolbarUserView.setOnClickListener(null);
    toolbarUserView = null;

    this.target = null;
  }
}
