/*
 * Robolectric tests of the points screens: the shop, the exchange dialog, the earn-points page and
 * its pager fragment, the invite screen and the points history. Each test runs between two reset()
 * calls and logs in as an account from the stub server; tests that change server data restore it
 * in finally blocks. Screens are reached as a user reaches them: a click on one activity, then
 * next() builds the activity it started from its intent. Asynchronous results are awaited with
 * TestApp.waitFor before any assertion. Failures come from switching named server endpoints to
 * failing, or from pointing ApiConstants.API_BASE_URL at a port with nothing listening.
 */
package com.game.btsy.jifen;

import static com.game.btsy.jifen.JiFenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.InviteFriendActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.MainUserActivity;
import com.game.btsy.module.jifen.DialogJifenDuihuanActivity;
import com.game.btsy.module.jifen.JiFenMingxiActivity;
import com.game.btsy.module.jifen.JiFenPageActivity;
import com.game.btsy.module.jifen.JiFenPageFragment;
import com.game.btsy.module.jifen.JiFenShopActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class JiFenTest {
    /**
     * The account used where an exchange has to go through. As the assertions show, its invite
     * page reads 3 people and 300 points.
     */
    private static final String RICH = "13800000002";

    /**
     * Running reset() both before and after each test leaves the static user and the preferences
     * logged out, whatever the test did.
     */
    @Before
    @After
    public void clean() throws Exception {
        reset();
    }

    /** The shop as the user panel's points button opens it, once its items have arrived. */
    private static JiFenShopActivity shop(MainUserActivity u) {
        // If this click does not start JiFenShopActivity, the assertion inside next() fails.
        click(u, R.id.ll_score_container);
        JiFenShopActivity shop = next(u, JiFenShopActivity.class);
        RecyclerView rv = shop.findViewById(R.id.intergral_shop_recyclerView);
        // The server sends three shop items. Waiting for that count means later row() calls find
        // the rows already bound.
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        return shop;
    }

    /** The exchange dialog of the shop's row at position. */
    private static DialogJifenDuihuanActivity exchange(JiFenShopActivity shop, int position) {
        // row() lays the list out first. For a position that is not on screen it returns null, and
        // findViewById would then throw.
        row(shop.findViewById(R.id.intergral_shop_recyclerView), position).findViewById(R.id.tv_item_jifen_duihuan_btn).performClick();
        return next(shop, DialogJifenDuihuanActivity.class);
    }

    /** The items with icon, gift and price, my points, and the refresh icon reloading them. */
    @Test
    public void shop_listsItemsAndRefreshesPoints() {
        login(RICH);
        JiFenShopActivity shop = shop(start(MainUserActivity.class));
        // The gold value is read from the server record, so it is what both the first load and the
        // reload should show.
        String gold = user(RICH).get("gold").getAsString();
        assertEquals("积分商城", text(shop, R.id.ic_actionbar_title));
        assertEquals(gold, text(shop, R.id.tv_integral_count));
        RecyclerView rv = shop.findViewById(R.id.intergral_shop_recyclerView);
        // The expected title and price line for positions 0 to 2; icons follows the same order.
        String[][] rows = {{"话费:10元", "消耗:1000积分"}, {"200乐豆", "消耗:200积分"}, {"5元现金", "消耗:500积分"}};
        int[] icons = {R.drawable.huafei, R.drawable.ledou, R.drawable.xianjin};
        for (int i = 0; i < 3; i++) {
            View row = row(rv, i);
            assertEquals(rows[i][0], text(row, R.id.tv_good_title));
            assertEquals(rows[i][1], text(row, R.id.tv_good_integral));
            // getCreatedFromResId identifies the drawable resource the image was loaded from.
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_item_image)).getDrawable()).getCreatedFromResId());
        }
        // Both the user's gold and the shown count are set to 0, so a match after the refresh can
        // only come from the reload.
        ConstantUtil.user_data.getData().setGold("0");
        ((TextView) shop.findViewById(R.id.tv_integral_count)).setText("0");
        click(shop, R.id.iv_integral_count_refresh);
        TestApp.waitFor(() -> gold.equals(text(shop, R.id.tv_integral_count)));
        // The reload also writes the loaded gold back into the in-memory user.
        assertEquals(gold, ConstantUtil.user_data.getData().getGold());
    }

    /** A closed shop no longer takes the points updates of an exchange. */
    @Test
    public void shop_closedTakesNoMoreUpdates() {
        login(RICH);
        // visible() is not called, since only the lifecycle matters here.
        ActivityController<JiFenShopActivity> c = Robolectric.buildActivity(JiFenShopActivity.class).setup();
        JiFenShopActivity shop = c.get();
        String gold = text(shop, R.id.tv_integral_count);
        // After destroy, the update posted below must leave the text as it was. Gold is set to 7
        // first, so any rewrite of the text would be visible.
        c.pause().stop().destroy();
        ConstantUtil.user_data.getData().setGold("7");
        RxBus.getInstance().post(ConstantUtil.UPDATE_JIFEN_DUIHUAN_RESULT);
        TestApp.idle();
        assertEquals(gold, text(shop, R.id.tv_integral_count));
    }

    /** The items or my points failing to load: a toast says so. */
    @Test
    public void shop_failedLoadSaysSo() {
        login(RICH);
        // The failing flags are cleared in finally, so later tests get a working server even if an
        // assertion fails.
        try {
            TestApp.server().setFailing("shopList", true);
            JiFenShopActivity shop = start(JiFenShopActivity.class);
            toast("错误，稍后重试");
            // Clearing the toast makes the second wait pass only on a new toast from the failed
            // refresh.
            ShadowToast.reset();
            TestApp.server().setFailing("newItg", true);
            click(shop, R.id.iv_integral_count_refresh);
            toast("错误，稍后重试");
        } finally {
            TestApp.server().setFailing("shopList", false);
            TestApp.server().setFailing("newItg", false);
        }
    }

    /** A cash item with Alipay bound (no real name): confirm takes the price; cancel closes. */
    @Test
    public void exchange_confirmTakesPriceAndCancelCloses() {
        // The test reads u after the exchange, so u is the record the server changes. The gold and
        // the log length are saved here for the finally block.
        JsonObject u = user(RICH);
        String before = u.get("gold").getAsString();
        JsonArray log = TestApp.server().data().getAsJsonArray("goldlog");
        int logSize = log.size();
        try {
            // This clears the real-name flag only in the logged-in data, not in the server record.
            login(RICH).setNauth(0);
            MainUserActivity panel = start(MainUserActivity.class);
            JiFenShopActivity shop = shop(panel);
            // Position 2 is the cash item, priced at 500.
            DialogJifenDuihuanActivity d = exchange(shop, 2);
            assertEquals("5元现金红包", text(d, R.id.tv_duihuan_good_title));
            assertEquals("消耗:500积分", text(d, R.id.tv_duihuan_good_integral));
            assertFalse(shown(d, R.id.tv_tips_3));
            assertFalse(shown(d, R.id.ll_not_enough_jifen));
            click(d, R.id.btn_confirm);
            // Worked example: if before is "1500", after is "1000". parseInt requires the stored
            // gold to be an integer string.
            String after = String.valueOf(Integer.parseInt(before) - 500);
            // The dialog closing and the shop count changing can happen at different times, so the
            // wait covers both.
            TestApp.waitFor(() -> d.isFinishing() && after.equals(text(shop, R.id.tv_integral_count)));
            assertEquals(after, u.get("gold").getAsString());
            // The exchange appends one goldlog entry at index logSize, with money "-500".
            assertEquals("-500", log.get(logSize).getAsJsonObject().get("money").getAsString());
            // The user panel is still alive behind the shop and shows the new gold too.
            assertEquals(after, text(panel, R.id.tv_user_gold));

            // Cancel on another item's dialog must close it without an exchange.
            DialogJifenDuihuanActivity c = exchange(shop, 1);
            click(c, R.id.btn_cancel);
            assertTrue(c.isFinishing());
        } finally {
            // Gold is restored and the log is trimmed back to its old length, so other tests see
            // the original server data.
            u.addProperty("gold", before);
            while (log.size() > logSize) {
                log.remove(logSize);
            }
        }
    }

    /** Unbound phone and too few points: warnings, no exchange, the not-enough row earns. */
    @Test
    public void exchange_unboundPhoneAndNotEnoughPoints() {
        // As the assertions show, demo01 has no phone bound and fewer points than the 1000 that
        // position 0 costs.
        login("demo01");
        String gold = user("demo01").get("gold").getAsString();
        JiFenShopActivity shop = shop(start(MainUserActivity.class));
        DialogJifenDuihuanActivity d = exchange(shop, 0);
        assertEquals("*请先绑定手机", text(d, R.id.tv_tips_3));
        assertTrue(shown(d, R.id.tv_tips_3));
        assertTrue(shown(d, R.id.ll_not_enough_jifen));
        // Confirm is refused before any request is made: a toast appears, the dialog stays open,
        // and the server gold is unchanged.
        click(d, R.id.btn_confirm);
        toast("请先绑定手机");
        assertFalse(d.isFinishing());
        assertEquals(gold, user("demo01").get("gold").getAsString());
        // The not-enough row leads to the earn-points page; next() asserts this.
        click(d, R.id.ll_not_enough_jifen);
        next(d, JiFenPageActivity.class);
    }

    /** Exchange failures: a refusal or no answer keeps the dialog open with a word, points as they were. */
    @Test
    public void exchange_failureKeepsDialogOpenAndSaysSo() throws Exception {
        // A phone is set and gold is raised to 100000, so no check in the dialog stops the
        // confirm. The error then comes from the server's refusal.
        login("demo01").setPhonecode("13800000001");
        ConstantUtil.user_data.getData().setGold("100000");
        JiFenShopActivity shop = shop(start(MainUserActivity.class));
        DialogJifenDuihuanActivity d = exchange(shop, 0);
        click(d, R.id.btn_confirm);
        toast("错误，稍后重试");
        assertFalse(d.isFinishing());
        // The refusal leaves the local gold untouched.
        assertEquals("100000", ConstantUtil.user_data.getData().getGold());

        ShadowToast.reset();
        int port;
        // Binding port 0 gets a free port. Closing the socket leaves nothing listening there, so
        // the next request gets no answer.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ApiConstants.API_BASE_URL = "http://127.0.0.1:" + port;
        click(d, R.id.btn_confirm);
        toast("错误，稍后重试");
        assertFalse(d.isFinishing());
        assertEquals("100000", ConstantUtil.user_data.getData().getGold());
    }

    /** Invite counts, a failure code's toast, and the button's three ways. */
    @Test
    public void earn_showsInviteCounts() {
        login(RICH);
        JiFenShopActivity shop = shop(start(MainUserActivity.class));
        click(shop, R.id.ll_integral_detail);
        JiFenPageActivity p = next(shop, JiFenPageActivity.class);
        assertEquals("赚积分", text(p, R.id.ic_actionbar_title));
        // For RICH the page shows 3 invited people and 300 points earned.
        TestApp.waitFor(() -> "3".equals(text(p, R.id.tv_count_people)));
        assertEquals("300", text(p, R.id.tv_sum_gold));
        // While the login flag is true the button opens the invite screen; once it is false it
        // opens login. started() consumes each intent.
        click(p, R.id.btn_invite_friends);
        assertEquals(InviteFriendActivity.class.getName(), started(p));
        PreferenceUtil.putBoolean("login", false);
        click(p, R.id.btn_invite_friends);
        assertEquals(LoginActivity.class.getName(), started(p));

        ConnectivityManager cm = (ConnectivityManager) p.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the button only shows a toast and starts nothing. The login flag
        // is already false here, so the network check comes before the login check.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(p, R.id.btn_invite_friends);
        toast("当前网络不可用,请检查网络设置");
        assertNull(shadowOf(p).getNextStartedActivity());

        // The username is changed to one with no server record, so a newly started page shows the
        // error toast.
        ConstantUtil.user_data.getData().setUsername("nobody");
        start(JiFenPageActivity.class);
        toast("错误，稍后重试");
    }

    /** The earn-points page as a pager page: marked visible before it is attached, it fetches once it has a view; a failed fetch says so. */
    @Test
    public void earnPage_fetchesOnceAttachedAndSaysFailure() {
        login(RICH);
        JiFenPageFragment f = JiFenPageFragment.newInstance();
        // The hint is set before the fragment has a view. The fetch has to wait until commitNow,
        // which runs at once, creates that view.
        f.setUserVisibleHint(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestApp.waitFor(() -> "3".equals(text(f.getView(), R.id.tv_count_people)));
        assertEquals("300", text(f.getView(), R.id.tv_sum_gold));

        TestApp.server().setFailing("pushStatistics", true);
        try {
            // Setting the hint again on the attached fragment fetches again. With pushStatistics
            // failing, that fetch shows the error toast.
            f.setUserVisibleHint(true);
            toast("错误，稍后重试");
        } finally {
            TestApp.server().setFailing("pushStatistics", false);
        }
    }

    /** Share to WeChat through the share sheet, copy the link, a tap on the root closes. */
    @Test
    public void invite_sharesAndCopiesLink() {
        login(RICH);
        JiFenPageActivity p = start(JiFenPageActivity.class);
        click(p, R.id.btn_invite_friends);
        InviteFriendActivity a = next(p, InviteFriendActivity.class);
        click(a, R.id.btn_share_wechat);
        // The share button starts a chooser that wraps an ACTION_SEND intent, whose text contains
        // Share_URL.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(ApiConstants.Share_URL));
        click(a, R.id.btn_share_copy);
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts Share_URL in the first item of the primary clip.
        assertEquals(ApiConstants.Share_URL, cb.getPrimaryClip().getItemAt(0).getText().toString());
        toast("邀请链接已复制");
        // A tap on invite_root finishes the activity.
        click(a, R.id.invite_root);
        assertTrue(a.isFinishing());
    }

    /** Income 10 a page, more at the end until none, pull to refresh; the empty view. */
    @Test
    public void history_pagesRefreshesAndShowsEmpty() throws Exception {
        login(RICH);
        JiFenShopActivity shop = shop(start(MainUserActivity.class));
        // In the shop, tv_title_back_jifenmingxi_btn opens the history screen.
        click(shop, R.id.tv_title_back_jifenmingxi_btn);
        JiFenMingxiActivity m = next(shop, JiFenMingxiActivity.class);
        assertEquals("积分明细", text(m, R.id.ic_actionbar_title));
        assertEquals("收入", ((TextView) ((ViewGroup) m.findViewById(R.id.sliding_tabs)).getChildAt(0)).getText().toString());
        RecyclerView rv = m.findViewById(R.id.jingpin_recycle);
        // Trace of the item count: the first 10 rows give 11 items. Each scroll to the end loads
        // the next page: 20 rows give 21, the last 3 rows give 24, and then an empty page gives
        // 23, one item fewer.
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11);
        View first = row(rv, 0);
        assertEquals("+10", text(first, R.id.tv_jifen_num));
        assertEquals("系统赠送", text(first, R.id.tv_jifen_detail));
        assertFalse(text(first, R.id.tv_jifen_time).isEmpty());
        int[] inserted = new int[2];
        // The observer keeps only the most recent inserted range, which ends up as the 3 rows of
        // the last page.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        for (int count : new int[]{21, 24, 23}) {
            // row(rv, 0) lays the list out so that scrollBy has children to move. The large offset
            // reaches the end of the list and triggers the next load.
            row(rv, 0);
            rv.scrollBy(0, 100000);
            TestApp.waitFor(() -> rv.getAdapter().getItemCount() == count);
        }
        assertEquals(20, inserted[0]);
        assertEquals(3, inserted[1]);
        // Scrolling first brings position 22 into the laid-out window before it is read.
        rv.scrollToPosition(22);
        View last = row(rv, 22);
        assertEquals("+230", text(last, R.id.tv_jifen_num));
        assertEquals("分享充值赠送", text(last, R.id.tv_jifen_detail));

        SwipeRefreshLayout srl = m.findViewById(R.id.jingpin_swipe_refresh_layout);
        // The refresh listener is read from the private mListener field by reflection and called
        // directly, in place of a pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        // The refresh replaces the list with the first 10 rows and has to stop the spinner.
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 10 && !srl.isRefreshing());

        // demo01 has no income entries, so the empty layout is shown and the list is hidden.
        login("demo01");
        JiFenMingxiActivity e = start(JiFenMingxiActivity.class);
        TestApp.waitFor(() -> shown(e, R.id.jingpin_empty_layout));
        assertFalse(shown(e, R.id.jingpin_recycle));
    }

    /** A failed reload: the spinner stops and the list takes touches again. */
    @Test
    public void history_failedLoadEndsLoading() throws Exception {
        login(RICH);
        JiFenMingxiActivity m = start(JiFenMingxiActivity.class);
        RecyclerView rv = m.findViewById(R.id.jingpin_recycle);
        TestApp.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11);
        SwipeRefreshLayout srl = m.findViewById(R.id.jingpin_swipe_refresh_layout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        TestApp.server().setFailing("goldLogList", true);
        try {
            // The spinner is turned on first, as a pull would do, so the test can see the failure
            // turn it off.
            srl.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
            TestApp.waitFor(() -> !srl.isRefreshing());
            toast("错误，稍后重试");
        } finally {
            TestApp.server().setFailing("goldLogList", false);
        }
        // A touch listener that returns false lets touches through. After the failed load the list
        // must not still consume them.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(shadowOf(rv).getOnTouchListener().onTouch(rv, down));
    }
}
