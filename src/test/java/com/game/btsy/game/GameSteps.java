package com.game.btsy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBShoucangHelper;
import com.game.btsy.utils.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import entity.sdk.CodeResultData;
import entity.sdk.LoginInfo;

/** Shared steps of the game page tests: the screens as a user drives them, and the state they change. */
final class GameSteps {
    private GameSteps() {
    }

    /** Logged out, a fresh favourites DB, clicks let through. */
    static void reset() throws Exception {
        TestApp.server();
        login(0);
        ConstantUtil.Details_cur_data = null;
        Field db = DBShoucangHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        TestApp.enableClicks();
    }

    /** Logged in as uid, or logged out with 0. */
    static void login(int uid) {
        LoginInfo info = null;
        if (uid != 0) {
            info = new LoginInfo();
            info.setStatus(1);
            info.setData(new CodeResultData());
            info.getData().setUid(uid);
            info.getData().setCusqq("800000001");
        }
        ConstantUtil.user_data = info;
        PreferenceUtil.putBoolean("login", uid != 0);
    }

    /** The game page of game id, once its data has arrived and the intro page is laid out. */
    static GameDetailsActivity page(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class)
                .putExtra(ConstantUtil.EXTRA_GAME_ID, id);
        GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, i).setup().get();
        TestApp.waitFor(() -> !shown(a, R.id.loading_details_container) || shown(a, R.id.no_game_details_container));
        TestApp.idle();
        return a;
    }

    /** Like TestApp.waitFor, but lets the main looper's clock run too, so frames (layout, drawing) happen. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            SystemClock.sleep(10);
        }
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    static void click(View v) {
        v.performClick();
        TestApp.idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static View row(Activity a, int list, int pos) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks view id in row pos of list. */
    static void click(Activity a, int list, int pos, int id) {
        click(row(a, list, pos).findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** The screen from last started, created from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent nextIntent(Activity from, Class<?> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }
}
