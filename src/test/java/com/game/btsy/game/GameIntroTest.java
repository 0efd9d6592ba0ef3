/*
 * Drives the game details screen's intro tab through Robolectric with the shared GameSteps
 * helpers. Each test opens the page for a game id served by the test app's server and clicks
 * views. It then checks the next started intent, or builds that screen from it. Login, the
 * favourites DB singleton and click gating are reset before and after each test. Tests that make
 * the server fail or empty a gift's codes restore that in a finally block, because later tests
 * read the same server data. A claim reaches the code screen only after login(...); logged out, it
 * leads to the login screen.
 */
package com.game.btsy.game;

import static com.game.btsy.game.GameSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.adapter.GameDetailsKaifuAdapter;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.common.LibaoDetailActivity;
import com.game.btsy.module.common.LibaoGetActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.module.game.GameServerListFragment;
import com.game.btsy.module.game.ShowImagesActivity;
import com.game.btsy.module.libao.MyGiftActivity;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.TimeUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;

import entity.game.GameDetailsInfo;
import uk.co.senab.photoview.PhotoView;

/** The introduction page, screenshots, gifts and the rebate and other buttons. */
@RunWith(RobolectricTestRunner.class)
public class GameIntroTest {

    @Before
    public void setUp() throws Exception {
        // reset() calls TestApp.server() first, so the server exists before any page is built.
        reset();
    }

    @After
    public void tearDown() throws Exception {
        // Repeats reset so the login and favourites state a test set is cleared on the way out as
        // well as on the way in.
        reset();
    }

    @Test
    public void introduction() {
        // Game 101's served data is expected to give five screenshots, three server rows and two
        // gifts.
        GameDetailsActivity a = page(101);
        assertEquals(5, rows(a, R.id.game_jianjie_recycle));
        assertEquals(3, rows(a, R.id.kaifu_recycle));
        RecyclerView kaifu = a.findViewById(R.id.kaifu_recycle);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so this relies on
        // page() having idled the layout; row 1 is the one dated today.
        TextView today = kaifu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_game_server_state);
        assertEquals("今日", today.getText().toString());
        assertEquals(2, rows(a, R.id.libao_recycle));
        TextView jieshao = a.findViewById(R.id.game_introduction_jieshao);
        assertTrue(jieshao.getText().toString().startsWith("一款经典的三职业"));
        // The description starts collapsed to three lines, and one click lifts the limit to
        // Integer.MAX_VALUE.
        assertEquals(3, jieshao.getMaxLines());
        click(jieshao);
        assertEquals(Integer.MAX_VALUE, jieshao.getMaxLines());
        assertTrue(rows(a, R.id.xihuan_recycle) > 0);
        click(a, R.id.xihuan_recycle, 0, R.id.ll_xihuan_game_root);
        // The first recommended game opens another details page; its id is only checked to be
        // above 101, so it is not this game.
        assertTrue(nextIntent(a, GameDetailsActivity.class).getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0) > 101);

        // Game 104 is expected to hide the gift block while still showing the server block.
        GameDetailsActivity b = page(104);
        assertFalse(shown(b, R.id.libao_view2));
        assertTrue(shown(b, R.id.kaifu_view2));
    }

    @Test
    public void recycledServerRowsLoseTheTodayLook() throws Exception {
        // Builds two server rows by hand, the first dated today through TimeUtil.curDate and the
        // second at a fixed past date.
        GameDetailsInfo.ResultBean bean = new GameDetailsInfo.ResultBean();
        bean.kaifubody = new ArrayList<>();
        for (String day : new String[]{TimeUtil.curDate(new Date()), "2020-01-01 10:00"}) {
            // KFList is an inner class, so it is created through the bean as its outer instance.
            GameDetailsInfo.ResultBean.KFList k = bean.new KFList();
            k.gametime = day;
            k.fuwu = "1";
            bean.kaifubody.add(k);
        }
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // This adapter's constructor is not reachable from the test package, so reflection takes
        // the (RecyclerView, ResultBean) one and opens it.
        Constructor<GameServerListFragment.GameServerListAdapter> c = GameServerListFragment.GameServerListAdapter.class
                .getDeclaredConstructor(RecyclerView.class, GameDetailsInfo.ResultBean.class);
        c.setAccessible(true);
        int plain = rv.getResources().getColor(R.color.textIntro);
        // The same checks run on both adapters that render server rows: the details tab's and the
        // full list's.
        for (AbsRecyclerViewAdapter adapter : new AbsRecyclerViewAdapter[]{new GameDetailsKaifuAdapter(rv, bean), c.newInstance(rv, bean)}) {
            AbsRecyclerViewAdapter.ClickableViewHolder h = adapter.onCreateViewHolder(rv, 0);
            // Binding position 0 (today) and then 1 to one holder mimics RecyclerView reusing a
            // row. The second bind must hide the label and put back the plain colours and no name
            // background, rather than keep the today styling.
            adapter.onBindViewHolder(h, 0);
            assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.item_game_server_state).getVisibility());
            adapter.onBindViewHolder(h, 1);
            assertEquals(View.GONE, h.itemView.findViewById(R.id.item_game_server_state).getVisibility());
            assertEquals(plain, ((TextView) h.itemView.findViewById(R.id.item_game_server_time)).getCurrentTextColor());
            assertEquals(plain, ((TextView) h.itemView.findViewById(R.id.item_game_server_name)).getCurrentTextColor());
            assertNull(h.itemView.findViewById(R.id.item_game_server_name).getBackground());
        }
    }

    @Test
    public void screenshots() {
        GameDetailsActivity a = page(101);
        // Tapping the second thumbnail (position 1) opens the viewer showing 2/5, so the index
        // label counts from one.
        click(row(a, R.id.game_jianjie_recycle, 1));
        ShowImagesActivity s = next(a, ShowImagesActivity.class);
        assertEquals("2/5", text(s, R.id.tv_image_index));
        ViewPager pager = s.findViewById(R.id.vp_images);
        assertEquals(5, pager.getAdapter().getCount());
        PhotoView photo = (PhotoView) pager.getChildAt(0);
        // A single tap on the photo is expected to finish the viewer.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(s.isFinishing());
    }

    @Test
    public void giftDetails() {
        GameDetailsActivity a = page(101);
        // The detail link on the first gift row opens the detail screen with that gift's content
        // and usage text.
        click(a, R.id.libao_recycle, 0, R.id.tv_shuoming_detail);
        LibaoDetailActivity d = next(a, LibaoDetailActivity.class);
        assertEquals("元宝x1000，坐骑x1", text(d, R.id.tv_gift_content));
        assertEquals("游戏内设置-兑换码", text(d, R.id.tv_gift_user_info));
        click(d, R.id.tv_close);
        assertTrue(d.isFinishing());
    }

    @Test
    public void claimCode() {
        GameDetailsActivity a = page(101);
        // Still logged out from reset, so claiming goes to the login screen; nextIntent fails if
        // any other screen was started.
        click(a, R.id.libao_recycle, 0, R.id.tv_lingqu_gift);
        nextIntent(a, LoginActivity.class);

        login(1001);
        // Logged in as 1001, the claim opens the code screen, and claim() waits until a code with
        // the LC101 prefix arrives.
        LibaoGetActivity g = claim(a);
        String code = text(g, R.id.tv_card_code);
        // Copying puts the shown code on the clipboard; the toast is polled with the looper clock
        // running, since it may be posted later.
        click(g, R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) g.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> "复制礼包码成功~".equals(ShadowToast.getTextOfLatestToast()));
        click(g, R.id.tv_gift);
        nextIntent(g, MyGiftActivity.class);
        click(g, R.id.tv_close);
        assertTrue(g.isFinishing());
        // A second claim by the same user must return the identical code rather than take a new
        // one from the pool.
        assertEquals("the same code for the same account", code, text(claim(a), R.id.tv_card_code));
    }

    @Test
    public void failedClaimLeavesNoCodeToCopy() {
        GameDetailsActivity a = page(101);
        login(1001);
        // Makes the server fail the "packlq" request; finally turns it back off even if an
        // assertion throws, because the server is shared with later tests.
        TestApp.server().setFailing("packlq", true);
        try {
            click(a, R.id.libao_recycle, 0, R.id.tv_lingqu_gift);
            LibaoGetActivity g = next(a, LibaoGetActivity.class);
            // The copy button hiding marks the failure reply as handled, and only then is the code
            // text read.
            waitFor(() -> !shown(g, R.id.tv_copy));
            assertEquals("领取失败", text(g, R.id.tv_card_code));
        } finally {
            TestApp.server().setFailing("packlq", false);
        }
    }

    @Test
    public void emptyGiftPool() {
        GameDetailsActivity a = page(101);
        // Codes array of the first served game's second gift, the gift shown in row 1 clicked
        // below.
        JsonArray codes = TestApp.server().data().getAsJsonArray("games").get(0).getAsJsonObject()
                .getAsJsonArray("gifts").get(1).getAsJsonObject().getAsJsonArray("codes");
        // A deep copy keeps the codes for restoring, since removing from codes changes the
        // server's live data.
        JsonArray kept = codes.deepCopy();
        // Changes are made while holding the data object's monitor, so they cannot interleave with
        // other code that synchronizes on it.
        synchronized (TestApp.server().data()) {
            while (codes.size() > 0) {
                codes.remove(0);
            }
        }
        try {
            login(1002);
            click(a, R.id.libao_recycle, 1, R.id.tv_lingqu_gift);
            LibaoGetActivity g = next(a, LibaoGetActivity.class);
            // With an empty pool the code text becomes the expected empty message and there is no
            // code to copy.
            waitFor(() -> "暂无".equals(text(g, R.id.tv_card_code)));
            assertFalse(shown(g, R.id.tv_copy));
        } finally {
            // Puts the saved codes back in their original order under the same lock.
            synchronized (TestApp.server().data()) {
                for (JsonElement c : kept) {
                    codes.add(c);
                }
            }
        }
    }

    @Test
    public void rebateAndButtons() {
        GameDetailsActivity a = page(101);
        // Logged out, both the rebate button and the my-gifts button route to login.
        click(a, R.id.tv_apply_fanli_btn);
        nextIntent(a, LoginActivity.class);
        click(a, R.id.tv_user_gift);
        nextIntent(a, LoginActivity.class);
        // Share starts a chooser that wraps a text intent whose EXTRA_TEXT names the game.
        click(a, R.id.btn_share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("来自「小乐手游」的分享:龙城霸业",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The main screen is built before applying so its pager can be checked after the rebate
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(1001);
        click(a, R.id.tv_user_gift);
        nextIntent(a, MyGiftActivity.class);
        // Logged in, rebate stores the game name and id in ConstantUtil statics, finishes the
        // details page and leaves the main pager on item 2.
        click(a, R.id.tv_apply_fanli_btn);
        assertEquals("龙城霸业", ConstantUtil.cur_apply_game_name);
        assertEquals("12", ConstantUtil.cur_apply_game_id);
        assertTrue(a.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_main)).getCurrentItem());

        // Game 103 uses the other rebate button, which also records the game name and finishes the
        // page.
        GameDetailsActivity b = page(103);
        click(b, R.id.tv_apply_ledou_fanli_btn);
        assertEquals("三国群英志", ConstantUtil.cur_apply_game_name);
        assertTrue(b.isFinishing());
    }

    /**
     * Clicks claim on the first gift row, builds the code screen from the started intent and waits
     * for an LC101 code; a failed or empty claim times out here.
     */
    private static LibaoGetActivity claim(GameDetailsActivity a) {
        click(a, R.id.libao_recycle, 0, R.id.tv_lingqu_gift);
        LibaoGetActivity g = next(a, LibaoGetActivity.class);
        waitFor(() -> text(g, R.id.tv_card_code).startsWith("LC101"));
        return g;
    }
}
