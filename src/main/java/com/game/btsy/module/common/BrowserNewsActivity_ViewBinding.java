/*
 * Looks up ten views of a BrowserNewsActivity by id and assigns them to its fields, and clears
 * those same fields on unbind. It attaches no click listeners, so it keeps no View references of
 * its own. Its only state is target, which the constructor sets and unbind nulls last.
 */
package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CircleProgressView;
import com.game.btsy.widget.RoundAngleImageView;

public class BrowserNewsActivity_ViewBinding<T extends BrowserNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrowserNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class.
    // The layout must therefore contain all ten views, including the CircleProgressView and
    // RoundAngleImageView instances.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'progressBar'", CircleProgressView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mitem_general_icon = Utils.findRequiredViewAsType(source, R.id.item_general_icon, "field 'mitem_general_icon'", RoundAngleImageView.class);
    target.mitem_huodong_game_xiazai = Utils.findRequiredViewAsType(source, R.id.item_huodong_game_xiazai, "field 'mitem_huodong_game_xiazai'", TextView.class);
    target.mitem_general_game_title = Utils.findRequiredViewAsType(source, R.id.item_general_game_title, "field 'mitem_general_game_title'", TextView.class);
    target.mitem_general_game_title2_1 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_1, "field 'mitem_general_game_title2_1'", TextView.class);
    target.mitem_general_game_title2_2 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_2, "field 'mitem_general_game_title2_2'", TextView.class);
    target.mitem_general_game_title2_3 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_3, "field 'mitem_general_game_title2_3'", TextView.class);
    target.mitem_general_game_title3_1 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_1, "field 'mitem_general_game_title3_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.progressBar = null;
    target.mWebView = null;
    target.mitem_general_icon = null;
    target.mitem_huodong_game_xiazai = null;
    target.mitem_general_game_title = null;
    target.mitem_general_game_title2_1 = null;
    target.mitem_general_game_title2_2 = null;
    target.mitem_general_game_title2_3 = null;
    target.mitem_general_game_title3_1 = null;

    // Nulling target last is what makes the guard above fire on a repeated unbind.
    this.target = null;
  }
}
