package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * Fills a PersonalActivity's seven text views and six row layouts from the source view. Taps on
 * those six rows, the back button and the logout button all go to the activity's single
 * onClick(View), which has to tell them apart by the view's id. Each clickable view is also kept
 * in a private field here so that unbind() can remove its listener. unbind() then nulls the
 * activity's fields and its own, and a second call throws.
 */
public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the eight private View fields holds one clickable view, and they are read only in
   * unbind(), to detach that view's listener.
   */
  private View bindPhoneView;

  private View realNameView;

  private View alipayView;

  private View nicknameView;

  private View kefuView;

  private View modifyView;

  private View backView;

  private View logoutView;

  @UiThread
  public PersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local serves every clickable view. Each is found once with findRequiredView, and where
    // the activity also wants it as a field, castView throws IllegalStateException if that id
    // holds something other than a LinearLayout.
    View view;
    // Each lookup throws IllegalStateException naming the field if the layout lacks the id, so a
    // missing view fails here at binding rather than later as a NullPointerException.
    target.m_tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'm_tv_user_account'", TextView.class);
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.m_tv_un_save_personal = Utils.findRequiredViewAsType(source, R.id.tv_un_save_personal, "field 'm_tv_un_save_personal'", TextView.class);
    target.m_tv_bind_phone_personal = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_personal, "field 'm_tv_bind_phone_personal'", TextView.class);
    target.m_tv_real_name_system_personal = Utils.findRequiredViewAsType(source, R.id.tv_real_name_system_personal, "field 'm_tv_real_name_system_personal'", TextView.class);
    target.m_tv_alipay_info_personal = Utils.findRequiredViewAsType(source, R.id.tv_alipay_info_personal, "field 'm_tv_alipay_info_personal'", TextView.class);
    target.m_tv_banben_info_personal = Utils.findRequiredViewAsType(source, R.id.tv_banben_info_personal, "field 'm_tv_banben_info_personal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'm_ll_bind_phone' and method 'onClick'");
    target.m_ll_bind_phone = Utils.castView(view, R.id.ll_bind_phone, "field 'm_ll_bind_phone'", LinearLayout.class);
    bindPhoneView = view;
    // DebouncingOnClickListener drops any tap that arrives before the main thread has run the
    // re-enable step it posts after the previous tap, so a fast double tap on a row reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_name_system, "field 'm_ll_real_name_system' and method 'onClick'");
    target.m_ll_real_name_system = Utils.castView(view, R.id.ll_real_name_system, "field 'm_ll_real_name_system'", LinearLayout.class);
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_info, "field 'm_ll_alipay_info' and method 'onClick'");
    target.m_ll_alipay_info = Utils.castView(view, R.id.ll_alipay_info, "field 'm_ll_alipay_info'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_nickname, "field 'm_ll_user_nickname' and method 'onClick'");
    target.m_ll_user_nickname = Utils.castView(view, R.id.ll_user_nickname, "field 'm_ll_user_nickname'", LinearLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu_info, "field 'm_ll_kefu_info' and method 'onClick'");
    target.m_ll_kefu_info = Utils.castView(view, R.id.ll_kefu_info, "field 'm_ll_kefu_info'", LinearLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify, "field 'm_ll_modify' and method 'onClick'");
    target.m_ll_modify = Utils.castView(view, R.id.ll_modify, "field 'm_ll_modify'", LinearLayout.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and logout buttons only need a click listener, so they are neither cast nor stored
    // on the activity, and their description text names just the method.
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    logoutView = view;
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
    // this.target is set to null at the end of unbind(), so a second call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tv_user_account = null;
    target.ic_actionbar_title = null;
    target.m_tv_un_save_personal = null;
    target.m_tv_bind_phone_personal = null;
    target.m_tv_real_name_system_personal = null;
    target.m_tv_alipay_info_personal = null;
    target.m_tv_banben_info_personal = null;
    target.m_ll_bind_phone = null;
    target.m_ll_real_name_system = null;
    target.m_ll_alipay_info = null;
    target.m_ll_user_nickname = null;
    target.m_ll_kefu_info = null;
    target.m_ll_modify = null;

    // Each listener holds the activity through target, so removing them keeps the views from
    // holding the activity reachable after unbind().
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    // Cleared last so that the check above marks this binder as used up.
    this.target = null;
  }
}
