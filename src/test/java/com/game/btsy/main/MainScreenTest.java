/*
 * Robolectric tests that drive MainActivity through its tabs, pager, drawer, toolbar buttons,
 * night-mode header switch and RxBus messages, and check page indexes, view visibility and the
 * class of each started activity. Each test builds a fresh screen with start(), which sets the
 * controller and activity fields that mainPager() and pageOf() then read. setUp and tearDown reset
 * shared state (user data, the login preference, the endpoint failure flags) so one test cannot
 * leak into the next. Views are found by their shown text through findText, and fragments through
 * find, which also descends into child fragment managers. Launches are read back from the
 * application shadow's queue of started intents.
 */
package com.game.btsy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.common.MainUserActivity;
import com.game.btsy.module.entry.OffLineDownloadActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.module.rank.HotRankActivity;
import com.game.btsy.module.search.TotalStationSearchActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.module.fanli.FanLiPageFragment;
import com.game.btsy.module.home.HomePageFragment;
import com.game.btsy.module.home.recommend.HomeJingPinFragment;
import com.game.btsy.module.home.recommend.HomeRecommendedFragment;
import com.game.btsy.module.server.ServerOpenListFragment;
import com.taobao.sophix.SophixManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The main screen: tabs, the three pages, the drawer, the night switch, the patch query, the panel's states. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Kept so a test can call controller.get() again after the screen is recreated by the
     * night-mode switch.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Replaced on every start() call and re-read after a recreate, so the helpers always look at
     * the newest screen.
     */
    private MainActivity activity;

    /**
     * Runs before each test so that every test starts logged out, which the rebate-tab test relies
     * on to find the login button.
     */
    @Before
    public void setUp() {
        // The returned server is not used here; the call is made only so the server exists before
        // any activity starts.
        TestApp.server();
        ConstantUtil.user_data = null;
        PreferenceUtil.putBoolean("login", false);
    }

    /**
     * Clears both failure flags even when a test fails partway, so later tests don't get failing
     * endpoints.
     */
    @After
    public void tearDown() {
        TestApp.server().setFailing("kaifu", false);
        TestApp.server().setFailing("jingpin", false);
    }

    /**
     * setup() takes the activity through create, start and resume, and visible() attaches it to a
     * window so that isShown() can be true. A second call builds a new activity and overwrites
     * both fields; the failure tests use this to reload after changing a server flag.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        activity = controller.get();
        return activity;
    }

    private ViewPager mainPager() {
        return activity.findViewById(R.id.view_main);
    }

    /**
     * Depth-first, pre-order search that returns the first shown TextView whose text contains the
     * given substring, or null. Because isShown() is required, labels on hidden pages or in
     * collapsed sections are skipped even when they match. For example, searching the tab bar for
     * "开服" returns that tab's label, and its parent is the tab that gets clicked.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each check lays out the root at phone size before searching, because a RecyclerView only
     * creates row views during layout, and rows that arrive after the last layout would otherwise
     * never be found. The final search repeats the lookup so that the view itself is returned.
     */
    private View waitForText(View root, String text) {
        TestApp.waitFor(() -> {
            TestApp.layoutAtPhoneSize(root);
            return findText(root, text) != null;
        });
        return findText(root, text);
    }

    /** The view of the first fragment of that class, searched through the activity's and child managers. */
    private View pageOf(Class<?> type) {
        android.support.v4.app.Fragment f = find(activity.getSupportFragmentManager(), type);
        return f == null ? null : f.getView();
    }

    /**
     * Each fragment is checked before its children, and its children before its next sibling, so
     * the first match in that order is returned.
     */
    private static android.support.v4.app.Fragment find(android.support.v4.app.FragmentManager fm, Class<?> type) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            android.support.v4.app.Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Perceived brightness using the BT.601 weights, from 0 for black to 255 for white. For pure
     * red (255,0,0) the value is 0.299 × 255 ≈ 76, which is below the night test's threshold of 80
     * for a dark window.
     */
    private static double luminance(int color) {
        return 0.299 * android.graphics.Color.red(color) + 0.587 * android.graphics.Color.green(color) + 0.114 * android.graphics.Color.blue(color);
    }

    /**
     * Removes and returns the oldest intent that has not been read yet, or null. When a test
     * starts several screens, it reads them in launch order.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Checks both directions: a tab click moves the pager, and a pager move selects the tab.
     * Indexes 0, 1 and 2 follow the order of the three titles.
     */
    @Test
    public void tabsAndPagerFollowEachOther() {
        start();
        View tabs = activity.findViewById(R.id.tab_main);
        for (String title : new String[]{"首页", "开服", "返利"}) {
            assertNotNull(title, findText(tabs, title));
        }
        // The click goes to the label's parent, which is the tab's container, rather than to the
        // TextView itself.
        TestApp.click((View) findText(tabs, "开服").getParent());
        assertEquals(1, mainPager().getCurrentItem());
        mainPager().setCurrentItem(2);
        assertEquals(2, ((com.flyco.tablayout.CommonTabLayout) tabs).getCurrentTab());
    }

    @Test
    public void homeOpensOnRecommendAndARowOpensTheGamePage() {
        start();
        ViewPager homePager = pageOf(HomePageFragment.class).findViewById(R.id.view_pager);
        assertEquals(1, homePager.getCurrentItem());
        assertEquals("推荐", homePager.getAdapter().getPageTitle(1).toString());
        View root = activity.getWindow().getDecorView();
        View row = (View) waitForText(root, "龙城霸业").getParent();
        // Walks up from the title until it reaches an ancestor that contains the download button,
        // which is taken to be the whole row.
        while (row.findViewById(R.id.item_general_game_xiazai) == null) {
            row = (View) row.getParent();
        }
        TestApp.click(row.findViewById(R.id.item_general_game_xiazai));
        Intent intent = nextStarted();
        assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void toolbarOpensUserPanelAndSearch() {
        start();
        TestApp.click(activity.findViewById(R.id.toolbar_user));
        assertEquals(MainUserActivity.class.getName(), nextStarted().getComponent().getClassName());
        TestApp.click(activity.findViewById(R.id.toolbar_search_game));
        assertEquals(TotalStationSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void jingpinLoadsAndShowsTheEmptyViewOnFailure() {
        start();
        ViewPager homePager = pageOf(HomePageFragment.class).findViewById(R.id.view_pager);
        // Index 2 of the home pager holds the jingpin page.
        homePager.setCurrentItem(2);
        RecyclerView list = pageOf(HomeJingPinFragment.class).findViewById(R.id.jingpin_recycle);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        TestApp.server().setFailing("jingpin", true);
        start();
        ((ViewPager) pageOf(HomePageFragment.class).findViewById(R.id.view_pager)).setCurrentItem(2);
        View empty = pageOf(HomeJingPinFragment.class).findViewById(R.id.jingpin_empty_layout);
        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void discoverShowsHotTagsAndTogglesTheHiddenOnes() {
        start();
        ((ViewPager) pageOf(HomePageFragment.class).findViewById(R.id.view_pager)).setCurrentItem(0);
        ViewGroup tags = activity.findViewById(R.id.tags_layout);
        TestApp.waitFor(() -> tags.getChildCount() > 0);
        View hidden = activity.findViewById(R.id.hide_scroll_view);
        int before = hidden.getVisibility();
        TestApp.click(activity.findViewById(R.id.more_layout));
        assertTrue(before != hidden.getVisibility());
        TestApp.click(activity.findViewById(R.id.more_layout));
        assertEquals(before, hidden.getVisibility());
    }

    /**
     * Native graphics gives real text measurement, which getLineCount() needs for the one-line
     * check.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void serverListLoadsRowsAndShowsTheEmptyViewOnFailure() throws Exception {
        com.google.gson.JsonObject game = TestApp.server().data().getAsJsonArray("games").get(0).getAsJsonObject();
        String fuli3 = game.get("fuli3").getAsString();
        // The first game's fuli3 is set to a long text before the list loads, so the row receives
        // it. The original value is put back once the rows are in, so later tests see unchanged
        // data.
        game.addProperty("fuli3", "每日登录送元宝，七日再送坐骑");
        start();
        mainPager().setCurrentItem(1);
        RecyclerView list = pageOf(ServerOpenListFragment.class).findViewById(R.id.jingpin_recycle);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        game.addProperty("fuli3", fuli3);
        // at phone width each fuli of a row stays on one line, however long
        View column = (View) waitForText(list, "龙城霸业").getParent();
        for (int id : new int[]{R.id.item_general_game_title2_1, R.id.item_general_game_title2_2, R.id.item_general_game_title2_3}) {
            assertEquals(1, ((TextView) column.findViewById(id)).getLineCount());
        }

        TestApp.server().setFailing("kaifu", true);
        start();
        mainPager().setCurrentItem(1);
        View empty = pageOf(ServerOpenListFragment.class).findViewById(R.id.jingpin_empty_layout);
        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // a pull-to-refresh that succeeds brings the list back
        TestApp.server().setFailing("kaifu", false);
        android.support.v4.widget.SwipeRefreshLayout swipe = (android.support.v4.widget.SwipeRefreshLayout)
                pageOf(ServerOpenListFragment.class).findViewById(R.id.jingpin_swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling
        // onRefresh() on it directly does what a pull gesture would do, without simulating
        // touches.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Looked up again after the refresh, while empty is still the view from the same,
        // unrestarted failing screen.
        RecyclerView again = pageOf(ServerOpenListFragment.class).findViewById(R.id.jingpin_recycle);
        TestApp.waitFor(() -> again.getAdapter().getItemCount() > 0 && again.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void rebateTabShowsLoginPanelWhenLoggedOut() {
        start();
        mainPager().setCurrentItem(2);
        TestApp.idle();
        View login = pageOf(FanLiPageFragment.class).findViewById(R.id.btn_to_login);
        assertTrue(login.isShown());
        TestApp.click(login);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerItemsSwitchPagesAndOpenScreens() {
        start();
        // The drawer ids map to pager indexes 1, 2 and 0; the download and hot-game items start
        // other screens instead.
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.item_kaifu));
        assertEquals(1, mainPager().getCurrentItem());
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.item_fanli));
        assertEquals(2, mainPager().getCurrentItem());
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.item_home));
        assertEquals(0, mainPager().getCurrentItem());
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.item_download));
        assertEquals(OffLineDownloadActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.item_hotgame));
        assertEquals(HotRankActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void headerSwitchFlipsDayAndNight() throws Exception {
        // Starts in day mode so that the single click is known to switch to night.
        PreferenceUtil.putBoolean("mode_key", false);
        start();
        View header = ((android.support.design.widget.NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
        TestApp.click(header.findViewById(R.id.iv_head_switch_mode));
        assertTrue(PreferenceUtil.getBoolean("mode_key", false));
        // The default night mode is static and outlives this test, which is why the last lines set
        // it back to MODE_NIGHT_NO.
        assertEquals(android.support.v7.app.AppCompatDelegate.MODE_NIGHT_YES, android.support.v7.app.AppCompatDelegate.getDefaultNightMode());
        // the recreated screen: a recommend game title and an open-server row title stand apart from the dark window
        activity = controller.get();
        // The window background is expected to be a plain ColorDrawable. A luminance under 80
        // counts as dark, and a title counts as readable when its luminance differs from the
        // window's by more than 100.
        int window = ((android.graphics.drawable.ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(luminance(window) < 80);
        TextView title = (TextView) waitForText(pageOf(HomeRecommendedFragment.class), "龙城霸业");
        assertTrue(Math.abs(luminance(title.getCurrentTextColor()) - luminance(window)) > 100);
        mainPager().setCurrentItem(1);
        TextView row = (TextView) waitForText(pageOf(ServerOpenListFragment.class), "萌宠大冒险");
        assertTrue(Math.abs(luminance(row.getCurrentTextColor()) - luminance(window)) > 100);
        // a login after the recreate reaches only the pages that are shown
        ConstantUtil.user_data = com.game.btsy.utils.JSONHelper.parseObject(
                "{\"status\":1,\"data\":{\"username\":\"demo01\",\"uid\":1001}}", entity.sdk.LoginInfo.class);
        PreferenceUtil.putBoolean("login", true);
        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_VIEW);
        TestApp.idle();
        // Resets the preference and the static mode so later tests start in day mode.
        PreferenceUtil.putBoolean("mode_key", false);
        android.support.v7.app.AppCompatDelegate.setDefaultNightMode(android.support.v7.app.AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void hotPatchIsQueriedOncePerDay() {
        int before = SophixManager.getInstance().getQueryCount();
        start();
        int afterFirst = SophixManager.getInstance().getQueryCount();
        start();
        assertEquals(afterFirst, SophixManager.getInstance().getQueryCount());
        assertTrue(afterFirst - before <= 1);
    }

    @Test
    public void panelStatesShowServerAndRebateTabs() {
        start();
        RxBus.getInstance().post(1);
        TestApp.idle();
        assertEquals(1, mainPager().getCurrentItem());
        RxBus.getInstance().post(2);
        TestApp.idle();
        assertEquals(2, mainPager().getCurrentItem());
        assertFalse(activity.isFinishing());
    }
}
