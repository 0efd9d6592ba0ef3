/*
 * Binds JiFenPageActivity to its layout: the constructor finds each required view by id, stores
 * the three text views in the activity's fields and attaches debouncing click listeners that
 * forward the back button to onClick and the invite button to inviteFriends. unbind reverses this,
 * clearing the fields and listeners, and may run only once.
 */
package com.game.btsy.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class JiFenPageActivity_ViewBinding<T extends JiFenPageActivity> implements Unbinder {
  protected T target;

  private View icActionbarBackView;
  private View btnInviteFriendsView;

  @UiThread
  public JiFenPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when a view is missing or has the wrong type, with a message naming the field that
    // asked for it.
    target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
    target.mtv_count_people = Utils.findRequiredViewAsType(source, R.id.tv_count_people, "field 'mtv_count_people'", TextView.class);
    target.mtv_sum_gold = Utils.findRequiredViewAsType(source, R.id.tv_sum_gold, "field 'mtv_sum_gold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
    icActionbarBackView = view;
    // Forwards the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_friends, "method 'inviteFriends'");
    btnInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriends();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_actionbar_title = null;
    target.mtv_count_people = null;
    target.mtv_sum_gold = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    icActionbarBackView.setOnClickListener(null);
    icActionbarBackView = null;
    btnInviteFriendsView.setOnClickListener(null);
    btnInviteFriendsView = null;

    this.target = null;
  }
}
