/*
 * Lets a signed-in user change their password by typing the current one and the new one twice. A
 * tap on the complete button checks connectivity first; ChangePWD then validates the fields,
 * builds a key-sorted parameter map, signs it with the manifest AppKey and sends it as a GET query
 * from an AsyncTask. Back on the main thread the JSON reply either rewrites the locally saved
 * password and closes the screen, or its msgCode is turned into a toast.
 */
package com.game.btsy.module.common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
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

public class ResetPasswordNoPhoneActivity extends RxBaseActivity {

    private CountDownTimer timer;
    @BindView(R.id.et_password_cur)
    EditText et_password_cur;
    @BindView(R.id.et_password_reset_1)
    EditText et_password_reset_1;
    @BindView(R.id.et_password_reset_2)
    EditText et_password_reset_2;
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;

    /**
     * Local account store, obtained in initViews and used after a successful change to overwrite
     * the saved password for this user.
     */
    public DBHelper userdbhelper;
    /**
     * Turns the signed parameter map into the query string appended to the request URL in
     * ChangePWD.
     */
    UrlHelper urlHelper = new UrlHelper();
    /**
     * 获取布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password_nophone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ic_actionbar_title.setText("修改密码");
        userdbhelper = DBHelper.getInstance(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void initToolBar() {

    }
    @OnClick({R.id.ic_actionbar_back, R.id.btn_complete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_actionbar_back:
                finish();
                break;
            case R.id.btn_complete:
                // Without a connection no request is built and the user only sees a toast.
                boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
                // 无网络
                if (!isNetConnected) {
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                }else {
                    ChangePWD();
                }
                break;
        }
    }
    private void ChangePWD()
    {
        // The inputs are read exactly as typed, with no trimming, so spaces count as password
        // characters.
        String password_cur = et_password_cur.getText().toString();
        String password_reset_1 =  et_password_reset_1.getText().toString();
        String password_reset_2 =  et_password_reset_2.getText().toString();
        // AppKey is only the key handed to getMD5SignData; AppID is sent as the gamecode
        // parameter.
        String mappkey =   MetaDataUtil.getMetaDataValue("AppKey",ResetPasswordNoPhoneActivity.this);
        MetaDataUtil.getMetaDataValue("ChannelId",ResetPasswordNoPhoneActivity.this);
        MetaDataUtil.getMetaDataValue("ChannelKey",ResetPasswordNoPhoneActivity.this);
        String  mappid = MetaDataUtil.getMetaDataValue("AppID",ResetPasswordNoPhoneActivity.this);
        // An empty current password ends the method here with no message.
        if(TextUtils.isEmpty(password_cur)) {
            return;
        }else {
            // The new password goes through Verify.CheckPassword before the confirmation is
            // compared, so a badly sized password shows the length toast even when the two entries
            // also differ.
            if (!Verify.CheckPassword(password_reset_1)) {
                ToastUtil.ShortToast("密码长度错误");
                return;
            }else {

                // A blank or mismatched confirmation returns without a message.
                if(TextUtils.isEmpty(password_reset_1)||TextUtils.isEmpty(password_reset_2)||!password_reset_1.equals(password_reset_2))
                {
                    return;
                }else {
                    // The TreeMap keeps keys in ascending String order, so whatever the put order
                    // it iterates account, gamecode, imei, newpassword, opsource, state,
                    // zyOldPassword; that fixed order is what getMD5SignData receives.
                    Map<String, String> map = new TreeMap<>(new Comparator<String>() {
                        public int compare(String obj1, String obj2) {
                            return obj1.compareTo(obj2);//升序排序
                        }
                    });

                    // ConstantUtil.user_data must already hold the logged-in user; its username is
                    // the account sent to the server.
                    map.put("account", ConstantUtil.user_data.getData().getUsername());
                    map.put("gamecode",mappid);
                    // Both passwords are passed through MD5Helper.getMD5 before they go into the
                    // map.
                    map.put("zyOldPassword",MD5Helper.getMD5(password_cur));
                    map.put("newpassword",MD5Helper.getMD5(password_reset_1));
                    map.put("opsource","Android");
                    map.put("imei", android_Util.getIMEI(getApplication()));
                    map.put("state", android_Util.getUUID());
                    // The signature covers the seven entries above; sign is added only afterwards,
                    // so it is not part of its own input, and in the sorted map it then sits
                    // between opsource and state.
                    String strMd5 = MD5Helper.getMD5SignData(map,mappkey);
                    map.put("sign", strMd5);
                    String paraString = urlHelper.MapToString(map);

                    // Network I/O runs in doInBackground off the main thread, and its return value
                    // reaches onPostExecute on the main thread, where toasts and finish() can be
                    // called.
                    AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>(){

                        protected String doInBackground(String... params) {
                            String responseBody = null;
                            try {
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder()
                                        .url(params[0])
                                        .build();

                                Response  response = client.newCall(request).execute();
                                // The body is read whatever the status code, so an error reply
                                // carrying JSON is still parsed; isSuccessful only gates the
                                // logging.
                                responseBody = response.body().string();
                                if (response.isSuccessful()) {
                                    Log.d("kwwl","response.code()=="+response.code());
                                    Log.d("kwwl","response.message()=="+response.message());
                                }
                            } catch (Exception e) {
                                // Any failure, a network error included, leaves responseBody null,
                                // and that null is what onPostExecute receives.
                                e.printStackTrace();
                            }
                            return responseBody;
                        }

                        protected void onPostExecute(String result) {

                            try {
                                LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                                // Status 1 means the change was accepted; every other value goes
                                // to the msgCode mapping below.
                                if (r_data.getStatus()==1) {
                                    //修改成功
                                   if(userdbhelper.HasUser(ConstantUtil.user_data.getData().getUsername())) {
                                       userdbhelper.AddUser(ConstantUtil.user_data.getData().getUsername(), password_reset_1,0, 0);
                                   }else if(userdbhelper.HasUser(ConstantUtil.user_data.getData().getPhonecode())) {
                                       userdbhelper.AddUser(ConstantUtil.user_data.getData().getPhonecode(), password_reset_1,0, 0);
                                   }
                                    // The screen closes only on success, so after a failure the
                                    // user can correct the fields and retry.
                                    finish();
                                } else {
                                   // Each known msgCode maps to one toast; codes that get no toast
                                   // below leave the screen as it is.
                                   String msgCode = r_data.getData().getMsgCode();
                                   if(msgCode.equals("Success"))
                                   {
                                   }else if(msgCode.equals("Expire"))
                                   {
                                       ToastUtil.ShortToast("验证码已过期");
                                   }else if(msgCode.equals("Phone_Send_Number_Max"))
                                   {
                                       ToastUtil.ShortToast("今日验证次数已达上限");
                                   }else if(msgCode.equals("isv.BUSINESS_LIMIT_CONTROL"))
                                   {
                                       ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                                   }else if(msgCode.equals("Network_Error"))
                                   {
                                       ToastUtil.ShortToast("错误，稍后重试");
                                   }else if(msgCode.equals("Error"))
                                   {
                                       ToastUtil.ShortToast("修改失败");
                                   }else if(msgCode.equals("Password_Error"))
                                   {
                                       ToastUtil.ShortToast("原有密码错误");
                                   }else if(msgCode.equals("Account_Not_Exist"))
                                   {
                                       ToastUtil.ShortToast("修改失败，当前不存在账号");
                                   }else if(msgCode.equals("ValidateCode_Error"))
                                   {
                                   }
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed as JSON shows a generic retry
                                // toast.
                                e.printStackTrace();
                                ToastUtil.ShortToast("错误，稍后重试");
                            }
                        }
                    };
                    // The endpoint and the whole signed query, both password hashes included, go
                    // into the URL of a single GET request.
                    task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=changpwd&"+paraString);
                }

            }
        }
    }
}
