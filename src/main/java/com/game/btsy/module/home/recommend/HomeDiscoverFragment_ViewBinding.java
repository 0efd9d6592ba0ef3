/*
 * Ties the views in HomeDiscoverFragment's layout to the fragment's fields and click methods, and
 * undoes this in unbind. The constructor looks up each view by id. A missing view or one of the
 * wrong type throws at once, with the quoted field or method name in the message. Six of the views
 * get click handlers. Their references are kept in fields so that unbind can remove those
 * handlers, drop every reference and mark the binding as cleared. A second call to unbind throws.
 */
package com.game.btsy.module.home.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds one target fragment from construction until unbind. A null target means the bindings were
 * already cleared.
 */
public class HomeDiscoverFragment_ViewBinding<T extends HomeDiscoverFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the five after it keep the views that have click handlers, so unbind can remove
   * the handlers later.
   */
  private View view2131296728;

  private View view2131296341;

  private View view2131296294;

  private View view2131296637;

  private View view2131296648;

  private View view2131296642;

  @UiThread
  public HomeDiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class in one step. The text argument
    // only names the field in the error message.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.hide_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mHideTagLayout = Utils.findRequiredViewAsType(source, R.id.hide_tags_layout, "field 'mHideTagLayout'", TagFlowLayout.class);
    // more_layout is both a field and a click target. It is looked up once as a plain View and
    // then cast, so the same view gets the field and the handler.
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'mMoreLayout' and method 'showAndHideMoreLayout'");
    target.mMoreLayout = Utils.castView(view, R.id.more_layout, "field 'mMoreLayout'", LinearLayout.class);
    view2131296728 = view;
    // DebouncingOnClickListener ignores a tap that comes right after another tap, so a quick
    // double tap calls showAndHideMoreLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAndHideMoreLayout();
      }
    });
    target.mMoreText = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mMoreText'", TextView.class);
    // card_view is bound only for its click. No field on the fragment receives it.
    view = Utils.findRequiredView(source, R.id.card_view, "method 'startSearchActivity'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearchActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_center_layout, "method 'startActivityCenterActivity'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivityCenterActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all_rank, "method 'startAllRankActivity'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAllRankActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_original, "method 'startOriginalRankActivity'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOriginalRankActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_game_center, "method 'startGameCenterActivity'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGameCenterActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first means the check and the clearing use the same value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the old views be freed after the fragment's view is
    // destroyed.
    target.mTagFlowLayout = null;
    target.mScrollView = null;
    target.mHideTagLayout = null;
    target.mMoreLayout = null;
    target.mMoreText = null;

    // Removing each handler before dropping its view stops a view that lives on from still calling
    // into the fragment.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;

    this.target = null;
  }
}
