/*
 * Shows a screen whose commit button opens a QQ chat with the customer-service QQ number stored in
 * the logged-in user's data, and whose back button closes the screen. The layout and the toolbar
 * title come from the overridden getLayoutId and initToolBar, and the companion view binding class
 * fills the title field and calls both click handlers.
 */
package com.game.btsy.module.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.ToastUtil;

public class GameAccountHuishouActivity extends RxBaseActivity {


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, GameAccountHuishouActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huishou_shuoming;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        ic_actionbar_title.setText("游戏回收");
    }

    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;

    @OnClick(R.id.btn_huishou_commit)
    void btnHuishouFun(){
        try {
            // If no installed app handles the mqqwpa scheme, startActivity throws and the catch
            // shows the install hint; missing user data fails the same way.
            String linkQQ = "mqqwpa://im/chat?chat_type=wpa&uin=" + ConstantUtil.user_data.getData().getCusqq();//跳转到聊天
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(linkQQ));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.ShortToast("请检查是否安装QQ");
        }
    }


    /**
     * Only the back id is bound, so the switch has a single case.
     */
    @OnClick({R.id.ic_actionbar_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_actionbar_back:
                onBackPressed();
                break;
        }
    }
}
