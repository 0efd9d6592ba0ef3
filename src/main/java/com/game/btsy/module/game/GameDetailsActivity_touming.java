/*
 * Carries the fourteen fields of GameDetailsActivity_old plus a CoordinatorLayout, with no
 * methods, so the class only holds references that code in this package may assign and read.
 */
package com.game.btsy.module.game;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The "transparent" variant of GameDetailsActivity, which nothing starts: only the fields its
 * binding fills.
 */
public class GameDetailsActivity_touming {
    /**
     * This is the one field GameDetailsActivity_old lacks, and like the rest it stays null until
     * it is assigned from outside the class.
     */
    CoordinatorLayout mMain_content;
    Toolbar mToolbar;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    AppBarLayout mAppBarLayout;
    TextView mGameName;
    TextView mXiazai_btn;
    ImageView micon_image;
    RelativeLayout mrl_bg_toolbar;
    TextView mgame_fuli;
    TextView mgame_title;
    TextView mitem_general_game_title2_1;
    TextView mitem_general_game_title2_2;
    TextView mitem_general_game_title2_3;
}
