/*
 * Shared steps for the points tests: they set the login state, build activities with Robolectric,
 * and read or click views by id. The login state lives in two places, ConstantUtil.user_data and
 * the "login" preference, and both reset and login always set both. login copies the account's
 * fields from the stub server's record, so the client and the server agree. A test calls reset,
 * then login, then start; after that it uses click and next to move from screen to screen. next
 * builds each following screen from the intent that was actually sent, so the extras in that
 * intent reach the new screen.
 */
package com.game.btsy.jifen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.game.btsy.TestApp;
import com.game.btsy.stubserver.AccountApi;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import entity.sdk.CodeResultData;
import entity.sdk.LoginInfo;

/** Shared steps of the points tests. */
final class JiFenSteps {
    private JiFenSteps() {
    }

    /** Logged out, clicks enabled. */
    static void reset() throws Exception {
        // Only the side effect of this call matters here; the returned server is not kept.
        TestApp.server();
        // Both the in-memory user and the stored flag are cleared, so neither one carries a login
        // over from an earlier test.
        ConstantUtil.user_data = null;
        PreferenceUtil.putBoolean("login", false);
        TestApp.enableClicks();
    }

    /** The server's record of an account. */
    static JsonObject user(String name) {
        return AccountApi.user(TestApp.server(), name);
    }

    /** Logged in as name, as the login answer and LoginActivity leave it. */
    static CodeResultData login(String name) {
        JsonObject u = user(name);
        CodeResultData d = new CodeResultData();
        // Each field is read from the server record, so uid, phone, auth flags and gold match what
        // the server answers later. gold is kept as a string and money as an int.
        d.setUid(u.get("uid").getAsInt());
        d.setUsername(name);
        d.setPhonecode(u.get("phonecode").getAsString());
        d.setNauth(u.get("nauth").getAsInt());
        d.setAauth(u.get("aauth").getAsInt());
        d.setGold(u.get("gold").getAsString());
        d.setMoney(u.get("money").getAsInt());
        // A fixed 16-character code; any code in the server record is not used.
        d.setCode("1234567890123456");
        LoginInfo info = new LoginInfo();
        info.setStatus(1);
        info.setData(d);
        ConstantUtil.user_data = info;
        PreferenceUtil.putBoolean("login", true);
        // The data is returned so that a test can change the logged-in user afterwards, for
        // example with setNauth(0) or setPhonecode.
        return d;
    }

    static <T extends Activity> T start(Class<T> c) {
        // The activity is built with no intent, and setup() takes it from create through resume
        // before visible() attaches its window.
        return Robolectric.buildActivity(c).setup().visible().get();
    }

    /** The screen from last started, created from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        // getNextStartedActivity consumes the intent it returns. If nothing was started, i is null
        // and i.getComponent() throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().visible().get();
        TestApp.idle();
        return a;
    }

    static void click(Activity a, int id) {
        // performClick runs the click listener synchronously; TestApp.idle() then runs before the
        // caller reads anything.
        a.findViewById(id).performClick();
        TestApp.idle();
    }

    static String text(Activity a, int id) {
        // The id must name a TextView or a subclass of it, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        // INVISIBLE and GONE both count as not shown. The visibility of the parent views is not
        // checked.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void toast(String text) {
        // Only the latest toast is compared. An older toast with the same text still matches,
        // which is why tests call ShadowToast.reset() between two checks.
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String started(Activity from) {
        // This also consumes the next started intent, and it throws if none was started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lays the list out in 480x300 and returns the row at position (laid out when on screen). */
    static View row(RecyclerView rv, int position) {
        // The exact 480x300 specs make the list create holders only for rows that fit in 300
        // pixels. A position outside that window gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
