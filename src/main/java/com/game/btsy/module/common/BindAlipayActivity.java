/*
 * Lets a logged-in user bind an Alipay account: the form takes the account twice, a real name, a
 * phone number and a phone verification code. Tapping send checks the phone number, calls
 * getPhoneCode and swaps the send button for a 60-second countdown. Tapping bind checks the
 * network and calls BingAplipay. Both requests build a key-sorted parameter map, add a sign from
 * MD5Helper keyed by the AppKey metadata, and fire an HTTP GET through an AsyncTask whose reply is
 * parsed as LoginInfo on the main thread. A successful bind updates the cached user, returns a
 * result to the caller and finishes.
 */
package com.game.btsy.module.common;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

public class BindAlipayActivity extends RxBaseActivity {

    /**
     * Shared by both requests to turn the sorted parameter map into a query string.
     */
    UrlHelper urlHelper = new UrlHelper();

    @BindView(R.id.et_bank_card_id)
    EditText et_bank_card_id;
    @BindView(R.id.et_bank_card_id_again)
    EditText et_bank_card_id_again;
    @BindView(R.id.et_user_real_name)
    EditText et_user_real_name;
    @BindView(R.id.et_user_phone_number)
    EditText et_user_phone_number;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.ll_re_send)
    LinearLayout ll_re_send;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * Shows the seconds left while the resend countdown runs.
     */
    @BindView(R.id.tv_alipay_second)
    TextView tv_second;
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_alipay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ic_actionbar_title.setText("我的支付宝");
    }

    @Override
    public void initToolBar() {

    }


    /**
     * Holds only the latest countdown; it is cancelled in onDestroy so onTick and onFinish never
     * touch the views of a destroyed activity.
     */
    private CountDownTimer timer;

    @OnClick({R.id.btn_bind_bank_card, R.id.ic_actionbar_back, R.id.tv_send_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_bank_card:
                // Only binding checks connectivity first; sending a code does not.
                boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
                if (!isNetConnected) {
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                    return;
                }
                BingAplipay(); //绑定支付宝帐号的接口
                break;
            case R.id.ic_actionbar_back:
                onBackPressed();
                break;
            case R.id.tv_send_code:
                sendPhoneCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until a code has been requested.
        if(timer!=null){timer.cancel();}
    }

    private void sendPhoneCode() {
        String phonenum=et_user_phone_number.getText().toString();
        // An empty or invalid number returns silently here, so the countdown never starts for it.
        if(TextUtils.isEmpty(phonenum)||!Verify.CheckTell(phonenum)){
            return;
        }
        // The request goes out before the countdown starts, and the countdown runs whatever the
        // server replies.
        getPhoneCode(phonenum);
        // Hiding the send button until onFinish keeps a second tap from starting an overlapping
        // timer.
        tv_send_code.setVisibility(View.GONE);
        ll_re_send.setVisibility(View.VISIBLE);
        // 60000 ms in total with a 1000 ms tick gives about sixty updates before the send button
        // returns.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59500 ms left shows 59.
                tv_second.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                ll_re_send.setVisibility(View.GONE);
                tv_send_code.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    private void BingAplipay() {
        String card_id = et_bank_card_id.getText().toString();
        String card_id_again = et_bank_card_id_again.getText().toString();
        String real_name = et_user_real_name.getText().toString();
        String phone_number = et_user_phone_number.getText().toString();
        String verification_code = et_verification_code.getText().toString();
        // AppKey serves only as the signing key and is never put in the map; AppID is sent as
        // gamecode.
        final String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        MetaDataUtil.getMetaDataValue("ChannelId", this);
        MetaDataUtil.getMetaDataValue("ChannelKey", this);
        final String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        // Returns without a message if the real name or either account entry is empty, or if the
        // two entries differ, e.g. an account typed a second time with one extra character; the
        // phone number and code are not checked here.
        if (TextUtils.isEmpty(real_name) || TextUtils.isEmpty(card_id) || TextUtils.isEmpty(card_id_again) || !card_id.equals(card_id_again)) {
            return;
        }

        // The comparator matches natural String order, so the map iterates keys by char code:
        // account, aliAccount, gamecode, phonecode, realname, state, vefCode.
        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {

            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        // Needs a logged-in user in ConstantUtil.user_data; its username is the account the Alipay
        // account is bound to.
        map.put("account", ConstantUtil.user_data.getData().getUsername());
        map.put("realname", real_name);
        map.put("aliAccount", card_id);
        map.put("phonecode", phone_number);
        map.put("vefCode", verification_code);
        map.put("gamecode", mappid);
        map.put("state", android_Util.getUUID());
        // The signature is computed before "sign" is added, so the map passed in holds only the
        // other seven keys.
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
        final String paraString = urlHelper.MapToString(map);
        // doInBackground runs the GET off the main thread; onPostExecute then handles the reply on
        // the main thread, where touching views and finishing the activity are allowed.
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                OkHttpClient client = null;
                String content = null;
                try {
                    client = new OkHttpClient();
                    Request request = new Request.Builder().url(params[0]).build();
                    Response response = client.newCall(request).execute();
                    // The body is read before the status check, so error responses still reach
                    // onPostExecute; any exception leaves content null.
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
                int status;
                try {
                    // A reply that does not parse shows the generic error toast in the catch
                    // below.
                    LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                    status = r_data.getStatus();
                    if (status == 1) {
                        // Status 1 means success: the cached user's aauth becomes 2, the caller
                        // gets result code UPDATE_BIND_ALIPAY_DATA with RESULT_BIND_ALIPAY_DATA
                        // set to 1, and the screen closes.
                        ConstantUtil.user_data.getData().setAauth(2);
                        Intent intent=new Intent();
                        intent.putExtra(ConstantUtil.RESULT_BIND_ALIPAY_DATA,1);
                        setResult(ConstantUtil.UPDATE_BIND_ALIPAY_DATA,intent);
                        finish();
                    } else {
                        String msgCode;
                        msgCode = r_data.getData().getMsgCode();
                        // Other statuses map msgCode to a toast; Success, Register_Ip_Limit and
                        // any code not listed show nothing and leave the form open.
                        if (msgCode.equals("Success") || msgCode.equals("Register_Ip_Limit")) {
                        } else if (msgCode.equals("Phone_Send_Number_Max")) {
                            ToastUtil.ShortToast("今日验证次数已达上限");
                        } else if (msgCode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                            ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                        } else if (msgCode.equals("Network_Error")) {
                            ToastUtil.ShortToast("错误，稍后重试");
                        } else if (msgCode.equals("Error")) {
                            ToastUtil.ShortToast("错误，稍后重试");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("错误，稍后重试");
                }
            }
        };
        // The parameters travel in the query string of a GET to the bindAliZfb action.
        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=bindAliZfb&" + paraString);
    }


    /**
     * Requests a verification code for phonenum. sendPhoneCode has already checked the number with
     * CheckTell, so from there the wrong-length toast branch is not reached.
     */
    private void getPhoneCode(final String phonenum) {

        final String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        final String channelid = MetaDataUtil.getMetaDataValue("ChannelId", this);
        final String channelkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        final String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        if (TextUtils.isEmpty(phonenum)) {
            return;
        }

        if (!Verify.CheckTell(phonenum)) {
            ToastUtil.ShortToast("手机号位数不对！");
        } else {

            // Same sorting as in BingAplipay; char codes put uppercase first, so channelKey sorts
            // before channelid, then gamecode, phonecode and state.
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
            final String paraString = urlHelper.MapToString(map);
            AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {

                @Override
                protected String doInBackground(String... params) {
                    OkHttpClient client = null;
                    String content = null;
                    try {
                        client = new OkHttpClient();
                        Request request = new Request.Builder().url(params[0]).build();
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
                    int status;
                    try {
                        LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                        status = r_data.getStatus();
                        // Status 1 needs no UI change here, because the countdown already started
                        // in sendPhoneCode.
                        if (status == 1) {
                            r_data.getData().getExpire();
                        } else {
                            String msgCode;
                            msgCode = r_data.getData().getMsgCode();
                            // Failure codes not listed here show no toast, including
                            // Phone_Send_Number_Max, which only BingAplipay handles.
                            if (msgCode.equals("Success") || msgCode.equals("Register_Ip_Limit")) {
                            } else if (msgCode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                                ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                            } else if (msgCode.equals("Network_Error")) {
                                ToastUtil.ShortToast("错误，稍后重试");
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.ShortToast("错误，稍后重试");
                    }

                }
            };
            // Calls the bindVefCode action with the signed parameters as a query string.
            task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=bindVefCode&" + paraString);
        }
    }
}
