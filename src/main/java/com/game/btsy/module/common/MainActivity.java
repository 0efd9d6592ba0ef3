/*
 * Hosts the app's main screen: a three-page ViewPager (home, open servers, rebate) kept in step
 * with a bottom CommonTabLayout, plus a start-side navigation drawer whose items either switch
 * pages or start other activities. onCreate applies the stored night-mode flag before
 * super.onCreate, then builds pages and tabs, fills the drawer header, starts an update check and
 * listens on RxBus for page-switch events. Page and tab positions share one numbering because
 * fragmentList and mTabEntities are filled in the same order. The "mode_key" preference is read
 * here and by the drawer's switch button, and MainUserActivity's exitApp removes it.
 */
package com.game.btsy.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cretin.www.cretinautoupdatelibrary.interfaces.ForceExitCallBack;
import com.cretin.www.cretinautoupdatelibrary.utils.CretinAutoUpdateUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.model.UpdateModel;
import com.game.btsy.module.entry.OffLineDownloadActivity;
import com.game.btsy.module.fanli.FanLiPageFragment;
import com.game.btsy.module.home.HomePageFragment;
import com.game.btsy.module.rank.HotRankActivity;
import com.game.btsy.module.rank.NewRankActivity;
import com.game.btsy.module.server.ServerOpenListFragment;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.Cache;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.TimeUtil;
import com.game.btsy.widget.TabLayoutEntity;
import com.taobao.sophix.SophixManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the drawer's item listener itself, so every drawer tap lands in
 * onNavigationItemSelected.
 */
public class MainActivity extends RxBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    private CommonTabLayout mTab;
    private ViewPager mViewPager;
    private FloatingActionButton mBtn;

    //  导航
    private HomePageFragment firstFragment;
    private ServerOpenListFragment secondFragment;
    private FanLiPageFragment thirdFragment;
    private ViewPagerAdapter viewPagerAdapter;
   /**
    * Pages in display order: index 0 home, 1 open servers, 2 rebate; the adapter is built on this
    * same list.
    */
   private List<RxLazyFragment> fragmentList;

    private int index;

    /**
     * Tab entries are added in the same blocks as the pages, so tab position i always labels page
     * i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored mode is applied before the theme is set up, so it holds after a restart too.
        AppCompatDelegate.setDefaultNightMode(PreferenceUtil.getBoolean("mode_key", false) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        initViewsSelf();
        initNavigationView();
        checkUpdate();
        // The user panel and the game page post the menu states 1 (open servers) and 2 (rebate),
        // which are the indexes of those pages.
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(bindToLifecycle())
                .filter(state -> state == 1 || state == 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mViewPager::setCurrentItem);

    }


    /**
     * Registers this activity as the drawer listener and fills the header views. The switch icon
     * shows the mode a tap would move to: with night mode stored (true) it shows the daily icon,
     * otherwise the night icon.
     */
    private void initNavigationView() {

        mNavigationView.setNavigationItemSelectedListener(this);
        View headerView = mNavigationView.inflateHeaderView(R.layout.layout_navigation_header);
        TextView mJingdou = headerView.findViewById(R.id.user_other_jingdou);
        mJingdou.setText("积分：133");
        TextView mJifen = headerView.findViewById(R.id.user_other_jifen);
        mJifen.setText("金币：133");
        ImageView mSwitchMode = headerView.findViewById(R.id.iv_head_switch_mode);
        mSwitchMode.setOnClickListener(v -> switchNightMode());
        boolean flag = PreferenceUtil.getBoolean("mode_key", false);
        if (flag){
            mSwitchMode.setImageResource(R.drawable.ic_switch_daily);
        }else {
            mSwitchMode.setImageResource(R.drawable.ic_switch_night);
        }
    }


    /**
     * Flips the stored flag and the global default mode together; recreate() then rebuilds the
     * activity, so onCreate reapplies the mode and initNavigationView picks the matching icon.
     */
    private void switchNightMode() {

        boolean isNight = PreferenceUtil.getBoolean("mode_key", false);

        if (isNight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            PreferenceUtil.putBoolean("mode_key", false);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            PreferenceUtil.putBoolean("mode_key", true);
        }

        recreate();
    }

    /**
     * Checks the current state first, so a single call opens a closed drawer or closes an open
     * one.
     */
    public void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // The drawer is closed before the switch, so it closes for every item, including ones that
        // return false.
        mDrawerLayout.closeDrawer(Gravity.START);
        switch (item.getItemId()) {
            case R.id.item_download:

                startActivity(new Intent(this, OffLineDownloadActivity.class));
                break;
            case R.id.item_fanli:

                // Pager and tab are both set here; the page listener would also move the tab, but
                // only when the page actually changes.
                mViewPager.setCurrentItem(2);
                mTab.setCurrentTab(2);
                break;
            case R.id.item_home:

                mViewPager.setCurrentItem(0);
                break;
            case R.id.item_hotgame:

                startActivity(new Intent(this, HotRankActivity.class));
                break;
            case R.id.item_kaifu:

                mViewPager.setCurrentItem(1);
                mTab.setCurrentTab(1);
                break;
            case R.id.item_newgame:

                startActivity(new Intent(this, NewRankActivity.class));
                break;
            case R.id.item_settings:

                startActivity(new Intent(this, SettingActivity.class));
                break;
            // Returning false for an unknown item tells NavigationView not to show it as selected.
            default:
                return false;
        }
        return true;
    }


    /**
     * Configures the update library through its Builder and global init, then runs the check; if
     * the library calls the force-exit callback, this activity finishes. The show type and request
     * method numbers are library codes passed through as given.
     */
    private void checkUpdate() {

        CretinAutoUpdateUtils.Builder builder = new CretinAutoUpdateUtils.Builder()
                .setBaseUrl("https://www.update-host.example/app")
                .setIgnoreThisVersion(true)
                .setShowType(3)
                .setIconRes(R.mipmap.ic_launcher)
                .showLog(true)
                .setRequestMethod(4)
                .setTransition(new UpdateModel())
                .build();
        // init has to run before getInstance(...).check so the check uses this builder's settings.
        CretinAutoUpdateUtils.init(builder);
        CretinAutoUpdateUtils.getInstance(this).check(new ForceExitCallBack() {
            @Override
            public void exit() {
                finish();
            }
        });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }


    private void changeFragmentIndex(MenuItem item, int currentIndex) {
        // 设置当前底部导航栏下标
        index = currentIndex;
        // 切换Fragment
        switchFragment();
        // 设置底部栏选择状态
        item.setChecked(true);
    }
    private void switchFragment() {
    }

    /**
     * Builds the pages, tabs and their two-way sync, then runs the once-a-day patch query. Each
     * null check makes a page and its tab entry get created and added together, and only once per
     * activity instance, so both lists stay the same length.
     */
    private void initViewsSelf() {

        mViewPager = findViewById(R.id.view_main);
        mTab = findViewById(R.id.tab_main);
        mBtn = findViewById(R.id.float_button);
        mBtn.setVisibility(View.GONE);
        mBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (firstFragment != null) {
                    Toast.makeText(MainActivity.this, "点击了", Toast.LENGTH_LONG).show();
                }
            }
        });

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }

        if (firstFragment == null){
            firstFragment = new HomePageFragment();
            fragmentList.add(firstFragment);

            mTabEntities.add(new TabLayoutEntity("首页", R.drawable.ic_category_t1, R.drawable.ic_category_t1_c));
        }
        if (secondFragment == null){
            secondFragment = new ServerOpenListFragment();
            fragmentList.add(secondFragment);

            mTabEntities.add(new TabLayoutEntity("开服", R.drawable.ic_category_t4, R.drawable.ic_category_t4_c));

        }
        if (thirdFragment == null){
            thirdFragment = new FanLiPageFragment();
            fragmentList.add(thirdFragment);

            mTabEntities.add(new TabLayoutEntity("返利", R.drawable.ic_category_t5, R.drawable.ic_category_t5_c));

        }



        // getSupportFragmentManager gives the activity's fragment manager, which the adapter uses
        // to attach the page fragments.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mTab.setTabData(mTabEntities);
        // A limit of 2 with three pages keeps every page alive once created, so moving between
        // tabs never destroys and rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(2);
        // Tab taps move the pager, and page changes from a swipe or setCurrentItem move the tab,
        // so both always end on the same index.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The cache key is today's date string from TimeUtil, and the value "1" marks that today's
        // query already ran.
        Date curDate = new Date();
        String datastring = TimeUtil.curDate(curDate);
        // 更新阿里云热补丁，每天只查询一次
        // 用于保存阿里云更新记录的缓存
        File aliyunUpdate;
        aliyunUpdate = new File(getApplicationContext().getFilesDir(), "aliyun_SophixManager");

        Cache cacheupdate = Cache.get(aliyunUpdate);
        String temp = cacheupdate.getAsString(datastring);
        // With no entry for today the date is marked first and then the query runs. An entry other
        // than "1" is handled the same way; only "1" skips. Example: a second launch on the same
        // date finds "1" and skips, while the next date has no entry and queries again.
        if (temp == null) {
            cacheupdate.put(datastring, "1");

            SophixManager.getInstance().queryAndLoadNewPatch();

        } else {
            if (!temp.equals("1")) {
                cacheupdate.put(datastring, "1");
                SophixManager.getInstance().queryAndLoadNewPatch();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the update library's instance after the base class has finished its own
        // teardown.
        CretinAutoUpdateUtils.getInstance(this).destroy();
    }


    /**
     * Serves the prebuilt fragment list: getItem returns those same instances instead of creating
     * new ones, and getCount follows the list size.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<RxLazyFragment> fragments;

        private FragmentManager fragmentManager;

        public ViewPagerAdapter(FragmentManager fm, List<RxLazyFragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }



}
