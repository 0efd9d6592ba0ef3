/*
 * Binds the image viewer's pager and index label into the activity, and unbind clears them; each
 * lookup throws if its id is missing or the view is of the wrong class.
 */
package com.game.btsy.module.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;

public class ShowImagesActivity_ViewBinding<T extends ShowImagesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowImagesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mViewPager'", ShowImagesViewPager.class);
    target.mIndexText = Utils.findRequiredViewAsType(source, R.id.tv_image_index, "field 'mIndexText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mViewPager = null;
    target.mIndexText = null;

    this.target = null;
  }
}
