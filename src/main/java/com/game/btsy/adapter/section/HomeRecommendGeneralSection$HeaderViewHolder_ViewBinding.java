/*
 * Binds the header holder's four views, the type icon and three text views, by id from a source
 * view. unbind then nulls them and may be called only once.
 */
package com.game.btsy.adapter.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class HomeRecommendGeneralSection$HeaderViewHolder_ViewBinding<T extends HomeRecommendGeneralSection.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRecommendGeneralSection$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.item_type_img, "field 'mTypeImg'", ImageView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.item_type_tv, "field 'mTypeTv'", TextView.class);
    target.mTypeMore = Utils.findRequiredViewAsType(source, R.id.item_type_more, "field 'mTypeMore'", TextView.class);
    target.mTypeRankBtn = Utils.findRequiredViewAsType(source, R.id.item_type_rank_btn, "field 'mTypeRankBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTypeImg = null;
    target.mTypeTv = null;
    target.mTypeMore = null;
    target.mTypeRankBtn = null;

    // With the target gone, a repeat unbind hits the null check and throws instead of clearing
    // twice.
    this.target = null;
  }
}
