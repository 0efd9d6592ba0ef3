/*
 * Shows the signed-in user's invite statistics, the number of people and a gold total, and offers
 * an invite button. As soon as the views are bound, initViews calls getNetData, which reads app
 * keys from manifest metadata and builds a sorted map from the stored user and a generated state
 * value. It signs the map with MD5, appends it to a server URL and runs the GET on an AsyncTask
 * worker thread. The reply is parsed back on the main thread, where it either fills the two text
 * views or shows a toast picked by the reply's message code. ConstantUtil.user_data must already
 * hold a user before this screen opens.
 */
package com.game.btsy.module.jifen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.common.InviteFriendActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.utils.UrlHelper;
import com.game.btsy.utils.android_Util;

import entity.jifen.JiFenTgResetInfo;

import java.util.Comparator;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class JiFenPageActivity extends RxBaseActivity {
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;
    @BindView(R.id.tv_count_people)
    TextView mtv_count_people;
    @BindView(R.id.tv_sum_gold)
    TextView mtv_sum_gold;
    private boolean mIsRefreshing = false;

    public static JiFenPageActivity newInstance() {
        return new JiFenPageActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen_pager;
    }

    @Override
    public void initToolBar() {
        ic_actionbar_title.setText("赚积分");
    }

    @OnClick({R.id.ic_actionbar_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_actionbar_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The fetch starts during view setup, so the text views are bound before the reply can
        // arrive.
        getNetData();
    }


    private void is_login() {
    }

    @OnClick(R.id.btn_invite_friends)
    void inviteFriends() {

        // Network is checked first, so an offline user gets a toast and is not sent to either
        // screen.
        boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
        if (!isNetConnected) {
            ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
        } else {
            boolean isLogin = PreferenceUtil.getBoolean("login", false);
            if (!isLogin) {
                // Opens the login screen with an explicit Intent; a logged-in user goes straight
                // to the invite screen with six empty strings.
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                InviteFriendActivity.launch(this, "", "", "", "", "", "");
            }
        }
    }
    /**
     * Returns without doing anything when content is null or empty; the subject is attached only
     * when it is non-empty.
     */
    private void shareText(String dlgTitle, String subject, String content) {
        if (content == null || "".equals(content)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        intent.putExtra(Intent.EXTRA_TEXT, content);

        // 设置弹出框标题
        if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题
            // With a title the send intent is wrapped in a chooser showing that title; without
            // one, the intent is started directly.
            startActivity(Intent.createChooser(intent, dlgTitle));
        } else { // 系统默认标题
            startActivity(intent);
        }
    }


    private void initViewPager() {
    }


    public void initEmptyView() {
    }

    public void hideEmptyView() {
    }

    private void clearData() {
        mIsRefreshing = true;
    }

    UrlHelper urlHelper = new UrlHelper();

    private void getNetData() {
        // AppKey is the signing key and AppID is sent as gamecode; all four values come from the
        // application's manifest metadata.
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", this);
        String mappchannelid = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String mappchannelkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", this);

        // Natural string order sorts the keys, so the finished map iterates as account, gamecode,
        // sign, state, userid.
        TreeMap<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        // Reads the logged-in user's name and id from the shared user_data; the uid is turned into
        // a string by concatenation.
        map.put("account", ConstantUtil.user_data.getData().getUsername());
        map.put("userid", ConstantUtil.user_data.getData().getUid() + "");
        map.put("gamecode", mappid);
        map.put("state", android_Util.getUUID());
        // The signature is computed before it is added, so it covers only account, userid,
        // gamecode and state, and not itself.
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
        String paraString = urlHelper.MapToString(map);

        // doInBackground runs on a worker thread; onPostExecute runs on the main thread, which is
        // why it may touch the text views.
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(arg0[0]).build();
                    Response response = client.newCall(request).execute();
                    // The body is read whatever the status code, so error replies also reach the
                    // parser; any exception leaves result as null.
                    result = response.body().string();
                    // Only successful responses are logged; the result is returned the same way
                    // either way.
                    if (response.isSuccessful()) {
                        Log.d("kwwl", "response.code()==" + response.code());
                        Log.d("kwwl", "response.message()==" + response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JiFenTgResetInfo r_data = JSONHelper.parseObject(result, JiFenTgResetInfo.class);
                    int status = r_data.getStatus();
                    // Status 0 means the statistics came back: the invite count and gold total
                    // fill the two text views.
                    if (status == 0) {
                        mtv_count_people.setText(r_data.getData().getPushnum());
                        mtv_sum_gold.setText(r_data.getData().getPushgold());
                    } else {
                        // For any other status the message code picks a toast; "Success",
                        // "Register_Ip_Limit" and unrecognised codes show nothing.
                        String msgCode = r_data.getData().getMsgCode();
                        if (msgCode.equals("Success")) {
                        } else if (msgCode.equals("Register_Ip_Limit")) {
                        } else if(msgCode.equals("Phone_Send_Number_Max")) {
                            ToastUtil.ShortToast("今日验证次数已达上限");
                        }else if(msgCode.equals("isv.BUSINESS_LIMIT_CONTROL")) {
                            ToastUtil.ShortToast("获取验证码频繁，稍后重试");
                        }else if(msgCode.equals("Network_Error")) {
                            ToastUtil.ShortToast("错误，稍后重试");
                        }else if(msgCode.equals("Error")) {
                            ToastUtil.ShortToast("错误，稍后重试");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("错误，稍后重试");
                }
            }
        };
        // The full URL is the base URL, the pushStatistics path and the signed query string joined
        // after the last ampersand.
        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=pushStatistics&" + paraString);
    }
}
