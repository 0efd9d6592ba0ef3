/*
 * Wires the ten view fields of an ArchiveResultsAdapter.ItemViewHolder to the views with matching
 * ids under a source view, and later sets them all back to null. The constructor fills the fields,
 * and unbind clears them. The target reference is kept only between these two calls, so unbind can
 * succeed just once.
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

public class ArchiveResultsAdapter$ItemViewHolder_ViewBinding<T extends ArchiveResultsAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArchiveResultsAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source, and the quoted field name
    // goes into that error. Each id here must match the @BindView id on the same field in
    // ItemViewHolder.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconImg = null;
    target.mGame_title = null;
    target.mshoufa_title = null;
    target.mfuli_title1 = null;
    target.mfuli_title2 = null;
    target.mfuli_title3 = null;
    target.mfuli_title4 = null;
    target.mfuli_title5 = null;
    target.mfuli_title6 = null;
    // Nulling every field lets the holder stop referencing the row's views after unbinding.
    target.mGame_xiazai = null;

    // Cleared last, so that any later unbind call trips the check above.
    this.target = null;
  }
}
