/*
 * Binds the points shop: three views become fields, and four tappable views send their taps to a
 * single onClick, which must tell them apart by id. One view, the points-detail title button, is
 * both a field and a tap target. Each tap target's view is kept privately so unbind can remove its
 * listener.
 */
package com.game.btsy.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * Binds the shop's title, item list and points label, and sends the back, earn-points, points
 * detail and refresh clicks to onClick.
 */
public class JiFenShopActivity_ViewBinding<T extends JiFenShopActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held only so unbind can detach their listeners.
   */
  private View icActionbarBackView;
  private View llIntegralDetailView;
  private View tvTitleBackJifenmingxiBtnView;
  private View ivIntegralCountRefreshView;

  @UiThread
  public JiFenShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.mintergral_shop_recyclerView = Utils.findRequiredViewAsType(source, R.id.intergral_shop_recyclerView, "field 'mintergral_shop_recyclerView'", RecyclerView.class);
    target.mtv_integral_count = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'mtv_integral_count'", TextView.class);
    // Found once, then cast and stored, because this view is both read by the activity and
    // clickable.
    view = Utils.findRequiredView(source, R.id.tv_title_back_jifenmingxi_btn, "field 'mtv_title_back_jifenmingxi_btn' and method 'onClick'");
    target.mtv_title_back_jifenmingxi_btn = Utils.castView(view, R.id.tv_title_back_jifenmingxi_btn, "field 'mtv_title_back_jifenmingxi_btn'", TextView.class);
    tvTitleBackJifenmingxiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon, the detail row and the refresh icon get no fields; the activity sees them
    // only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    icActionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral_detail, "method 'onClick'");
    llIntegralDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_integral_count_refresh, "method 'onClick'");
    ivIntegralCountRefreshView = view;
    // Every listener is debounced, so two quick taps on refresh reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.mintergral_shop_recyclerView = null;
    target.mtv_integral_count = null;
    target.mtv_title_back_jifenmingxi_btn = null;

    // Listeners go before the fields are dropped, so none can call onClick on a cleared target.
    tvTitleBackJifenmingxiBtnView.setOnClickListener(null);
    tvTitleBackJifenmingxiBtnView = null;
    icActionbarBackView.setOnClickListener(null);
    icActionbarBackView = null;
    llIntegralDetailView.setOnClickListener(null);
    llIntegralDetailView = null;
    ivIntegralCountRefreshView.setOnClickListener(null);
    ivIntegralCountRefreshView = null;

    this.target = null;
  }
}
