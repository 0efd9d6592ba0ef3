/*
 * Tests the personal page reached from the panel's avatar. It covers the shown account state,
 * changing the password, binding and unbinding a phone, binding Alipay, real-name certification,
 * and logging out. The fixed accounts demo01 and 13800000002 come from the stub server. Tests that
 * change an account first make a fresh one with newUser, so the fixed accounts stay as other tests
 * expect. A child screen's result is handed back with back() before the page is checked. Failures
 * are simulated by switching a stub endpoint to fail inside try/finally.
 */
package com.game.btsy.account;

import static com.game.btsy.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.BindAlipayActivity;
import com.game.btsy.module.common.BindPhoneActivity;
import com.game.btsy.module.common.CertificationActivity;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.common.MainUserActivity;
import com.game.btsy.module.common.PersonalActivity;
import com.game.btsy.module.common.ResetPasswordNoPhoneActivity;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBHelper;
import com.game.btsy.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Before
    @After
    public void clean() throws Exception {
        reset();
    }

    /** Logs name in and opens the personal page from the panel's avatar. */
    private static PersonalActivity personal(String name) {
        // The login must succeed first; logged out, the avatar opens the login screen instead of
        // the personal page.
        assertTrue(login(name, PWD).isFinishing());
        MainUserActivity panel = start(MainUserActivity.class);
        click(panel, R.id.main_mid_user_image);
        return next(panel, PersonalActivity.class);
    }

    /** Account, phone or 未设置, real-name and Alipay state, version, support QQ. */
    @Test
    public void personalPage() {
        PersonalActivity p = personal("demo01");
        assertEquals("demo01", text(p, R.id.tv_user_account));
        // demo01 has no bound phone, no real-name record and no Alipay binding. 13800000002 has
        // all three, as the second half checks.
        assertEquals("未设置", text(p, R.id.tv_bind_phone_personal));
        assertTrue(shown(p, R.id.tv_un_save_personal));
        assertEquals("未设置", text(p, R.id.tv_real_name_system_personal));
        assertEquals("未设置", text(p, R.id.tv_alipay_info_personal));
        assertEquals("1.0", text(p, R.id.tv_banben_info_personal));
        click(p, R.id.ll_kefu_info);
        // The support entry starts an intent whose data is a QQ chat URI carrying the support
        // number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001", shadowOf(p).getNextStartedActivity().getDataString());

        p = personal("13800000002");
        assertEquals("13800000002", text(p, R.id.tv_bind_phone_personal));
        assertEquals("已设置", text(p, R.id.tv_real_name_system_personal));
        assertEquals("已绑定", text(p, R.id.tv_alipay_info_personal));
    }

    /** A wrong old password is refused; then the server and the saved account take the new one. */
    @Test
    public void changePassword() throws Exception {
        // A fresh account, because the password change would otherwise alter a fixed account that
        // later tests log into with PWD.
        String name = newUser(null);
        PersonalActivity p = personal(name);
        click(p, R.id.ll_modify);
        ResetPasswordNoPhoneActivity r = next(p, ResetPasswordNoPhoneActivity.class);
        type(r, R.id.et_password_cur, "000000");
        type(r, R.id.et_password_reset_1, "654321");
        type(r, R.id.et_password_reset_2, "654321");
        click(r, R.id.btn_complete);
        // A wrong current password is refused with a toast and the screen stays open, so the same
        // screen is retried.
        toast("原有密码错误");
        type(r, R.id.et_password_cur, PWD);
        click(r, R.id.btn_complete);
        TestApp.waitFor(r::isFinishing);
        // Index 1 of the saved row is the password; it must now hold the new one, or the
        // auto-filled login would fail.
        assertEquals("654321", DBHelper.getInstance(r).GetUser(name)[1]);
        assertTrue(login(name, "654321").isFinishing());
    }

    /** Bind a phone, then unbind it; the personal page and the open panel follow. */
    @Test
    public void bindAndUnbindPhone() throws Exception {
        PersonalActivity p = personal(newUser(null));
        // The panel is opened and kept running so that its phone line can be checked after each
        // change.
        MainUserActivity panel = start(MainUserActivity.class);
        // A 139 number built from the clock and a counter, so it is unlikely to belong to any
        // account yet.
        String phone = phone();
        // The first pass binds and the second unbinds the same number; the screen title shows
        // which state the page started the child in.
        for (boolean bind : new boolean[]{true, false}) {
            click(p, R.id.ll_bind_phone);
            BindPhoneActivity b = next(p, BindPhoneActivity.class);
            assertEquals(bind ? "绑定手机" : "解绑手机", text(b, R.id.ic_actionbar_title));
            if (bind) {
                // Only binding needs the number typed; when unbinding, the bound number is already
                // filled in, as the next check asserts.
                type(b, R.id.et_bind_phone_unbind, phone);
            }
            assertEquals(phone, text(b, R.id.et_bind_phone_unbind));
            click(b, R.id.tv_send_code_unbind);
            // Sending a code switches the screen to its resend row.
            assertTrue(shown(b, R.id.ll_re_send_unbind));
            // code() waits until the stub has issued a code for this phone.
            type(b, R.id.et_verification_code_unbind, code(phone));
            click(b, R.id.btn_bind_phone);
            TestApp.waitFor(b::isFinishing);
            back(p, b);
            assertEquals(bind ? phone : "未设置", text(p, R.id.tv_bind_phone_personal));
            // The unsaved marker shows only while no phone is bound.
            assertEquals(!bind, shown(p, R.id.tv_un_save_personal));
            // The panel that was already open follows the change too.
            assertEquals(bind ? "绑定手机：" + phone : "绑定手机：未绑定", text(panel, R.id.tv_bind_phone));
        }
    }

    /** The send button sends a code, a wrong one is refused; binding makes the page show 已绑定. */
    @Test
    public void bindAlipay() throws Exception {
        PersonalActivity p = personal(newUser(null));
        click(p, R.id.ll_alipay_info);
        BindAlipayActivity b = next(p, BindAlipayActivity.class);
        String phone = phone();
        type(b, R.id.et_user_phone_number, phone);
        click(b, R.id.tv_send_code);
        assertTrue(shown(b, R.id.ll_re_send));
        String code = code(phone);
        // The x prefix makes the code wrong while keeping the real one for the retry.
        type(b, R.id.et_verification_code, "x" + code);
        type(b, R.id.et_bank_card_id, "pay@example.com");
        type(b, R.id.et_bank_card_id_again, "pay@example.com");
        type(b, R.id.et_user_real_name, "张三");
        click(b, R.id.btn_bind_bank_card);
        toast("错误，稍后重试");
        assertFalse(b.isFinishing());
        type(b, R.id.et_verification_code, code);
        click(b, R.id.btn_bind_bank_card);
        TestApp.waitFor(b::isFinishing);
        back(p, b);
        assertEquals("已绑定", text(p, R.id.tv_alipay_info_personal));
        click(p, R.id.ll_alipay_info);
        // Once bound, tapping the Alipay entry shows the bound toast.
        assertEquals("已绑定", toast());
    }

    /** A bad ID number is refused; then nauth is 2 and the page shows 已设置. */
    @Test
    public void certification() throws Exception {
        PersonalActivity p = personal(newUser(null));
        click(p, R.id.ll_real_name_system);
        CertificationActivity c = next(p, CertificationActivity.class);
        type(c, R.id.et_real_name, "张三");
        // Five digits fail the ID check; the eighteen-character number below passes.
        type(c, R.id.et_id_card, "12345");
        click(c, R.id.btn_certification);
        toast("姓名或身份证号有误");
        type(c, R.id.et_id_card, "11010519491231002X");
        click(c, R.id.btn_certification);
        TestApp.waitFor(c::isFinishing);
        back(p, c);
        // nauth 2 is the certified value, which the page shows as 已设置.
        assertEquals(2, ConstantUtil.user_data.getData().getNauth());
        assertEquals("已设置", text(p, R.id.tv_real_name_system_personal));
    }

    /** Log out; the panel closes and the rebate tab shows its login panel again. */
    @Test
    public void logOut() {
        MainActivity main = start(MainActivity.class);
        // The home screen is kept open so its rebate tab's login panel can be seen hiding after
        // login and returning after logout.
        assertTrue(shown(main, R.id.fl_login_bg));
        PersonalActivity p = personal("demo01");
        assertFalse(shown(main, R.id.fl_login_bg));
        MainUserActivity panel = start(MainUserActivity.class);
        click(p, R.id.btn_logout);
        // Logout asks for confirmation; the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout request is asynchronous, so the test waits for user_data to clear before
        // checking.
        TestApp.waitFor(() -> ConstantUtil.user_data == null);
        assertTrue(p.isFinishing());
        // The default is true, so the check passes only if false was really stored.
        assertFalse(PreferenceUtil.getBoolean("login", true));
        assertTrue(panel.isFinishing());
        assertTrue(shown(main, R.id.fl_login_bg));
        assertTrue(shown(start(MainUserActivity.class), R.id.ll_layout_no_login));
    }

    /** A logout the server does not answer says so and keeps the user logged in. */
    @Test
    public void logOutFails() {
        PersonalActivity p = personal("demo01");
        // The finally restores the endpoint even if the toast wait times out.
        TestApp.server().setFailing("logout", true);
        try {
            click(p, R.id.btn_logout);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            toast("网络错误，请检查您的网络设置");
        } finally {
            TestApp.server().setFailing("logout", false);
        }
        // The default is false here, so only a stored true passes, showing the user stayed logged
        // in.
        assertTrue(PreferenceUtil.getBoolean("login", false));
        assertEquals("demo01", ConstantUtil.user_data.getData().getUsername());
    }
}
