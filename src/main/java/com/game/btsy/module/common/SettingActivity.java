package com.game.btsy.module.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.utils.PreferenceUtil;

/**
 * Opened from the drawer of MainActivity. Holds the app's one stored setting, night mode
 * ("mode_key"), which works as the drawer header's switch does.
 */
public class SettingActivity extends RxBaseActivity {

    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;
    @BindView(R.id.switch_mode)
    SwitchCompat mSwitchMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mSwitchMode.setChecked(PreferenceUtil.getBoolean("mode_key", false));
        mSwitchMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The same as MainActivity.switchNightMode: the flag and the default mode change
            // together, and recreate() applies the new theme here. The main screen applies it
            // when it comes back to the front.
            PreferenceUtil.putBoolean("mode_key", isChecked);
            AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            recreate();
        });
    }

    @Override
    public void initToolBar() {
        ic_actionbar_title.setText("设置");
    }

    @OnClick({R.id.ic_actionbar_back})
    void onClick(View view) {
        onBackPressed();
    }
}
