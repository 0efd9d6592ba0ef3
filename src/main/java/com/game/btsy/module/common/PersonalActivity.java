/*
 * Shows the signed-in user's account details, routes taps to the screens that change them, and
 * logs the user out through a server call. initViews fills the labels from the shared
 * ConstantUtil.user_data. When a child screen reports success, onActivityResult re-reads that same
 * shared object, so the labels change only if the object has been updated by then. Logout starts
 * from a confirmation dialog: it gathers device data, builds a parameter map sorted by key, signs
 * it with the AppKey metadata value and sends a GET on a background thread. Only a response whose
 * status is 1 clears the shared user data and the login flag and posts the logout and refresh
 * events through RxBus.
 */
package com.game.btsy.module.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ApkUtils;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBHelper;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
import com.game.btsy.utils.PhoneState;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.utils.UrlHelper;
import com.game.btsy.utils.android_Util;

import entity.sdk.LoginInfo;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class PersonalActivity extends RxBaseActivity {
    public DBHelper userdbhelper;
    /**
     * Turns the signed parameter map into the query string that is appended to the logout URL.
     */
    UrlHelper urlHelper = new UrlHelper();
    @BindView(R.id.tv_user_account)
    TextView m_tv_user_account;
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;
    @BindView(R.id.tv_un_save_personal)
    TextView m_tv_un_save_personal;//未设置
    @BindView(R.id.tv_bind_phone_personal)
    TextView m_tv_bind_phone_personal;//绑定手机
    @BindView(R.id.tv_real_name_system_personal)
    TextView m_tv_real_name_system_personal;//实名信息
    @BindView(R.id.tv_alipay_info_personal)
    TextView m_tv_alipay_info_personal;//支付宝信息
    @BindView(R.id.tv_banben_info_personal)
    TextView m_tv_banben_info_personal;//版本号信息
    @BindView(R.id.ll_bind_phone)//绑定手机
    LinearLayout m_ll_bind_phone;
    @BindView(R.id.ll_real_name_system)//实名信息
    LinearLayout m_ll_real_name_system;
    @BindView(R.id.ll_alipay_info)//支付宝信息
    LinearLayout m_ll_alipay_info;
    @BindView(R.id.ll_user_nickname)//用户昵称
    LinearLayout m_ll_user_nickname;
    @BindView(R.id.ll_kefu_info)//客服QQ信息
    LinearLayout m_ll_kefu_info;
    @BindView(R.id.ll_modify)//修改密码
    LinearLayout m_ll_modify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        userdbhelper = DBHelper.getInstance(PersonalActivity.this);
        // When no user is stored, the account, phone, real-name and Alipay labels keep their
        // layout defaults, and only the version label is filled.
        if (ConstantUtil.user_data != null) {
            m_tv_user_account.setText(ConstantUtil.user_data.getData().getUsername());
            // A phone code of "0" means no phone is bound: the not-set marker becomes visible and
            // the label reads not set. Any other value is shown as it is.
            if (!ConstantUtil.user_data.getData().getPhonecode().equals("0")) {
                m_tv_bind_phone_personal.setText(ConstantUtil.user_data.getData().getPhonecode());
            } else {
                m_tv_un_save_personal.setVisibility(View.VISIBLE);
                m_tv_bind_phone_personal.setText("未设置");
            }
            // Only the value 2 counts as verified, and every other value, 0 included, shows not
            // set. The Alipay flag below follows the same rule, as do onClick and
            // onActivityResult.
            if (ConstantUtil.user_data.getData().getNauth() == 2) {
                m_tv_real_name_system_personal.setText("已设置");
            } else {
                m_tv_real_name_system_personal.setText("未设置");
            }

            if (ConstantUtil.user_data.getData().getAauth() == 2) {
                m_tv_alipay_info_personal.setText("已绑定");
            } else {
                m_tv_alipay_info_personal.setText("未设置");
            }
        }
        String VersionName = ApkUtils.getVersionName(PersonalActivity.this);
        m_tv_banben_info_personal.setText(VersionName);
    }

    @Override
    public void initToolBar() {
        ic_actionbar_title.setText("个人信息");
    }

    @OnClick({R.id.ic_actionbar_back, R.id.ll_bind_phone, R.id.ll_real_name_system, R.id.ll_alipay_info, R.id.ll_modify, R.id.ll_user_nickname,
            R.id.btn_logout, R.id.ll_kefu_info})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_modify:
                Intent intent_modify = new Intent(PersonalActivity.this, ResetPasswordNoPhoneActivity.class);
                startActivity(intent_modify);
                break;

            case R.id.ll_kefu_info:
                // Builds a QQ chat URI for the customer-service number taken from user data. Any
                // exception here, for example when no installed app handles the mqqwpa scheme,
                // ends in a toast asking the user to check that QQ is installed.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ConstantUtil.user_data.getData().getCusqq();
                    // 以下固定写法
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("请检查是否安装QQ");
                }
                break;

            case R.id.ll_bind_phone:
                Intent intent_phone = new Intent(PersonalActivity.this, BindPhoneActivity.class);
                // Started for a result so that onActivityResult can refresh the phone label when
                // the screen returns under UPDATE_BIND_PHONE_DATA.
                startActivityForResult(intent_phone, ConstantUtil.UPDATE_BIND_PHONE_DATA);
                break;

            case R.id.ll_user_nickname:
                // On this row the only action is a toast, shown when no network is available.
                boolean isNetconnect = CommonUtil.isNetworkAvailable(PersonalActivity.this);
                if (!isNetconnect) {
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                }
                break;

            case R.id.ic_actionbar_back:
                onBackPressed();
                break;
            case R.id.ll_real_name_system:
                // A user who is already verified gets a toast instead, so the certification screen
                // opens only when nauth is not 2.
                if (ConstantUtil.user_data.getData().getNauth() == 2) {
                    ToastUtil.ShortToast("已设置");
                } else {
                    Intent intent_true = new Intent(PersonalActivity.this, CertificationActivity.class);
                    startActivityForResult(intent_true, ConstantUtil.UPDATE_CERTIFICATION_DATA);
                }
                break;

            case R.id.ll_alipay_info:
                if (ConstantUtil.user_data.getData().getAauth() == 2) {
                    ToastUtil.ShortToast("已绑定");
                } else {
                    Intent intent_alipay = new Intent(PersonalActivity.this, BindAlipayActivity.class);
                    startActivityForResult(intent_alipay, ConstantUtil.UPDATE_BIND_ALIPAY_DATA);
                }
                break;

            case R.id.btn_logout:
                LoginOutAlert();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only when the child screen returned an Intent whose result extra is 1.
        // A missing extra defaults to 0 and leaves the labels unchanged. The labels are rebuilt
        // from ConstantUtil.user_data, not from the Intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantUtil.UPDATE_CERTIFICATION_DATA) {//获取实名信息
            if (data != null) {
                int result = data.getIntExtra(ConstantUtil.RESULT_CERTIFICATION_DATA, 0);
                if (result == 1) {
                    if (ConstantUtil.user_data.getData().getNauth() == 2) {
                        m_tv_real_name_system_personal.setText("已设置");
                    } else {
                        m_tv_real_name_system_personal.setText("未设置");
                    }
                }
            }
        } else if (requestCode == ConstantUtil.UPDATE_BIND_PHONE_DATA) {//获取更换绑定手机数据
            if (data != null) {
                int result = data.getIntExtra(ConstantUtil.RESULT_BIND_PHONE_DATA, 0);
                if (result == 1) {
                    if (!ConstantUtil.user_data.getData().getPhonecode().equals("0")) {
                        // Unlike initViews, this path also hides the not-set marker, because it
                        // may have been made visible at start-up.
                        m_tv_un_save_personal.setVisibility(View.GONE);
                        m_tv_bind_phone_personal.setText(ConstantUtil.user_data.getData().getPhonecode());
                    } else {
                        m_tv_un_save_personal.setVisibility(View.VISIBLE);
                        m_tv_bind_phone_personal.setText("未设置");
                    }
                }
            }
        } else if (requestCode == ConstantUtil.UPDATE_BIND_ALIPAY_DATA) {//绑定支付宝数据
            if (data != null) {
                int result = data.getIntExtra(ConstantUtil.RESULT_BIND_ALIPAY_DATA, 0);
                if (result == 1) {
                    if (ConstantUtil.user_data.getData().getAauth() == 2) {
                        m_tv_alipay_info_personal.setText("已绑定");
                    } else {
                        m_tv_alipay_info_personal.setText("未设置");
                    }
                }
            }
        }
    }

    private void LoginOutAlert() {
        // Confirming sets RESULT_OK for the caller, starts the logout request and finishes this
        // screen at once, so the request's callback runs after finish has already been called.
        // Cancel only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定退出?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        PersonalActivity.this.setResult(Activity.RESULT_OK);
                        OnloginOutFn();
                        PersonalActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();
    }

    /**
     * Collects device details for the logout request: the Wi-Fi MAC, the device model, total RAM
     * formatted as a readable size, screen width and height in pixels, and the maximum CPU
     * frequency.
     */
    private PhoneState getPhoneState() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        PhoneState phoneState = new PhoneState();
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wifiManager.getConnectionInfo();
        phoneState.setMac(winfo.getMacAddress());
        phoneState.setPhoneType(android.os.Build.MODEL);
        String ram_max = Formatter.formatFileSize(this, android_Util.getTotalMemory(this));
        phoneState.setRam_max(ram_max);
        // 获取屏幕的宽和高
        WindowManager windowManager = getWindowManager();
        // Display.getWidth and getHeight are deprecated, which is why the warning is suppressed on
        // both lookups.
        @SuppressWarnings("deprecation")
        int width = windowManager.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int height = windowManager.getDefaultDisplay().getHeight();
        phoneState.setScreenWidth(width);
        phoneState.setScreenHight(height);
        phoneState.setCpu_max(android_Util.getMaxCpuFreq());
        return phoneState;
    }

    private void OnloginOutFn() {
        // These values come from the app's manifest metadata. AppKey is used only as the signing
        // key and is not itself added to the map.
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String channelid = MetaDataUtil.getMetaDataValue("ChannelId", this);//ChannelId
        String mchannelKey = MetaDataUtil.getMetaDataValue("ChannelKey", this);//ChannelKey
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);//AppID
        PhoneState phoneState = getPhoneState();
        String mphonestate = JSONHelper.toJSON(phoneState);
        // The device JSON is Base64-encoded, and then '+', '/' and '=' are swapped for '*', '-'
        // and '.', so that, for example, "ab+/=" becomes "ab*-." and the value carries none of
        // those three characters into the query string.
        mphonestate = android_Util.getBASE64(mphonestate);
        mphonestate = mphonestate.replace('+', '*').replace('/', '-').replace('=', '.');
        // Removes the line breaks that a Base64 encoder can insert into long output.
        mphonestate = mphonestate.replaceAll("\r|\n", "").trim(); //去掉换行及回车符
        // A TreeMap with ascending string order keeps the keys sorted, so when it is signed the
        // map iterates as gamecode, imei, opsource, phonestate, servercode, state, userid.
        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        // Concatenating with "" turns the numeric uid into its decimal string.
        String UidString = "" + ConstantUtil.user_data.getData().getUid();
        map.put("imei", android_Util.getIMEI(this));
        map.put("gamecode", mappid);
        map.put("userid", UidString);
        map.put("opsource", "Android");
        map.put("servercode", "0");
        map.put("state", android_Util.getUUID());
        map.put("phonestate", mphonestate);
        // The sign is computed from the seven entries above and is added only afterwards, so it is
        // not part of its own input. Once inserted, it sorts between servercode and state.
        String signstring = MD5Helper.getMD5SignData(map, mappkey);
        map.put("sign", signstring);
        String paraString = urlHelper.MapToString(map);
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... urls) {
                // content stays null if the request or the read fails. The body is read before the
                // success check, so the body of an error response is still returned for parsing.
                String content = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(urls[0])
                            .build();
                    Response response = client.newCall(request).execute();
                    content = response.body().string();
                    if (response.isSuccessful()) {
                        Log.d("kwwl", "response.code()==" + response.code());
                        Log.d("kwwl", "response.message()==" + response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return content;
            }

            @Override
            protected void onPostExecute(String result) {

                try {
                    // Only status 1 clears the session. Any other status leaves the user logged in
                    // with no message, while a JSONException shows a network-error toast.
                    LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                    if (r_data.getStatus() == 1) {
                        // The shared user data is cleared and the "login" preference reset before
                        // both RxBus events are posted, so that subscribers handling these events
                        // see the logged-out state.
                        ConstantUtil.user_data = null;
                        PreferenceUtil.putBoolean("login", false);
                        RxBus.getInstance().post(ConstantUtil.LOGIN_OUT_VIEW);
                        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_VIEW);
                        PersonalActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                }


            }
        };
        // The parameters travel as the query string of a GET to the logout action under
        // API_BASE_URL. execute runs doInBackground off the main thread and onPostExecute back on
        // it.
        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=logout&" + paraString);

    }

}
