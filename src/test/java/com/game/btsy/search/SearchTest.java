/*
 * Robolectric tests for the search screen, the hot tags, the hot and new rankings, the category
 * lists and the discover page's activity-center and game-center shortcuts. Each test clicks a view
 * on MainActivity or a later screen, uses nextIntent to check the class of the launched activity,
 * and builds that activity from the same intent with next(), so extras such as the search word or
 * game id really reach it. The helpers read adapter row counts, bound row views and text by view
 * id, and expected values such as game ids 101 to 104 or row counts 6, 7, 10 and 13 come from the
 * data the test server holds.
 */
package com.game.btsy.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.BrowserNewsActivity;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.module.home.HomePageFragment;
import com.game.btsy.module.home.region.RegionTypeDetailsActivity;
import com.game.btsy.module.huodong.ActivityListActivity;
import com.game.btsy.module.rank.HotRankActivity;
import com.game.btsy.module.rank.NewRankActivity;
import com.game.btsy.module.search.TotalStationSearchActivity;
import com.game.btsy.utils.ConstantUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;



/** Search, hot tags, rankings, category lists and the discover page's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not used here; the call is made so the server exists before any
        // screen is built.
        TestApp.server();
        TestApp.enableClicks();
    }

    @Test
    public void searchFromTheHomeBox() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home(main).getView().findViewById(R.id.toolbar_search_game));
        TotalStationSearchActivity s = next(main, TotalStationSearchActivity.class);

        // With the box still empty, a search tap must not show the loading indicator.
        click(s, R.id.search_img);
        assertFalse("an empty word asks nothing", shown(s, R.id.iv_search_loading));

        EditText box = s.findViewById(R.id.search_edit);
        box.setText("三国");
        // Uses performClick() instead of the click() helper, which would idle the looper and could
        // finish the request before the loading state is checked.
        s.findViewById(R.id.search_img).performClick();
        assertTrue("loading while it runs", shown(s, R.id.iv_search_loading));
        TestApp.waitFor(() -> !shown(s, R.id.iv_search_loading));
        assertEquals(1, rows(s, R.id.recycle));
        assertEquals("三国群英志", text(row(s, R.id.recycle, 0), R.id.item_general_game_title));
        assertEquals("送五星名将", text(row(s, R.id.recycle, 0), R.id.item_general_game_title2_1));
        assertFalse(shown(s, R.id.empty_layout));

        // The clear button empties the box.
        click(s, R.id.search_text_clear);
        assertEquals("", box.getText().toString());

        box.setText("不存在的游戏");
        // Sends the keyboard's search action, the second way a search can start.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitFor(() -> !shown(s, R.id.iv_search_loading));
        assertEquals(0, rows(s, R.id.recycle));
        assertTrue(shown(s, R.id.empty_layout));

        box.setText("仙剑");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitFor(() -> rows(s, R.id.recycle) == 1);
        assertFalse(shown(s, R.id.empty_layout));
        click(row(s, R.id.recycle, 0).findViewById(R.id.item_general_game_xiazai));
        // The game-details intent carries the id as an int extra; 0 is the default when it is
        // missing.
        assertEquals(102, nextIntent(s, GameDetailsActivity.class).getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0));

        click(s, R.id.search_back);
        assertTrue(s.isFinishing());
    }

    @Test
    public void aHotTagSearchesItsWord() {
        MainActivity main = discover();
        TestApp.waitFor(() -> count(main, R.id.tags_layout) > 0);
        // The child at index 2 of the tag layout is expected to hold the word 三国; clicking it
        // opens search with that word already filled in and run.
        TextView tag = (TextView) ((ViewGroup) main.findViewById(R.id.tags_layout)).getChildAt(2);
        assertEquals("三国", tag.getText().toString());
        click(tag);
        TotalStationSearchActivity s = next(main, TotalStationSearchActivity.class);
        assertEquals("三国", ((EditText) s.findViewById(R.id.search_edit)).getText().toString());
        TestApp.waitFor(() -> rows(s, R.id.recycle) == 1);
        assertEquals("三国群英志", text(row(s, R.id.recycle, 0), R.id.item_general_game_title));
    }

    @Test
    public void hotAndNewRankings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.navigation_view);
        // Uses the item from the real NavigationView menu, so the id reaches
        // onNavigationItemSelected the same way a drawer tap would.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.item_hotgame));
        HotRankActivity hot = next(main, HotRankActivity.class);
        TestApp.waitFor(() -> rows(hot, R.id.recycle) == 6);
        assertEquals("热门排行", ((Toolbar) hot.findViewById(R.id.toolbar)).getTitle());
        assertEquals("龙城霸业", text(row(hot, R.id.recycle, 0), R.id.item_general_game_title));
        assertEquals("仙剑问情", text(row(hot, R.id.recycle, 1), R.id.item_general_game_title));
        click(row(hot, R.id.recycle, 0).findViewById(R.id.item_general_game_xiazai));
        assertEquals(101, nextIntent(hot, GameDetailsActivity.class).getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0));

        // A second main screen is built for the discover shortcuts, and later launches are read
        // from that activity.
        MainActivity home = discover();
        click(home, R.id.layout_original);
        NewRankActivity fresh = next(home, NewRankActivity.class);
        TestApp.waitFor(() -> rows(fresh, R.id.recycle) == 6);
        assertEquals("新游排行", ((Toolbar) fresh.findViewById(R.id.toolbar)).getTitle());
        assertEquals("星海远征", text(row(fresh, R.id.recycle, 0), R.id.item_general_game_title));
        // The icon, like the download button, opens the game's details; here the first new-ranking
        // row is expected to be game 104.
        click(row(fresh, R.id.recycle, 0).findViewById(R.id.item_general_icon));
        assertEquals(104, nextIntent(fresh, GameDetailsActivity.class).getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0));

        click(home, R.id.layout_all_rank);
        next(home, HotRankActivity.class);
    }

    @Test
    public void aCategoryFromTheRecommendGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View grid = main.findViewById(R.id.recommend_recycle);
        // The first view with this id inside the grid is used as the category cell; the test waits
        // until the grid has bound it.
        TestApp.waitFor(() -> grid.findViewById(R.id.item_general_game_title2_2) != null);
        TextView cell = grid.findViewById(R.id.item_general_game_title2_2);
        assertEquals("卡牌", cell.getText().toString());
        click(cell);
        RegionTypeDetailsActivity r = next(main, RegionTypeDetailsActivity.class);
        assertEquals("卡牌", ((Toolbar) r.findViewById(R.id.toolbar)).getTitle());
        TestApp.waitFor(() -> rows(r, R.id.recycle) == 2);
        assertEquals("三国群英志", text(row(r, R.id.recycle, 1), R.id.item_general_game_title));
        // Row 1 is used, so the game ids in a category list follow the list's order rather than
        // the rank order.
        click(row(r, R.id.recycle, 1).findViewById(R.id.item_general_game_xiazai));
        assertEquals(103, nextIntent(r, GameDetailsActivity.class).getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDiscoverShortcuts() {
        MainActivity main = discover();
        click(main, R.id.activity_center_layout);
        ActivityListActivity list = next(main, ActivityListActivity.class);
        assertEquals("活动中心", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        TestApp.waitFor(() -> rows(list, R.id.huodong_recycle) == 10);
        // the 10 rows fit a phone's screen, so the next page comes without a scroll
        TestApp.waitFor(() -> {
            TestApp.layoutAtPhoneSize(list.getWindow().getDecorView());
            return rows(list, R.id.huodong_recycle) == 13;
        });
        ((RecyclerView) list.findViewById(R.id.huodong_recycle)).scrollToPosition(0);
        assertEquals("仙剑问情 仙侣情缘活动", text(row(list, R.id.huodong_recycle, 0), R.id.item_huodong_title));
        click(row(list, R.id.huodong_recycle, 0));
        Intent article = nextIntent(list, BrowserNewsActivity.class);
        // Unlike the game-details intents, this one carries the id as a String extra.
        assertEquals("102", article.getStringExtra(ConstantUtil.EXTRA_GAME_ID));

        click(main, R.id.layout_game_center);
        RegionTypeDetailsActivity all = next(main, RegionTypeDetailsActivity.class);
        assertEquals("全部", ((Toolbar) all.findViewById(R.id.toolbar)).getTitle());
        TestApp.waitFor(() -> rows(all, R.id.recycle) == 7);
    }

    /**
     * Counts direct children of the view group, such as the tag views in the tag layout.
     */
    private static int count(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    /** The main screen with the home tab's discover page shown. */
    private static MainActivity discover() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) home(main).getView().findViewById(R.id.view_pager)).setCurrentItem(0);
        TestApp.idle();
        return main;
    }

    /**
     * Searches only the activity's top-level fragments, and fails the test with a clear message
     * when the home tab is missing.
     */
    private static HomePageFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return (HomePageFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * The idle after the click lets posted work and launches finish before the caller checks them.
     */
    private static void click(View v) {
        v.performClick();
        TestApp.idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Checks only this view's own visibility, not its ancestors' as isShown() would.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Counts the adapter's items, including rows that are not laid out, and needs an adapter to be
     * set.
     */
    private static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Idles first so that pending layout binds the row; a position with no bound view holder makes
     * this throw.
     */
    private static View row(Activity a, int id, int pos) {
        TestApp.idle();
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Checks the launched class and then builds that activity up to resumed with the same intent,
     * so its extras reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        return Robolectric.buildActivity(c, nextIntent(from, c)).setup().get();
    }

    /**
     * Takes the next started intent off the queue, so each launch can be read only once, in order.
     */
    private static Intent nextIntent(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }
}
