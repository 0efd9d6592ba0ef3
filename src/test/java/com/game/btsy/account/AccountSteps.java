package com.game.btsy.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.stubserver.AccountApi;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the account tests: the screens as a user drives them, and the static state they change. */
final class AccountSteps {
    static final String PWD = "123456";
    private static int serial;

    private AccountSteps() {
    }

    /** Logged out, no saved accounts, clicks enabled: what each test starts from and leaves behind. */
    static void reset() throws Exception {
        TestApp.server();
        ConstantUtil.user_data = null;
        PreferenceUtil.putBoolean("login", false);
        Field db = DBHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            ((DBHelper) db.get(null)).cleanup();
            db.set(null, null);
        }
        TestApp.enableClicks();
    }

    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** The screen from last started, created from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Hands child's result back to parent, which started it for a result. */
    static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestApp.idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestApp.idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast text. */
    static void toast(String text) {
        TestApp.waitFor(() -> text.equals(toast()));
    }

    /** The unused SMS code the server issued to phone, once it has. */
    static String code(String phone) {
        TestApp.waitFor(() -> AccountApi.code(TestApp.server(), phone) != null && !AccountApi.code(TestApp.server(), phone).isEmpty());
        return AccountApi.code(TestApp.server(), phone);
    }

    static String phone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++serial) % 100000000L);
    }

    /** A new account with password PWD, made by the server's own calls: the username, or the phone when given. */
    static String newUser(String phone) throws Exception {
        String name = phone == null ? "acc" + phone().substring(3) : phone;
        String code = "";
        if (phone != null) {
            get("regVefCode&phonecode=" + phone);
            code = "&vefCode=" + code(phone);
        }
        get("register&accounttype=" + (phone == null ? 1 : 2) + "&account=" + name + "&md5Password=" + MD5Helper.getMD5(PWD) + code);
        return name;
    }

    private static void get(String action) throws Exception {
        String url = TestApp.server().getBaseUrl() + "index.php?m=p&c=login&a=" + action;
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
    }

    /** Logs in on the login screen and waits until it is done (closed or showing a failure). */
    static LoginActivity login(String name, String password) {
        LoginActivity a = start(LoginActivity.class);
        return login(a, name, password);
    }

    static LoginActivity login(LoginActivity a, String name, String password) {
        type(a, R.id.et_account, name);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_login);
        TestApp.waitFor(() -> a.isFinishing() || !shown(a, R.id.login_loading_details_container));
        return a;
    }
}
