/*
 * Binds JiFenPageFragment's inflated view: the constructor stores the two text views in the
 * fragment and routes invite button clicks to inviteFriends, and unbind clears those fields and
 * the listener, throwing if it has already been called.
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

public class JiFenPageFragment_ViewBinding<T extends JiFenPageFragment> implements Unbinder {
  protected T target;

  private View btnInviteFriendsView;

  @UiThread
  public JiFenPageFragment_ViewBinding(final T target, View view) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong type, naming the field in the
    // message.
    target.mtv_count_people = Utils.findRequiredViewAsType(view, R.id.tv_count_people, "field 'mtv_count_people'", TextView.class);
    target.mtv_sum_gold = Utils.findRequiredViewAsType(view, R.id.tv_sum_gold, "field 'mtv_sum_gold'", TextView.class);
    // The parameter is reused to hold the button only after both text views have been found from
    // the root view.
    view = Utils.findRequiredView(view, R.id.btn_invite_friends, "method 'inviteFriends'");
    btnInviteFriendsView = view;
    // Repeat taps are dropped until the listener re-enables, so inviteFriends runs once per burst.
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
    // target is nulled at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtv_count_people = null;
    target.mtv_sum_gold = null;

    btnInviteFriendsView.setOnClickListener(null);
    btnInviteFriendsView = null;

    this.target = null;
  }
}
