/*
 * Binds an InviteFriendActivity to its layout. The root view is stored in the activity's
 * minvite_root field and also gets a click handler, and each of the three share buttons (WeChat,
 * circle, copy) gets a debounced listener that calls its own activity method. Each clickable view
 * is kept in a field of this class so that unbind can later detach the listeners. unbind then
 * nulls the activity field, the view fields and target, so any later call to it throws.
 */
package com.game.btsy.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class InviteFriendActivity_ViewBinding<T extends InviteFriendActivity> implements Unbinder {
  protected T target;

  private View view2131296503;

  private View view2131296334;

  private View view2131296332;

  private View view2131296333;

  @UiThread
  public InviteFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The root is looked up once and then used twice: it is cast for the field and gets a listener
    // for invite_root_fun. Its description names both uses, so a lookup error covers each of them.
    view = Utils.findRequiredView(source, R.id.invite_root, "field 'minvite_root' and method 'invite_root_fun'");
    target.minvite_root = Utils.castView(view, R.id.invite_root, "field 'minvite_root'", LinearLayout.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite_root_fun();
      }
    });
    // These lookups need no cast, since the activity keeps no field for the share buttons and
    // binds only their click methods.
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btn_share_wechat_fun'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_share_wechat_fun();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_circle, "method 'btn_share_circle_fun'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_share_circle_fun();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_copy, "method 'btn_share_copy_fun'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_share_copy_fun();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the null check catch a repeated unbind before any field is
    // touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.minvite_root = null;

    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    this.target = null;
  }
}
