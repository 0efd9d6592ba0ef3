/*
 * Shows a fixed example screen from the activity_fanli_jiaocheng layout, with a set title and a
 * back button; initViews is empty, so all content comes from the layout.
 */
package com.game.btsy.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;

public class FanliJiaochengActivity extends RxBaseActivity {
  @BindView(R.id.ic_actionbar_title)
  TextView                      ic_actionbar_title;
  @Override
  public int getLayoutId() {
    return R.layout.activity_fanli_jiaocheng;
  }
  @Override
  public void initViews(Bundle savedInstanceState) {
  }

  @Override
  public void initToolBar() {
    ic_actionbar_title.setText("返利样例");
  }
  /**
   * The switch matches only the back button, the one id listed in OnClick.
   */
  @OnClick({R.id.ic_actionbar_back})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.ic_actionbar_back:                 //返回
        onBackPressed();
        break;
    }
  }
}
