/*
 * Shows a titled toolbar over a tabbed pager of FanLiPagerAdapter pages. finishCreateView only
 * marks the view as prepared; lazyLoad builds the toolbar and the pager once the fragment is also
 * visible, then clears isPrepared so this runs once. initEmptyView and hideEmptyView switch
 * between a failure message and the pager.
 */
package com.game.btsy.module.fanli;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.adapter.pager.FanLiPagerAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.utils.SnackbarUtil;
import com.game.btsy.widget.CustomEmptyView;

public class FanLiPageFragment_old extends RxLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;


    private boolean mIsRefreshing = false;
    public FanLiPageFragment_old() {
    }

    public static FanLiPageFragment_old newInstance() {
        FanLiPageFragment_old fragment = new FanLiPageFragment_old();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fanli_pager;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isPrepared = true;

        lazyLoad();

    }

    @Override
    protected void lazyLoad() {
        // If the fragment is not visible yet, nothing is built here and isPrepared stays true for
        // a later lazyLoad call.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initToolBar();
            initViewPager();

            isPrepared = false;
        }
    }

    public void initToolBar() {
        mToolbar.setTitle("申请返利");
    }

    private void initViewPager() {
        FanLiPagerAdapter mHomeAdapter = new FanLiPagerAdapter(
                getChildFragmentManager(),getApplicationContext());
        // Keeps two pages on each side alive, so switching tabs does not recreate those child
        // fragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mHomeAdapter);
        mSlidingTab.setViewPager(mViewPager);
        // Opens on the first tab.
        mViewPager.setCurrentItem(0);
    }

    public void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
        // Along with the failure view, a snackbar anchored to the pager asks the user to reload or
        // check the network.
        SnackbarUtil.showMessage(mViewPager, "数据加载失败,请重新加载或者检查网络是否链接");
    }

    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void clearData() {

        // Only sets the flag; nothing in this class reads mIsRefreshing.
        mIsRefreshing = true;
    }




}
