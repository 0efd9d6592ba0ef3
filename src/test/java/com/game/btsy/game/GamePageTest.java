/*
 * Checks the game details page's header and page-level actions. It covers the shown fields, a
 * missing or failed game, the event bus after the page is destroyed, favouriting and the download
 * list. NATIVE graphics mode gives Glide's blurred header bitmap real pixel dimensions to measure.
 * Tests that make the server fail turn it back off in finally.
 */
package com.game.btsy.game;

import static com.game.btsy.game.GameSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.entry.OffLineDownloadActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.module.shoucang.MyShoucangActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBShoucangHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The game page: what it shows, a game that is gone, favourite, the download list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePageTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void showsTheGame() {
        GameDetailsActivity a = page(101);
        assertEquals("龙城霸业", text(a, R.id.game_title));
        assertEquals("大小:356.2 | 角色扮演", text(a, R.id.game_fuli));
        assertEquals("充值送VIP10", text(a, R.id.item_general_game_title2_2));
        assertEquals("累充返利50%", text(a, R.id.item_general_game_title2_23));
        assertEquals("龙城霸业 开服冲级赛", text(a, R.id.tv_news_title));
        assertEquals("收藏", text(a, R.id.tv_favor));
        View header = a.findViewById(R.id.rl_bg_toolbar);
        // the 32-pixel cover, blurred at a third of its size
        waitFor(() -> header.getBackground() instanceof GlideBitmapDrawable);
        // Integer division, so the expected width is 10 pixels.
        assertEquals(32 / 3, ((GlideBitmapDrawable) header.getBackground()).getBitmap().getWidth());

        // Game 102 is expected to hide the two rebate labels and show the first tag label.
        GameDetailsActivity b = page(102);
        assertFalse(shown(b, R.id.item_general_game_title2_23));
        assertFalse(shown(b, R.id.item_general_game_title2_24));
        assertTrue(shown(b, R.id.item_general_game_title2_21));
    }

    @Test
    public void goneGame() {
        // No game 999 is served, so the not-found view shows, and clicking it finishes the page.
        GameDetailsActivity a = page(999);
        assertTrue(shown(a, R.id.no_game_details_container));
        click(a, R.id.no_game_details_container);
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedLoad() {
        // With the "show" request failing, the page must show not-found and drop the loading view
        // rather than wait forever.
        TestApp.server().setFailing("show", true);
        try {
            GameDetailsActivity a = page(101);
            assertTrue(shown(a, R.id.no_game_details_container));
            assertFalse(shown(a, R.id.loading_details_container));
        } finally {
            TestApp.server().setFailing("show", false);
        }
    }

    @Test
    public void closedPageLeavesTheBus() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra(ConstantUtil.EXTRA_GAME_ID, 101);
        // Built through a controller rather than page() so the activity can be taken through
        // pause, stop and destroy.
        ActivityController<GameDetailsActivity> c = Robolectric.buildActivity(GameDetailsActivity.class, i).setup();
        c.pause().stop().destroy();
        login(1001);
        // Event 2 is posted after destroy while logged in. If the destroyed page were still
        // subscribed it would finish, so isFinishing staying false shows it unsubscribed.
        RxBus.getInstance().post(2);
        TestApp.idle();
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void favourite() {
        GameDetailsActivity a = page(101);
        // Loading 103 after 101 overwrites the shared detail data, yet the favourite must still
        // record page 101's game name.
        page(103);
        click(a, R.id.ll_favorite_container);
        assertEquals("已收藏", text(a, R.id.tv_favor));
        // Favouriting also opens the favourites screen; a second click removes the entry from the
        // DB.
        nextIntent(a, MyShoucangActivity.class);
        assertEquals("the page's own game, not the last one loaded", "龙城霸业", DBShoucangHelper.getInstance(a).GetShoucang("101")[1]);
        click(a, R.id.ll_favorite_container);
        assertEquals("收藏", text(a, R.id.tv_favor));
        assertFalse(DBShoucangHelper.getInstance(a).HasGame("101"));
    }

    @Test
    public void downloadList() {
        GameDetailsActivity a = page(101);
        click(a, R.id.download_refresh_container);
        nextIntent(a, OffLineDownloadActivity.class);
    }
}
