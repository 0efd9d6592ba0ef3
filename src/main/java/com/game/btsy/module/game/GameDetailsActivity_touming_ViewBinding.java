/*
 * Binds fifteen views of a GameDetailsActivity_touming to its fields by resource id and nulls them
 * on unbind. The set includes the root CoordinatorLayout at main_content alongside the toolbar,
 * tabs, pager and title views. No listeners are attached, so unbind only clears fields and then
 * the target reference.
 */
package com.game.btsy.module.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;

public class GameDetailsActivity_touming_ViewBinding<T extends GameDetailsActivity_touming> implements Unbinder {
  /**
   * Bound activity; cleared by unbind, which throws if it is already null.
   */
  protected T target;

  /**
   * Every lookup is required and type-checked, so the layout must supply all fifteen ids with
   * matching widget classes or construction throws.
   */
  @UiThread
  public GameDetailsActivity_touming_ViewBinding(T target, View source) {
    this.target = target;

    // The root content view must be a CoordinatorLayout; a different root class at main_content
    // fails the type check.
    target.mMain_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMain_content'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name_text, "field 'mGameName'", TextView.class);
    // The download text is bound as a plain TextView with no click handler attached here.
    target.mXiazai_btn = Utils.findRequiredViewAsType(source, R.id.xiazai_btn, "field 'mXiazai_btn'", TextView.class);
    target.micon_image = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'micon_image'", ImageView.class);
    target.mrl_bg_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_bg_toolbar, "field 'mrl_bg_toolbar'", RelativeLayout.class);
    target.mgame_fuli = Utils.findRequiredViewAsType(source, R.id.game_fuli, "field 'mgame_fuli'", TextView.class);
    target.mgame_title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'mgame_title'", TextView.class);
    target.mitem_general_game_title2_1 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_1, "field 'mitem_general_game_title2_1'", TextView.class);
    target.mitem_general_game_title2_2 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_2, "field 'mitem_general_game_title2_2'", TextView.class);
    target.mitem_general_game_title2_3 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_3, "field 'mitem_general_game_title2_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the guard and all assignments use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, starting with the root container, so the
    // activity's view fields read null afterward.
    target.mMain_content = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mGameName = null;
    target.mXiazai_btn = null;
    target.micon_image = null;
    target.mrl_bg_toolbar = null;
    target.mgame_fuli = null;
    target.mgame_title = null;
    target.mitem_general_game_title2_1 = null;
    target.mitem_general_game_title2_2 = null;
    target.mitem_general_game_title2_3 = null;

    // Cleared last, so any later unbind call hits the guard and throws.
    this.target = null;
  }
}
