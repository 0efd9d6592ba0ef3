/*
 * Runs a password reset screen where the user enters a phone number, requests a verification code,
 * and then submits the code with a new password. Both requests put their parameters into a sorted
 * map and add a signature computed with the AppKey metadata. They send the map as a GET query
 * through OkHttp inside an AsyncTask and read the JSON reply on the UI thread. sendPhoneCode and
 * getPhoneCode share is_code and a 60-second CountDownTimer, which hide the send button and block
 * repeat requests while a code is pending. onDestroy cancels that timer.
 */
package com.game.btsy.module.common;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

public class ResetPasswordActivity extends RxBaseActivity {
    @BindView(R.id.tv_reset_send_code)
    TextView tv_send_code;
    @BindView(R.id.ll_reset_re_send)
    LinearLayout ll_re_send;
    @BindView(R.id.tv_second)
    TextView tv_second;

    @BindView(R.id.et_password_reset_password)
    EditText et_password;
    @BindView(R.id.cb_password_visible_reset_password)
    CheckBox cb_password_visible;
    @BindView(R.id.et_account_reset_password)
    EditText et_account;
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;
    @BindView(R.id.et_verification_code_reset_password)
    EditText et_verification_code;
    /**
     * True while a code request or its countdown is active. sendPhoneCode refuses to send while it
     * is set.
     */
    private boolean is_code=false;
    UrlHelper urlHelper=new UrlHelper();
    /**
     * Null until the first code is sent, then replaced on each send.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above and every id handled in onClick.
        return R.layout.activity_reset_password;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        ic_actionbar_title.setText("忘记密码");
        et_account.setOnFocusChangeListener((v, hasFocus) -> {
        });
        et_password.setOnFocusChangeListener((v, hasFocus) -> {
        });
        // Any edit to the account clears the password field, so a password typed for one number is
        // not kept after the number changes.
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
        // The field starts with a visible-password input type, so the checkbox is checked to
        // match. The typeface is set explicitly so the text keeps the default font.
        et_password.setTypeface(Typeface.DEFAULT);
        et_password.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        cb_password_visible.setChecked(true);
        cb_password_visible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type can move the cursor, so its end position is read first
                // and restored in both branches. For example, with "abc12" typed, the cursor goes
                // back to index 5.
                int pos = et_password.length();

                if (isChecked) {
                    et_password.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_password.setSelection(pos);
                } else {
                    et_password.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    et_password.setSelection(pos);
                }
            }

        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }
    @Override
    public void initToolBar() {

    }

    private  void sendPhoneCode(){
        String phonenum=et_account.getText().toString();
        // A code is sent only for a non-empty number that passes Verify.isPhone and only while no
        // code is pending. In any other case the tap does nothing and shows no message.
        if(!TextUtils.isEmpty(phonenum)&&Verify.isPhone(phonenum)&&!is_code){
            // The flag and the view swap are set before the request, so a second tap during the
            // request is ignored.
            is_code=true;
            ll_re_send.setVisibility(View.VISIBLE);
            tv_send_code.setVisibility(View.GONE);
            getPhoneCode(phonenum);
            // Counts down 60 seconds in one-second ticks. tv_second shows whole seconds by integer
            // division, so 42,700 ms left shows "42". onFinish restores the send button and clears
            // is_code.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_second.setText(millisUntilFinished / 1000 + "");
                }

                @Override
                public void onFinish() {
                    ll_re_send.setVisibility(View.GONE);
                    tv_send_code.setVisibility(View.VISIBLE);
                    is_code =false;
                }
            }.start();
        }
    }
    /**
     * A single handler for four ids, dispatched by view id.
     */
    @OnClick({R.id.ic_actionbar_back,R.id.btn_complete, R.id.tv_not_accept_code,R.id.tv_reset_send_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_actionbar_back:
                finish();
                break;
            case R.id.btn_complete:
                // The network is checked before any request. With no network the user only sees a
                // toast.
                boolean isconnect= CommonUtil.isNetworkAvailable(this);
                if(!isconnect){
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                }else {
                    ChangePWD();
                }

                break;
            case R.id.tv_not_accept_code:
                try{
                    // Opens a chat with the configured support number through the mqqwpa URI,
                    // falling back to the fixed number when the configured value is empty. Any
                    // exception, such as no app handling the URI, is caught and reported with a
                    // toast about installing QQ.
                    String kf_qq=ConstantUtil.xl_kefu;
                    if(ConstantUtil.xl_kefu.equals("")){
                        kf_qq="123456789";
                    }
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+kf_qq;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("请检查是否安装QQ");
                }
                break;
            case R.id.tv_reset_send_code:
                sendPhoneCode();
                break;
        }
    }
    /**
     * Reads the account, new password and code. If any of them is empty, it returns without a
     * request or a message.
     */
    private void ChangePWD(){
        final String change_account=et_account.getText().toString();
        final String change_password=et_password.getText().toString();
        final String verification_code=et_verification_code.getText().toString();
        // AppKey is used only to sign the request, and AppID is sent as gamecode.
        String mappkey= MetaDataUtil.getMetaDataValue("AppKey",this);
        MetaDataUtil.getMetaDataValue("ChannelId",this);
        MetaDataUtil.getMetaDataValue("ChannelKey",this);
        final String mappid=MetaDataUtil.getMetaDataValue("AppID",this);
        if(!TextUtils.isEmpty(change_account)&&!TextUtils.isEmpty(change_password)&&!TextUtils.isEmpty(verification_code)){
            // The comparator sorts keys in String.compareTo order, so the signer always sees the
            // same order whatever the insertion order. Here that order is gamecode, newpassword,
            // phonecode, state, vefCode.
            Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                public int compare(String obj1, String obj2) {
                    return obj1.compareTo(obj2);
                }
            });
            map.put("phonecode", change_account);
            map.put("vefCode", verification_code);
            // The password is sent only as its MD5 hash.
            map.put("newpassword", MD5Helper.getMD5(change_password));
            map.put("gamecode", mappid);
            // Each request carries a UUID from android_Util as state.
            map.put("state", android_Util.getUUID());
            // The sign is computed before it is added to the map, so it covers only the other five
            // entries. It is then serialized along with them.
            map.put("sign", MD5Helper.getMD5SignData(map,mappkey));
            String paraString =  this.urlHelper.MapToString(map);

            // doInBackground runs off the UI thread, and onPostExecute runs back on it, so only
            // onPostExecute touches views and toasts.
            final AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>()
            {
                @Override
                protected String doInBackground(String... strings)
                {
                    // content stays null if the call throws. The body is read whatever the HTTP
                    // status, and a successful status only adds logging.
                    String content = null;
                    try
                    {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(strings[0]).build();
                        Response response = client.newCall(request).execute();
                        content = response.body().string();

                        if (response.isSuccessful()) {
                            // 返回信息描述
                            //response.code() 返回响应状态码，成功时为200
                            Log.d("kwwl", "response.code()==" + response.code());
                            Log.d("kwwl", "response.message()==" + response.message());
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return content;
                }
                @Override
                protected void onPostExecute(String result)
                {
                    // Status 1 means the password was changed, and the screen closes. Otherwise
                    // msgCode picks a toast, and codes not listed show nothing. A JSONException
                    // from parsing is caught and shown as a generic error.
                    LoginInfo r_data = null;
                    try {
                        r_data = JSONHelper.parseObject(result, LoginInfo.class);
                        if (r_data.getStatus() == 1) {
                            finish();
                        } else {
                            String msgCode = r_data.getData().getMsgCode();
                            if (!msgCode.equals("Success")) {
                                if (msgCode.equals("Expire")) {
                                    ToastUtil.ShortToast("验证码已过期");
                                }else if(msgCode.equals("Phone_Send_Number_Max")){
                                    ToastUtil.ShortToast("今日验证次数已达上限");
                                } else if (msgCode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                                    ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                                } else if (msgCode.equals("Network_Error")) {
                                    ToastUtil.ShortToast("错误，稍后重试");
                                }else if (msgCode.equals("Error")) {
                                    ToastUtil.ShortToast("错误，稍后重试");
                                }
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        ToastUtil.ShortToast("错误，稍后重试");
                    }
                }
            };
            // The signed parameters go in the query string of a GET to the changePasswd action.
            task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=changePasswd&" + paraString);
        }
    }

    /**
     * Requests a verification code for phonenum. The number is checked again here, and an invalid
     * one gets a toast instead of a request.
     */
    private  void getPhoneCode(String phonenum){
        String mappkey= MetaDataUtil.getMetaDataValue("AppKey",this);
        final String channelid=MetaDataUtil.getMetaDataValue("ChannelId",this);
        final String channelkey=MetaDataUtil.getMetaDataValue("ChannelKey",this);
        final String mappid=MetaDataUtil.getMetaDataValue("AppID",this);
        if(!TextUtils.isEmpty(phonenum)){
            if(!Verify.isPhone(phonenum)){
                ToastUtil.ShortToast("手机号不对！");
            }else {

                // Signed the same way as ChangePWD. Sorting places channelKey before channelid
                // because 'K' sorts before 'i', giving channelKey, channelid, gamecode, phonecode,
                // state.
                Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                    public int compare(String obj1, String obj2) {
                        return obj1.compareTo(obj2);
                    }
                });
                map.put("phonecode", phonenum);
                map.put("channelKey", channelkey);
                map.put("channelid", channelid);
                map.put("gamecode", mappid);
                map.put("state", android_Util.getUUID());
                map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
                String paraString = this.urlHelper.MapToString(map);

                final AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... strings) {
                        String content = null;
                        try {
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder().url(strings[0]).build();
                            Response response = client.newCall(request).execute();
                            content = response.body().string();

                            if (response.isSuccessful()) {
                                // 返回信息描述
                                //response.code() 返回响应状态码，成功时为200
                                Log.d("kwwl", "response.code()==" + response.code());
                                Log.d("kwwl", "response.message()==" + response.message());
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return content;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        LoginInfo r_data = null;
                        try {
                            r_data = JSONHelper.parseObject(result, LoginInfo.class);
                            int status = r_data.getStatus();
                            // is_code is cleared as soon as a reply parses, so sendPhoneCode's
                            // guard stops blocking even while the countdown is still showing.
                            is_code=false;
                            if (status == 1) {
                                r_data.getData().getExpire();
                            } else {
                                // Failure codes map to toasts; this set differs from the one in
                                // ChangePWD, and unlisted codes show nothing.
                                String msgCode = r_data.getData().getMsgCode();
                                if (!msgCode.equals("Success")) {
                                     if(msgCode.equals("Phone_Send_Number_Max")){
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
                // Sent as a GET to the cpwdVefCode action, with the signed parameters in the query
                // string.
                task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=cpwdVefCode&" + paraString);
            }
        }
    }
}
