/*
 * Gives the points detail screen a single page, titled income, which holds a new points income
 * fragment.
 */
package com.game.btsy.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.game.btsy.module.jifen.JiFenShouRuFragment;

/**
 * Pages of the points detail (积分明细) screen: the points income list.
 */
public class JiFenMingxiAdapter extends FragmentPagerAdapter {

    /**
     * The titles also set the page count, so there is one page and the only position is 0.
     */
    private final String[] TITLES = {"收入"};

    public JiFenMingxiAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets a fresh income fragment; with a single title, this is only ever
        // called for position 0.
        return JiFenShouRuFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
