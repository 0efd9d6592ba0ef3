/*
 * Signs a user in through three chained, signed GET requests: login_ordin, then getatoken, then
 * chkuser.php. login_net and login_account_net check the two fields and send the credentials. On
 * success they store the parsed LoginInfo in the static ConstantUtil.user_data and call
 * getAccessToken, which reads the code from it. getAccessToken writes the access token back, and
 * getUserID reads that token and writes the uid. So the order of the three calls is fixed. The
 * last step saves the login flag, posts RxBus updates and closes the screen; the fields can also
 * be filled from the last saved user, from registration or from account selection.
 */
package com.game.btsy.module.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.rx.RxBus;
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

/**
 * Screen that holds the account and password fields and runs the request chain, with a loading
 * overlay shown from the first request until the chain fails or finishes.
 */
public class LoginActivity extends RxBaseActivity {

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.cb_password_visible)
    CheckBox cb_password_visible;
    /**
     * Overlay shown while a request is running; every failure branch and the final success hide it
     * again.
     */
    @BindView(R.id.login_loading_details_container)
    RelativeLayout mlogin_loading_details_container;

    @Override
    public void initToolBar() {
    }

    @BindView(R.id.iv_arrow_down)
    ImageView iv_arrow_down;

    /**
     * Set in initViews and cleared in onDestroy, so other code can reach the live login screen
     * statically.
     */
    public static LoginActivity instance;

    /**
     * Saved-account store: it fills the fields at start, is written after the first request
     * succeeds, and decides whether the account picker opens.
     */
    public DBHelper userdbhelper;
    /**
     * Turns the sorted, signed parameter maps into the query string appended to each request URL.
     */
    UrlHelper urlHelper = new UrlHelper();


    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        // The helper is fetched here rather than in a field initializer because it needs this
        // activity as its context.
        userdbhelper = DBHelper.getInstance(this);

        et_account.setOnFocusChangeListener((v, hasFocus) -> {
        });

        et_password.setOnFocusChangeListener((v, hasFocus) -> {
        });

        // Any edit to the account clears the password so it cannot be sent with a different
        // account. Code that fills both fields must set the account first and the password second,
        // or the watcher would wipe the password just set.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_password.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        // Sets the password field's font to the default typeface.
        et_password.setTypeface(Typeface.DEFAULT);
        cb_password_visible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setInputType moves the cursor, so the text length is saved first and restored
                // after, leaving the cursor at the end. With "abc123" typed, the cursor goes back
                // to position 6 in either mode.
                int cursorPosition = et_password.length();// 保留光标位置
                if (isChecked) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_password.setSelection(cursorPosition);
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_password.setSelection(cursorPosition);
                }
            }
        });
        // The overlay starts hidden and appears only once a request is sent.
        mlogin_loading_details_container.setVisibility(View.GONE);
        // The returned array holds the account at index 0 and the password at index 1. Nothing is
        // filled when there is no last user or the table has no users.
        String[] userinfo = userdbhelper.GetLastUser();
        if (userinfo == null || !userdbhelper.HasUsers()) return;
        // Account before password, so the text watcher's clearing happens before the password is
        // set.
        et_account.setText(userinfo[0]);
        et_password.setText(userinfo[1]);
    }


    /**
     * Static entry point that other screens use to open login; the new-task flag is added to the
     * intent before starting it.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this activity, so a newer login
        // screen is not unset when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from registration: both extras must be present. The fields are filled in
        // watcher-safe order and login starts at once, without the button's connectivity check.
        if (requestCode == ConstantUtil.UPDATE_LOGIN_DATA) {
            if (data != null) {
                String name = data.getStringExtra(ConstantUtil.REGISTER_ACCOUNT);
                String password = data.getStringExtra(ConstantUtil.REGISTER_PASSWORD);
                if (name != null && password != null) {
                    et_account.setText(name);
                    et_password.setText(password);
                    login_net();
                }
            }
        } else if (requestCode == ConstantUtil.UPDATE_LOGIN_ACCOUNT_DATA) {
            if (data != null) {
                String account = data.getStringExtra(ConstantUtil.RESULT_LOGIN_ACCOUNT_DATA);
                String password = data.getStringExtra(ConstantUtil.RESULT_LOGIN_ACCOUNT_PASSWORD_DATA);
                if (account != null) {
                    et_account.setText(account);
                    et_password.setText(password);
                }
            }
        }
    }

    /**
     * Routes the five clickable views. Only the login button starts a network request, and only
     * after the connectivity check passes.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_register, R.id.tv_forget_pswd, R.id.btn_login, R.id.iv_arrow_down})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pswd: {
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_register: {
                Intent intent = new Intent(this, RegisterActivity.class);
                // Started for a result so that registration can hand back the new credentials to
                // onActivityResult.
                startActivityForResult(intent, ConstantUtil.UPDATE_LOGIN_DATA);
            }
            break;
            case R.id.btn_login:
                boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
                if (!isNetConnected) {
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                    return;
                } else {
                    login_net();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_arrow_down: {
                // The picker opens only when at least one saved account exists; otherwise the
                // arrow does nothing.
                if (userdbhelper.HasUsers()) {
                    Intent intent = new Intent(this, SelectAccountActivity.class);
                    startActivityForResult(intent, ConstantUtil.UPDATE_LOGIN_ACCOUNT_DATA);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in the same order as the network login, then just saves the login flag and
     * closes the screen without any request.
     */
    private void login() {
        String name = et_account.getText().toString();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.ShortToast("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.ShortToast("密码不能为空");
        } else {
            PreferenceUtil.putBoolean("login", true); // 使用SharedPreference保存用户登录状态
            finish();
        }
    }


    /**
     * Collects device details for the phonestate parameter: Wi-Fi MAC, model, total RAM formatted
     * for display, screen size and maximum CPU frequency.
     */
    private PhoneState getPhoneState() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        PhoneState phoneState = new PhoneState();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        phoneState.setMac(macAddress);
        phoneState.setPhoneType(android.os.Build.MODEL);

        // Formatter.formatFileSize turns the byte count into a readable string such as "2.00 GB"
        // before it is stored.
        String ram_max = Formatter.formatFileSize(this, android_Util.getTotalMemory(this));
        phoneState.setRam_max(ram_max);

        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        phoneState.setScreenWidth(width);
        phoneState.setScreenHight(height);

        phoneState.setCpu_max(android_Util.getMaxCpuFreq());

        return phoneState;
    }

    /**
     * First request of the chain. It checks that neither field is empty, builds the signed
     * parameter set and sends it off the main thread. The result handler then either continues to
     * getAccessToken or reports the server's message code.
     */
    private void login_net() {
        String name = et_account.getText().toString();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.ShortToast("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.ShortToast("密码不能为空");
        } else {
            //数据初始化

            String m_appkey = MetaDataUtil.getMetaDataValue("AppKey", this);
            String m_channelId = MetaDataUtil.getMetaDataValue("ChannelId", this);
            String m_channelKey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
            String m_appId = MetaDataUtil.getMetaDataValue("AppID", this);
            // The account type comes from Verify.GetAccountType on the typed account, turned into
            // a string by concatenating it with "".
            String a_type = "" + Verify.GetAccountType(name);
            String m_braChanId = "1";
            // The server receives only the MD5 of the password; the plain value is kept for the
            // saved-account store on success.
            String m_md5Password = MD5Helper.getMD5(password);
            String m_validatecode = "0000";
            String opsource = "Android";
            String code = "code";
            // Each call gets a fresh UUID as its state value.
            String state = android_Util.getUUID();
            String redirectUrl = "oob";
            String scope = "basic";


            // The device details go to JSON, then Base64, then '+', '/' and '=' become '*', '-'
            // and '.', and line breaks are removed. This lets the value travel inside a URL query:
            // for example, a Base64 tail of "Zm8=" becomes "Zm8.".
            PhoneState phoneState = this.getPhoneState();
            String mphonestate = JSONHelper.toJSON(phoneState);
            mphonestate = android_Util.getBASE64(mphonestate);
            mphonestate = mphonestate.replace('+', '*');
            mphonestate = mphonestate.replace('/', '-');
            mphonestate = mphonestate.replace('=', '.');
            mphonestate = mphonestate.replaceAll("\r|\n", "");
            mphonestate = mphonestate.trim();


            // Keys are kept in String.compareTo order, which is case-sensitive. For example,
            // "channelKey" sorts before "channelid" because 'K' (75) is below 'i' (105). This
            // gives the signing helper and the query builder a fixed key order.
            Map<String, String> map = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String obj1, String obj2) {
                    return obj1.compareTo(obj2);
                }
            });

            map.put("account", name);
            map.put("channelid", m_channelId);
            map.put("channelKey", m_channelKey);
            map.put("braChanId", m_braChanId);
            map.put("md5Password", m_md5Password);
            map.put("validatecode", m_validatecode);
            map.put("gamecode", m_appId);
            map.put("opsource", opsource);
            map.put("responseType", code);
            map.put("state", state);
            map.put("accounttype", a_type);
            map.put("redirectUrl", redirectUrl);
            map.put("scope", scope);
            map.put("phonestate", mphonestate);
            map.put("imei", android_Util.getIMEI(this));

            // The signature covers every parameter above, keyed with the app key. It is added only
            // afterwards, so "sign" is never part of its own input.
            String sign = MD5Helper.getMD5SignData(map, m_appkey);
            map.put("sign", sign);
            String paraString = urlHelper.MapToString(map);

            // The overlay stays up through all three requests unless a step fails.
            mlogin_loading_details_container.setVisibility(View.VISIBLE);

            // The request runs on a worker thread. The body is read whether or not the status is
            // successful, so an error body still reaches the parser. Any exception is printed and
            // leaves the content null.
            AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... urls) {
                    String content = null;
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(urls[0]).build();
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

                // Runs on the main thread. Status 1 saves the account with its plain password,
                // stores the response as the shared user data with the typed name attached, and
                // moves on to the token step. Any other status hides the overlay and branches on
                // the message code.
                protected void onPostExecute(String result) {
                    try {
                        LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                        int m_status = r_data.getStatus();
                        if (m_status == 1) {
                            userdbhelper.AddUser(name, password, 0, 0);
                            ConstantUtil.user_data = r_data;
                            ConstantUtil.user_data.getData().loginUserName = name;

                            getAccessToken();
                        } else {
                            mlogin_loading_details_container.setVisibility(View.GONE);
                            String m_msgCode = r_data.getData().getMsgCode();
                            // An unknown account gets one retry through login_account_net with
                            // account type "1". Phone_Existed and any unlisted code end silently
                            // with the overlay already hidden.
                            if (m_msgCode.equals("Account_Not_Exist")) {
                                login_account_net();

                            } else if (m_msgCode.equals("Phone_Existed")) {
                            } else if (m_msgCode.equals("Account_Password_Error")) {
                                ToastUtil.ShortToast("账号密码错误！");
                            } else if (m_msgCode.equals("Network_Error")) {
                                ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                            } else if (m_msgCode.equals("Info_Error")) {
                                ToastUtil.ShortToast("输入错误，请重新输入");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mlogin_loading_details_container.setVisibility(View.GONE);
                        ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                    }
                }
            };

            // The signed parameters are added to the login_ordin action URL.
            String url = ApiConstants.API_BASE_URL + "/index.php?m=p&c=login&a=login_ordin&" + paraString;
            task.execute(url);
        }
    }

    /**
     * Same request as login_net, except the account type is always "1". Here an unknown account
     * shows a "register first" toast instead of retrying, so the fallback runs at most once for
     * each button press.
     */
    private void login_account_net() {
        String name = et_account.getText().toString();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.ShortToast("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.ShortToast("密码不能为空");
        } else {
            //数据初始化

            String m_appkey = MetaDataUtil.getMetaDataValue("AppKey", this);
            String m_channelId = MetaDataUtil.getMetaDataValue("ChannelId", this);
            String m_channelKey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
            String m_appId = MetaDataUtil.getMetaDataValue("AppID", this);
            // Fixed account type for the fallback, in place of the type Verify detects from the
            // account.
            String a_type = "1";
            String m_braChanId = "1";
            String m_md5Password = MD5Helper.getMD5(password);
            String m_validatecode = "0000";
            String opsource = "Android";
            String code = "code";
            String state = android_Util.getUUID();
            String redirectUrl = "oob";
            String scope = "basic";


            PhoneState phoneState = this.getPhoneState();
            String mphonestate = JSONHelper.toJSON(phoneState);
            mphonestate = android_Util.getBASE64(mphonestate);
            mphonestate = mphonestate.replace('+', '*');
            mphonestate = mphonestate.replace('/', '-');
            mphonestate = mphonestate.replace('=', '.');
            mphonestate = mphonestate.replaceAll("\r|\n", "");
            mphonestate = mphonestate.trim();


            Map<String, String> map = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String obj1, String obj2) {
                    return obj1.compareTo(obj2);
                }
            });

            map.put("account", name);
            map.put("channelid", m_channelId);
            map.put("channelKey", m_channelKey);
            map.put("braChanId", m_braChanId);
            map.put("md5Password", m_md5Password);
            map.put("validatecode", m_validatecode);
            map.put("gamecode", m_appId);
            map.put("opsource", opsource);
            map.put("responseType", code);
            map.put("state", state);
            map.put("accounttype", a_type);
            map.put("redirectUrl", redirectUrl);
            map.put("scope", scope);
            map.put("phonestate", mphonestate);
            map.put("imei", android_Util.getIMEI(this));

            String sign = MD5Helper.getMD5SignData(map, m_appkey);
            map.put("sign", sign);
            String paraString = urlHelper.MapToString(map);

            mlogin_loading_details_container.setVisibility(View.VISIBLE);

            AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... urls) {
                    String content = null;
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(urls[0]).build();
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

                protected void onPostExecute(String result) {
                    try {
                        LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                        int m_status = r_data.getStatus();
                        // Success continues exactly as in login_net: save the account, store the
                        // shared user data, then request the token.
                        if (m_status == 1) {
                            userdbhelper.AddUser(name, password, 0, 0);
                            ConstantUtil.user_data = r_data;
                            ConstantUtil.user_data.getData().loginUserName = name;

                            getAccessToken();
                        } else {
                            mlogin_loading_details_container.setVisibility(View.GONE);
                            String m_msgCode = r_data.getData().getMsgCode();
                            // Unlike the first attempt, every listed code here, Phone_Existed
                            // included, ends with a toast.
                            if (m_msgCode.equals("Account_Not_Exist")) {
                                ToastUtil.ShortToast("账号不存在，请先注册！");
                            } else if (m_msgCode.equals("Phone_Existed")) {
                                ToastUtil.ShortToast("手机号不存在，请先注册！");
                            } else if (m_msgCode.equals("Account_Password_Error")) {
                                ToastUtil.ShortToast("账号密码错误！");
                            } else if (m_msgCode.equals("Network_Error")) {
                                ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                            } else if (m_msgCode.equals("Info_Error")) {
                                ToastUtil.ShortToast("输入错误，请重新输入");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mlogin_loading_details_container.setVisibility(View.GONE);
                        ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                    }
                }
            };

            // Same action URL as the first attempt; only the account type and the failure handling
            // differ.
            String url = ApiConstants.API_BASE_URL + "/index.php?m=p&c=login&a=login_ordin&" + paraString;
            task.execute(url);
        }
    }

    /**
     * Second step, called only after a first-step success has stored the user data. It swaps the
     * code from that response for an access token.
     */
    private void getAccessToken() {
        //所需参数初始化
        String m_appkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String m_channelId = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String m_channelKey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String m_appId = MetaDataUtil.getMetaDataValue("AppID", this);


        // The request data is the text "code=" followed by the code, encoded with
        // CommonUtil.getKysdBase64 into the channeldata parameter. The raw code is also sent on
        // its own.
        String m_reqdata = "code=" + ConstantUtil.user_data.getData().getCode();
        String mchannelData = CommonUtil.getKysdBase64(m_reqdata);

        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        // The code-expiry value from the first response is sent as a string under the idcardtype
        // key.
        String idcardT = String.valueOf(ConstantUtil.user_data.getData().getCodeExpire());

        map.put("channelid", m_channelId);
        map.put("gamecode", m_appId);
        map.put("channeldata", mchannelData);
        map.put("code", ConstantUtil.user_data.getData().getCode());
        // This state uses CommonUtil.getUUID, a different helper from the one used in the first
        // step.
        map.put("state", CommonUtil.getUUID());
        map.put("idcardtype", idcardT);


        // Signed the same way as the first step, with the app key over the sorted parameters
        // before "sign" is added.
        String sign = MD5Helper.getMD5SignData(map, m_appkey);
        map.put("sign", sign);
        String paraString = urlHelper.MapToString(map);

        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... urls) {
                String content = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(urls[0]).build();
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

            // Status 1 copies the new access token into the shared user data and continues to
            // getUserID. The overlay stays visible on success; failures hide it and toast by
            // message code.
            protected void onPostExecute(String result) {
                try {
                    LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                    int m_status = r_data.getStatus();
                    if (m_status == 1) {

                        ConstantUtil.user_data.getData().setAccessToken(r_data.getData().getAccessToken());
                        getUserID();
                    } else {
                        mlogin_loading_details_container.setVisibility(View.GONE);
                        String m_msgCode = r_data.getData().getMsgCode();
                        if (m_msgCode.equals("Account_Not_Exist")) {
                            ToastUtil.ShortToast("账号不存在，请去注册！");
                        } else if (m_msgCode.equals("Account_Password_Error")) {
                            ToastUtil.ShortToast("账号密码错误！");
                        } else if (m_msgCode.equals("Network_Error")) {
                            ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                        } else if (m_msgCode.equals("Info_Error")) {
                            ToastUtil.ShortToast("输入错误，请重新输入");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mlogin_loading_details_container.setVisibility(View.GONE);
                    ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                }
            }
        };

        // Sent to the getatoken action of the same base URL.
        String url2 = ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=getatoken&" + paraString;
        task.execute(url2);
    }

    /**
     * Last step, which depends on the access token stored by getAccessToken. It asks chkuser.php
     * for the uid with a request signed over only the access token, channel id and game code.
     */
    private void getUserID() {
        //所需参数初始化
        String m_appkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String m_channelId = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String m_channelKey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String m_appId = MetaDataUtil.getMetaDataValue("AppID", this);

        // The token is read from the shared user data rather than passed as an argument, so this
        // must run only after getAccessToken has stored it.
        String accessToken = ConstantUtil.user_data.getData().getAccessToken();

        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        map.put("accessToken", accessToken);
        map.put("channelid", m_channelId);
        map.put("gamecode", m_appId);


        String sign = MD5Helper.getMD5SignData(map, m_appkey);
        map.put("sign", sign);
        String paraString = urlHelper.MapToString(map);

        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... urls) {
                String content = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(urls[0]).build();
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

            // Status 1 stores the uid, sets the login flag, posts both update events, hides the
            // overlay and closes the screen. Anything else hides the overlay and toasts by message
            // code.
            protected void onPostExecute(String result) {

                try {
                    LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                    int m_status = r_data.getStatus();
                    if (m_status == 1) {
                        //登录成功后保存用户信息
                        ConstantUtil.user_data.getData().setUid(r_data.getData().getUid());
                        //保存登录状态
                        PreferenceUtil.putBoolean("login", true); // 使用SharedPreference保存用户登录状态
                        //通知相关界面请求更新用户数据
                        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_VIEW);
                        // Both events are posted before finish(), so listening screens are told to
                        // refresh while this activity is still open.
                        RxBus.getInstance().post(ConstantUtil.UPDATE_MAIN_USER_VIEW);
                        mlogin_loading_details_container.setVisibility(View.GONE);
                        //登录成功则结束当前活动
                        finish();
                    } else {
                        mlogin_loading_details_container.setVisibility(View.GONE);
                        String m_msgCode = r_data.getData().getMsgCode();
                        if (m_msgCode.equals("Account_Not_Exist")) {
                            ToastUtil.ShortToast("账号不存在，请去注册！");
                        } else if (m_msgCode.equals("Account_Password_Error")) {
                            ToastUtil.ShortToast("账号密码错误！");
                        } else if (m_msgCode.equals("Network_Error")) {
                            ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                        } else if (m_msgCode.equals("Info_Error")) {
                            ToastUtil.ShortToast("输入错误，请重新输入");
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mlogin_loading_details_container.setVisibility(View.GONE);
                    ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                }
            }
        };

        // Unlike the first two steps, this request goes to chkuser.php at the base URL instead of
        // an index.php action.
        String url2 = ApiConstants.API_BASE_URL + "/chkuser.php?" + paraString;
        task.execute(url2);
    }
}
