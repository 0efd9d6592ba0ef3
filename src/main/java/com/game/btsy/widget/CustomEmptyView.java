/*
 * Shows a centred picture above a short line of text, built in code rather than from a layout
 * file. Every constructor ends in init, which stacks a 120dp ImageView above a grey 14sp TextView
 * in a vertical LinearLayout and centres that block in the frame. Callers then fill it through
 * setEmptyImage and setEmptyText. Both rely on init having created the two views, which the
 * constructors ensure.
 */
package com.game.btsy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.btsy.R;

/**
 * 空布局: a picture over a line of text, centred, shown in place of a list that has nothing to
 * show or failed to load.
 */
public class CustomEmptyView extends FrameLayout {

    /**
     * Created in init; setEmptyImage fills it.
     */
    private ImageView mEmptyImg;
    private TextView mEmptyText;

    public CustomEmptyView(Context context) {
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyImg = new ImageView(getContext());
        // 120dp turned into pixels and used for both width and height, so the picture area is
        // square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        content.addView(mEmptyImg, new LinearLayout.LayoutParams(size, size));
        mEmptyText = new TextView(getContext());
        mEmptyText.setTextColor(getResources().getColor(R.color.textGrey));
        mEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEmptyText.setGravity(Gravity.CENTER);
        content.addView(mEmptyText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Gravity.CENTER on the FrameLayout params centres the whole block both across and down.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Takes a drawable resource id.
     */
    public void setEmptyImage(int imgRes) {
        mEmptyImg.setImageResource(imgRes);
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }
}
