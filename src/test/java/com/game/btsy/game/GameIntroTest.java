package com.game.btsy.game;

import static com.game.btsy.game.G.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.module.common.LibaoDetailActivity;
import com.game.btsy.module.common.LibaoGetActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.MainActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.module.game.ShowImagesActivity;
import com.game.btsy.module.libao.MyGiftActivity;
import com.game.btsy.utils.ConstantUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** The introduction page (job 2), screenshots (3), gifts (4, 5) and the rebate and other buttons (8). */
@RunWith(RobolectricTestRunner.class)
public class GameIntroTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void introduction() {
        GameDetailsActivity a = page(101);
        assertEquals(5, rows(a, R.id.game_jianjie_recycle));
        assertEquals(3, rows(a, R.id.kaifu_recycle));
        RecyclerView kaifu = a.findViewById(R.id.kaifu_recycle);
        TextView today = kaifu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_game_server_state);
        assertEquals("今日", today.getText().toString());
        assertEquals(2, rows(a, R.id.libao_recycle));
        TextView jieshao = a.findViewById(R.id.game_introduction_jieshao);
        assertTrue(jieshao.getText().toString().startsWith("一款经典的三职业"));
        assertEquals(3, jieshao.getMaxLines());
        click(jieshao);
        assertEquals(Integer.MAX_VALUE, jieshao.getMaxLines());
        assertTrue(rows(a, R.id.xihuan_recycle) > 0);
        click(a, R.id.xihuan_recycle, 0, R.id.ll_xihuan_game_root);
        assertTrue(nextIntent(a, GameDetailsActivity.class).getIntExtra(ConstantUtil.EXTRA_GAME_ID, 0) > 101);

        GameDetailsActivity b = page(104);
        assertFalse(shown(b, R.id.libao_view2));
        assertTrue(shown(b, R.id.kaifu_view2));
    }

    @Test
    public void screenshots() {
        GameDetailsActivity a = page(101);
        click(row(a, R.id.game_jianjie_recycle, 1));
        ShowImagesActivity s = next(a, ShowImagesActivity.class);
        assertEquals("2/5", text(s, R.id.tv_image_index));
        ViewPager pager = s.findViewById(R.id.vp_images);
        assertEquals(5, pager.getAdapter().getCount());
        PhotoView photo = (PhotoView) pager.getChildAt(0);
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(s.isFinishing());
    }

    @Test
    public void giftDetails() {
        GameDetailsActivity a = page(101);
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
        click(a, R.id.libao_recycle, 0, R.id.tv_lingqu_gift);
        nextIntent(a, LoginActivity.class);

        login(1001);
        LibaoGetActivity g = claim(a);
        String code = text(g, R.id.tv_card_code);
        click(g, R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) g.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> "复制礼包码成功~".equals(ShadowToast.getTextOfLatestToast()));
        click(g, R.id.tv_gift);
        nextIntent(g, MyGiftActivity.class);
        click(g, R.id.tv_close);
        assertTrue(g.isFinishing());
        assertEquals("the same code for the same account", code, text(claim(a), R.id.tv_card_code));
    }

    @Test
    public void emptyGiftPool() {
        GameDetailsActivity a = page(101);
        JsonArray codes = TestApp.server().data().getAsJsonArray("games").get(0).getAsJsonObject()
                .getAsJsonArray("gifts").get(1).getAsJsonObject().getAsJsonArray("codes");
        JsonArray kept = codes.deepCopy();
        synchronized (TestApp.server().data()) {
            while (codes.size() > 0) {
                codes.remove(0);
            }
        }
        try {
            login(1002);
            click(a, R.id.libao_recycle, 1, R.id.tv_lingqu_gift);
            LibaoGetActivity g = next(a, LibaoGetActivity.class);
            waitFor(() -> "暂无".equals(text(g, R.id.tv_card_code)));
            assertFalse(shown(g, R.id.tv_copy));
        } finally {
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
        click(a, R.id.tv_apply_fanli_btn);
        nextIntent(a, LoginActivity.class);
        click(a, R.id.tv_user_gift);
        nextIntent(a, LoginActivity.class);
        click(a, R.id.btn_share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("来自「小乐手游」的分享:龙城霸业",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(1001);
        click(a, R.id.tv_user_gift);
        nextIntent(a, MyGiftActivity.class);
        click(a, R.id.tv_apply_fanli_btn);
        assertEquals("龙城霸业", ConstantUtil.cur_apply_game_name);
        assertEquals("12", ConstantUtil.cur_apply_game_id);
        assertTrue(a.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_main)).getCurrentItem());

        GameDetailsActivity b = page(103);
        click(b, R.id.tv_apply_ledou_fanli_btn);
        assertEquals("三国群英志", ConstantUtil.cur_apply_game_name);
        assertTrue(b.isFinishing());
    }

    private static LibaoGetActivity claim(GameDetailsActivity a) {
        click(a, R.id.libao_recycle, 0, R.id.tv_lingqu_gift);
        LibaoGetActivity g = next(a, LibaoGetActivity.class);
        waitFor(() -> text(g, R.id.tv_card_code).startsWith("LC101"));
        return g;
    }
}
