/*
 * Binds the gift screen's title text into its field and routes back-icon taps to its onClick.
 */
package com.game.btsy.module.libao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.btsy.R;

/**
 * Binds the title and sends back-button clicks to onClick().
 */
public class MyGiftActivity_ViewBinding<T extends MyGiftActivity> implements Unbinder {
    protected T target;

    private View icActionbarBackView;

    @UiThread
    public MyGiftActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ic_actionbar_title = Utils.findRequiredViewAsType(source, R.id.ic_actionbar_title, "field 'ic_actionbar_title'", TextView.class);
        // The back icon gets no field; the activity sees it only as the view handed to onClick.
        View view = Utils.findRequiredView(source, R.id.ic_actionbar_back, "method 'onClick'");
        icActionbarBackView = view;
        // The debouncing listener ignores a second tap in quick succession, so back is not pressed
        // twice.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ic_actionbar_title = null;

        // The listener is removed before the reference is dropped, so a late tap cannot reach the
        // unbound screen.
        icActionbarBackView.setOnClickListener(null);
        icActionbarBackView = null;

        this.target = null;
    }
}
