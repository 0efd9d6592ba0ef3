/*
 * Drives the registration and password-reset screens under Robolectric. Each test starts from
 * LoginActivity and follows it into the screen it opens. The statically imported AccountSteps
 * helpers do the typing, clicking, toast and visibility checks. Each registration ends in done(),
 * which returns the finished RegisterActivity to the login screen and waits for the login to
 * finish. The test then reads the logged-in account from ConstantUtil.user_data.
 */
package com.game.btsy.account;

import static com.game.btsy.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.RegisterActivity;
import com.game.btsy.module.common.ResetPasswordActivity;
import com.game.btsy.utils.ConstantUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Runs both before and after each test, so even a test that fails midway leaves reset() state
     * for the next one.
     */
    @Before
    @After
    public void clean() throws Exception {
        reset();
    }

    /**
     * Taps the register link on the login screen and returns the RegisterActivity that next()
     * finds started from it.
     */
    private static RegisterActivity open(LoginActivity a) {
        click(a, R.id.tv_register);
        return next(a, RegisterActivity.class);
    }

    /** Hands the registration back to the login screen, which logs in with it. */
    private static void done(LoginActivity a, RegisterActivity r) {
        // Order matters here: the register screen finishes first, back() then hands it to the
        // login screen, and only after that can the login screen's own finish be awaited.
        TestApp.waitFor(r::isFinishing);
        back(a, r);
        TestApp.waitFor(a::isFinishing);
    }

    /** Code with its countdown (a bad number keeps the button), short password, register, then logged in. */
    @Test
    public void registerByPhone() {
        LoginActivity a = start(LoginActivity.class);
        RegisterActivity r = open(a);
        assertEquals("手机快速注册", text(r, R.id.ic_actionbar_title));
        type(r, R.id.et_register_phone, "12345");
        // A five-digit number is refused before any code is sent, so the send button stays
        // visible.
        click(r, R.id.tv_send_code);
        assertEquals("手机号不对！", toast());
        assertTrue(shown(r, R.id.tv_send_code));

        String phone = phone();
        type(r, R.id.et_register_phone, phone);
        click(r, R.id.tv_send_code);
        // With a valid number, the send button gives way to the resend layout that holds the
        // countdown.
        assertTrue(shown(r, R.id.ll_re_send));
        assertFalse(shown(r, R.id.tv_send_code));
        type(r, R.id.et_verification_code, code(phone));
        // The countdown starts at 60. Idling the main looper for 61 seconds of virtual time runs
        // it past zero, which brings the send button back.
        assertEquals("60", text(r, R.id.tv_second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(shown(r, R.id.tv_send_code));

        type(r, R.id.et_phone_password, "123");
        click(r, R.id.btn_register);
        // "123" is refused for its length before any request is made; the registration only goes
        // through with PWD.
        assertEquals("密码长度错误", toast());
        type(r, R.id.et_phone_password, PWD);
        click(r, R.id.btn_register);
        done(a, r);
        // The phone number used to register comes back as the logged-in account's phonecode.
        assertEquals(phone, ConstantUtil.user_data.getData().getPhonecode());
    }

    /** First character, length, same passwords, taken name, a failed request; then registered and logged in. */
    @Test
    public void registerByName() {
        LoginActivity a = start(LoginActivity.class);
        RegisterActivity r = open(a);
        // Switches the same screen to username registration, which changes the title and shows the
        // account layout.
        click(r, R.id.tv_register_action);
        assertEquals("用户名注册", text(r, R.id.ic_actionbar_title));
        assertTrue(shown(r, R.id.ll_layout_register_account));
        type(r, R.id.et_register_account_password, PWD);
        type(r, R.id.et_register_account_password_confirm, PWD);
        // A name starting with a digit is refused without any toast, so the check shows only as
        // the absent toast.
        type(r, R.id.et_register_account, "1abcdefg");
        click(r, R.id.btn_register);
        assertNull(toast());
        type(r, R.id.et_register_account, "abc");
        click(r, R.id.btn_register);
        assertEquals("用户名长度错误", toast());
        type(r, R.id.et_register_account, "demo01");
        click(r, R.id.btn_register);
        // demo01 already exists in the server data, so the request answers with the taken-name
        // toast.
        toast("账号已存在，请用账号直接登录！");
        // Makes register requests fail. The finally block turns this off again, so a failed
        // assertion cannot leave a broken endpoint for later tests.
        TestApp.server().setFailing("register", true);
        try {
            click(r, R.id.btn_register);
            toast("网络错误，请检查您的网络设置");
        } finally {
            TestApp.server().setFailing("register", false);
        }

        // The name is built from a freshly generated phone number minus its first three
        // characters, so it differs from demo01.
        String name = "reg" + phone().substring(3);
        type(r, R.id.et_register_account, name);
        // A different confirmation is caught only once the name passes, giving the mismatch toast.
        type(r, R.id.et_register_account_password_confirm, "654321");
        click(r, R.id.btn_register);
        assertEquals("2次输入密码不同", toast());
        type(r, R.id.et_register_account_password_confirm, PWD);
        click(r, R.id.btn_register);
        done(a, r);
        assertEquals(name, ConstantUtil.user_data.getData().getUsername());
        // An account registered by name carries phonecode "0".
        assertEquals("0", ConstantUtil.user_data.getData().getPhonecode());
    }

    /** Reset by SMS (a wrong code refused), then the new password logs in; "no code?" opens QQ or toasts. */
    @Test
    public void forgotPassword() throws Exception {
        // Registers the phone first, so there is an account whose password can be reset.
        String phone = newUser(phone());
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_forget_pswd);
        ResetPasswordActivity r = next(a, ResetPasswordActivity.class);
        assertEquals("忘记密码", text(r, R.id.ic_actionbar_title));
        type(r, R.id.et_account_reset_password, phone);
        click(r, R.id.tv_reset_send_code);
        assertTrue(shown(r, R.id.ll_reset_re_send));
        String code = code(phone);
        type(r, R.id.et_password_reset_password, "654321");
        // A code with an x in front is refused, and the screen stays open for the correct code.
        type(r, R.id.et_verification_code_reset_password, "x" + code);
        click(r, R.id.btn_complete);
        toast("错误，稍后重试");
        type(r, R.id.et_verification_code_reset_password, code);
        click(r, R.id.btn_complete);
        TestApp.waitFor(r::isFinishing);
        // The new password now works: login() returns a login screen that has finished.
        assertTrue(login(phone, "654321").isFinishing());

        click(r, R.id.tv_not_accept_code);
        // The first tap on the no-code link starts an activity for the chat URI.
        Intent qq = shadowOf(r).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", qq.getDataString());
        // With checkActivities(true), Robolectric throws for intents no installed activity
        // matches. The second tap therefore reaches the app's not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(r, R.id.tv_not_accept_code);
        assertEquals("请检查是否安装QQ", toast());
    }
}
