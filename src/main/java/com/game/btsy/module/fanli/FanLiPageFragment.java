/*
 * Hosts a tabbed pager of FanLiPagerAdapter pages under a titled toolbar, and covers it with a
 * log-in prompt while the "login" preference is false. finishCreateView builds the toolbar and
 * pager right away, then subscribes to the bus and checks log-in state. The check runs again
 * whenever the fragment becomes visible and whenever UPDATE_FANLI_VIEW arrives on the bus. The
 * login button opens LoginActivity only when a network is available.
 */
package com.game.btsy.module.fanli;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.adapter.pager.FanLiPagerAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.rx.RxBus;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.SnackbarUtil;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.widget.CustomEmptyView;

import rx.android.schedulers.AndroidSchedulers;

public class FanLiPageFragment extends RxLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;
    @BindView(R.id.jingpin_empty_layout1)
    CustomEmptyView mCustomEmptyView1;
    @BindView(R.id.fl_login_bg)
    LinearLayout mfl_login_bg;

    private boolean mIsRefreshing = false;
    public FanLiPageFragment() {
    }

    public static FanLiPageFragment newInstance() {
        FanLiPageFragment fragment = new FanLiPageFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fanli_pager;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isPrepared = true;
        initToolBar();
        initViewPager();
        lazyLoad();
        // Subscribed after the views are bound, so loginPage can touch them; the subscription ends
        // when the view is destroyed.
        initRxBus();
        is_login();
    }

    private void initRxBus() {
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginPage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the log-in check runs again so the prompt follows
        // the current preference.
        if (isVisibleToUser) {
          is_login();

        }
    }

    private void loginPage(int value) {
        // Other integers on the bus are ignored here.
        if (value == ConstantUtil.UPDATE_FANLI_VIEW) {
            is_login();
        }
    }

    private void is_login(){
        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        // Logged out: the second empty view gets the prompt text and the login overlay is shown.
        // Logged in: the overlay is hidden.
        if(!isLogin){
            mCustomEmptyView1.setVisibility(View.VISIBLE);
            mCustomEmptyView1.setEmptyImage(R.drawable.img_tips_error_load_error);
            mCustomEmptyView1.setEmptyText("您还没登录~(≧▽≦)~啦啦啦.");
            LinearLayout linearlayout = getView().findViewById(R.id.fl_login_bg);
            linearlayout.setVisibility(View.VISIBLE);
        }else {
            LinearLayout linearlayout = getView().findViewById(R.id.fl_login_bg);
            mfl_login_bg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_to_login)
    void startLogin() {
        boolean isNetConnected = CommonUtil.isNetworkAvailable(getActivity());
        // Without a network, a toast is shown instead of opening the login screen.
        if (!isNetConnected) {
            ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }



    @Override
    protected void lazyLoad() {
        // Here lazyLoad only uses up isPrepared; all setup has already run in finishCreateView.
        if (!isPrepared || !isVisible) {
            return;
        } else {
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
        mViewPager.setCurrentItem(0);
    }

    public void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
        // The snackbar is anchored to the pager, so it shows in the same layout as the failure
        // view.
        SnackbarUtil.showMessage(mViewPager, "数据加载失败,请重新加载或者检查网络是否链接");
    }

    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void clearData() {

        mIsRefreshing = true;
    }




}
