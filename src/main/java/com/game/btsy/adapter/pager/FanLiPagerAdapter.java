/*
 * Gives the rebate tab two pages: the rebate application form and the list of past applications.
 * The page count comes from the title array, and each call to getItem returns a fresh fragment for
 * its position.
 */
package com.game.btsy.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.game.btsy.module.fanli.FanLiJiluFragment;
import com.game.btsy.module.fanli.FanLiRequestFragment;

/**
 * Pages of the rebate tab: the application form and the list of past applications.
 */
public class FanLiPagerAdapter extends FragmentPagerAdapter {

    /**
     * Two titles, so there are two pages; position 0 is the form and position 1 is the record
     * list.
     */
    private final String[] TITLES = {"申请返利", "申请记录"};

    public FanLiPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FanLiRequestFragment.newInstance();
            // Position 1, the only other position, gets the application record list.
            default:
                return FanLiJiluFragment.newInstance();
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
