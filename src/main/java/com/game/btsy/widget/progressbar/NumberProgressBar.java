/*
 * Draws a horizontal progress bar with a percentage label at the end of the reached part. setMax
 * and setProgress check their input, store it and call invalidate. onDraw then works out the label
 * and the split point from the current progress and max. onMeasure sets the height to whichever is
 * taller, the label or the bar. setProgress calls the listener only when the value actually
 * changes.
 */
package com.game.btsy.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal progress bar with the percentage written at the end of the reached part: the
 * reached part in the accent colour, the rest in grey. A listener is told each time the progress
 * changes.
 */
public class NumberProgressBar extends View {

    /**
     * Always positive, because setMax ignores zero and negative values, so the divisions in onDraw
     * never divide by zero.
     */
    private int mMaxProgress = 100;
    /**
     * Changed only through setProgress.
     */
    private int mCurrentProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness: 2dp in pixels.
     */
    private final float mBarHeight;
    /**
     * Gap of 3dp on each side of the label.
     */
    private final float mTextOffset;
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTextOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mReachedPaint.setColor(Color.parseColor("#FF7A1F"));
        mUnreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        mTextPaint.setColor(Color.parseColor("#FF7A1F"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the text line height (descent minus ascent) or the bar thickness,
        // whichever is larger, plus the top and bottom padding. resolveSize then keeps to what the
        // parent allows.
        int height = (int) (Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The multiply happens in long before the divide, so progress times 100 cannot overflow
        // int. Integer division drops the fraction: 37 of 200 gives 3700 / 200 = 18, shown as
        // "18%".
        String text = getProgress() * 100L / getMax() + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        // Width left for the bar once padding, the label and both gaps are taken away. The bar is
        // scaled over this width so the label still fits before the right padding at full
        // progress.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * mTextOffset;
        // For example, with 300px usable and progress 50 of 100, the reached part ends at left +
        // 150.
        float reachedEnd = left + usable * getProgress() / (float) getMax();
        float centerY = getHeight() / 2f;
        // At zero progress no reached bar is drawn, and the label starts one gap after the left
        // padding.
        if (getProgress() > 0) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        float textStart = reachedEnd + mTextOffset;
        // The baseline is moved so the text sits centred on centerY. Ascent is negative, so
        // subtracting half of descent plus ascent moves the baseline down.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        float right = getWidth() - getPaddingRight();
        // At full progress, unreachedStart works out to exactly the right edge, so the grey part
        // is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }

    public int getProgress() {
        return mCurrentProgress;
    }

    public int getMax() {
        return mMaxProgress;
    }

    public void setMax(int maxProgress) {
        // Lowering max does not pull back a progress that is already larger than the new max.
        if (maxProgress > 0) {
            mMaxProgress = maxProgress;
            invalidate();
        }
    }

    /** Sets the progress (0 to max) and tells the listener when it changed. */
    public void setProgress(int progress) {
        // Values outside 0 to max are silently ignored. The check uses the current max, so when
        // raising both, call setMax first.
        if (progress <= getMax() && progress >= 0) {
            // The view is invalidated even when the value is the same; only the listener call
            // depends on a change.
            boolean changed = mCurrentProgress != progress;
            mCurrentProgress = progress;
            invalidate();
            if (changed && mListener != null) {
                mListener.onProgressChange(getProgress(), getMax());
            }
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }
}
