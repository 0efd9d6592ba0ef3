/*
 * Drives the login screen as a user would, against the stub server. It checks input rules, server
 * answers, failure handling, the saved-account list and the password visibility boxes. Every test
 * starts and ends with reset(), so no login, saved account or blocked click carries over.
 * Assertions read the app's static state (ConstantUtil.user_data, the login preference, the
 * DBHelper store) as well as toasts and view texts.
 */
package com.game.btsy.account;

import static com.game.btsy.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.MainUserActivity;
import com.game.btsy.module.common.RegisterActivity;
import com.game.btsy.module.common.ResetPasswordActivity;
import com.game.btsy.module.common.SelectAccountActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBHelper;
import com.game.btsy.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Running before and after means a test that fails midway still leaves a clean state for
     * whatever runs next.
     */
    @Before
    @After
    public void clean() throws Exception {
        reset();
    }

    /** From the panel's avatar; input checks, unknown account (retried as a username), wrong password, success. */
    @Test
    public void logIn() {
        MainUserActivity panel = start(MainUserActivity.class);
        click(panel, R.id.main_mid_user_image);
        LoginActivity a = next(panel, LoginActivity.class);
        // Empty account and empty password are caught before any request, so their toasts can be
        // read straight away. The later cases go to the server and must wait with toast(text).
        login(a, "", PWD);
        assertEquals("用户名不能为空", toast());
        login(a, "demo01", "");
        assertEquals("密码不能为空", toast());
        login(a, "nobody1", PWD);
        toast("账号不存在，请先注册！");
        login(a, "demo01", "654321");
        toast("账号密码错误！");
        assertNull(ConstantUtil.user_data);

        // demo01 with PWD is an account the stub server knows, with uid 1001. Success finishes
        // both the login screen and the panel that opened it.
        login(a, "demo01", PWD);
        assertTrue(a.isFinishing());
        assertEquals("demo01", ConstantUtil.user_data.getData().getUsername());
        assertEquals(1001, ConstantUtil.user_data.getData().getUid());
        assertTrue(PreferenceUtil.getBoolean("login", false));
        assertEquals("demo01", DBHelper.getInstance(a).GetLastUser()[0]);
        assertTrue(panel.isFinishing());
    }

    /** With no server, or an error page for an answer, the overlay goes and the user is told. */
    @Test
    public void logInFails() {
        LoginActivity a = start(LoginActivity.class);
        // Port 1 on the loopback refuses connections, which gives a network failure without
        // involving the stub.
        ApiConstants.API_BASE_URL = "http://127.0.0.1:1";
        login(a, "demo01", PWD);
        assertEquals("网络错误，请检查您的网络设置", toast());
        // Next the stub answers login_ordin with an error. The finally turns that off even if the
        // login wait times out, so later tests see a working endpoint.
        TestApp.server().setFailing("login_ordin", true);
        // Cleared so the second check cannot pass on the first attempt's identical toast.
        ShadowToast.reset();
        try {
            login(a, "demo01", PWD);
        } finally {
            TestApp.server().setFailing("login_ordin", false);
        }
        assertEquals("网络错误，请检查您的网络设置", toast());
        assertFalse(a.isFinishing());
        assertNull(ConstantUtil.user_data);
    }

    /** A bound phone number logs in as its account. */
    @Test
    public void logInByPhone() {
        assertTrue(login("13800000002", PWD).isFinishing());
        assertEquals("13800000002", ConstantUtil.user_data.getData().getPhonecode());
        assertEquals(1002, ConstantUtil.user_data.getData().getUid());
    }

    /** The last account is filled in; the arrow lists the saved ones and a tap returns one. */
    @Test
    public void savedAccounts() {
        // Two successful logins save two accounts; demo01, logged in last, is the one the screen
        // fills in.
        login("13800000002", PWD);
        login("demo01", PWD);
        // Clearing only user_data logs out without wiping the saved accounts in DBHelper, which
        // reset() would do.
        ConstantUtil.user_data = null;
        LoginActivity a = start(LoginActivity.class);
        assertEquals("demo01", text(a, R.id.et_account));
        assertEquals(PWD, text(a, R.id.et_password));

        click(a, R.id.iv_arrow_down);
        SelectAccountActivity s = next(a, SelectAccountActivity.class);
        RecyclerView list = s.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the earlier login, 13800000002, which is what the login screen shows after
        // the result comes back.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(s.isFinishing());
        // The child's result is delivered by hand, since the test framework does not route it back
        // on its own.
        back(a, s);
        assertEquals("13800000002", text(a, R.id.et_account));
        assertEquals(PWD, text(a, R.id.et_password));
    }

    /** Each password field shows and hides its text (reset starts shown). */
    @Test
    public void showPasswords() {
        LoginActivity a = start(LoginActivity.class);
        toggle(a, R.id.cb_password_visible, R.id.et_password, false);
        click(a, R.id.tv_register);
        RegisterActivity r = next(a, RegisterActivity.class);
        toggle(r, R.id.cb_password_visible_phone, R.id.et_phone_password, false);
        toggle(r, R.id.cb_password_visible, R.id.et_register_account_password, false);
        toggle(r, R.id.cb_password_visible_confirm, R.id.et_register_account_password_confirm, false);
        // Clicks the login screen again, not the register screen; both children are started from
        // a.
        click(a, R.id.tv_forget_pswd);
        toggle(next(a, ResetPasswordActivity.class), R.id.cb_password_visible_reset_password, R.id.et_password_reset_password, true);
    }

    private static void toggle(android.app.Activity a, int box, int field, boolean shown) {
        CheckBox cb = a.findViewById(box);
        EditText et = a.findViewById(field);
        // A field that shows its text has exactly this input type; any other value counts as
        // hidden.
        int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        assertEquals(shown, cb.isChecked());
        // Flipping the box and flipping it back, with a check after each change, shows the field
        // follows the box both ways.
        cb.setChecked(!shown);
        assertEquals(!shown, et.getInputType() == visible);
        cb.setChecked(shown);
        assertEquals(shown, et.getInputType() == visible);
    }
}
