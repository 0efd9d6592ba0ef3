/*
 * Lets the logged-in user bind a phone number by SMS code, or unbind it when one is already bound.
 * initViews and onClick both read the shared ConstantUtil.user_data phone code, where "0" means no
 * phone is bound, and choose bind or unbind mode from it. The send-code button asks the server for
 * a code and starts a 60-second countdown. The bind button sends the number and code as a signed
 * GET request on an AsyncTask; the reply is parsed on the main thread. On success the shared phone
 * code is updated, a result goes back to the caller, an RxBus event is posted and the screen
 * closes.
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
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBHelper;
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

public class BindPhoneActivity extends RxBaseActivity {
    @BindView(R.id.btn_bind_phone)
    TextView m_btn_bind_phone;

    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;

    @BindView(R.id.et_bind_phone_unbind)
    EditText et_bind_phone_unbind;

    @BindView(R.id.et_verification_code_unbind)
    EditText et_verification_code_unbind;

    @BindView(R.id.tv_send_code_unbind)
    TextView tv_send_code_unbind;

    @BindView(R.id.ll_re_send_unbind)
    LinearLayout ll_re_send_unbind;

    @BindView(R.id.tv_second_unbind)
    TextView tv_second_unbind;

    @BindView(R.id.tv_unable_phone)
    TextView m_tv_unable_phone;

    @BindView(R.id.tv_unbind_tips)
    TextView m_tv_unbind_tips;

    /**
     * Holds the most recently started countdown so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    /**
     * Used only after a successful unbind, to delete a locally stored user keyed by the unbound
     * number.
     */
    public DBHelper userdbhelper;

    /**
     * Turns the signed parameter map into the query string appended to each request URL.
     */
    UrlHelper urlHelper = new UrlHelper();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        userdbhelper = DBHelper.getInstance(this);
        // user_data and its phone code must already be set, because equals is called on them
        // directly. Any value other than "0" puts the screen in unbind mode.
        if(!ConstantUtil.user_data.getData().getPhonecode().equals("0")){
            ic_actionbar_title.setText("解绑手机");
            m_btn_bind_phone.setText("解绑手机");
            m_tv_unbind_tips.setVisibility(View.VISIBLE);
            m_tv_unable_phone.setVisibility(View.VISIBLE);
            // Pre-fills the bound number, so the unbind request and the send-code request use it
            // unless the user edits the field.
            et_bind_phone_unbind.setText(ConstantUtil.user_data.getData().getPhonecode());
        }else{
            ic_actionbar_title.setText("绑定手机");
            m_btn_bind_phone.setText("绑定手机");
            m_tv_unbind_tips.setVisibility(View.GONE);
            m_tv_unable_phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void initToolBar() {

    }

    /**
     * ButterKnife routes clicks on these three ids here. Only the bind button checks connectivity;
     * sending a code does not.
     */
    @OnClick({R.id.ic_actionbar_back,R.id.tv_send_code_unbind,R.id.btn_bind_phone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_actionbar_back:
                onBackPressed();
                break;
            case R.id.tv_send_code_unbind:
                sendPhoneCode();
                break;

            case R.id.btn_bind_phone:
                boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
                if (!isNetConnected) {
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                } else {
                    // The mode is read again at click time from the shared user data, using the
                    // same "0" test as initViews.
                    if(!ConstantUtil.user_data.getData().getPhonecode().equals("0")){
                        UnBingPhoneCode();
                    }else{
                        BingPhoneCode();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends an unbind request for the entered number and code. If either field is empty, nothing
     * happens and no message is shown; a number that fails Verify.CheckTell only shows a toast.
     */
    private void UnBingPhoneCode() {
        String phonenum = et_bind_phone_unbind.getText().toString();
        String phone_yz_code = et_verification_code_unbind.getText().toString();
        // AppKey is used only to compute the signature and is never sent as a parameter; the other
        // three values go into the request.
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String channelid = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String channelkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        if(!TextUtils.isEmpty(phonenum)&&!TextUtils.isEmpty(phone_yz_code)){
           if (!Verify.CheckTell(phonenum)) {
                ToastUtil.ShortToast("手机号位数不对！");
            } else {
                // keys kept sorted so the signature covers the parameters in a fixed order
                Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                    public int compare(String key1, String key2) {
                        // Plain compareTo is case-sensitive, so uppercase sorts before lowercase:
                        // "channelKey" comes before "channelid" because 'K' (75) is less than 'i'
                        // (105). The final order is account, channelKey, channelid, gamecode,
                        // phonecode, state, vefCode.
                        return key1.compareTo(key2);
                    }
                });
                map.put("account", ConstantUtil.user_data.getData().getUsername());
                map.put("phonecode", phonenum);
                map.put("vefCode", phone_yz_code);
                map.put("channelKey", channelkey);
                map.put("channelid", channelid);
                map.put("gamecode", mappid);
                map.put("state", android_Util.getUUID());
                // The signature is computed before "sign" is added, so it covers every other entry
                // but not itself; MapToString then includes sign with the rest.
                map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
                String paraString = urlHelper.MapToString(map);

                // doInBackground runs off the main thread and returns the raw body; onPostExecute
                // runs on the main thread with that body, so it can touch views and finish the
                // activity.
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
                            // The body is read whether or not the status is successful. If the
                            // call throws, content stays null and that null is what onPostExecute
                            // receives.
                            content = response.body().string();
                            // The success check gates only the debug logging; it does not change
                            // what is returned.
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
                            // The catch below covers only the JSONException that parseObject
                            // declares.
                            LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                            int status = r_data.getStatus();
                            // Status 1 is the success case; any other status is explained by
                            // msgCode in the else branch.
                            if (status == 1) {
                                // The shared user data takes the phone code from the server reply,
                                // so later checks of "0" see the new state.
                                ConstantUtil.user_data.getData().setPhonecode(r_data.getData().getPhonecode());
                                // Removes the local record for the number that was just unbound,
                                // if one exists.
                                if (userdbhelper.HasUser(phonenum))
                                    userdbhelper.DeleteUser(phonenum);
                                Intent intent = new Intent();
                                intent.putExtra(ConstantUtil.RESULT_BIND_PHONE_DATA, 1);
                                // The caller receives result code UPDATE_BIND_PHONE_DATA with
                                // extra 1. The RxBus post notifies any other subscribers of the
                                // change.
                                setResult(ConstantUtil.UPDATE_BIND_PHONE_DATA, intent);
                                RxBus.getInstance().post(ConstantUtil.UPDATE_BIND_PHONE_RESULT);
                                finish();
                            } else {
                                // Each listed code closes the screen, some with a toast. A code
                                // not listed here leaves the screen open with no message; for
                                // example, "Expire" shows a toast and finishes, while "Success"
                                // finishes silently.
                                String msgcode = r_data.getData().getMsgCode();
                                if (msgcode.equals("Success")) {
                                    finish();
                                } else if (msgcode.equals("Expire")) {
                                    ToastUtil.ShortToast("验证码过期");
                                    finish();
                                } else if (msgcode.equals("Register_Ip_Limit")) {
                                    finish();
                                } else if (msgcode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                                    ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                                    finish();
                                } else if (msgcode.equals("Network_Error")) {
                                    ToastUtil.ShortToast("错误，稍后重试");
                                    finish();
                                } else if (msgcode.equals("Error")) {
                                    ToastUtil.ShortToast("错误，稍后重试");
                                    finish();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.ShortToast("错误，稍后重试");
                        }
                    }
                };
                // The action name in the query selects unbinding; the signed parameters follow
                // after the trailing "&".
                task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=bindUnPhone&" + paraString);

            }
        }
    }


    /**
     * Sends a bind request. It matches UnBingPhoneCode in input checks, signing and reply
     * handling, but uses the bindPhone action and deletes no local user on success.
     */
    private void BingPhoneCode() {
        String phonenum = et_bind_phone_unbind.getText().toString();
        String phone_yz_code = et_verification_code_unbind.getText().toString();
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String channelid = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String channelkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        if(!TextUtils.isEmpty(phonenum)&&!TextUtils.isEmpty(phone_yz_code)){
            if (!Verify.CheckTell(phonenum)) {
                ToastUtil.ShortToast("手机号位数不对！");
            } else {
                Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                    public int compare(String key1, String key2) {
                        return key1.compareTo(key2);
                    }
                });
                map.put("account", ConstantUtil.user_data.getData().getUsername());
                map.put("phonecode", phonenum);
                map.put("vefCode", phone_yz_code);
                map.put("channelKey", channelkey);
                map.put("channelid", channelid);
                map.put("gamecode", mappid);
                map.put("state", android_Util.getUUID());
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
                            // On success the new phone code comes from the server reply, and the
                            // caller and RxBus are notified as in the unbind flow.
                            if (status == 1) {
                                ConstantUtil.user_data.getData().setPhonecode(r_data.getData().getPhonecode());
                                Intent intent = new Intent();
                                intent.putExtra(ConstantUtil.RESULT_BIND_PHONE_DATA, 1);
                                setResult(ConstantUtil.UPDATE_BIND_PHONE_DATA, intent);
                                RxBus.getInstance().post(ConstantUtil.UPDATE_BIND_PHONE_RESULT);
                                finish();
                            } else {
                                String msgcode = r_data.getData().getMsgCode();
                                if (msgcode.equals("Success")) {
                                    finish();
                                } else if (msgcode.equals("Expire")) {
                                    ToastUtil.ShortToast("验证码过期");
                                    finish();
                                } else if (msgcode.equals("Register_Ip_Limit")) {
                                    finish();
                                } else if (msgcode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                                    ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                                    finish();
                                } else if (msgcode.equals("Network_Error")) {
                                    ToastUtil.ShortToast("错误，稍后重试");
                                    finish();
                                } else if (msgcode.equals("Error")) {
                                    ToastUtil.ShortToast("错误，稍后重试");
                                    finish();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.ShortToast("错误，稍后重试");
                        }
                    }
                };
                // Only the action name differs from the unbind request.
                task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=bindPhone&" + paraString);

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this activity's views after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Starts a code request and the resend countdown only for a non-empty number that passes
     * Verify.CheckTell; any other input does nothing and shows no message.
     */
    private void sendPhoneCode() {
        String phonenum = et_bind_phone_unbind.getText().toString();
        if (!TextUtils.isEmpty(phonenum)) {
            if (Verify.CheckTell(phonenum)) {
                // The countdown starts as soon as the request is queued, without waiting for the
                // server's answer, so the send button stays hidden for 60 seconds even if the
                // request fails.
                getPhoneCode(phonenum);

                tv_send_code_unbind.setVisibility(View.GONE);
                ll_re_send_unbind.setVisibility(View.VISIBLE);
                // Counts down 60000 ms in 1000 ms steps, and each new send replaces the held
                // reference. onTick shows whole seconds by integer division; for example, 45300 ms
                // left displays "45".
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_second_unbind.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        // Brings back the send button once the countdown ends, so a new code can
                        // be requested.
                        ll_re_send_unbind.setVisibility(View.GONE);
                        tv_send_code_unbind.setVisibility(View.VISIBLE);
                    }
                }.start();
            }
        }
    }


    /**
     * Requests a verification code for the number. The signed parameters are the same as the bind
     * request except account and vefCode, and the action is bindVefCode. The screen stays open
     * whatever the reply.
     */
    private void getPhoneCode(String phonenum) {
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String channelid = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String channelkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        if(!TextUtils.isEmpty(phonenum)){
            if (!Verify.CheckTell(phonenum)) {
                ToastUtil.ShortToast("手机号位数不对！");
            } else {
                Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                    public int compare(String key1, String key2) {
                        return key1.compareTo(key2);
                    }
                });

                // Sorted order here is channelKey, channelid, gamecode, phonecode, state, with
                // sign added last after it is computed.
                map.put("phonecode", phonenum);
                map.put("channelKey", channelkey);
                map.put("channelid", channelid);
                map.put("gamecode", mappid);
                map.put("state", android_Util.getUUID());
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
                            if (status == 1) {
                                r_data.getData().getExpire();
                            } else {
                                String msgcode = r_data.getData().getMsgCode();
                                // "Success" and "Register_Ip_Limit" show nothing. The limit and
                                // network codes show a toast. No branch finishes the activity, so
                                // the countdown keeps running.
                                if (msgcode.equals("Success")) {

                                } else if (msgcode.equals("Register_Ip_Limit")) {

                                } else if (msgcode.equals("Phone_Send_Number_Max")) {
                                    ToastUtil.ShortToast("今日验证次数已达上限");
                                } else if (msgcode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                                    ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                                } else if (msgcode.equals("Network_Error")) {
                                    ToastUtil.ShortToast("错误，稍后重试");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.ShortToast("错误，稍后重试");
                        }
                    }
                };
                // The bindVefCode action asks the server to send the code to the given number.
                task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=bindVefCode&" + paraString);

            }
        }
    }

}
