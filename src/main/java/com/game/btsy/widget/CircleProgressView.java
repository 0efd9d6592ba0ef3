/*
 * Draws a loading spinner: a stroked arc 270 degrees long whose start angle comes from the uptime
 * clock, so it makes one full turn every second. While the view is shown, each frame schedules the
 * next one. The paint is set up once in the constructor and reused on every draw.
 */
package com.game.btsy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.game.btsy.R;

/**
 * 加载圈: an arc in the primary colour that turns while the view is shown.
 */
public class CircleProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 4dp turned into pixels for the screen density.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth();
        // The oval is inset by the whole stroke width, so the stroke and its round caps stay
        // inside the view's edges.
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // For example, an uptime of 12250 ms gives 250, which becomes 90 degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000;
        canvas.drawArc(mOval, start, 270, false, mPaint);
        // Redrawing stops once the view is hidden; otherwise a new frame is posted after every
        // draw.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
