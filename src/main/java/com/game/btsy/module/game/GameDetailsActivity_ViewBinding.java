/*
 * Wires a GameDetailsActivity to its layout. The constructor fills 29 activity fields with views
 * found by id. It also attaches debounced click listeners to six views that call the activity's
 * handlers: download, recycle details, the no-details container, the download list, the favourite
 * container and more news. Three of those clicked views are also stored as fields; the other three
 * are held only here. unbind clears all 29 fields and all six listeners, and may be called only
 * once.
 */
package com.game.btsy.module.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

public class GameDetailsActivity_ViewBinding<T extends GameDetailsActivity> implements Unbinder {
  /**
   * Activity being bound; a null value marks this binding as already cleared.
   */
  protected T target;

  /**
   * Holds each view that received a listener, so unbind can remove it. The views for the download
   * list, favourite container and more-news link exist only in these fields.
   */
  private View view2131297007;

  private View view2131296483;

  private View view2131296738;

  private View view2131296373;

  private View view2131296671;

  private View view2131296926;

  /**
   * Each required lookup throws if the id is absent or the view has another class. So the layout
   * must contain every id below, including both four-item title groups, before this binding is
   * created.
   */
  @UiThread
  public GameDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // These five views are checked against their exact support-library or SlidingTabLayout
    // classes; a layout that uses a different widget class at these ids fails here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name_text, "field 'mGameName'", TextView.class);
    // The download text is both a field and a click source. It is found once, cast to TextView for
    // mXiazai_btn, and the same view gets the listener.
    View view = Utils.findRequiredView(source, R.id.xiazai_btn_Progresstext, "field 'mXiazai_btn' and method 'start'");
    target.mXiazai_btn = Utils.castView(view, R.id.xiazai_btn_Progresstext, "field 'mXiazai_btn'", TextView.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // start takes no argument, so the clicked view p0 is discarded.
        target.start();
      }
    });
    target.micon_image = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'micon_image'", ImageView.class);
    target.mrl_bg_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_bg_toolbar, "field 'mrl_bg_toolbar'", RelativeLayout.class);
    target.mgame_fuli = Utils.findRequiredViewAsType(source, R.id.game_fuli, "field 'mgame_fuli'", TextView.class);
    target.mgame_title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'mgame_title'", TextView.class);
    target.mgame_title_jianjie = Utils.findRequiredViewAsType(source, R.id.game_title_jianjie, "field 'mgame_title_jianjie'", TextView.class);
    // Eight title TextViews in two groups of four, _1 to _4 and _21 to _24, each bound
    // independently by its own id.
    target.mitem_general_game_title2_1 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_1, "field 'mitem_general_game_title2_1'", TextView.class);
    target.mitem_general_game_title2_2 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_2, "field 'mitem_general_game_title2_2'", TextView.class);
    target.mitem_general_game_title2_3 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_3, "field 'mitem_general_game_title2_3'", TextView.class);
    target.mitem_general_game_title2_4 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_4, "field 'mitem_general_game_title2_4'", TextView.class);
    target.mitem_general_game_title2_21 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_21, "field 'mitem_general_game_title2_21'", TextView.class);
    target.mitem_general_game_title2_22 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_22, "field 'mitem_general_game_title2_22'", TextView.class);
    target.mitem_general_game_title2_23 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_23, "field 'mitem_general_game_title2_23'", TextView.class);
    target.mitem_general_game_title2_24 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_24, "field 'mitem_general_game_title2_24'", TextView.class);
    target.mtv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mtv_news_title'", TextView.class);
    target.mhuishou_title = Utils.findRequiredViewAsType(source, R.id.huishou_title, "field 'mhuishou_title'", TextView.class);
    target.mhuishou_bg_layout = Utils.findRequiredViewAsType(source, R.id.huishou_bg_layout, "field 'mhuishou_bg_layout'", RelativeLayout.class);
    // The recycle-details layout is stored as a RelativeLayout and also forwards its clicks to
    // onHClick.
    view = Utils.findRequiredView(source, R.id.huishou_xiangqing_layout, "field 'mhuishou_xiangqing_layout' and method 'onHClick'");
    target.mhuishou_xiangqing_layout = Utils.castView(view, R.id.huishou_xiangqing_layout, "field 'mhuishou_xiangqing_layout'", RelativeLayout.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along; since this listener sits on one view only, p0 is always
        // that layout.
        target.onHClick(p0);
      }
    });
    target.miv_favorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'miv_favorite'", ImageView.class);
    target.mtv_favor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'mtv_favor'", TextView.class);
    target.mloading_details_container = Utils.findRequiredViewAsType(source, R.id.loading_details_container, "field 'mloading_details_container'", RelativeLayout.class);
    // The no-details container is itself clickable and routes its clicks to onbackClick with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.no_game_details_container, "field 'mno_game_details_container' and method 'onbackClick'");
    target.mno_game_details_container = Utils.castView(view, R.id.no_game_details_container, "field 'mno_game_details_container'", RelativeLayout.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackClick(p0);
      }
    });
    // Typed as the app's own CustomEmptyView, so the layout must use that class at
    // jingpin_empty_layout.
    target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.jingpin_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    // Click-only views follow; their handlers take no argument, and the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.download_refresh_container, "method 'btn_download_list'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_download_list();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite_container, "method 'btn_shoucang_list'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_shoucang_list();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_news, "method 'onclick_more_news'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_more_news();
      }
    });
  }

  /**
   * Undoes the constructor: throws if already unbound, otherwise nulls every view field and
   * detaches every listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise hit null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 29 fields set by the constructor are cleared, so activity code running after unbind sees
    // null views.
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
    target.mgame_title_jianjie = null;
    target.mitem_general_game_title2_1 = null;
    target.mitem_general_game_title2_2 = null;
    target.mitem_general_game_title2_3 = null;
    target.mitem_general_game_title2_4 = null;
    target.mitem_general_game_title2_21 = null;
    target.mitem_general_game_title2_22 = null;
    target.mitem_general_game_title2_23 = null;
    target.mitem_general_game_title2_24 = null;
    target.mtv_news_title = null;
    target.mhuishou_title = null;
    target.mhuishou_bg_layout = null;
    target.mhuishou_xiangqing_layout = null;
    target.miv_favorite = null;
    target.mtv_favor = null;
    target.mloading_details_container = null;
    target.mno_game_details_container = null;
    target.mCustomEmptyView = null;

    // Each anonymous listener captured the constructor's target, so removing it stops the views
    // from keeping the activity reachable.
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;

    // Cleared last, so only a completed unbind arms the guard above.
    this.target = null;
  }
}
