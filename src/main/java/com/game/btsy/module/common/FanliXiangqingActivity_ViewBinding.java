/*
 * Binds twelve views of a FanliXiangqingActivity to its fields and attaches click handlers to four
 * views. The commit and back buttons call onClick, the close icon calls btn_iv_closedFun, and the
 * date-change text calls btn_tv_recharge_timeFun. Each clickable view is kept in its own View
 * field so unbind can detach its listener. unbind then nulls the twelve fields and the four view
 * references, and nulls target last, so a second unbind throws.
 */
package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class FanliXiangqingActivity_ViewBinding<T extends FanliXiangqingActivity> implements Unbinder {
  protected T target;

  /**
   * view2131296320 holds the commit button, view2131296611 the close icon, view2131296896 the
   * date-change text and view2131296485 the back button. They are kept only so unbind can detach
   * their listeners.
   */
  private View view2131296320;

  private View view2131296611;

  private View view2131296896;

  private View view2131296485;

  @UiThread
  public FanliXiangqingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.met_fanli_gamename = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'met_fanli_gamename'", TextView.class);
    target.met_fanli_zhanghao = Utils.findRequiredViewAsType(source, R.id.tv_xh_account, "field 'met_fanli_zhanghao'", TextView.class);
    target.met_fanli_fuwuqiname = Utils.findRequiredViewAsType(source, R.id.et_game_server, "field 'met_fanli_fuwuqiname'", TextView.class);
    target.met_fanli_jiaoseid = Utils.findRequiredViewAsType(source, R.id.et_game_role_id, "field 'met_fanli_jiaoseid'", TextView.class);
    target.met_fanli_jiaosename = Utils.findRequiredViewAsType(source, R.id.et_game_role_name, "field 'met_fanli_jiaosename'", TextView.class);
    // The lookup asks only for a TextView, so an EditText or any other TextView subclass under
    // this id also passes the type check.
    target.met_fanli_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'met_fanli_money'", TextView.class);
    target.m_tv_fanli_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_fanli_apply_time, "field 'm_tv_fanli_apply_time'", TextView.class);
    target.m_et_extents_info = Utils.findRequiredViewAsType(source, R.id.et_extents_info, "field 'm_et_extents_info'", EditText.class);
    target.m_tv_fanli_states = Utils.findRequiredViewAsType(source, R.id.tv_fanli_states, "field 'm_tv_fanli_states'", TextView.class);
    target.m_et_result_info = Utils.findRequiredViewAsType(source, R.id.et_result_info, "field 'm_et_result_info'", TextView.class);
    // The commit button needs both a field and a listener, so it is found once and then cast
    // separately.
    View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'm_btn_commit' and method 'onClick'");
    target.m_btn_commit = Utils.castView(view, R.id.btn_commit, "field 'm_btn_commit'", Button.class);
    view2131296320 = view;
    // The debouncing listener stops a quick double tap from calling onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon and the date-change text have no field in the activity; only their listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'btn_iv_closedFun'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These handlers take no arguments, so the clicked view is not passed on.
        target.btn_iv_closedFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fanli_apply_time_change, "method 'btn_tv_recharge_timeFun'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tv_recharge_timeFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    view2131296485 = view;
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
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;
    target.met_fanli_gamename = null;
    target.met_fanli_zhanghao = null;
    target.met_fanli_fuwuqiname = null;
    target.met_fanli_jiaoseid = null;
    target.met_fanli_jiaosename = null;
    target.met_fanli_money = null;
    target.m_tv_fanli_apply_time = null;
    target.m_et_extents_info = null;
    target.m_tv_fanli_states = null;
    target.m_et_result_info = null;
    target.m_btn_commit = null;

    // Removing each listener drops the anonymous classes that capture target, so the views stop
    // referring to the activity.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;

    this.target = null;
  }
}
