/*
 * Shows one rebate application record that arrives through launch's intent extras, and lets the
 * user resubmit it when it was rejected. launch copies the fields of a FanliInfoNew.ResultBean
 * into string extras. initViews reads them back into fields, fills the views and maps the status
 * string to cur_states. On commit, a rejected record is validated and sent through
 * loadNetResetData, which first reads the remark and date back from the screen; in any other state
 * the screen just closes. timeMillis holds the time of the last successful submit, and commit
 * refuses another submit within ten minutes of it.
 */
package com.game.btsy.module.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.ToastUtil;

import entity.fanli.FanliInfo;
import entity.fanli.FanliInfoNew;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FanliXiangqingActivity extends RxBaseActivity {
  @BindView(R.id.ic_actionbar_title)
  TextView                      ic_actionbar_title;
  @BindView(R.id.btn_commit )
  Button m_btn_commit ;
  @BindView(R.id.et_extents_info)
  EditText   m_et_extents_info ;
  @BindView(R.id.et_result_info)
  TextView   m_et_result_info ;
  @BindView(R.id.tv_game_name)
  TextView met_fanli_gamename;
  @BindView(R.id.tv_xh_account)
  TextView met_fanli_zhanghao;
  @BindView(R.id.et_game_server)
  TextView met_fanli_fuwuqiname;
  @BindView(R.id.et_game_role_id)
  TextView met_fanli_jiaoseid;
  @BindView(R.id.et_game_role_name)
  TextView met_fanli_jiaosename;
  @BindView(R.id.et_recharge_amount)
  TextView met_fanli_money;
  @BindView(R.id.tv_fanli_apply_time)
  TextView   m_tv_fanli_apply_time ;

  @BindView(R.id.tv_fanli_states)
  TextView                      m_tv_fanli_states;
  /**
   * 0 for pending, 1 for handled, 2 for rejected, set from status in initViews. It stays 0 if
   * status is none of "0", "1" or "2", and only 2 allows a resubmit.
   */
  private int cur_states ;
  private Calendar calendar;

  //返利对象
  private String yxzh;
  private String czyx;
  private String fwq;
  private String jsid;
  private String jsnc;
  private String czje;
  private String czsj;
  private String beizhu;
  private String cause;
  private String datetime;
  private String status;
  /**
   * Id of the record; loadNetResetData sends it with the request.
   */
  private String dataid;
  /**
   * Epoch milliseconds of the last submit that returned a success status; 0 until one does.
   */
  private long   timeMillis;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_fanli_result;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // Used only to open the date picker on today's date.
    calendar = Calendar.getInstance();
    Intent intent = getIntent();
    if (intent != null) {
      yxzh = intent.getStringExtra("FanliInfo_yxzh");
      czyx = intent.getStringExtra("FanliInfo_czyx");
      czje = intent.getStringExtra("FanliInfo_czje");
      datetime = intent.getStringExtra("FanliInfo_datetime");
      status = intent.getStringExtra("FanliInfo_status");
      fwq = intent.getStringExtra("FanliInfo_fwq");
      jsid = intent.getStringExtra("FanliInfo_jsid");
      jsnc = intent.getStringExtra("FanliInfo_jsnc");
      czsj = intent.getStringExtra("FanliInfo_czsj");
      beizhu = intent.getStringExtra("FanliInfo_beizhu");
      cause = intent.getStringExtra("FanliInfo_cause");
      dataid = intent.getStringExtra("FanliInfo_id");
    }
    met_fanli_zhanghao.setText(yxzh);
    met_fanli_gamename.setText(czyx);
    met_fanli_money.setText(czje);
    m_tv_fanli_apply_time.setText(datetime);
    met_fanli_fuwuqiname.setText(fwq);
    met_fanli_jiaoseid.setText(jsid);
    met_fanli_jiaosename.setText(jsnc);
    // Replaces the datetime text set two lines up, so this row shows czsj, which is the value a
    // resubmit reads back from the screen.
    m_tv_fanli_apply_time.setText(czsj);
    m_et_extents_info.setText(beizhu);
    m_et_result_info.setText(cause);
    // Status "0" also replaces the result text with a processing message. Status "2" changes the
    // button label to invite a resubmit.
    if (status.equals("0")) {
      m_tv_fanli_states.setText("处理中");
      m_et_result_info.setText("申请处理中，请稍后");
      cur_states=0;
    } else if (status.equals("1")) {
      m_tv_fanli_states.setText("已处理");
      cur_states=1 ;
    } else if (status.equals("2")) {
      m_tv_fanli_states.setText("已驳回");
      cur_states=2 ;
      m_btn_commit.setText("修改完毕，重新提交");
    }
  }

  /**
   * Puts each bean field under a FanliInfo_ key; these keys must match the ones initViews reads,
   * or that field arrives as null.
   */
  public static void launch(Activity activity, FanliInfoNew.ResultBean r_data) {
    Intent intent = new Intent(activity, FanliXiangqingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动
    intent.putExtra("FanliInfo_yxzh", r_data.getYxzh());
    intent.putExtra("FanliInfo_czyx", r_data.getCzyx());
    intent.putExtra("FanliInfo_czje", r_data.getCzje());
    intent.putExtra("FanliInfo_datetime", r_data.getDatetime());
    intent.putExtra("FanliInfo_status", r_data.getStatus());
    intent.putExtra("FanliInfo_fwq", r_data.getFwq());
    intent.putExtra("FanliInfo_jsid", r_data.getJsid());
    intent.putExtra("FanliInfo_jsnc", r_data.getJsnc());
    intent.putExtra("FanliInfo_czsj", r_data.getCzsj());
    intent.putExtra("FanliInfo_beizhu", r_data.getBeizhu());
    intent.putExtra("FanliInfo_cause", r_data.getCause());
    intent.putExtra("FanliInfo_id", r_data.getDataid());
    activity.startActivity(intent);
  }

  @OnClick({R.id.iv_closed})
  void btn_iv_closedFun() {
    // Only the shown text changes; czje, which validation and the request use, keeps its launched
    // value.
    met_fanli_money.setText("单日累计100元可申请");
  }


  @Override
  public void initToolBar() {
    ic_actionbar_title.setText("申请记录");
  }

  @OnClick({R.id.tv_fanli_apply_time_change})
  void btn_tv_recharge_timeFun() {
    // The picker opens on today's date from calendar, not on the date currently shown.
    new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int day) {
        // Pads month and day to two digits. Month index 0 shows "01", day 5 shows "05", and 12
        // stays "12". A resubmit sends the day shown here as czsj.
        m_tv_fanli_apply_time.setText(year + "-" + ((month + 1 < 10) ? ("0" + (month + 1)) : (month + 1)) + "-" + ((day < 10) ? ("0" + day) : (day)));//月份是从零开始计算的，所以这里需要月份+1
      }
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
  }

  @OnClick({R.id.ic_actionbar_back, R.id.btn_commit})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.ic_actionbar_back:                 //返回
        onBackPressed();
        break;
      case R.id.btn_commit:                    //提交
        // Only a rejected record, with cur_states 2, can be resubmitted; for any other state the
        // button closes the screen.
        if (cur_states == 2) {
          // 10 * 60 * 1000 = 600,000 ms. While timeMillis is still 0 the difference is the whole
          // epoch time, so this toast does not show. Checked in order, so only the first failing
          // check is reported.
          if (System.currentTimeMillis() - timeMillis < 10 * 60 * 1000) {
            ToastUtil.ShortToast("已提交过返利，10分钟后可再次提交~");
          } else if (TextUtils.isEmpty(czyx)) {
            ToastUtil.ShortToast("游戏名不能为空");
          } else if (TextUtils.isEmpty(yxzh)) {
            ToastUtil.ShortToast("游戏帐号不能为空");
          } else if (TextUtils.isEmpty(fwq)) {
            ToastUtil.ShortToast("游戏区服不能为空");
          } else if (TextUtils.isEmpty(jsnc)) {
            ToastUtil.ShortToast("角色名不能为空");
          } else if (TextUtils.isEmpty(czje)) {
            ToastUtil.ShortToast("充值金额不能为空");
          } else if (Float.parseFloat(czje)<100) {
            ToastUtil.ShortToast("单日累计100元以上才可申请");
          } else {
            loadNetResetData();
          }
        } else {
          finish();
        }
        break;
    }
  }

  /**
   * Same request flow as loadNetResetData, but it calls getFanliInfo without dataid and sends czsj
   * and beizhu as received instead of reading them from the screen.
   */
  private void loadNetData() {
    // ConstantUtil.user_data must hold the logged-in user. uid and phone become strings by
    // concatenation with "".
    String userid = "" + ConstantUtil.user_data.getData().getUid();
    String lxfs = "" + ConstantUtil.user_data.getData().getPhonecode();

    RetrofitHelper.getXLAppAPI().getFanliInfo(czyx, yxzh, fwq, jsid, jsnc, czje, czsj, lxfs, beizhu, userid)
      .compose(bindToLifecycle())
      .map(FanliInfo::getStatus)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(code -> {
        // Status 1 and 2 are shown as errors, and any other status counts as success and starts
        // the ten-minute window. The screen closes in all three cases.
        if (code == 1) {
          ToastUtil.ShortToast("提交申请有误，请查看提交信息~");
        } else if (code == 2) {
          ToastUtil.ShortToast("帐号不存在");
        } else {
          timeMillis = System.currentTimeMillis();
          ToastUtil.ShortToast("提交申请完毕，如遇问题请联系客服~");
        }
        finish();
      }, throwable -> {
        ToastUtil.ShortToast("提交失败啦,请重新提交~");
      });

  }

  /**
   * Resubmits the rejected application identified by dataid, using the values received through
   * launch, with the remark and the recharge day as the screen shows them.
   */
  private void loadNetResetData() {
    beizhu = m_et_extents_info.getText().toString();
    // After a date is picked this text is in year-MM-dd form, for example 2-digit month and day,
    // and it is sent as czsj.
    czsj = m_tv_fanli_apply_time.getText().toString();
    String userid = "" + ConstantUtil.user_data.getData().getUid();
    String lxfs = "" + ConstantUtil.user_data.getData().getPhonecode();

    // bindToLifecycle ends the subscription with the activity. A failed request shows a toast and
    // the screen stays open.
    RetrofitHelper.getXLAppAPI().getResetFanliInfo(czyx, yxzh, fwq, jsid, jsnc, czje, czsj, lxfs, beizhu, userid, dataid)
      .compose(bindToLifecycle())
      .map(FanliInfo::getStatus)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(code -> {
        // Same status handling as loadNetData: only a success records timeMillis, and every reply
        // closes the screen.
        if (code == 1) {
          ToastUtil.ShortToast("提交申请有误，请查看提交信息~");
        } else if (code == 2) {
          ToastUtil.ShortToast("帐号不存在");
        } else {
          timeMillis = System.currentTimeMillis();
          ToastUtil.ShortToast("提交申请完毕，如遇问题请联系客服~");
        }
        finish();
      }, throwable -> {
        ToastUtil.ShortToast("提交失败啦,请重新提交~");
      });

  }
}
