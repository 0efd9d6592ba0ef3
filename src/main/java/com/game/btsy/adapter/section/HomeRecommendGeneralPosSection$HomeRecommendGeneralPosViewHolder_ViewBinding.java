/*
 * Copies the three views of the single-entry section's view holder out of a source view into the
 * holder's fields, and later sets those fields back to null. The constructor looks up each view by
 * id through ButterKnife, which throws if a view is missing or has the wrong type. unbind may run
 * only once, because a second call finds the target already cleared and throws.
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

public class HomeRecommendGeneralPosSection$HomeRecommendGeneralPosViewHolder_ViewBinding<T extends HomeRecommendGeneralPosSection.HomeRecommendGeneralPosViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRecommendGeneralPosSection$HomeRecommendGeneralPosViewHolder_ViewBinding(T target,
                                                                                      View source) {
    this.target = target;

    target.mitem_general_pos_topview = Utils.findRequiredViewAsType(source, R.id.item_general_pos_topview, "field 'mitem_general_pos_topview'", ImageView.class);
    target.mitem_general_pos_title = Utils.findRequiredViewAsType(source, R.id.item_general_pos_title, "field 'mitem_general_pos_title'", TextView.class);
    target.mitem_general_pos_title2 = Utils.findRequiredViewAsType(source, R.id.item_general_pos_title2, "field 'mitem_general_pos_title2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mitem_general_pos_topview = null;
    target.mitem_general_pos_title = null;
    target.mitem_general_pos_title2 = null;

    // Dropping the target is what marks this binding as cleared, so the null check above rejects
    // any later call.
    this.target = null;
  }
}
