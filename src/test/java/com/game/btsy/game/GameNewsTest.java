/*
 * Follows the game page's news links. It opens the latest-activity article in the in-app browser,
 * lists one game's activities and drives the account-recycling screen's contact button. Each test
 * starts logged out through reset and builds each next screen from the intent the previous one
 * started.
 */
package com.game.btsy.game;

import static com.game.btsy.game.GameSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.BrowserNewsActivity;
import com.game.btsy.module.common.GameAccountHuishouActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.module.huodong.ActivityListActivity;
import com.game.btsy.utils.ConstantUtil;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The latest activity, its article and the activity list, account recycling. */
@RunWith(RobolectricTestRunner.class)
public class GameNewsTest {
    /**
     * The article address expected for game 101's latest activity; both the browser's loaded URL
     * and the list's intent are checked against it.
     */
    private static final String URL = "http://news.example/index.php?a=show&catid=36&typeid=20&id=701&type=1";

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void latestActivity() throws Exception {
        GameDetailsActivity a = page(101);
        click(a, R.id.tv_news_title);
        BrowserNewsActivity n = next(a, BrowserNewsActivity.class);
        assertEquals("龙城霸业 开服冲级赛", ((Toolbar) n.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = n.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The progress circle stays up until the WebViewClient reports the page finished. The test
        // calls onPageFinished itself because the shadow WebView loads nothing.
        assertTrue(shown(n, R.id.circle_progress));
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertFalse(shown(n, R.id.circle_progress));
        // The game card under the article fills in asynchronously, so its title is polled.
        TestApp.waitFor(() -> "龙城霸业".equals(text(n, R.id.item_general_game_title)));
        click(n, R.id.item_huodong_game_xiazai);
        assertEquals(101, nextIntent(n, GameDetailsActivity.class).getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0));
    }

    @Test
    public void activityList() {
        GameDetailsActivity a = page(101);
        // Loading pages 104 and 102 after 101 checks that the list follows the clicked page's
        // game, not the last page loaded.
        page(104);
        page(102);
        click(a, R.id.tv_more_news);
        ActivityListActivity l = next(a, ActivityListActivity.class);
        // The expected row count comes from the server data: the number of activities whose gameid
        // is 101.
        int n = 0;
        for (JsonElement e : TestApp.server().data().getAsJsonArray("activities")) {
            n += e.getAsJsonObject().get("gameid").getAsInt() == 101 ? 1 : 0;
        }
        assertEquals(n, rows(l, R.id.huodong_recycle));
        click(row(l, R.id.huodong_recycle, 0));
        Intent i = nextIntent(l, BrowserNewsActivity.class);
        assertEquals("龙城霸业 开服冲级赛", i.getStringExtra("extra_title"));
        assertEquals(URL, i.getStringExtra("extra_url"));
    }

    @Test
    public void accountRecycling() {
        login(1001);
        GameAccountHuishouActivity h = Robolectric.buildActivity(GameAccountHuishouActivity.class).setup().get();
        assertEquals("游戏回收", text(h, R.id.ic_actionbar_title));
        click(h, R.id.btn_huishou_commit);
        // The first commit opens a URI carrying the number that login() stored as cusqq.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001", shadowOf(h).getNextStartedActivity().getDataString());
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the second click takes the not-installed path and its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(h, R.id.btn_huishou_commit);
        waitFor(() -> "请检查是否安装QQ".equals(ShadowToast.getTextOfLatestToast()));
        click(h, R.id.ic_actionbar_back);
        assertTrue(h.isFinishing());
    }
}
