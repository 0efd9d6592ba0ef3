/*
 * Gives the home tab three pages, discover, recommended and premium, with their titles. The count
 * comes from the title array, and getItem builds a new fragment for the page at the same position.
 */
package com.game.btsy.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.game.btsy.module.home.recommend.HomeDiscoverFragment;
import com.game.btsy.module.home.recommend.HomeJingPinFragment;
import com.game.btsy.module.home.recommend.HomeRecommendedFragment;

/**
 * Pages of the home tab: discover, recommend (index 1, where HomePageFragment opens) and premium.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Three titles set three pages, and their order must match the cases in getItem.
     */
    private final String[] TITLES = {"发现", "推荐", "精品"};

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeDiscoverFragment.newInstance();
            case 1:
                return HomeRecommendedFragment.newInstance();
            // Position 2, the last of the three, holds the premium page.
            default:
                return HomeJingPinFragment.newInstance();
        }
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
