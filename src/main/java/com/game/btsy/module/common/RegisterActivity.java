/*
 * Runs a registration screen with two modes: a phone number with an SMS code, or a username with a
 * confirmed password, switched by a single action link. Clicks route through onClick. The
 * send-code link validates the number, starts a 60-second lockout and calls getPhoneCode, while
 * the register button checks connectivity and calls xl_register. Each request fills a key-sorted
 * TreeMap with manifest metadata, device details and the user's input, adds an MD5 signature keyed
 * by AppKey, and sends it as a GET from an AsyncTask. On status 1 the activity hands the account
 * and password back through setResult and finishes; other statuses turn server message codes into
 * toasts.
 */
package com.game.btsy.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
import com.game.btsy.utils.PhoneState;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.utils.UrlHelper;
import com.game.btsy.utils.Verify;
import com.game.btsy.utils.android_Util;

import entity.sdk.LoginInfo;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class RegisterActivity extends RxBaseActivity {

    @BindView(R.id.et_register_phone)
    EditText et_register_phone;

    @BindView(R.id.et_verification_code)
    EditText et_verification_code;

    @BindView(R.id.cb_password_visible_confirm)
    CheckBox cb_password_visible_confirm;


    @BindView(R.id.cb_password_visible_phone)
    CheckBox cb_password_visible_phone;

    @BindView(R.id.cb_password_visible)
    CheckBox cb_password_visible;


    @BindView(R.id.ll_layout_register_phone)
    LinearLayout ll_layout_register_phone;

    @BindView(R.id.ll_re_send)
    LinearLayout ll_re_send;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.tv_second)
    TextView tv_second;

    @BindView(R.id.ll_layout_register_account)
    LinearLayout ll_layout_register_account;

    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;

    @BindView(R.id.tv_register_action)
    TextView tv_register_action;

    /**
     * Selects which form xl_register reads. tv_register_action flips it between 0 and 1 together
     * with the visible layout, so the value and the shown form must always change as a pair.
     */
    private int zhuce_type = 0;//0手机注册,1用户名注册

    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;
    /**
     * True while a code request's countdown is active, and sendPhoneCode ignores taps while it is
     * set. Both the countdown's onFinish and getPhoneCode's response handler clear it.
     */
    private boolean is_code = false;

    @BindView(R.id.et_register_account)
    EditText et_register_account;

    @BindView(R.id.et_register_account_password)
    EditText et_register_account_password;

    @BindView(R.id.et_register_account_password_confirm)
    EditText et_register_account_password_confirm;

    @BindView(R.id.et_phone_password)
    EditText et_phone_password;

    /**
     * Shared by all three request builders to turn the signed, sorted parameter map into the query
     * string appended to the URL.
     */
    UrlHelper urlHelper = new UrlHelper();

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Starts in phone mode, which matches the initial zhuce_type of 0.
        phone_show();
        // Gives the password field the default font from the start, instead of the font a password
        // input type would otherwise show.
        et_phone_password.setTypeface(Typeface.DEFAULT);
        // The length is read before the input type is swapped and set as the selection afterwards,
        // so the cursor stays at the end of the text. For example, with 8 characters typed it
        // returns to position 8.
        cb_password_visible_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int cursorPosition = et_phone_password.length();
                if (isChecked) {
                    et_phone_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_phone_password.setSelection(cursorPosition);
                } else {
                    et_phone_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_phone_password.setSelection(cursorPosition);
                }
            }
        });
        et_register_account_password.setTypeface(Typeface.DEFAULT);
        // Same visible/hidden toggle for the username-mode password, restoring the cursor to the
        // end after the input type changes.
        cb_password_visible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int cursorPosition = et_register_account_password.length();
                if (isChecked) {
                    et_register_account_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_register_account_password.setSelection(cursorPosition);
                } else {
                    et_register_account_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_register_account_password.setSelection(cursorPosition);
                }
            }
        });
        et_register_account_password_confirm.setTypeface(Typeface.DEFAULT);
        // Same toggle for the confirmation field, which xl_register compares to the password in
        // username mode.
        cb_password_visible_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int cursorPosition = et_register_account_password_confirm.length();
                if (isChecked) {
                    et_register_account_password_confirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_register_account_password_confirm.setSelection(cursorPosition);
                } else {
                    et_register_account_password_confirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_register_account_password_confirm.setSelection(cursorPosition);
                }
            }
        });
    }

    /**
     * Shows the phone form and labels the switch link with the other mode's name. Callers must set
     * zhuce_type to 0 along with it.
     */
    private void phone_show() {
        ic_actionbar_title.setText("手机快速注册");
        ll_layout_register_phone.setVisibility(View.VISIBLE);
        ll_layout_register_account.setVisibility(View.GONE);
        tv_register_action.setText("用户名注册");
    }

    /**
     * Mirror of phone_show for username mode. Callers must set zhuce_type to 1 along with it.
     */
    private void mingzi_show() {
        ic_actionbar_title.setText("用户名注册");
        ll_layout_register_account.setVisibility(View.VISIBLE);
        ll_layout_register_phone.setVisibility(View.GONE);
        tv_register_action.setText("手机快速注册");
    }


    @Override
    public void initToolBar() {

    }

    /**
     * Single click handler for the back arrow, the register button, the mode switch and the
     * send-code link.
     */
    @OnClick({R.id.ic_actionbar_back, R.id.btn_register, R.id.tv_register_action, R.id.tv_send_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_actionbar_back:
                finish();
                break;
            case R.id.btn_register:
                // Registration is refused with a toast when there is no connection, so no request
                // is built offline.
                boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
                if (!isNetConnected) {
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                    return;
                }
                xl_register();
                break;
            case R.id.tv_register_action:
                // Flips the form and the mode flag together, so the layout xl_register reads
                // always matches what the user sees.
                if (zhuce_type == 0) {
                    mingzi_show();
                    zhuce_type = 1;
                } else {
                    phone_show();
                    zhuce_type = 0;
                }
                break;
            case R.id.tv_send_code:
                sendPhoneCode();
                break;
        }
    }

    /**
     * Collects device details (Wi-Fi MAC, model, total RAM, screen size, max CPU frequency) into a
     * PhoneState. Both registration branches serialize it into the phonestate parameter.
     */
    private PhoneState getPhoneState() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        PhoneState phoneState = new PhoneState();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        phoneState.setMac(wifiInfo.getMacAddress());
        phoneState.setPhoneType(android.os.Build.MODEL);
        // Total memory is stored as a human-readable size string rather than a raw byte count.
        String ram_max = Formatter.formatFileSize(RegisterActivity.this, android_Util.getTotalMemory(RegisterActivity.this));
        phoneState.setRam_max(ram_max);
        WindowManager wm = this.getWindowManager();
        // Width and height come from the default display in pixels, as reported for the current
        // orientation.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        phoneState.setScreenWidth(width);
        phoneState.setScreenHight(height);
        phoneState.setCpu_max(android_Util.getMaxCpuFreq());
        return phoneState;
    }

    /**
     * Validates the form chosen by zhuce_type, builds the signed parameter map and sends the
     * register request. The result is handled on the UI thread in onPostExecute.
     */
    private void xl_register() {
        // These four manifest metadata values identify the app and channel; AppKey is used only as
        // the signing key and is never sent.
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String channelid = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String channelkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        // Declared once and assigned exactly once in each branch, so it stays effectively final
        // and the anonymous tasks can capture it.
        String reg_password;
        if (zhuce_type == 0) {
            String name = et_register_phone.getText().toString();
            String verification_code = et_verification_code.getText().toString();
            String pass_word = et_phone_password.getText().toString();
            // An empty phone number returns without a toast, unlike the other checks below.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if (!Verify.isPhone(name)) {
                ToastUtil.ShortToast("手机号不对！");
                return;
            }
            if (TextUtils.isEmpty(pass_word)) {
                ToastUtil.ShortToast("密码不能为空");
                return;
            }
            if (!Verify.CheckPassword(pass_word)) {
                ToastUtil.ShortToast("密码长度错误");
                return;
            }
            final String reg_account = name;
            reg_password = pass_word;
            // Device info is serialized to JSON, then Base64-encoded to fit in one query value.
            PhoneState phoneState = getPhoneState();
            String mphonestate = JSONHelper.toJSON(phoneState);
            // Characters that have meaning in URLs are swapped and line breaks from the encoder
            // are stripped. For example, "ab+c/d==" becomes "ab*c-d..".
            mphonestate = android_Util.getBASE64(mphonestate).replace('+', '*').replace('/', '-').replace('=', '.').replaceAll("\r|\n", "").trim();

            // The comparator is plain ascending String order, which is case-sensitive. So
            // "channelKey" sorts before "channelid", because 'K' comes before 'i'. Parameters
            // reach the signature and the URL in this fixed order.
            Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                @Override
                public int compare(String obj1, String obj2) {
                    //升序排序
                    return obj1.compareTo(obj2);
                }
            });
            map.put("account", reg_account);
            map.put("channelKey", channelkey);
            map.put("channelid", channelid);
            map.put("braChanId", "1");
            map.put("md5Password", MD5Helper.getMD5(reg_password));
            map.put("gamecode", mappid);
            map.put("responsetype", "code");
            map.put("state", android_Util.getUUID());
            // Account type 2 marks phone registration; the username branch sends 1.
            map.put("accounttype", "2");
            map.put("redirectUrl", "oob");
            map.put("scope", "basic");
            map.put("phonestate", mphonestate);
            map.put("opsource", "Android");
            map.put("imei", android_Util.getIMEI(this));

            // The phone number is sent both as the account and as phonecode, together with the SMS
            // code the user typed.
            map.put("phonecode", reg_account);
            map.put("vefCode", verification_code);

            // The signature must be added last, so it is computed over every other parameter and
            // never over itself.
            map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
            String paraString = urlHelper.MapToString(map);
            // Each call creates a new OkHttpClient and runs a blocking GET. Any exception is
            // printed and leaves content null.
            AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... params) {
                    String content = null;
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(params[0])
                                .build();
                        Response response = client.newCall(request).execute();
                        // The body is read whatever the HTTP status, so an error response's body
                        // still reaches onPostExecute for parsing.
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
                        // Runs on the UI thread. Status 1 means the account was created; anything
                        // else is explained by the msgCode in data.
                        LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                        int status = r_data.getStatus();
                        // The account and password are returned to the launching screen under
                        // UPDATE_LOGIN_DATA, so it can fill in the login form.
                        if (status == 1) {
                            Intent intent = new Intent();
                            intent.putExtra(ConstantUtil.REGISTER_ACCOUNT, reg_account);
                            intent.putExtra(ConstantUtil.REGISTER_PASSWORD, reg_password);
                            RegisterActivity.this.setResult(ConstantUtil.UPDATE_LOGIN_DATA, intent);
                            RegisterActivity.this.finish();
                        } else {
                            String msgCode = r_data.getData().getMsgCode();
                            // Success and Register_Ip_Limit show nothing, as does any code not
                            // listed below.
                            if (!msgCode.equals("Success") && !msgCode.equals("Register_Ip_Limit")) {
                                //同IP注册超过限制
                                if (msgCode.equals("Account_Existed")) {
                                    ToastUtil.ShortToast("账号已存在，请用账号直接登录！");
                                } else if (msgCode.equals("Account_Not_Exist")) {
                                    ToastUtil.ShortToast("账号不存在，请去注册！");
                                } else if (msgCode.equals("Account_Password_Error")) {
                                    ToastUtil.ShortToast("账号密码错误！");
                                } else if (msgCode.equals("Network_Error")) {
                                    ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                                } else if (msgCode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                                    ToastUtil.ShortToast("业务限流");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that fails to parse is reported to the user as a network
                        // error.
                        ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                    }
                }
            };
            // The signed query string is appended after the fixed route parameters. The URL is
            // passed as the task's single argument, params[0].
            task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=login&a=register&" + paraString);
        } else {
            String mignzi = et_register_account.getText().toString();
            String pass_word = et_register_account_password.getText().toString();
            String pass_confirm = et_register_account_password_confirm.getText().toString();
            if (TextUtils.isEmpty(mignzi)) {
                ToastUtil.ShortToast("用户名不能为空");
                return;
            }
            // Safe because emptiness was checked above. A username not starting with an ASCII
            // letter returns silently without a toast.
            String firstChar = mignzi.substring(0, 1);
            if (!firstChar.matches("[a-zA-Z]+")) {
                return;
            }
            // The username length is checked with the same rule as passwords.
            if (!Verify.CheckPassword(mignzi)) {
                ToastUtil.ShortToast("用户名长度错误");
                return;
            }
            if (TextUtils.isEmpty(pass_word)) {
                ToastUtil.ShortToast("密码不能为空");
                return;
            }
            if (!Verify.CheckPassword(pass_word)) {
                ToastUtil.ShortToast("密码长度错误");
                return;
            }
            // Only this mode asks for a confirmation; phone mode takes the password once.
            if (!pass_confirm.equals(pass_word)) {
                ToastUtil.ShortToast("2次输入密码不同");
                return;
            }
            final String reg_account = mignzi;
            reg_password = pass_word;
            PhoneState phoneState = getPhoneState();
            String mphonestate = JSONHelper.toJSON(phoneState);
            mphonestate = android_Util.getBASE64(mphonestate).replace('+', '*').replace('/', '-').replace('=', '.').replaceAll("\r|\n", "").trim();

            Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                @Override
                public int compare(String obj1, String obj2) {
                    //升序排序
                    return obj1.compareTo(obj2);
                }
            });
            map.put("account", mignzi);
            map.put("channelKey", channelkey);
            map.put("channelid", channelid);
            map.put("braChanId", "1");
            map.put("md5Password", MD5Helper.getMD5(pass_word));
            map.put("gamecode", mappid);
            map.put("responsetype", "code");
            map.put("state", android_Util.getUUID());
            // Account type 1 marks username registration. There are no phonecode or vefCode
            // parameters in this branch.
            map.put("accounttype", "1");
            map.put("redirectUrl", "oob");
            map.put("scope", "basic");
            map.put("phonestate", mphonestate);
            map.put("opsource", "Android");
            map.put("imei", android_Util.getIMEI(this));
            // Signed last, as in the phone branch, so the signature covers only the parameters
            // above.
            map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
            String paraString = urlHelper.MapToString(map);
            AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... params) {
                    String content = null;
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(params[0])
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
                        // Same result handling as phone mode, but the list of message codes
                        // differs.
                        LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                        int status = r_data.getStatus();
                        if (status == 1) {
                            //注册成功
                            Intent intent = new Intent();
                            intent.putExtra(ConstantUtil.REGISTER_ACCOUNT, reg_account);
                            intent.putExtra(ConstantUtil.REGISTER_PASSWORD, reg_password);
                            RegisterActivity.this.setResult(ConstantUtil.UPDATE_LOGIN_DATA, intent);
                            RegisterActivity.this.finish();
                        } else {
                            String msgCode = r_data.getData().getMsgCode();
                            if (msgCode.equals("Success")) {
                            }
                            // Register_Ip_Limit and unlisted codes produce no toast. This list
                            // adds Info_Error and leaves out the rate-limit code that phone mode
                            // handles.
                            if (!msgCode.equals("Register_Ip_Limit")) {
                                //同IP注册超过限制
                                if (msgCode.equals("Account_Existed")) {
                                    ToastUtil.ShortToast("账号已存在，请用账号直接登录！");
                                } else if (msgCode.equals("Account_Not_Exist")) {
                                    ToastUtil.ShortToast("账号不存在，请去注册！");
                                } else if (msgCode.equals("Account_Password_Error")) {
                                    ToastUtil.ShortToast("账号密码错误！");
                                } else if (msgCode.equals("Network_Error")) {
                                    ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                                } else if (msgCode.equals("Info_Error")) {
                                    ToastUtil.ShortToast("输入错误，请重新输入");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                    }
                }
            };
            // Same register route as phone mode; accounttype in the query tells the two apart.
            task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=login&a=register&" + paraString);
        }
    }

    /**
     * Cancelling prevents onFinish from touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

    /**
     * Validates the number, blocks repeat taps, hides the send link behind a seconds counter, and
     * starts both the request and a 60-second countdown.
     */
    private void sendPhoneCode() {
        String phonenum = et_register_phone.getText().toString();
        if (TextUtils.isEmpty(phonenum) || !Verify.isPhone(phonenum)) {
            ToastUtil.ShortToast("手机号不对！");
            return;
        }
        // Ignores taps while a previous request or countdown is still active.
        if (is_code) {
            return;
        }
        is_code = true;
        ll_re_send.setVisibility(View.VISIBLE);
        tv_send_code.setVisibility(View.GONE);
        getPhoneCode(phonenum);
        // Ticks every second for 60 seconds. When it finishes it restores the send link and clears
        // is_code.
        timer = new CountDownTimer(60 * 1000, 1000) { // 设置时间
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division; for example, 45500 ms displays as
                // 45.
                tv_second.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                ll_re_send.setVisibility(View.GONE);
                tv_send_code.setVisibility(View.VISIBLE);
                is_code = false;
            }
        }.start();
    }

    /**
     * Requests an SMS verification code for the given number, signed the same way as registration
     * but with a smaller parameter set.
     */
    private void getPhoneCode(String strPhone) {
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String channelid = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String channelkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        // Repeats the phone checks, so the method refuses bad input even if called from elsewhere.
        if (TextUtils.isEmpty(strPhone)) return;
        if (!Verify.isPhone(strPhone)) {
            ToastUtil.ShortToast("手机号不对！");
            return;
        }

        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                //升序排序
                return obj1.compareTo(obj2);
            }
        });
        map.put("phonecode", strPhone);
        map.put("channelKey", channelkey);
        map.put("channelid", channelid);
        map.put("gamecode", mappid);
        map.put("state", android_Util.getUUID());
        // The signature is computed over the four parameters above and then added last.
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
        String paraString = urlHelper.MapToString(map);
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String content = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(params[0])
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
                    LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                    int status = r_data.getStatus();
                    // Clears the flag once any parseable response arrives. The send link itself
                    // stays hidden until the countdown's onFinish shows it again.
                    is_code = false;
                    if (status == 1) {
                        //得到短信验证码有效期
                        r_data.getData().getExpire();
                    } else {
                        String msgCode = r_data.getData().getMsgCode();
                        // Success and Register_Ip_Limit show nothing. Daily-limit, rate-limit and
                        // network codes each get their own toast.
                        if (!msgCode.equals("Success") && !msgCode.equals("Register_Ip_Limit")) {
                            //同IP注册超过限制
                            if (msgCode.equals("Phone_Send_Number_Max")) {
                                ToastUtil.ShortToast("今日验证次数已达上限");
                            } else if (msgCode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                                ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                            } else if (msgCode.equals("Network_Error")) {
                                ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                }
            }
        };
        // Uses the regVefCode route on the same base URL, with the signed parameters appended.
        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=login&a=regVefCode&" + paraString);
    }
}
