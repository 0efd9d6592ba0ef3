/*
 * Exercises the rebate tab of MainActivity: the login gate, the request form in
 * FanLiRequestFragment with its game and server pickers and submit checks, the record list in
 * FanLiJiluFragment, and the detail screen. Tests log in without the login screen. login() writes
 * ConstantUtil.user_data and the login preference, then posts UPDATE_FANLI_VIEW on RxBus. Screens
 * started for a result are driven by hand: started() polls for the intent, start() builds that
 * activity from it, and choose() hands its result back to main. reset() runs around every test,
 * restoring the server's fanli array from the first copy taken.
 */
package com.game.btsy.fanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.FanliJiaochengActivity;
import com.game.btsy.module.common.FanliXiangqingActivity;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.common.SelectFanliGameActivity;
import com.game.btsy.module.common.SelectFanliGameServerActivity;
import com.game.btsy.module.fanli.FanLiJiluFragment;
import com.game.btsy.module.fanli.FanLiPageFragment;
import com.game.btsy.module.fanli.FanLiRequestFragment;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.PreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import entity.sdk.LoginInfo;

/** The rebate (返利) tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FanliTest {
    /**
     * Static, so it is taken once, from the server data as first seen. It lets reset() undo the
     * applications and edits each test makes.
     */
    private static JsonArray seed;
    /**
     * Set by openTab(). page is the last FanLiPageFragment found among main's fragments, and stays
     * null if there is none.
     */
    private MainActivity main;
    private FanLiPageFragment page;

    /** Logged out, a fresh event bus, clicks enabled and the seeded applications. */
    @Before
    @After
    public void reset() throws Exception {
        JsonObject data = TestApp.server().data();
        // The copy and replacement happen under the data object's lock. A new deep copy goes in
        // each time, so the seed itself is never the array a test changes.
        synchronized (data) {
            if (seed == null) {
                seed = data.getAsJsonArray("fanli").deepCopy();
            }
            data.add("fanli", seed.deepCopy());
        }
        TestApp.server().setFailing("fanlist", false);
        ConstantUtil.user_data = null;
        PreferenceUtil.putBoolean("login", false);
        set(RxBus.class, null, "mInstance", null);
        TestApp.enableClicks();
    }

    /**
     * Looks only at fields declared on the object's own class, not its superclasses. Any
     * reflection failure becomes an IllegalStateException.
     */
    private static Object get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> c, Object o, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** What the login screen leaves behind: the answer's account, the flag and the event. */
    private static void login(int uid, String name) throws Exception {
        // Builds a login answer as JSON with the given uid and username, phonecode "0" and a fixed
        // cusqq. JSONHelper parses it into the LoginInfo the app keeps.
        ConstantUtil.user_data = JSONHelper.parseObject("{\"status\":1,\"data\":{\"uid\":" + uid + ",\"username\":\"" + name
                + "\",\"phonecode\":\"0\",\"cusqq\":\"800000001\"}}", LoginInfo.class);
        PreferenceUtil.putBoolean("login", true);
        // The event lets the tab redraw for the account; idle() runs its handlers before the
        // caller checks anything.
        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_VIEW);
        TestApp.idle();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // i may be null, as openTab() passes for MainActivity. The window is laid out at once so
        // views have a size.
        T a = Robolectric.buildActivity(c, i).setup().visible().get();
        layout(a.getWindow().getDecorView());
        return a;
    }

    private static void layout(View v) {
        // Exact 480x800 specs give views a real size, so RecyclerView creates rows and isShown
        // checks mean something. idle() then runs what the layout posted.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        TestApp.idle();
    }

    private static void click(View v) {
        v.performClick();
        TestApp.idle();
    }

    private static View v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** A shown text anywhere under root (snackbars, empty views). */
    private static boolean has(View root, String text) {
        // Matches only a shown TextView with exactly this text, searching children depth first.
        // isShown also requires every ancestor to be visible.
        if (root instanceof TextView && root.isShown() && text.equals(text(root))) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (has(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits, letting time pass for animations and bars, until done. */
    private static void until(BooleanSupplier done) throws Exception {
        boolean ok = done.getAsBoolean();
        // Up to 300 rounds, each 20 ms of real sleep plus 50 ms of looper time, about 6 s real and
        // 15 s virtual, before failing with "timed out".
        for (int i = 0; i < 300 && !ok; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ok = done.getAsBoolean();
        }
        assertTrue("timed out", ok);
    }

    private void snack(String text) throws Exception {
        until(() -> has(main.getWindow().getDecorView(), text));
    }

    private static void toast(String text) {
        // Only the latest toast counts, so a matching toast that another has since followed does
        // not satisfy the wait.
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Today shifted by days, in the yyyy-MM-dd form the screens show; for example, day(-2) is two
     * days before today.
     */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The main screen (logged out), then its 返利 tab. */
    private void openTab() {
        main = start(MainActivity.class, null);
        // The child at index 2 of the tab bar opens the rebate tab. The layout that follows sizes
        // the newly attached fragment's views.
        click(((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(2));
        layout(main.getWindow().getDecorView());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FanLiPageFragment) {
                page = (FanLiPageFragment) f;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T child(Class<T> c) {
        // Returns the first attached child fragment of the rebate page that is an instance of c,
        // and fails with the class name if there is none.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(c.getName());
    }

    private FanLiRequestFragment form(int uid, String name) throws Exception {
        openTab();
        login(uid, name);
        return child(FanLiRequestFragment.class);
    }

    private Intent started() throws Exception {
        Intent[] i = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait, because
        // getNextStartedActivity removes it from Robolectric's queue.
        until(() -> (i[0] = shadowOf(main).getNextStartedActivity()) != null);
        return i[0];
    }

    /** Taps row of the list screen started for a result and hands the result back. */
    private Activity choose(Class<? extends Activity> c, int row, String... texts) throws Exception {
        Intent i = started();
        // The started intent must name c. The picker is then built from that same intent, so it
        // sees the caller's extras.
        assertEquals(c.getName(), i.getComponent().getClassName());
        Activity s = start(c, i);
        // findViewHolderForAdapterPosition gives only laid-out rows, so the wanted row must fit
        // within the 480x800 layout.
        View item = ((RecyclerView) s.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row).itemView;
        for (String t : texts) {
            assertTrue(t, has(item, t));
        }
        click(item);
        // Tapping the row must finish the picker. Its result code and intent are then delivered to
        // main as the answer to intent i.
        assertTrue(s.isFinishing());
        shadowOf(main).receiveResult(i, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        TestApp.idle();
        return s;
    }

    private static void pickDate(View root, int days) {
        click(root.findViewById(R.id.tv_fanli_apply_time_change));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = day(days).split("-");
        // updateDate takes a zero-based month, hence the minus one.
        d.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog must write the same date string into the form.
        assertEquals(day(days), text(root.findViewById(R.id.tv_fanli_apply_time)));
    }

    /** The login gate, then the account, today's date, the date picker and the amount's hint. */
    @Test
    public void form() throws Exception {
        openTab();
        // Logged out, the tab shows the login panel and its text.
        assertTrue(shown(page.getView().findViewById(R.id.fl_login_bg)));
        assertTrue(has(page.getView(), "您还没登录~(≧▽≦)~啦啦啦."));
        login(1001, "demo01");
        assertFalse(shown(page.getView().findViewById(R.id.fl_login_bg)));
        FanLiRequestFragment f = child(FanLiRequestFragment.class);
        assertEquals("demo01", text(v(f, R.id.tv_xh_account)));
        assertEquals(day(0), text(v(f, R.id.tv_fanli_apply_time)));
        // A date two days back shows that the picker really changes the date.
        pickDate(f.getView(), -2);
        click(v(f, R.id.iv_closed));
        assertEquals("累计100元可申请", ((TextView) v(f, R.id.et_recharge_amount)).getHint().toString());
    }

    /** Once the screen is built again (as on a night-mode switch), a login reaches only live pages; a page marked visible before its view exists. */
    @Test
    public void rebuilt() throws Exception {
        Thread mainThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler h = mainThread.getUncaughtExceptionHandler();
        // Turns an exception thrown on the main thread during the rebuild and login into a test
        // failure; finally restores the old handler.
        mainThread.setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError(e);
        });
        try {
            openTab();
            main.recreate();
            TestApp.idle();
            // The login comes after recreate(), so it must reach the new screen's pages without
            // throwing.
            login(1001, "demo01");
        } finally {
            mainThread.setUncaughtExceptionHandler(h);
        }
        // A fresh fragment that was never attached must accept being marked visible without a
        // view.
        FanLiRequestFragment.newInstance().setUserVisibleHint(true);
    }

    /** The games played; the chosen one fills the form and clears server, role and amount; none toasts; launch asks for the choice. */
    @Test
    public void chooseGame() throws Exception {
        FanLiRequestFragment f = form(1001, "demo01");
        // Fills every field that choosing a game is expected to clear.
        for (int id : new int[]{R.id.et_game_server, R.id.et_game_role_name, R.id.et_game_role_id, R.id.et_recharge_amount}) {
            ((TextView) v(f, id)).setText("x");
        }
        click(v(f, R.id.tv_fanli_apply_game_change));
        choose(SelectFanliGameActivity.class, 1, "仙剑问情");
        // Account 1001's two games are now held in ConstantUtil.Fanli_request_game_list.
        assertEquals(2, ConstantUtil.Fanli_request_game_list.size());
        assertEquals("仙剑问情", text(v(f, R.id.tv_game_name)));
        for (int id : new int[]{R.id.et_game_server, R.id.et_game_role_name, R.id.et_game_role_id, R.id.et_recharge_amount}) {
            assertEquals("", text(v(f, id)));
        }
        // Account 1002 has played no game, so the change link toasts and starts no picker.
        login(1002, "13800000002");
        click(v(f, R.id.tv_fanli_apply_game_change));
        toast("该帐号还没玩游戏，快去下载吧");
        assertNull(shadowOf(main).getNextStartedActivity());
        // opened through launch, the picker answers its caller
        SelectFanliGameActivity.launch(main, null, null);
        // launch must start the picker for a result with the game request code, so the answer
        // returns to main.
        assertForResult(ConstantUtil.UPDATE_FANLI_SELECT_GAME_DATA);
    }

    private void assertForResult(int requestCode) {
        // Takes the next activity started for a result. It checks the request code and that
        // FLAG_ACTIVITY_NEW_TASK is unset.
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, r.requestCode);
        assertEquals(0, r.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The role that recharged that day fills the form; another day is empty; a day to come fails; launch asks for the choice. */
    @Test
    public void chooseServerAndRole() throws Exception {
        FanLiRequestFragment f = form(1001, "demo01");
        click(v(f, R.id.tv_fanli_apply_game_change));
        choose(SelectFanliGameActivity.class, 0, "龙城霸业");
        click(v(f, R.id.tv_fanli_apply_game_fu_change));
        // Row 0 shows the server, role and that day's recharge of 150, and choosing it fills all
        // four fields.
        choose(SelectFanliGameServerActivity.class, 0, "双线29服", "战神无双", "充值：150元");
        assertEquals("双线29服", text(v(f, R.id.et_game_server)));
        assertEquals("战神无双", text(v(f, R.id.et_game_role_name)));
        assertEquals("r10129", text(v(f, R.id.et_game_role_id)));
        assertEquals("150", text(v(f, R.id.et_recharge_amount)));
        // Yesterday has no recharge for this role, and a date after today gets no answer. Each
        // case has its own toast.
        pickDate(f.getView(), -1);
        click(v(f, R.id.tv_fanli_apply_game_fu_change));
        toast("当前日期内没有充值，请手动输入");
        pickDate(f.getView(), 1);
        click(v(f, R.id.tv_fanli_apply_game_fu_change));
        toast("无法获取请手动输入");
        SelectFanliGameServerActivity.launch(main, null, null);
        assertForResult(ConstantUtil.UPDATE_FANLI_SELECT_SERVER_DATA);
    }

    /** Each check in order, the server's answers (an error starts no lock), then the 10-minute lock. */
    @Test
    public void submit() throws Exception {
        FanLiRequestFragment f = form(1001, "demo01");
        View commit = v(f, R.id.btn_commit);
        TextView account = (TextView) v(f, R.id.tv_xh_account);
        // Each empty or invalid field gives its own toast, in the form's order: game, account,
        // server, role name, amount, then the 100 minimum, which 99.5 fails.
        click(commit);
        toast("游戏名不能为空");
        click(v(f, R.id.tv_fanli_apply_game_change));
        choose(SelectFanliGameActivity.class, 0);
        account.setText("");
        click(commit);
        toast("游戏帐号不能为空");
        account.setText("demo01");
        click(commit);
        toast("游戏区服不能为空");
        ((TextView) v(f, R.id.et_game_server)).setText("双线29服");
        click(commit);
        toast("角色名不能为空");
        ((TextView) v(f, R.id.et_game_role_name)).setText("战神无双");
        click(commit);
        toast("充值金额不能为空");
        ((TextView) v(f, R.id.et_recharge_amount)).setText("99.5");
        click(commit);
        toast("累计100元以上才可申请");
        ((TextView) v(f, R.id.et_recharge_amount)).setText("500");
        // 500 passes every local check but the server refuses it, so the error snackbar shows and
        // the success one does not.
        click(commit);
        snack("提交申请有误，请查看提交信息~");
        assertFalse(has(main.getWindow().getDecorView(), "提交申请完毕，如遇问题请联系客服~"));
        // An account unknown to the server is refused with its own snackbar.
        account.setText("nobody");
        click(commit);
        snack("帐号不存在");
        account.setText("demo01");
        FanLiJiluFragment j = child(FanLiJiluFragment.class);
        // Visits the records tab until its list holds 10 rows, then returns to the form before the
        // successful submit.
        ViewGroup tabs = page.getView().findViewById(R.id.sliding_tabs);
        click(tabs.getChildAt(1));
        until(() -> rows(j) == 10);
        click(tabs.getChildAt(0));
        ((TextView) v(f, R.id.et_recharge_amount)).setText("150");
        click(commit);
        snack("提交申请完毕，如遇问题请联系客服~");
        // the records reload with the new application first
        RecyclerView rv = (RecyclerView) v(j, R.id.fanli_jilu_pager);
        // A successful submit reloads the records with the new 150 application first.
        until(() -> rows(j) == 10 && "充值金额：150".equals(text(row(rv, 0).findViewById(R.id.tv_fanli_reward_total))));
        JsonArray apps = TestApp.server().data().getAsJsonArray("fanli");
        // The server now holds 12 applications. The new one is last, at index 11, with today's
        // date and status 0.
        assertEquals(12, apps.size());
        JsonObject app = apps.get(11).getAsJsonObject();
        assertEquals("龙城霸业|双线29服|战神无双|150|" + day(0) + "|0", app.get("czyx").getAsString() + "|" + app.get("fwq").getAsString()
                + "|" + app.get("jsnc").getAsString() + "|" + app.get("czje").getAsString() + "|" + app.get("czsj").getAsString()
                + "|" + app.get("status").getAsString());
        // A second submit inside the 10-minute lock is refused and adds nothing to the server.
        click(commit);
        snack("已提交过返利，10分钟后可再次提交~");
        assertEquals(12, apps.size());
    }

    /** The example opens from 样例 and closes with back. */
    @Test
    public void example() throws Exception {
        FanLiRequestFragment f = form(1001, "demo01");
        click(v(f, R.id.tv_yangli));
        // The example link starts an activity, and back in its action bar finishes it.
        FanliJiaochengActivity j = start(FanliJiaochengActivity.class, started());
        assertEquals("返利样例", text(j.findViewById(R.id.ic_actionbar_title)));
        click(j.findViewById(R.id.ic_actionbar_back));
        assertTrue(j.isFinishing());
    }

    /** Logging out from the form brings the login panel back. */
    @Test
    public void logout() throws Exception {
        FanLiRequestFragment f = form(1001, "demo01");
        click(v(f, R.id.tv_xh_account_change));
        // Confirming the logout dialog clears user_data and the preference and brings the login
        // panel back.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> shown(page.getView().findViewById(R.id.fl_login_bg)));
        assertNull(ConstantUtil.user_data);
        // The default of true means this passes only if false was actually stored.
        assertFalse(PreferenceUtil.getBoolean("login", true));
    }

    private static int rows(FanLiJiluFragment j) {
        // Reads the fragment's private mAdapter, so the count is of items loaded, not of rows laid
        // out.
        return ((RecyclerView.Adapter<?>) get(j, "mAdapter")).getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // Lays out the list first, so the holder at position exists.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The empty view until the first success, a failed refresh that frees the list, 10 a page, more at the end, following log-in and log-out. */
    @Test
    public void records() throws Exception {
        openTab();
        login(1001, "demo01");
        FanLiJiluFragment j = child(FanLiJiluFragment.class);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) v(j, R.id.fanli_swipe_refresh_layout);
        // With the records request failing, the first load ends with the empty text shown.
        TestApp.server().setFailing("fanlist", true);
        click(((ViewGroup) page.getView().findViewById(R.id.sliding_tabs)).getChildAt(1));
        until(() -> !swipe.isRefreshing());
        assertTrue(has(j.getView(), "没有申请记录~(≧▽≦)~下拉刷新."));
        // a failed pull-to-refresh lets touches reach the list again
        RecyclerView rv = (RecyclerView) v(j, R.id.fanli_jilu_pager);
        // Calls the refresh listener directly with the spinner on, as a pull would. After the
        // failure, the list's touch listener must no longer consume ACTION_DOWN.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) get(swipe, "mListener")).onRefresh();
        until(() -> !swipe.isRefreshing());
        assertFalse(shadowOf(rv).getOnTouchListener().onTouch(rv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        TestApp.server().setFailing("fanlist", false);
        ((SwipeRefreshLayout.OnRefreshListener) get(swipe, "mListener")).onRefresh();
        until(() -> rows(j) == 10);
        assertFalse(shown(v(j, R.id.fanli_jilu_empty_layout)));
        // 10 records plus the load-more footer make 11 items.
        assertEquals("a full page keeps the load-more footer", 11, rv.getAdapter().getItemCount());
        String[] states = {"已驳回", "处理中", "已处理"};
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i], text(row(rv, i).findViewById(R.id.tv_fanli_reward_status)));
        }
        assertEquals("游戏名称：三国群英志", text(row(rv, 0).findViewById(R.id.tv_fanli_reward_name)));
        assertEquals("充值金额：250", text(row(rv, 0).findViewById(R.id.tv_fanli_reward_total)));
        assertEquals("申请时间：" + day(-2) + " 10:00", text(row(rv, 0).findViewById(R.id.tv_fanli_reward_time)));
        // Scrolling to the end loads the last page. That makes 11 records and no footer, so the
        // item count stays at 11.
        rv.scrollBy(0, 5000);
        until(() -> rows(j) == 11);
        assertEquals("the last page drops the footer", 11, rv.getAdapter().getItemCount());
        // A manual logout shows the login panel. Account 1002 then has no records, and logging
        // back in as 1001 reloads 10.
        ConstantUtil.user_data = null;
        PreferenceUtil.putBoolean("login", false);
        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_VIEW);
        TestApp.idle();
        assertTrue(shown(page.getView().findViewById(R.id.fl_login_bg)));
        login(1002, "13800000002");
        until(() -> rows(j) == 0);
        login(1001, "demo01");
        until(() -> rows(j) == 10);
    }

    /** A rejected record's fields and state, sent again as edited; a pending one only closes. */
    @Test
    public void details() throws Exception {
        // Record 10 of the seed data is the rejected one the list shows first. Its amount is set
        // to 188.5 to check that a decimal appears as sent.
        JsonObject rejected = TestApp.server().data().getAsJsonArray("fanli").get(10).getAsJsonObject();
        rejected.addProperty("czje", "188.5");
        openTab();
        login(1001, "demo01");
        FanLiJiluFragment j = child(FanLiJiluFragment.class);
        click(((ViewGroup) page.getView().findViewById(R.id.sliding_tabs)).getChildAt(1));
        until(() -> rows(j) == 10);
        RecyclerView rv = (RecyclerView) v(j, R.id.fanli_jilu_pager);
        click(row(rv, 0).findViewById(R.id.tv_fanli_reward_detail));
        FanliXiangqingActivity x = start(FanliXiangqingActivity.class, started());
        // Each detail field is paired by index with its expected text.
        int[] ids = {R.id.tv_fanli_states, R.id.tv_game_name, R.id.tv_xh_account, R.id.et_game_server, R.id.et_game_role_id,
                R.id.et_game_role_name, R.id.et_recharge_amount, R.id.tv_fanli_apply_time, R.id.et_result_info, R.id.btn_commit};
        String[] want = {"已驳回", "三国群英志", "demo01", "群雄1服", "r1031", "赵子龙", "188.5", day(-3), "角色名与区服不符，请核对后重新提交", "修改完毕，重新提交"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(want[i], text(x.findViewById(ids[i])));
        }
        ((TextView) x.findViewById(R.id.et_extents_info)).setText("角色已改名");
        pickDate(x.getWindow().getDecorView(), -4);
        // Resubmitting sends the edited note and date: the server's record goes back to status 0,
        // with beizhu and czsj updated.
        click(x.findViewById(R.id.btn_commit));
        toast("提交申请完毕，如遇问题请联系客服~");
        assertTrue(x.isFinishing());
        assertEquals("0", rejected.get("status").getAsString());
        assertEquals("角色已改名 " + day(-4), rejected.get("beizhu").getAsString() + " " + rejected.get("czsj").getAsString());
        // The pending record in row 1 shows its state, and its button only closes the screen.
        click(row(rv, 1).findViewById(R.id.tv_fanli_reward_detail));
        x = start(FanliXiangqingActivity.class, started());
        assertEquals("处理中", text(x.findViewById(R.id.tv_fanli_states)));
        assertEquals("申请处理中，请稍后", text(x.findViewById(R.id.et_result_info)));
        click(x.findViewById(R.id.btn_commit));
        assertTrue(x.isFinishing());
    }
}
