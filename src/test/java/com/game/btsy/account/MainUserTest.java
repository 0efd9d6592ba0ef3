/*
 * Exercises the user panel in both login states: its texts, the buttons that open other screens,
 * the three-tile menu grid and its bus subscription. The logged-out test opens it from the home
 * toolbar. The logged-in tests log a phone account in first. Screens started from the panel are
 * checked through the next started intent rather than by running them.
 */
package com.game.btsy.account;

import static com.game.btsy.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.game.btsy.module.jifen.JiFenShopActivity;
import com.game.btsy.module.libao.MyGiftActivity;
import com.game.btsy.module.shoucang.MyShoucangActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ConstantUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainUserTest {

    @Before
    @After
    public void clean() throws Exception {
        reset();
    }

    /**
     * Pops the next started intent; each call consumes one, so calls must follow their clicks in
     * the same order.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the menu entry at position and returns the panel. */
    private static MainUserActivity menu(MainUserActivity u, int position) {
        RecyclerView grid = u.findViewById(R.id.menu_recyclerView_new);
        // Measured and laid out so the grid creates the view holders the click needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Guards the positions used below, which assume exactly three tiles.
        assertEquals("only the tiles whose state the panel handles", 3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_user_item_rl).performClick();
        com.game.btsy.TestApp.idle();
        return u;
    }

    /** Logged out: opened from the home toolbar; buttons, login gates, menu states 6 and 1, close. */
    @Test
    public void panelLoggedOut() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.toolbar_user);
        MainUserActivity u = next(main, MainUserActivity.class);
        assertTrue(shown(u, R.id.ll_layout_no_login));
        assertFalse(shown(u, R.id.ll_layout_login));
        assertEquals("请点击登录", text(u, R.id.tv_user_nickname));
        // Gold and points both read 0 when nobody is logged in.
        assertEquals("0", text(u, R.id.tv_user_gold));
        assertEquals("0", text(u, R.id.tv_user_integral));
        click(u, R.id.fl_bottom_btn_1);
        assertEquals(MyShoucangActivity.class.getName(), started(u));
        click(u, R.id.fl_bottom_btn_2);
        assertEquals(OffLineDownloadActivity.class.getName(), started(u));
        click(u, R.id.ll_score_container);
        // Logged out, both the points area and menu tile 2 open the login screen instead of their
        // own pages.
        assertEquals(LoginActivity.class.getName(), started(u));
        assertEquals(LoginActivity.class.getName(), started(menu(u, 2)));
        // Tile 0 finishes the panel and switches the home pager to page 1.
        menu(u, 0);
        assertTrue(u.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_main)).getCurrentItem());

        // A fresh panel, because the first one is finishing.
        u = start(MainUserActivity.class);
        click(u, R.id.tv_close);
        assertTrue(u.isFinishing());
    }

    /** Logged in: name, phone, gold and points; the shop and my gifts open. */
    @Test
    public void panelLoggedIn() {
        login("13800000002", PWD);
        MainUserActivity u = start(MainUserActivity.class);
        assertTrue(shown(u, R.id.ll_layout_login));
        assertEquals("13800000002", text(u, R.id.tv_user_nickname));
        assertEquals("用户名：13800000002", text(u, R.id.tv_username));
        assertEquals("绑定手机：13800000002", text(u, R.id.tv_bind_phone));
        // 1200 gold and 20 integral are the stub server's values for this account.
        assertEquals("1200", text(u, R.id.tv_user_gold));
        // the shop shows and spends the gold as its points
        assertEquals("积分", ((TextView) ((ViewGroup) u.findViewById(R.id.tv_user_gold).getParent()).getChildAt(1)).getText().toString());
        assertEquals("20", text(u, R.id.tv_user_integral));
        click(u, R.id.ll_recharge_container);
        assertEquals(JiFenShopActivity.class.getName(), started(u));
        // Logged in, the same tile 2 opens the gifts screen rather than the login screen.
        assertEquals(MyGiftActivity.class.getName(), started(menu(u, 2)));
    }

    /** A panel opened and closed no longer follows the bus. */
    @Test
    public void closedPanelLetsGo() {
        login("13800000002", PWD);
        // A controller, unlike start(), lets the test take the panel through pause, stop and
        // destroy.
        ActivityController<MainUserActivity> c = Robolectric.buildActivity(MainUserActivity.class).setup();
        click(c.get(), R.id.tv_close);
        c.pause().stop().destroy();
        // Changes the shared user object, then posts the event that makes a listening panel redraw
        // its gold.
        ConstantUtil.user_data.getData().setGold("1300");
        RxBus.getInstance().post(ConstantUtil.UPDATE_JIFEN_DUIHUAN_RESULT);
        TestApp.idle();
        // The destroyed panel still shows 1200, so it no longer reacts to the bus. A new panel
        // reads 1300 from user_data.
        assertEquals("1200", text(c.get(), R.id.tv_user_gold));
        assertEquals("1300", text(start(MainUserActivity.class), R.id.tv_user_gold));
    }
}
