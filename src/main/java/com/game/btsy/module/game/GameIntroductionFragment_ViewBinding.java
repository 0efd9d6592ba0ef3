/*
 * Binds the introduction fragment's views and click handlers from an inflated layout, then
 * releases them. The constructor writes each looked-up view into a field of the target fragment
 * and attaches debounced click listeners to three views that call fragment methods. Those three
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears the
 * fragment fields, the listeners and then the target, so the fragment no longer holds views once
 * it is called.
 */
package com.game.btsy.module.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.module.common.StretchyTextView;

public class GameIntroductionFragment_ViewBinding<T extends GameIntroductionFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the next two fields
   * serve the same purpose.
   */
  private View tvApplyFanliBtnView;

  private View tvApplyLedouFanliBtnView;

  private View tvUserGiftView;

  /**
   * Each lookup requires the id to exist in source, and the AsType lookups also require the stated
   * view class. A layout that lacks an id or uses another widget type makes construction throw
   * instead of leaving a null field. target is final because the click listeners below capture it.
   */
  @UiThread
  public GameIntroductionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_jianjie_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mkaifu_RecyclerView = Utils.findRequiredViewAsType(source, R.id.kaifu_recycle, "field 'mkaifu_RecyclerView'", RecyclerView.class);
    target.mlibao_RecyclerView = Utils.findRequiredViewAsType(source, R.id.libao_recycle, "field 'mlibao_RecyclerView'", RecyclerView.class);
    target.mxihuan_recycle = Utils.findRequiredViewAsType(source, R.id.xihuan_recycle, "field 'mxihuan_recycle'", RecyclerView.class);
    target.mintroduction_linear = Utils.findRequiredViewAsType(source, R.id.introduction_linear, "field 'mintroduction_linear'", LinearLayout.class);
    target.mgame_introduction_jieshao = Utils.findRequiredViewAsType(source, R.id.game_introduction_jieshao, "field 'mgame_introduction_jieshao'", StretchyTextView.class);
    target.mgame_introduction_fuli = Utils.findRequiredViewAsType(source, R.id.game_introduction_fuli, "field 'mgame_introduction_fuli'", StretchyTextView.class);
    target.mgame_introduction_fanli = Utils.findRequiredViewAsType(source, R.id.game_introduction_fanli, "field 'mgame_introduction_fanli'", StretchyTextView.class);
    target.mgame_fanli_title_shuoming = Utils.findRequiredViewAsType(source, R.id.game_fanli_title_shuoming, "field 'mgame_fanli_title_shuoming'", TextView.class);
    target.merweima_image = Utils.findRequiredViewAsType(source, R.id.erweima_image, "field 'merweima_image'", ImageView.class);
    target.merweima_text1 = Utils.findRequiredViewAsType(source, R.id.erweima_text1, "field 'merweima_text1'", TextView.class);
    target.merweima_layout = Utils.findRequiredViewAsType(source, R.id.erweima_layout, "field 'merweima_layout'", LinearLayout.class);
    target.mfenxiang_layout = Utils.findRequiredViewAsType(source, R.id.fenxiang_layout, "field 'mfenxiang_layout'", LinearLayout.class);
    // Fields bound with plain findRequiredView, like this one, are kept as a general View with no
    // type check.
    target.mkaifu_view1 = Utils.findRequiredView(source, R.id.kaifu_view1, "field 'mkaifu_view1'");
    target.mkaifu_view2 = Utils.findRequiredViewAsType(source, R.id.kaifu_view2, "field 'mkaifu_view2'", LinearLayout.class);
    target.mkaifu_view3 = Utils.findRequiredViewAsType(source, R.id.kaifu_view3, "field 'mkaifu_view3'", FrameLayout.class);
    target.mlibao_view1 = Utils.findRequiredView(source, R.id.libao_view1, "field 'mlibao_view1'");
    target.mlibao_view2 = Utils.findRequiredViewAsType(source, R.id.libao_view2, "field 'mlibao_view2'", LinearLayout.class);
    target.mlibao_view3 = Utils.findRequiredViewAsType(source, R.id.libao_view3, "field 'mlibao_view3'", FrameLayout.class);
    target.mxihuan_view1 = Utils.findRequiredView(source, R.id.xihuan_view1, "field 'mxihuan_view1'");
    target.mxihuan_view2 = Utils.findRequiredViewAsType(source, R.id.xihuan_view2, "field 'mxihuan_view2'", LinearLayout.class);
    target.mxihuan_view3 = Utils.findRequiredViewAsType(source, R.id.xihuan_view3, "field 'mxihuan_view3'", FrameLayout.class);
    // This id is both a field and a click target, so it is looked up once, cast for the field, and
    // the same view receives the listener.
    View view = Utils.findRequiredView(source, R.id.tv_apply_fanli_btn, "field 'mtv_apply_fanli_btn' and method 'mtv_apply_fanli_btn_fun'");
    target.mtv_apply_fanli_btn = Utils.castView(view, R.id.tv_apply_fanli_btn, "field 'mtv_apply_fanli_btn'", TextView.class);
    tvApplyFanliBtnView = view;
    // The debouncing listener routes the click to doClick, which ignores the passed view and calls
    // the fragment's handler; rapid repeated taps are collapsed rather than each running the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mtv_apply_fanli_btn_fun();
      }
    });
    target.mbtn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mbtn_share'", TextView.class);
    target.mll_apply_ledou_fanli = Utils.findRequiredViewAsType(source, R.id.ll_apply_ledou_fanli, "field 'mll_apply_ledou_fanli'", LinearLayout.class);
    target.mgame_ledou_fanli_title_shuoming = Utils.findRequiredViewAsType(source, R.id.game_ledou_fanli_title_shuoming, "field 'mgame_ledou_fanli_title_shuoming'", TextView.class);
    target.mtv_apply_ledou_fanli_title = Utils.findRequiredViewAsType(source, R.id.tv_apply_ledou_fanli_title, "field 'mtv_apply_ledou_fanli_title'", TextView.class);
    target.mgame_introduction_ledou_fanli = Utils.findRequiredViewAsType(source, R.id.game_introduction_ledou_fanli, "field 'mgame_introduction_ledou_fanli'", StretchyTextView.class);
    target.mkaifu_view0 = Utils.findRequiredView(source, R.id.kaifu_view0, "field 'mkaifu_view0'");
    // This id and the next are bound for clicks only, so the fragment has no field for them and
    // the view is reached only through the stored reference.
    view = Utils.findRequiredView(source, R.id.tv_apply_ledou_fanli_btn, "method 'mtv_apply_ledou_fanli_btn_fun'");
    tvApplyLedouFanliBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mtv_apply_ledou_fanli_btn_fun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_gift, "method 'mtv_user_gift_fun'");
    tvUserGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mtv_user_gift_fun();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null. The listeners
   * are removed before the stored views are dropped, since those views are needed to call
   * setOnClickListener(null).
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mkaifu_RecyclerView = null;
    target.mlibao_RecyclerView = null;
    target.mxihuan_recycle = null;
    target.mintroduction_linear = null;
    target.mgame_introduction_jieshao = null;
    target.mgame_introduction_fuli = null;
    target.mgame_introduction_fanli = null;
    target.mgame_fanli_title_shuoming = null;
    target.merweima_image = null;
    target.merweima_text1 = null;
    target.merweima_layout = null;
    target.mfenxiang_layout = null;
    target.mkaifu_view1 = null;
    target.mkaifu_view2 = null;
    target.mkaifu_view3 = null;
    target.mlibao_view1 = null;
    target.mlibao_view2 = null;
    target.mlibao_view3 = null;
    target.mxihuan_view1 = null;
    target.mxihuan_view2 = null;
    target.mxihuan_view3 = null;
    target.mtv_apply_fanli_btn = null;
    target.mbtn_share = null;
    target.mll_apply_ledou_fanli = null;
    target.mgame_ledou_fanli_title_shuoming = null;
    target.mtv_apply_ledou_fanli_title = null;
    target.mgame_introduction_ledou_fanli = null;
    target.mkaifu_view0 = null;

    // Removing each listener stops the anonymous classes, which capture target, from keeping the
    // fragment reachable through these views.
    tvApplyFanliBtnView.setOnClickListener(null);
    tvApplyFanliBtnView = null;
    tvApplyLedouFanliBtnView.setOnClickListener(null);
    tvApplyLedouFanliBtnView = null;
    tvUserGiftView.setOnClickListener(null);
    tvUserGiftView = null;

    // Clearing target last makes any later unbind fail at the null check above.
    this.target = null;
  }
}
