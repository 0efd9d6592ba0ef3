/*
 * Fills the 28 text view fields of HomeRecommendCenterSection.ItemViewHolder from the header
 * layout and clears them again. The constructor resolves one title view and a grid of 27 cells,
 * whose ids read item_general_game_titleR_C for row R and column C. Rows 2 to 6 hold five columns
 * each and row 7 holds two. unbind nulls the same fields in the same order and then drops the
 * holder, so it can succeed only once per binding object.
 */
package com.game.btsy.adapter.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class HomeRecommendCenterSection$ItemViewHolder_ViewBinding<T extends HomeRecommendCenterSection.ItemViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread; every lookup is required, so the layout has to carry all 28 ids, or
   * construction stops at the first missing one with an error naming its field.
   */
  @UiThread
  public HomeRecommendCenterSection$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGame_title = Utils.findRequiredViewAsType(source, R.id.item_general_game_title, "field 'mGame_title'", TextView.class);
    // Row 2, columns 1 to 5; each field suffix repeats the row and column digits of its id, so
    // mfuli_title23 is row 2, column 3.
    target.mfuli_title21 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_1, "field 'mfuli_title21'", TextView.class);
    target.mfuli_title22 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_2, "field 'mfuli_title22'", TextView.class);
    target.mfuli_title23 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_3, "field 'mfuli_title23'", TextView.class);
    target.mfuli_title24 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_4, "field 'mfuli_title24'", TextView.class);
    target.mfuli_title25 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title2_5, "field 'mfuli_title25'", TextView.class);
    target.mfuli_title31 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_1, "field 'mfuli_title31'", TextView.class);
    target.mfuli_title32 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_2, "field 'mfuli_title32'", TextView.class);
    target.mfuli_title33 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_3, "field 'mfuli_title33'", TextView.class);
    target.mfuli_title34 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_4, "field 'mfuli_title34'", TextView.class);
    target.mfuli_title35 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title3_5, "field 'mfuli_title35'", TextView.class);
    // Each row fills one block of five holder fields in turn, so adding a column means a new id, a
    // new field and a new line in both methods here.
    target.mfuli_title41 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title4_1, "field 'mfuli_title41'", TextView.class);
    target.mfuli_title42 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title4_2, "field 'mfuli_title42'", TextView.class);
    target.mfuli_title43 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title4_3, "field 'mfuli_title43'", TextView.class);
    target.mfuli_title44 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title4_4, "field 'mfuli_title44'", TextView.class);
    target.mfuli_title45 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title4_5, "field 'mfuli_title45'", TextView.class);
    target.mfuli_title51 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title5_1, "field 'mfuli_title51'", TextView.class);
    target.mfuli_title52 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title5_2, "field 'mfuli_title52'", TextView.class);
    target.mfuli_title53 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title5_3, "field 'mfuli_title53'", TextView.class);
    target.mfuli_title54 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title5_4, "field 'mfuli_title54'", TextView.class);
    target.mfuli_title55 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title5_5, "field 'mfuli_title55'", TextView.class);
    target.mfuli_title61 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title6_1, "field 'mfuli_title61'", TextView.class);
    target.mfuli_title62 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title6_2, "field 'mfuli_title62'", TextView.class);
    target.mfuli_title63 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title6_3, "field 'mfuli_title63'", TextView.class);
    target.mfuli_title64 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title6_4, "field 'mfuli_title64'", TextView.class);
    target.mfuli_title65 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title6_5, "field 'mfuli_title65'", TextView.class);
    // Row 7 has only two cells, which makes 5 times 5 plus 2, or 27, grid fields.
    target.mfuli_title71 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title7_1, "field 'mfuli_title71'", TextView.class);
    target.mfuli_title72 = Utils.findRequiredViewAsType(source, R.id.item_general_game_title7_2, "field 'mfuli_title72'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the null left by the first and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder stop referencing the header's views once unbound.
    target.mGame_title = null;
    target.mfuli_title21 = null;
    target.mfuli_title22 = null;
    target.mfuli_title23 = null;
    target.mfuli_title24 = null;
    target.mfuli_title25 = null;
    target.mfuli_title31 = null;
    target.mfuli_title32 = null;
    target.mfuli_title33 = null;
    target.mfuli_title34 = null;
    target.mfuli_title35 = null;
    target.mfuli_title41 = null;
    target.mfuli_title42 = null;
    target.mfuli_title43 = null;
    target.mfuli_title44 = null;
    target.mfuli_title45 = null;
    target.mfuli_title51 = null;
    target.mfuli_title52 = null;
    target.mfuli_title53 = null;
    target.mfuli_title54 = null;
    target.mfuli_title55 = null;
    target.mfuli_title61 = null;
    target.mfuli_title62 = null;
    target.mfuli_title63 = null;
    target.mfuli_title64 = null;
    target.mfuli_title65 = null;
    target.mfuli_title71 = null;
    target.mfuli_title72 = null;

    // Cleared after the fields so the guard above rejects any later call.
    this.target = null;
  }
}
