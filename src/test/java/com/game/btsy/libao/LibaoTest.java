/*
 * Robolectric tests for my gifts, favourites, settings with night mode, and the update check, each
 * reached through the screen that opens it. reset() runs before and after each test. It restores
 * the static state the tests change: a logged-out user, night mode off in the preference and in
 * AppCompatDelegate, no update host, and no DBShoucangHelper instance. Tests that add to or change
 * the stub server's data undo it in finally blocks. next() here stops after setup() without
 * calling visible(). row() lays the list out 800 pixels high and does not guard against a missing
 * holder.
 */
package com.game.btsy.libao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cretin.www.cretinautoupdatelibrary.utils.CretinAutoUpdateUtils;
import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.LibaoGetActivity;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.common.SettingActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.module.libao.MyGiftActivity;
import com.game.btsy.module.shoucang.MyShoucangActivity;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBShoucangHelper;
import com.game.btsy.utils.PreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import entity.sdk.CodeResultData;
import entity.sdk.LoginInfo;

/** My gifts, favourites, settings and the update check, through the screens that open them. */
@RunWith(RobolectricTestRunner.class)
public class LibaoTest {

    @Before
    @After
    public void reset() throws Exception {
        TestApp.server();
        // Passing uid 0 logs out.
        login(0);
        PreferenceUtil.putBoolean("mode_key", false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // updateCheck points the host at the stub server; clearing it keeps that setting out of
        // the other tests.
        CretinAutoUpdateUtils.host = null;
        // The private static instance is set to null, so the next getInstance call does not reuse
        // the previous test's helper and its favourites.
        Field db = DBShoucangHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        TestApp.enableClicks();
    }

    /**
     * Uid 0 gives a null user and a false flag. Any other uid gives a LoginInfo with status 1
     * whose data holds only that uid.
     */
    private static void login(int uid) {
        LoginInfo info = null;
        if (uid != 0) {
            info = new LoginInfo();
            info.setStatus(1);
            info.setData(new CodeResultData());
            info.getData().setUid(uid);
        }
        ConstantUtil.user_data = info;
        PreferenceUtil.putBoolean("login", uid != 0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        TestApp.idle();
    }

    /** Row pos of a laid-out list. */
    private static View row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // A position outside the 800-pixel window has no holder, and .itemView then throws.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A code claimed on the claim dialog is listed under my gifts; copy; an account with none sees the empty view. */
    @Test
    public void myGifts() {
        // A pack with id 9901 and the single code H9CODE1 is added to the first game on the stub
        // server; it is removed in finally.
        JsonObject game = TestApp.server().data().getAsJsonArray("games").get(0).getAsJsonObject();
        JsonArray gifts = game.getAsJsonArray("gifts");
        JsonObject pack = new JsonParser().parse("{\"id\":\"9901\",\"name\":\"测试礼包\",\"lbcon\":\"\",\"duihuan\":\"\",\"codes\":[\"H9CODE1\"]}").getAsJsonObject();
        gifts.add(pack);
        try {
            login(9901);
            // The claim dialog gets pack 9901 and an empty package name.
            Intent claim = new Intent(RuntimeEnvironment.getApplication(), LibaoGetActivity.class)
                    .putExtra("LibaoInfo_libao_code", "9901").putExtra("LibaoInfo_apk_baoming", "");
            LibaoGetActivity get = Robolectric.buildActivity(LibaoGetActivity.class, claim).setup().get();
            // The code is shown once the claim succeeds.
            TestApp.waitFor(() -> "H9CODE1".equals(((TextView) get.findViewById(R.id.tv_card_code)).getText().toString()));
            click(get.findViewById(R.id.tv_gift));
            MyGiftActivity mine = next(get, MyGiftActivity.class);
            assertEquals("我的礼包", ((TextView) mine.findViewById(R.id.ic_actionbar_title)).getText().toString());
            TestApp.waitFor(() -> ((RecyclerView) mine.findViewById(R.id.my_gift_recycle)).getAdapter() != null);
            assertEquals(1, ((RecyclerView) mine.findViewById(R.id.my_gift_recycle)).getAdapter().getItemCount());
            View r = row(mine, R.id.my_gift_recycle, 0);
            // The row title is the game's title followed directly by the pack name.
            assertEquals(game.get("title").getAsString() + "测试礼包", text(r, R.id.tv_my_gift_game_name));
            assertEquals("H9CODE1", text(r, R.id.tv_my_gift_code));
            assertFalse(text(r, R.id.tv_my_gift_time).isEmpty());
            click(r.findViewById(R.id.tv_copy));
            ClipboardManager cm = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("H9CODE1", cm.getPrimaryClip().getItemAt(0).getText().toString());
            // The toast text includes the copied code.
            assertEquals("复制礼包码H9CODE1成功~", ShadowToast.getTextOfLatestToast());
            click(mine.findViewById(R.id.ic_actionbar_back));
            assertTrue(mine.isFinishing());

            // Uid 9902 has claimed nothing, so its list shows the empty layout.
            login(9902);
            MyGiftActivity.launch(get);
            MyGiftActivity none = next(get, MyGiftActivity.class);
            TestApp.waitFor(() -> none.findViewById(R.id.my_gift_empty_layout).getVisibility() == View.VISIBLE);
        } finally {
            gifts.remove(pack);
        }
    }

    /** Adding a favourite on the game page opens the list; a row opens its game; a long press removes it. */
    @Test
    public void favourites() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra(ConstantUtil.EXTRA_GAME_ID, 101);
        GameDetailsActivity game = Robolectric.buildActivity(GameDetailsActivity.class, page).setup().get();
        // The favourite is clicked only after the page's game data has arrived in
        // Details_cur_data.
        TestApp.waitFor(() -> ConstantUtil.Details_cur_data != null);
        click(game.findViewById(R.id.ll_favorite_container));
        MyShoucangActivity list = next(game, MyShoucangActivity.class);
        assertEquals("我的收藏", ((TextView) list.findViewById(R.id.ic_actionbar_title)).getText().toString());
        // The helper starts fresh after reset, so the game just added is the only favourite.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.jingpin_recycle)).getAdapter().getItemCount());
        View r = row(list, R.id.jingpin_recycle, 0);
        assertEquals("龙城霸业", text(r, R.id.item_general_game_title));
        // In the row, item_general_game_xiazai opens the game page with id 101.
        click(r.findViewById(R.id.item_general_game_xiazai));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0));
        // performLongClick returns true only if a long-click listener handled the press.
        assertTrue(r.findViewById(R.id.item_general_icon).performLongClick());
        TestApp.idle();
        // The long press removes the game from the database and from the adapter, and shows the
        // empty layout.
        assertFalse(DBShoucangHelper.getInstance(list).HasGame("101"));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.jingpin_recycle)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.jingpin_empty_layout).getVisibility());
        click(list.findViewById(R.id.ic_actionbar_back));
        assertTrue(list.isFinishing());
    }

    /** The drawer's settings item; the night switch works as the header's does. */
    @Test
    public void settings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.item_settings, 0);
        TestApp.idle();
        SettingActivity s = next(main, SettingActivity.class);
        assertEquals("设置", ((TextView) s.findViewById(R.id.ic_actionbar_title)).getText().toString());
        // The switch is off because reset stored false.
        assertFalse(((Checkable) s.findViewById(R.id.switch_mode)).isChecked());
        // Turning the switch on stores true and sets the app-wide default night mode to yes.
        click(s.findViewById(R.id.switch_mode));
        assertTrue(PreferenceUtil.getBoolean("mode_key", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A newly created settings screen reads the stored switch and runs in the night
        // configuration.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((Checkable) again.findViewById(R.id.switch_mode)).isChecked());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = ((NavigationView) main2.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.iv_head_switch_mode);
        // In night mode the drawer header's switch icon is ic_switch_daily.
        assertEquals(R.drawable.ic_switch_daily, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(again.findViewById(R.id.ic_actionbar_back));
        assertTrue(again.isFinishing());
    }

    /** A newer version is offered at start; its button opens the link; a forced one declined closes the main screen. */
    @Test
    public void updateCheck() {
        JsonObject update = TestApp.server().data().getAsJsonObject("update");
        // The update check uses the stub server as its host.
        CretinAutoUpdateUtils.host = TestApp.server().getBaseUrl();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The title carries the offered version.
            assertEquals("发现新版本 1.1", shadowOf(d).getTitle().toString());
            assertEquals(update.get("updateLog").getAsString(), shadowOf(d).getMessage().toString());
            // The positive button opens the apk link on the server with ACTION_VIEW.
            click(d.getButton(AlertDialog.BUTTON_POSITIVE));
            Intent link = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(TestApp.server().getBaseUrl() + "apk/btsy_1.1.apk", link.getDataString());

            // The forced flag is set, and the shadow's dialog record is reset so that the next
            // lookup returns the new dialog.
            update.addProperty("isForceUpdate", 1);
            ShadowAlertDialog.reset();
            MainActivity forced = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog f = ShadowAlertDialog.getLatestAlertDialog();
            // A forced update dialog cannot be cancelled.
            assertFalse(shadowOf(f).isCancelable());
            // Declining the forced update finishes only the main screen that showed it.
            click(f.getButton(AlertDialog.BUTTON_NEGATIVE));
            assertTrue(forced.isFinishing());
            assertFalse(main.isFinishing());
        } finally {
            // The flag is restored so the server data is as it was for later tests.
            update.addProperty("isForceUpdate", 0);
        }
    }
}
