/*
 * Generated view binding that fills the view fields of MyShoucangListItemAdapter.ItemViewHolder
 * from an inflated row and clears them again. The constructor looks up each view by its layout id
 * and assigns it straight into the holder's package-visible fields. unbind() reverses this and can
 * run only once per instance, because it drops its own reference to the holder at the end.
 */
package com.game.btsy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * The type parameter lets the same binding serve ItemViewHolder or any subclass of it, while the
 * fields keep their declared types.
 */
public class MyShoucangListItemAdapter$ItemViewHolder_ViewBinding<T extends MyShoucangListItemAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holds the holder being bound until unbind() clears it, and that null then marks the binding as
   * used up.
   */
  protected T target;

  /**
   * Must run on the UI thread, since it reads views from the inflated row in source.
   */
  @UiThread
  public MyShoucangListItemAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view has another type,
    // and the quoted field name appears in that error.
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.item_general_icon, "field 'mIconImg'", ImageView.class);
    target.mGame_title = Utils.findRequiredViewAsType(source, R.id.item_general_game_title, "field 'mGame_title'", TextView.class);
    target.mshoufa_title = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2, "field 'mshoufa_title'", TextView.class);
    target.mfuli_title1 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_1, "field 'mfuli_title1'", TextView.class);
    target.mfuli_title2 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_2, "field 'mfuli_title2'", TextView.class);
    target.mfuli_title3 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_3, "field 'mfuli_title3'", TextView.class);
    target.mfuli_title4 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_1, "field 'mfuli_title4'", TextView.class);
    target.mfuli_title5 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_2, "field 'mfuli_title5'", TextView.class);
    target.mfuli_title6 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_3, "field 'mfuli_title6'", TextView.class);
    target.mGame_xiazai = Utils.findRequiredViewAsType(source, R.id.item_general_game_xiazai, "field 'mGame_xiazai'", TextView.class);
    target.mitem_icon_vip = Utils.findRequiredViewAsType(source, R.id.item_icon_vip, "field 'mitem_icon_vip'", TextView.class);
    target.mitem_general_game_jieshao = Utils.findRequiredViewAsType(source, R.id.item_general_game_jieshao, "field 'mitem_general_game_jieshao'", TextView.class);
  }

  /**
   * Subclasses that override this must call through, because the annotation requires it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbinding is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the holder from keeping the row's views alive after unbinding.
    target.mIconImg = null;
    target.mGame_title = null;
    target.mshoufa_title = null;
    target.mfuli_title1 = null;
    target.mfuli_title2 = null;
    target.mfuli_title3 = null;
    target.mfuli_title4 = null;
    target.mfuli_title5 = null;
    target.mfuli_title6 = null;
    target.mGame_xiazai = null;
    target.mitem_icon_vip = null;
    target.mitem_general_game_jieshao = null;

    this.target = null;
  }
}
