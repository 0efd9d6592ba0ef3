package com.game.btsy.module.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可伸展文本: a long text shows its first lines ending in "…"; a tap opens it in full, another
 * tap closes it again.
 */
public class StretchyTextView extends TextView {

    private static final int SHORT_LINES = 3;

    private boolean mStretched;

    public StretchyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHORT_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            mStretched = !mStretched;
            setMaxLines(mStretched ? Integer.MAX_VALUE : SHORT_LINES);
        });
    }
}
