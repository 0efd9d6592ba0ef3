/*
 * Turns the app bar's offset callbacks into one of three states, and reports a state only when it
 * differs from the last one reported.
 */
package com.game.btsy.event;

import android.support.design.widget.AppBarLayout;

/**
 * Tells whether an AppBarLayout is expanded, collapsed or in between, once per change of state.
 */
public abstract class AppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so offsets in between before any other state produce no call.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // With a scroll range of 300, offset 0 is EXPANDED, -300 or beyond is COLLAPSED, and -150
        // is IDLE.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Repeated offsets within one state are ignored.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
