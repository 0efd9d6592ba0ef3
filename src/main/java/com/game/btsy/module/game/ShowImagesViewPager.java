package com.game.btsy.module.game;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the full-screen pictures. A zoomed PhotoView can hand the pager a gesture whose
 * pointer it no longer knows, which makes ViewPager throw; such an event is dropped.
 */
public class ShowImagesViewPager extends ViewPager {

    public ShowImagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
