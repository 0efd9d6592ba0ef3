/*
 * Shows a titled screen whose body is a tabbed pager: initViews stores the activity in the static
 * instance field, sets the toolbar title and links a JiFenMingxiAdapter-backed ViewPager to the
 * sliding tab strip. Other code can call initEmptyView and hideEmptyView to swap between an error
 * placeholder and the pager. launch starts the screen from any activity. is_login and initRxBus
 * are private helpers that pick a screen from the stored login flag and listen for integer bus
 * events.
 */
package com.game.btsy.module.jifen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.adapter.JiFenMingxiAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.SnackbarUtil;
import com.game.btsy.widget.CustomEmptyView;

import rx.android.schedulers.AndroidSchedulers;

public class JiFenMingxiActivity extends RxBaseActivity {
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;
    /**
     * 显示标题的ViewPager
     */
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;
    private boolean mIsRefreshing = false;
    /**
     * Public and static so other code can reach the live screen, for example to call
     * initEmptyView; it is null before the first initViews and after its owner is destroyed.
     */
    public static JiFenMingxiActivity instance = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen_xiangqing;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Set on every initViews and cleared at destroy, so the static field points at the latest
        // live instance.
        instance = this;
        initToolBar();
        initViewPager();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, JiFenMingxiActivity.class);
        // Asks the system to start the screen in a new task, or in an existing task with the same
        // affinity, instead of on top of the caller's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void initRxBus() {
        // Integer events from the bus are delivered on the main thread to loginPage, which does
        // nothing with them.
        RxBus.getInstance()
                .toObserverable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginPage);
    }

    private void loginPage(int value) {
    }

    private void is_login() {
        // A missing preference reads as false, so a fresh install counts as logged out and goes to
        // the login screen.
        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (!isLogin) {
            LoginActivity.launch(this);
        } else {
            // When logged in, this starts another copy of this same screen.
            launch(this);
        }
    }


    @Override
    public void initToolBar() {
        ic_actionbar_title.setText("积分明细");
    }
    @OnClick({R.id.ic_actionbar_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_actionbar_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }


    private void initViewPager() {
        JiFenMingxiAdapter mHomeAdapter = new JiFenMingxiAdapter(getSupportFragmentManager(), getApplicationContext());
        // Keeps two pages on each side of the current one built, so nearby tabs are not destroyed
        // and recreated while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mHomeAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        mSlidingTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }


    /**
     * Shows the error image and text and posts a snackbar anchored on the pager; the pager's own
     * visibility is left unchanged.
     */
    public void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
        SnackbarUtil.showMessage(mViewPager, "数据加载失败,请重新加载或者检查网络是否链接");
    }

    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void clearData() {
        mIsRefreshing = true;
    }

    @Override
    protected void onDestroy() {
        // Nothing reads instance after this screen ends, so it lets the screen go.
        if (instance == this) {
            // Only cleared while it still points here, so an older copy finishing after a newer
            // one has started leaves the newer reference in place.
            instance = null;
        }
        super.onDestroy();
    }

}
