/*
 * Shows the points shop: a list of shop items plus the user's points total, which is read from the
 * shared ConstantUtil.user_data. initViews fills in the total, subscribes to Integer messages on
 * the RxBus, attaches the list adapter to the results list, and then fetches the items with
 * send_net. The refresh icon calls send_reset_net, which fetches the latest points and money,
 * writes them back into ConstantUtil.user_data and then redraws the total. Both requests build the
 * same kind of signed query: manifest metadata, a Base64 device description from getPhoneState,
 * fixed fields, keys sorted in a TreeMap and an MD5 sign added last. Each request runs on an
 * AsyncTask whose result is parsed on the main thread.
 */
package com.game.btsy.module.jifen;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.adapter.JiFenShopItemAdapter;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.home.HomePageFragment;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
import com.game.btsy.utils.PhoneState;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.utils.UrlHelper;
import com.game.btsy.utils.android_Util;
import com.trello.rxlifecycle.android.ActivityEvent;

import entity.jifen.JiFenItemInfo;
import entity.jifen.JiFenResetInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;

/**
 * <p/>
 * Feature: 积分商城主界面
 */
public class JiFenShopActivity extends RxBaseActivity {
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;
    @BindView(R.id.intergral_shop_recyclerView)
    RecyclerView mintergral_shop_recyclerView;
    /**
     * Shows the points balance, set from ConstantUtil.user_data in initViews, after a refresh, and
     * when the bus reports an exchange result.
     */
    @BindView(R.id.tv_integral_count)
    TextView mtv_integral_count;
    /**
     * 积分明细按钮
     */
    @BindView(R.id.tv_title_back_jifenmingxi_btn)
    TextView mtv_title_back_jifenmingxi_btn;

    private HomePageFragment mHomePageFragment;
    private Fragment[] fragments;
    private int currentTabIndex;
    private int index;
    private long exitTime;


    private JiFenShopItemAdapter mJifenshopitemAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    UrlHelper urlHelper=new UrlHelper();

    /**
     * Backing list handed to the adapter in initRecyclerView; send_net appends to this same
     * instance and then notifies, so the adapter only sees new items if this object is never
     * replaced.
     */
    private List<JiFenItemInfo.ResultBean> results=new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_shop;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ic_actionbar_title.setText("积分商城");
        // Requires ConstantUtil.user_data and its data to be non-null here, because getData() is
        // called on them before any request returns.
        mtv_integral_count.setText(ConstantUtil.user_data.getData().getGold());
        initRxBus();
        // The adapter must exist before send_net runs, because that method's callback appends to
        // results and notifies mJifenshopitemAdapter.
        initRecyclerView();
        send_net();
    }

    /***
     * 订阅积分更新消息
     */
    private void initRxBus() {
        // Observed on the main thread because UpdateShow writes to a TextView. Every Integer
        // posted on the bus reaches it until this screen is destroyed.
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::UpdateShow);
    }

    /***
     * 收消息
     *
     * @param msg
     */
    private void UpdateShow(int msg) {
        // Only the exchange-result code refreshes the total; any other Integer posted on the bus
        // is ignored here.
        if (msg == ConstantUtil.UPDATE_JIFEN_DUIHUAN_RESULT) {
            // Looks up the same view that is bound to mtv_integral_count and rewrites it from
            // ConstantUtil.user_data, so the total only changes if that data was updated before
            // the message was posted.
            TextView textView = findViewById(R.id.tv_integral_count);
            textView.setText(ConstantUtil.user_data.getData().getGold());
        }
    }


    /***
     * 网络可用时打开登录界面
     */
    private void login() {
        boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
        if (!isNetConnected) {
            ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick({
            R.id.ic_actionbar_back,
            R.id.ll_integral_detail,
            R.id.tv_title_back_jifenmingxi_btn,
            R.id.iv_integral_count_refresh
    })
    void onClick(View v) {

        // Back acts like the system back key, the detail row opens JiFenPageActivity, the title
        // button opens JiFenMingxiActivity, and the refresh icon re-reads the balance from the
        // server.
        switch (v.getId()) {
            case R.id.ic_actionbar_back:
                onBackPressed();
                break;
            case R.id.ll_integral_detail:
                startActivity(new Intent(this,JiFenPageActivity.class));
                break;
            case R.id.tv_title_back_jifenmingxi_btn:
                startActivity(new Intent(this,JiFenMingxiActivity.class));
                break;
            case R.id.iv_integral_count_refresh:
                 send_reset_net();
        }

    }

    @Override
    public void initRecyclerView() {

        mintergral_shop_recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mintergral_shop_recyclerView.setLayoutManager(linearLayoutManager);
        // The item adapter receives the results list itself, while the header/footer wrapper is
        // what the RecyclerView actually displays.
        mJifenshopitemAdapter = new JiFenShopItemAdapter(mintergral_shop_recyclerView, results);
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mJifenshopitemAdapter);
        mintergral_shop_recyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        setRecycleNoScroll();
    }

    private void setRecycleNoScroll() {
    }

    /**
     * Gathers the device description sent as the phonestate parameter: Wi-Fi MAC address,
     * Build.MODEL, total memory formatted by Formatter.formatFileSize as a readable size, default
     * display width and height in pixels, and the maximum CPU frequency from android_Util.
     */
    private PhoneState  getPhoneState()
    {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneState phoneState=new PhoneState();
        WifiManager wifiManager = null;
        WifiInfo wifiInfo = null;
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        phoneState.setMac(wifiInfo.getMacAddress());
        phoneState.setPhoneType(Build.MODEL);//机型
        String ram_max= Formatter.formatFileSize(this, android_Util.getTotalMemory(this));
        phoneState.setRam_max(ram_max);//运行内存
        WindowManager wm = getWindowManager();
        int width =wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        phoneState.setScreenWidth(width);
        phoneState.setScreenHight(height);//屏幕信息
        phoneState.setCpu_max(android_Util.getMaxCpuFreq());//CPU最高主频
        return phoneState;
    }



    private void initFragments() {
    }

    private void initNavigationView() {
    }

    private void switchNightMode() {
    }

    private void switchFragment() {

    }

    private void exitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.ShortToast("再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            PreferenceUtil.remove("mode_key");
            this.finish();
        }
    }

    private void send_net() {
        String mAPPKEY = MetaDataUtil.getMetaDataValue("AppKey", this);
        String mCHANNELID = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String mCHANNELkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mAPPID = MetaDataUtil.getMetaDataValue("AppID", this);
        PhoneState phoneState = getPhoneState();
        String jsonString = JSONHelper.toJSON(phoneState);
        String code_string = android_Util.getBASE64(jsonString);
        // Makes the Base64 text fit in a URL query by swapping its special characters and dropping
        // line breaks; for example "ab+/c=" becomes "ab*-c.".
        code_string = code_string.replace('+', '*').replace('/', '-').replace('=', '.').replaceAll("\r|\n", "").trim();
        // Keeps the parameters sorted by String.compareTo, so iterating the map gives a fixed key
        // order whatever the insertion order. Uppercase sorts before lowercase, so "braChanId"
        // comes before "channelKey", which comes before "channelid".
        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {

            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        map.put("type", "all");
        map.put("channelid", mCHANNELID);
        map.put("channelKey", mCHANNELkey);
        map.put("braChanId", "1");
        map.put("validatecode", "0000");
        map.put("gamecode", mAPPID);
        map.put("opsource", "Android");
        map.put("responseType", "code");
        map.put("state", android_Util.getUUID());//客户端自行生成
        map.put("redirectUrl", "oob");
        map.put("phonestate", code_string);
        map.put("scope", "basic");//接口权限，默认写basic
        map.put("imei", android_Util.getIMEI(this));
        // The signature is computed before "sign" is added, so it covers every other parameter but
        // not itself; a parameter put into the map after this line would not be signed.
        String sign = MD5Helper.getMD5SignData(map, mAPPKEY);//sign是签名参数，所有的接口都需要传递并用特定的键名。
        map.put("sign", sign);
        // UrlHelper serialises the signed map into the query string that is appended to the
        // request URL below.
        String parastring=urlHelper.MapToString(map);

        // Runs the GET off the main thread; onPostExecute then updates the list on the main
        // thread.
        AsyncTask<String,Void,String> task=new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = null;

                try
                {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(params[0]).build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    // The body is read whether or not the status is successful, so an error
                    // response body also reaches onPostExecute; the status check only controls
                    // logging. Any exception leaves result null.
                    result = response.body().string();
                    if (response.isSuccessful()) {
                        Log.d("kwwl", "response.code()==" + response.code());
                        Log.d("kwwl", "response.message()==" + response.message());
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                try
                {
                    JiFenItemInfo r_data= JSONHelper.parseObject(result,JiFenItemInfo.class);
                    // Only a non-null item list is used, and its items are appended to results
                    // rather than swapped in, so whatever the list already held stays in place.
                    if(r_data.getData().getLists()!=null)
                    {
                         results.addAll(r_data.getData().getLists());
                         mJifenshopitemAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A parse error shows a retry toast and leaves the list with its previous
                    // contents.
                    e.printStackTrace();
                    ToastUtil.ShortToast("错误，稍后重试");
                }
            }
        };
        // Calls the shopList action; parastring already carries the sign.
        task.execute(ApiConstants.API_BASE_URL+"/index.php?m=p&c=index&a=shopList&"+parastring);
    }

    /**
     * Uses the same signing scheme as send_net, but sends the user id instead of "type" and calls
     * the newItg action to fetch the current balance.
     */
    private void send_reset_net() {
        String mAPPKEY = MetaDataUtil.getMetaDataValue("AppKey", this);
        String mCHANNELID = MetaDataUtil.getMetaDataValue("ChannelId", this);
        String mCHANNELkey = MetaDataUtil.getMetaDataValue("ChannelKey", this);
        String mAPPID = MetaDataUtil.getMetaDataValue("AppID", this);
        PhoneState phoneState = getPhoneState();
        String jsonString = JSONHelper.toJSON(phoneState);
        String code_string = android_Util.getBASE64(jsonString);
        code_string = code_string.replace('+', '*').replace('/', '-').replace('=', '.').replaceAll("\r|\n", "").trim();
        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {

            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        // The numeric user id is concatenated with "" so that it can be stored in the String map.
        map.put("userid", ""+ConstantUtil.user_data.getData().getUid());
        map.put("channelid", mCHANNELID);
        map.put("channelKey", mCHANNELkey);
        map.put("braChanId", "1");
        map.put("validatecode", "0000");
        map.put("gamecode", mAPPID);
        map.put("opsource", "Android");
        map.put("responseType", "code");
        map.put("state", android_Util.getUUID());//客户端自行生成
        map.put("redirectUrl", "oob");
        map.put("phonestate", code_string);
        map.put("scope", "basic");//接口权限，默认写basic
        map.put("imei", android_Util.getIMEI(this));
        String sign = MD5Helper.getMD5SignData(map, mAPPKEY);//sign是签名参数，所有的接口都需要传递并用特定的键名。
        map.put("sign", sign);
        String parastring=urlHelper.MapToString(map);

        AsyncTask<String,Void,String> task=new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = null;

                try
                {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(params[0]).build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    result = response.body().string();
                    if (response.isSuccessful()) {
                        Log.d("kwwl", "response.code()==" + response.code());
                        Log.d("kwwl", "response.message()==" + response.message());
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                try
                {
                    JiFenResetInfo r_data= JSONHelper.parseObject(result,JiFenResetInfo.class);
                    // Gold and money are written back into ConstantUtil.user_data only when
                    // present, so a response missing either one leaves the stored value unchanged
                    // for every later reader of that shared data.
                    if(r_data.getData().getGold()!=null)
                    {
                        ConstantUtil.user_data.getData().setGold(r_data.getData().getGold());
                    }
                    if(r_data.getData().getMoney()!=null)
                    {
                        // Money arrives as a string and is stored as an int; for example, "250"
                        // becomes 250.
                        int cur_money=Integer.parseInt(r_data.getData().getMoney());
                        ConstantUtil.user_data.getData().setMoney(cur_money);
                    }
                    // The total is redrawn even when no gold came back, in which case it shows the
                    // value already stored.
                    mtv_integral_count.setText(ConstantUtil.user_data.getData().getGold());
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("错误，稍后重试");
                }
            }
        };
        task.execute(ApiConstants.API_BASE_URL+"/index.php?m=p&c=index&a=newItg&"+parastring);
    }
}
