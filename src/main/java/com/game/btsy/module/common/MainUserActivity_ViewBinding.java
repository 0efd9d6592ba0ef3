/*
 * Binds the views of a MainUserActivity to its fields, wires its click handlers, and later undoes
 * both. The constructor looks up each view in source by id, stores ten of them on the target's
 * fields, and attaches debounced click listeners to seven views that forward to the target's
 * handler methods. Those seven views are also kept in this object's own fields. unbind must follow
 * construction and run only once: it nulls the target's fields, detaches each listener and drops
 * the target, so a second call throws.
 */
package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CircleImageView;

/**
 * The target is held from construction until unbind, and a null target marks the binding as
 * already cleared.
 */
public class MainUserActivity_ViewBinding<T extends MainUserActivity> implements Unbinder {
  protected T target;

  /**
   * Each numbered View field keeps one clickable view after construction so that unbind can remove
   * its listener; all of them are null again after unbind.
   */
  private View view2131296713;

  private View view2131296439;

  private View view2131296438;

  private View view2131296695;

  private View view2131296690;

  private View view2131296609;

  private View view2131296885;

  @UiThread
  public MainUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw instead of returning null when the id is missing from source, and the
    // quoted string names the field in that error message.
    target.mmenu_recyclerView_new = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView_new, "field 'mmenu_recyclerView_new'", RecyclerView.class);
    // The avatar is fetched once as a plain View and then cast, because the same instance both
    // fills mCircleImageView and receives the click listener.
    view = Utils.findRequiredView(source, R.id.main_mid_user_image, "field 'mCircleImageView' and method 'on_click_user_image'");
    target.mCircleImageView = Utils.castView(view, R.id.main_mid_user_image, "field 'mCircleImageView'", CircleImageView.class);
    view2131296713 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been
    // dispatched, so a fast double tap calls on_click_user_image once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_click_user_image();
      }
    });
    target.mll_layout_login = Utils.findRequiredViewAsType(source, R.id.ll_layout_login, "field 'mll_layout_login'", LinearLayout.class);
    target.mll_layout_no_login = Utils.findRequiredViewAsType(source, R.id.ll_layout_no_login, "field 'mll_layout_no_login'", LinearLayout.class);
    target.mtv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mtv_user_nickname'", TextView.class);
    target.mtv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mtv_username'", TextView.class);
    target.mtv_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'mtv_bind_phone'", TextView.class);
    target.mtv_login_tips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'mtv_login_tips'", TextView.class);
    target.mtv_user_gold = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'mtv_user_gold'", TextView.class);
    target.mtv_user_integral = Utils.findRequiredViewAsType(source, R.id.tv_user_integral, "field 'mtv_user_integral'", TextView.class);
    // The six views from here on are bound only for clicks and fill no target field, so the local
    // view is reused and each one is saved in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.fl_bottom_btn_2, "method 'btn_download_list'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_download_list();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bottom_btn_1, "method 'btn_shoucang'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_shoucang();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score_container, "method 'on_click_jifen_shop'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_click_jifen_shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_container, "method 'on_click_ledou_jifen_shop'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_click_ledou_jifen_shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "method 'on_click_arrow_right'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_click_arrow_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'on_click_tv_close'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_click_tv_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so that the null check and the clearing below work on one
    // reference.
    T target = this.target;
    // A second unbind call ends here because the last step of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases the activity's references to the bound views.
    target.mmenu_recyclerView_new = null;
    target.mCircleImageView = null;
    target.mll_layout_login = null;
    target.mll_layout_no_login = null;
    target.mtv_user_nickname = null;
    target.mtv_username = null;
    target.mtv_bind_phone = null;
    target.mtv_login_tips = null;
    target.mtv_user_gold = null;
    target.mtv_user_integral = null;

    // Each listener is removed before its field is cleared, because no reference to that view
    // remains here afterwards.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;

    // This is cleared last, and it is the value the guard at the top checks.
    this.target = null;
  }
}
