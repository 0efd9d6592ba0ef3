/*
 * Pages through views that already exist, one per picture, each with its own title. Each page
 * object is the view itself: instantiateItem adds it to the pager and returns it, and destroyItem
 * removes it again.
 */
package com.game.btsy.adapter.helper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages over ready-made views, one per picture, with the given titles.
 */
public class ShowImagesAdapter extends PagerAdapter {

    private ArrayList<View> mViews;
    private ArrayList<String> mTitles;

    public ShowImagesAdapter(ArrayList<View> views, ArrayList<String> titles) {
        mViews = views;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity is enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The prepared view is added as it is; it must not already have a parent when its page is
        // created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as the views, so the title list needs at least as many
        // entries as there are views.
        return mTitles.get(position);
    }
}
