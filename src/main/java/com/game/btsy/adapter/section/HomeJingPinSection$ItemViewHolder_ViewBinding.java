/*
 * Fills the seven view fields of HomeJingPinSection.ItemViewHolder from a row layout and clears
 * them again. The constructor resolves each field by resource id. unbind sets every one back to
 * null and then drops the holder reference, so unbind can succeed only once per binding object.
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

public class HomeJingPinSection$ItemViewHolder_ViewBinding<T extends HomeJingPinSection.ItemViewHolder> implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public HomeJingPinSection$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field when the id is absent from source
    // or the view has another type, so the row layout must contain all seven ids.
    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.item_jingpin_body_icon, "field 'mTypeImg'", ImageView.class);
    target.mGametitle = Utils.findRequiredViewAsType(source, R.id.item_jingpin_body_title, "field 'mGametitle'", TextView.class);
    target.mTypetitle = Utils.findRequiredViewAsType(source, R.id.item_jingpin_body_leixing1, "field 'mTypetitle'", TextView.class);
    target.mTypetitle2 = Utils.findRequiredViewAsType(source, R.id.item_jingpin_body_leixing2, "field 'mTypetitle2'", TextView.class);
    target.mgame_jingpin_body_fuli = Utils.findRequiredViewAsType(source, R.id.game_jingpin_body_fuli, "field 'mgame_jingpin_body_fuli'", TextView.class);
    target.mbodyImg = Utils.findRequiredViewAsType(source, R.id.jingpin_body_view, "field 'mbodyImg'", ImageView.class);
    target.mitem_jingpin_body_fanli = Utils.findRequiredViewAsType(source, R.id.item_jingpin_body_fanli, "field 'mitem_jingpin_body_fanli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder stop referencing this row's views once unbound.
    target.mTypeImg = null;
    target.mGametitle = null;
    target.mTypetitle = null;
    target.mTypetitle2 = null;
    target.mgame_jingpin_body_fuli = null;
    target.mbodyImg = null;
    target.mitem_jingpin_body_fanli = null;

    this.target = null;
  }
}
