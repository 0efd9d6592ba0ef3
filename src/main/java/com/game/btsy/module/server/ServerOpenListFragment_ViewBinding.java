/*
 * Fills the four @BindView fields of a ServerOpenListFragment from its inflated layout, and sets
 * them to null again on unbind. Each lookup is required, so a layout missing one of the ids fails
 * at bind time with a message naming the field, instead of leaving it null. unbind can be called
 * once; a second call throws because target has been cleared.
 */
package com.game.btsy.module.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

public class ServerOpenListFragment_ViewBinding<T extends ServerOpenListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ServerOpenListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jingpin_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jingpin_recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.jingpin_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the fields to null means the fragment no longer holds the old view tree once its
        // view is gone.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mCustomEmptyView = null;
        target.mToolbar = null;

        this.target = null;
    }
}
