/*
 * Collects a real name and ID number, signs them with the app key from manifest metadata and sends
 * them as a GET query to the certification API from a background AsyncTask. onClick checks
 * connectivity before calling nameAuth, and nameAuth checks that both fields are filled before it
 * builds the request. On success the shared user record in ConstantUtil gets nauth 2, and the
 * activity finishes with a result carrying 1. On failure a toast names the reason and the screen
 * stays open.
 */
package com.game.btsy.module.common;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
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

/**
 * Real-name verification of the logged-in user, started for a result by PersonalActivity.
 */
public class CertificationActivity extends RxBaseActivity {

    /**
     * Shared by every nameAuth call to turn the signed map into the query string.
     */
    UrlHelper urlHelper = new UrlHelper();

    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.et_id_card)
    EditText et_id_card;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The title is set here because this layout has its own title and back views, and
        // initToolBar does nothing.
        ic_actionbar_title.setText("实名认证");
    }

    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.ic_actionbar_back, R.id.btn_certification})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_certification:
                // Connectivity is checked before any field is read, so with no network the user
                // sees the network toast even when the form is empty.
                boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
                if (!isNetConnected) {
                    ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                    return;
                }
                nameAuth();
                break;
            case R.id.ic_actionbar_back:
                onBackPressed();
                break;
        }
    }

    private void nameAuth() {
        String real_name = et_real_name.getText().toString();
        String id_card = et_id_card.getText().toString();
        // Both come from manifest metadata. AppID is sent as gamecode, while AppKey is used only
        // to compute the signature and never goes into the query.
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        // Only emptiness is checked; any other content, spaces included, is sent as typed.
        if (TextUtils.isEmpty(real_name) || TextUtils.isEmpty(id_card)) {
            ToastUtil.ShortToast("请填写真实姓名和身份证号");
            return;
        }

        // The comparator gives the same ascending order as String's natural order, so keys iterate
        // as account, gamecode, idcard, realname, state when the map reaches the signer.
        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        // Reads the logged-in user's name from the shared ConstantUtil.user_data; if user_data is
        // null this line throws NullPointerException.
        map.put("account", ConstantUtil.user_data.getData().getUsername());
        map.put("realname", real_name);
        map.put("idcard", id_card);
        map.put("gamecode", mappid);
        // A fresh UUID for each request, put into the map before the signature is computed so it
        // is part of the signed entries.
        map.put("state", android_Util.getUUID());
        // sign is computed over the five entries above and only then added, so it is not part of
        // its own input. In the TreeMap it sorts between realname and state, giving the query
        // order account, gamecode, idcard, realname, sign, state.
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
        String paraString = urlHelper.MapToString(map);
        // doInBackground runs the blocking OkHttp call off the main thread, and onPostExecute runs
        // back on the main thread, where setResult, finish and toasts are allowed.
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                // content stays null when the call throws. The body is read whatever the status
                // code, so an error response's text is also passed on for parsing.
                String content = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(params[0]).build();
                    Response response = client.newCall(request).execute();
                    content = response.body().string();
                    // The success check gates only the logging.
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
                // Only JSONException is caught. Status 1 is success, and any other status is read
                // as a failure carrying a message code.
                try {
                    LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                    if (r_data.getStatus() == 1) {
                        // Updates the in-memory user record at once, so anything reading user_data
                        // sees nauth 2 without a reload.
                        ConstantUtil.user_data.getData().setNauth(2);
                        Intent intent = new Intent();
                        intent.putExtra(ConstantUtil.RESULT_CERTIFICATION_DATA, 1);
                        // The result code is ConstantUtil.UPDATE_CERTIFICATION_DATA, not
                        // RESULT_OK, so the caller must compare against that constant; the extra
                        // under RESULT_CERTIFICATION_DATA is 1.
                        setResult(ConstantUtil.UPDATE_CERTIFICATION_DATA, intent);
                        finish();
                    } else {
                        // A msgCode other than the three below shows no toast at all.
                        String msgCode = r_data.getData().getMsgCode();
                        if (msgCode.equals("Info_Error")) {
                            ToastUtil.ShortToast("姓名或身份证号有误");
                        } else if (msgCode.equals("Network_Error")) {
                            ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                        } else if (msgCode.equals("Error")) {
                            ToastUtil.ShortToast("认证失败，稍后重试");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // MapToString's output is appended directly to the base URL plus API path, so every value,
        // including the ID number and the signature, travels in the URL of a GET request.
        task.execute(ApiConstants.API_BASE_URL + ApiConstants.CERTIFICATION_AUTH_API + paraString);
    }
}
