/*
 * Shows the claimed-gift list inside this screen's container and labels the custom action bar. The
 * list itself is loaded by the fragment; this screen only places it and handles back.
 */
package com.game.btsy.module.libao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;

/**
 * "My gifts": hosts MyGiftListFragment, the gift codes the logged-in account has claimed.
 */
public class MyGiftActivity extends RxBaseActivity {

    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MyGiftActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager puts the old fragment back itself, so adding one
        // again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.my_gift_container, MyGiftListFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void initToolBar() {
        ic_actionbar_title.setText("我的礼包");
    }

    /**
     * Only the back icon is bound here, so every call means going back.
     */
    @OnClick({R.id.ic_actionbar_back})
    void onClick(View view) {
        onBackPressed();
    }
}
