/*
 * Connects JiFenShouRuFragment to its layout through ButterKnife. The constructor looks up the
 * swipe layout, the list and the empty view by id in the given root view and stores them in the
 * fragment's fields, failing if a view is missing or has the wrong type. unbind clears those
 * fields and the stored target.
 */
package com.game.btsy.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

public class JiFenShouRuFragment_ViewBinding<T extends JiFenShouRuFragment> implements Unbinder {
    protected T target;

    @UiThread
    public JiFenShouRuFragment_ViewBinding (T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jingpin_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jingpin_recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.jingpin_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mCustomEmptyView = null;

        this.target = null;
    }
}
