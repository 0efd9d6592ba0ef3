/*
 * Fragment version of the invite statistics page for a pager, loading the same signed
 * pushStatistics request as the activity screen and writing the count and gold total into two text
 * views. Loading is driven by visibility: finishCreateView marks the fragment prepared and fetches
 * if the page is already visible, and setUserVisibleHint fetches whenever the page becomes visible
 * after its view exists. lazyLoad only checks and resets the prepared flag. The invite button
 * checks the network and login state before opening the login or invite screen, using the host
 * activity as context.
 */
package com.game.btsy.module.jifen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.module.common.InviteFriendActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.rx.RxBus;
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

import rx.android.schedulers.AndroidSchedulers;

/**
 * Pager page with the same invite statistics as JiFenPageActivity. It reloads each time it becomes
 * visible; initRxBus, which would also reload it on UPDATE_FANLI_VIEW, is not started.
 */
public class JiFenPageFragment extends RxLazyFragment {

    @BindView(R.id.tv_count_people)
    TextView mtv_count_people;
    @BindView(R.id.tv_sum_gold)
    TextView mtv_sum_gold;

    private boolean mIsRefreshing = false;

    public static JiFenPageFragment newInstance() {
        return new JiFenPageFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_jifen_pager;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // isPrepared is inherited from RxLazyFragment and tells lazyLoad that the view is built.
        isPrepared = true;
        // A page made visible before its view existed fetches now.
        if (getUserVisibleHint()) {
            getNetData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass is called first, so getUserVisibleHint reports the new value afterwards.
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches on every switch to this page, not only the first one, once the view exists: a
        // pager marks its first page visible before attaching it.
        if (isVisibleToUser && getView() != null) {
            getNetData();
        }
    }

    private void initRxBus() {
        //收到更新事件后重新加载数据
        RxBus.getInstance()
                .toObserverable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginPage);
    }

    private void loginPage(int value) {
        // Any other integer posted on the bus is ignored.
        if (value == ConstantUtil.UPDATE_FANLI_VIEW) {
            getNetData();
        }
    }

    private void is_login() {
    }

    @OnClick(R.id.btn_invite_friends)
    void inviteFriends() {

        // The host activity supplies the context for the network check and for both screens opened
        // below.
        boolean isNetConnected = CommonUtil.isNetworkAvailable(getActivity());
        if (!isNetConnected) {
            ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
        } else {
            boolean isLogin = PreferenceUtil.getBoolean("login", false);
            if (!isLogin) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                InviteFriendActivity.launch(getActivity(), "", "", "", "", "", "");
            }
        }
    }

    private void shareText(String dlgTitle, String subject, String content) {
        // Returns on null or empty content; the subject is attached only when it is non-empty, and
        // a non-empty title wraps the send intent in a chooser.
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

    @Override
    protected void lazyLoad() {
        // Passes only when the view is built and the page is visible; clearing isPrepared then
        // stops the check from passing again, and no data is loaded here.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
    }

    UrlHelper urlHelper = new UrlHelper();

    private void getNetData() {
        // These metadata lookups take the host activity as their context, so getNetData needs the
        // fragment attached.
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", getActivity());
        String mappchannelid = MetaDataUtil.getMetaDataValue("ChannelId", getActivity());
        String mappchannelkey = MetaDataUtil.getMetaDataValue("ChannelKey", getActivity());
        String mappid = MetaDataUtil.getMetaDataValue("AppID", getActivity());

        // Keys sort naturally, so the map iterates as account, gamecode, sign, state, userid once
        // sign is added.
        TreeMap<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        map.put("account", ConstantUtil.user_data.getData().getUsername());
        map.put("userid", ConstantUtil.user_data.getData().getUid() + "");
        map.put("gamecode", mappid);
        map.put("state", android_Util.getUUID());
        // Signed before insertion, so the MD5 covers the four other entries, keyed with the
        // manifest's AppKey.
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
        String paraString = urlHelper.MapToString(map);

        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(arg0[0]).build();
                    Response response = client.newCall(request).execute();
                    // The body is read for any status code, and any exception leaves result null
                    // for onPostExecute.
                    result = response.body().string();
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
                    // Status 0 fills the text views; otherwise the message code picks a toast, and
                    // unlisted codes show nothing.
                    if (status == 0) {
                        mtv_count_people.setText(r_data.getData().getPushnum());
                        mtv_sum_gold.setText(r_data.getData().getPushgold());
                    } else {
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
        // The request goes to the same pushStatistics endpoint as the activity screen, with the
        // signed parameters appended.
        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=pushStatistics&" + paraString);
    }


}
