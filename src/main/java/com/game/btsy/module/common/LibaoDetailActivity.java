/*
 * Shows a gift pack's content and usage notes in a dialog-styled layout. launch puts the two
 * strings into the intent under fixed keys, and initViews reads them back under the same keys and
 * writes them into the two text views. A close view ends the screen, and the toolbar hook does
 * nothing.
 */
package com.game.btsy.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;

public class LibaoDetailActivity extends RxBaseActivity {

    // 礼包信息
    private String libao_neirong;
    private String libao_shiyong;

    @BindView(R.id.tv_gift_content)
    TextView m_tv_gift_content;
    @BindView(R.id.tv_gift_user_info)
    TextView m_tv_gift_user_info;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_gift_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent, or with a missing extra, the fields stay null, and setText(null) leaves
        // the view empty.
        if (intent != null) {
            libao_neirong = intent.getStringExtra("LibaoInfo_neirong");
            libao_shiyong = intent.getStringExtra("LibaoInfo_shiyong");
        }
        m_tv_gift_content.setText(libao_neirong);
        m_tv_gift_user_info.setText(libao_shiyong);
    }

    @Override
    public void initToolBar() {
    }

    /**
     * These extra keys must match the ones that initViews reads, or both views come up blank.
     */
    public static void launch(Activity startActivity, String neirong, String shiyong) {
        Intent intent = new Intent(startActivity, LibaoDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LibaoInfo_neirong", neirong);
        intent.putExtra("LibaoInfo_shiyong", shiyong);
        startActivity.startActivity(intent);
    }

    @OnClick({R.id.tv_close})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
        }
    }
}
