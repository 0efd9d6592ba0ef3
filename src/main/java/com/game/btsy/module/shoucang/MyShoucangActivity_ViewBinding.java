/*
 * Binds the favourites screen's title text, list and empty view into a MyShoucangActivity. It
 * routes clicks on the action-bar back view to the activity's onClick, passing the clicked view so
 * the switch there can dispatch on its id. unbind removes that listener, sets the three view
 * fields and target to null, and throws if called a second time.
 */
package com.game.btsy.module.shoucang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;
import com.game.btsy.widget.CustomEmptyView;

public class MyShoucangActivity_ViewBinding<T extends MyShoucangActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can clear the listener on this exact view.
     */
    private View icActionbarBackView;

    @UiThread
    public MyShoucangActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jingpin_recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.mCustomEmptyView = Utils.findRequiredViewAsType(source, R.id.jingpin_empty_layout, "field 'mCustomEmptyView'", CustomEmptyView.class);
        View view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
        icActionbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked back view. Its id is what onClick switches on to call
                // onBackPressed.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ic_actionbar_title = null;
        target.mRecyclerView = null;
        target.mCustomEmptyView = null;

        // Removing the listener drops the anonymous class that captures target, so the view no
        // longer keeps the activity reachable.
        icActionbarBackView.setOnClickListener(null);
        icActionbarBackView = null;

        this.target = null;
    }
}
