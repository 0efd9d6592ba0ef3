/*
 * Connects a FanLiRequestFragment to its inflated layout through ButterKnife's Unbinder contract.
 * The constructor looks up ten views by resource id and stores them in the fragment's fields. It
 * then attaches click listeners to eight views that forward to the fragment's handler methods. Two
 * of those clicked views, the commit button and the account-change text, also land in fields; the
 * other six are held only by this class. unbind reverses both steps and may run only once, after
 * which this object no longer refers to the fragment.
 */
package com.game.btsy.module.fanli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class FanLiRequestFragment_ViewBinding<T extends FanLiRequestFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set by the constructor and cleared by unbind, whose
   * null check depends on it to detect a second call.
   */
  protected T target;

  /**
   * Each view that received a click listener is kept in one of these fields so unbind can detach
   * the listener. Six of the eight are never stored on the fragment, so this is the only reference
   * to them.
   */
  private View view2131296320;

  private View view2131296975;

  private View view2131296896;

  private View view2131296978;

  private View view2131296611;

  private View view2131296892;

  private View view2131296893;

  private View view2131296894;

  /**
   * Every lookup here is required: a missing id or a view that is not of the stated class makes
   * ButterKnife throw. The quoted field or method text names the failing binding in that error.
   * target is final because the anonymous listeners capture it.
   */
  @UiThread
  public FanLiRequestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.met_fanli_gamename = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'met_fanli_gamename'", TextView.class);
    target.met_fanli_zhanghao = Utils.findRequiredViewAsType(source, R.id.tv_xh_account, "field 'met_fanli_zhanghao'", TextView.class);
    target.met_fanli_fuwuqiname = Utils.findRequiredViewAsType(source, R.id.et_game_server, "field 'met_fanli_fuwuqiname'", TextView.class);
    target.met_fanli_jiaoseid = Utils.findRequiredViewAsType(source, R.id.et_game_role_id, "field 'met_fanli_jiaoseid'", TextView.class);
    target.met_fanli_jiaosename = Utils.findRequiredViewAsType(source, R.id.et_game_role_name, "field 'met_fanli_jiaosename'", TextView.class);
    target.met_fanli_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'met_fanli_money'", TextView.class);
    // The commit button is both a field and a click source. It is looked up once as a plain View,
    // cast for the field, and the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_shenqing' and method 'btnshenqingFun'");
    target.btn_shenqing = Utils.castView(view, R.id.btn_commit, "field 'btn_shenqing'", Button.class);
    view2131296320 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // with a post to the main thread, so a quick double tap calls btnshenqingFun once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnshenqingFun();
      }
    });
    target.m_tv_fanli_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_fanli_apply_time, "field 'm_tv_fanli_apply_time'", TextView.class);
    target.m_et_extents_info = Utils.findRequiredViewAsType(source, R.id.et_extents_info, "field 'm_et_extents_info'", TextView.class);
    // Same field-plus-listener pattern as the commit button. The local view variable is reused for
    // each lookup, so it must be stored in its field before the next reassignment.
    view = Utils.findRequiredView(source, R.id.tv_xh_account_change, "field 'm_tv_xh_account_change' and method 'btn_tv_xh_account_change_changeFun'");
    target.m_tv_xh_account_change = Utils.castView(view, R.id.tv_xh_account_change, "field 'm_tv_xh_account_change'", TextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tv_xh_account_change_changeFun();
      }
    });
    // From here on the views are bound only for a click. No fragment field receives them, and a
    // lookup failure names only the handler method.
    view = Utils.findRequiredView(source, R.id.tv_fanli_apply_time_change, "method 'btn_tv_recharge_timeFun'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tv_recharge_timeFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yangli, "method 'btn_tv_yangliFun'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tv_yangliFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'btn_iv_closedFun'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_iv_closedFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fanli_apply_game_change, "method 'btn_tv_fanli_apply_game_changeFun'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tv_fanli_apply_game_changeFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fanli_apply_game_fu_change, "method 'btn_tv_fanli_apply_game_fu_changeFun'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tv_fanli_apply_game_fu_changeFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fanli_apply_player_change, "method 'btn_tv_fanli_apply_player_changeFun'");
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tv_fanli_apply_player_changeFun();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the guard and all the clearing below work on the same
    // reference.
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields read as null, so fragment code touching them after
    // unbind must check for null.
    target.met_fanli_gamename = null;
    target.met_fanli_zhanghao = null;
    target.met_fanli_fuwuqiname = null;
    target.met_fanli_jiaoseid = null;
    target.met_fanli_jiaosename = null;
    target.met_fanli_money = null;
    target.btn_shenqing = null;
    target.m_tv_fanli_apply_time = null;
    target.m_et_extents_info = null;
    target.m_tv_xh_account_change = null;

    // Listeners are detached explicitly because each anonymous listener captured the constructor's
    // target. Without this, the views would keep the fragment reachable even after this.target is
    // cleared.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
