package com.game.btsy.module.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.utils.ToastUtil;

/**
 * Invite friends (邀请好友): shares the invite link ApiConstants.Share_URL through the system's share
 * sheet (to WeChat friends or moments) or copies it to the clipboard. A tap outside the buttons
 * closes it.
 */
public class InviteFriendActivity extends RxBaseActivity {

    @BindView(R.id.invite_root)
    LinearLayout minvite_root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void initToolBar() {
    }

    /**
     * The six texts are not used: the callers pass empty strings and the invite always shares
     * ApiConstants.Share_URL.
     */
    public static void launch(Activity activity, String text1, String text2, String text3,
                              String text4, String text5, String text6) {
        Intent intent = new Intent(activity, InviteFriendActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.invite_root)
    void invite_root_fun() {
        finish();
    }

    @OnClick(R.id.btn_share_wechat)
    void btn_share_wechat_fun() {
        share("分享到微信好友");
    }

    @OnClick(R.id.btn_share_circle)
    void btn_share_circle_fun() {
        share("分享到朋友圈");
    }

    @OnClick(R.id.btn_share_copy)
    void btn_share_copy_fun() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", ApiConstants.Share_URL));
        ToastUtil.ShortToast("邀请链接已复制");
    }

    private void share(String title) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "邀请好友");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "一起来玩游戏赚积分吧：" + ApiConstants.Share_URL);
        startActivity(Intent.createChooser(shareIntent, title));
    }
}
