// Replacement of FlycoTabLayout (com.flyco.tablayout), whose only served build is for AndroidX.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal tabs, each an icon over a title. The selected tab shows its selected icon and a
 * coloured title; the others their unselected icon and a grey title.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#FF7A1F");
    private static final int COLOR_UNSELECTED = Color.parseColor("#666666");

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        // Unlike FlycoTabLayout, which reads its tl_ attributes for colours, sizes and an
        // indicator, this stub passes the attributes only to LinearLayout, so title colours and
        // sizes are fixed and no indicator is drawn.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * FlycoTabLayout throws IllegalStateException for a null or empty list; here an empty list
     * just leaves an empty row.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        removeAllViews();
        int iconSize = dp2px(24);
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setSelected(selected);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
