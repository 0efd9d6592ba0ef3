/*
 * A dialog-style activity that confirms exchanging points for an item. launch passes the item's
 * id, name, price and type as extras, and initViews reads them. initViews then shows the item's
 * image and text for its type, a warning when a needed account is not bound, and a low-balance
 * panel when the user's gold is below the price. Confirm runs send_net, which checks the same
 * conditions again and then calls duihuan. duihuan builds signed request parameters, sends a GET
 * on a background thread and handles the reply on the UI thread. On success it updates the shared
 * user data, posts an RxBus event and closes.
 */
package com.game.btsy.module.jifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
import com.game.btsy.utils.PhoneState;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.utils.UrlHelper;
import com.game.btsy.utils.android_Util;

import entity.jifen.JiFenDuihuanReInfo;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class DialogJifenDuihuanActivity extends RxBaseActivity {

    @BindView(R.id.ll_not_enough_jifen)
    LinearLayout m_ll_not_enough_jifen;

    @BindView(R.id.iv_duihuan_good_image)
    ImageView m_iv_duihuan_good_image;
    @BindView(R.id.tv_duihuan_good_title)
    TextView m_tv_good_title;
    @BindView(R.id.tv_duihuan_good_integral)
    TextView m_tv_good_integral;
    @BindView(R.id.tv_tips_1)
    TextView m_tv_tips_1;
    @BindView(R.id.tv_tips_3)
    TextView m_tv_tips_3;

    /**
     * These four fields are filled only from the extras that launch puts in the intent. All later
     * steps read item_type and item_price from them.
     */
    private String item_id;
    private String item_name;
    private String item_price;
    private String item_type;

    UrlHelper urlHelper = new UrlHelper();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_integral_duihuan;
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            item_id = intent.getStringExtra("JifenInfo_item_id");
            item_name = intent.getStringExtra("JifenInfo_item_name");
            item_price = intent.getStringExtra("JifenInfo_item_price");
            item_type = intent.getStringExtra("JifenInfo_item_type");
        }

        // The three type codes choose phone credit (1), beans (2) or cash (3). Any other code
        // keeps the layout's default image and text.
        if (item_type.equals("1")) {
            m_iv_duihuan_good_image.setImageResource(R.drawable.huafei);
            m_tv_good_title.setText("话费:" + item_name + "元");
            m_tv_good_integral.setText("消耗:" + item_price + "积分");
            m_tv_tips_1.setText("兑换的话费直接充值到绑定手机中哦~");

            // A phone code of "0" counts as no bound phone. send_net blocks this type with the
            // same check.
            if (ConstantUtil.user_data.getData().getPhonecode().equals("0")) {
                m_tv_tips_3.setText("*请先绑定手机");
                m_tv_tips_3.setVisibility(View.VISIBLE);
            }
        } else if (item_type.equals("2")) {
            m_iv_duihuan_good_image.setImageResource(R.drawable.ledou);
            m_tv_good_title.setText(item_name + "乐豆");
            m_tv_good_integral.setText("消耗:" + item_price + "积分");
            m_tv_tips_1.setText("兑换的乐豆可充值平台游戏哦~");
        } else if (item_type.equals("3")) {
            m_iv_duihuan_good_image.setImageResource(R.drawable.xianjin);
            m_tv_good_title.setText(item_name + "元现金红包");
            m_tv_good_integral.setText("消耗:" + item_price + "积分");
            m_tv_tips_1.setText("提现后将于3个工作日内，转到绑定支付宝账户中哦~");

            // Only Aauth 2 counts as a bound Alipay account. Any other value shows the warning.
            if (ConstantUtil.user_data.getData().getAauth() != 2) {
                m_tv_tips_3.setText("*请先绑定支付宝");
                m_tv_tips_3.setVisibility(View.VISIBLE);
            }
        }

        // Gold and price are parsed as ints. A value that is not a number throws
        // NumberFormatException. For example, gold 500 and price 800 show the low-balance panel,
        // while gold 800 and price 800 hide it.
        int cur_gold = Integer.parseInt(ConstantUtil.user_data.getData().getGold());
        int need_gold = Integer.parseInt(item_price);
        if (cur_gold < need_gold) {
            m_ll_not_enough_jifen.setVisibility(View.VISIBLE);
        } else {
            m_ll_not_enough_jifen.setVisibility(View.GONE);
        }

    }

    @Override
    public void initToolBar() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the dialog start even from a context that is not in an activity
     * task.
     */
    public static void launch(final Activity activity, String item_id, String item_name, String item_price, String item_type) {
        final Intent intent = new Intent(activity, DialogJifenDuihuanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("JifenInfo_item_id", item_id);
        intent.putExtra("JifenInfo_item_name", item_name);
        intent.putExtra("JifenInfo_item_price", item_price);
        intent.putExtra("JifenInfo_item_type", item_type);

        activity.startActivity(intent);
    }

    /**
     * ButterKnife 的 @OnClick 注解，同时监听多个 View
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.ll_not_enough_jifen})
    void onClick(View view) {
        // The low-balance panel is clickable too. Tapping it leaves this dialog open and opens the
        // points page on top.
        switch (view.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                //兑换
                send_net();
                break;
            case R.id.ll_not_enough_jifen:
                //余额不足前往积分页赚取积分
                showJiFenPage();
                break;
        }
    }

    private void showJiFenPage() {
        startActivity(new Intent(this, JiFenPageActivity.class));
    }

    /**
     * Collects the device model, Wi-Fi MAC address, total memory, screen size and highest CPU
     * frequency. duihuan sends these, encoded, as the phonestate parameter.
     */
    private PhoneState getPhoneState() {

        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        //获取手机信息
        PhoneState phoneState = new PhoneState();
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        //获取设备mac地址
        String macAddress = wifiInfo.getMacAddress();//获取String型的mac地址

        phoneState.setMac(macAddress);
        phoneState.setPhoneType(android.os.Build.MODEL);
        //获取设备运行内存
        String ramMax = Formatter.formatFileSize(this, android_Util.getTotalMemory(this));
        phoneState.setRam_max(ramMax);
        WindowManager wm = this.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        phoneState.setScreenWidth(width);
        phoneState.setScreenHight(height);

        //获取设备CPU信息
        phoneState.setCpu_max(android_Util.getMaxCpuFreq());

        return phoneState;
    }

    /**
     * The dialog only shows warnings and does not disable confirm, so the binding and balance
     * checks run again here. Type 2 has no binding check.
     */
    private void send_net() {
        if (item_type.equals("1")) {
            //话费兑换，必须绑定手机号
            if (ConstantUtil.user_data.getData().getPhonecode().equals("0")) {
                ToastUtil.ShortToast("请先绑定手机");
                return;
            }
        } else if (item_type.equals("3")) {
            //现金兑换，必须绑定支付宝
            if (ConstantUtil.user_data.getData().getAauth() != 2) {
                ToastUtil.ShortToast("请先绑定支付宝");
                return;
            }
        }

        // Same comparison as in initViews. The request goes out only when gold is at least the
        // price.
        int cur_gold = Integer.parseInt(ConstantUtil.user_data.getData().getGold());
        int need_gold = Integer.parseInt(item_price);
        if (cur_gold < need_gold) {
            //我的积分不足
            ToastUtil.ShortToast("积分不足");
        } else {
            duihuan();
        }


    }

    /**
     * 执行兑换
     */
    private void duihuan() {

        // These four values are read from the app's manifest meta-data. AppKey is never sent
        // itself; it is used only as the key for the signature.
        final String mappkey = MetaDataUtil.getMetaDataValue("AppKey", DialogJifenDuihuanActivity.this);
        String channelid = MetaDataUtil.getMetaDataValue("ChannelId", DialogJifenDuihuanActivity.this);
        String channelkey = MetaDataUtil.getMetaDataValue("ChannelKey", DialogJifenDuihuanActivity.this);
        String mappid = MetaDataUtil.getMetaDataValue("AppID", DialogJifenDuihuanActivity.this);

        PhoneState phoneState=getPhoneState();
        String mphonestate=JSONHelper.toJSON(phoneState);
        mphonestate = android_Util.getBASE64(mphonestate);
        // After Base64, '+' becomes '*', '/' becomes '-' and '=' becomes '.', so the value can sit
        // in a URL query without escaping. For example, "ab+/=" becomes "ab*-.". Line breaks added
        // by the encoder are then removed.
        mphonestate = mphonestate.replace('+','*').replace('/','-').replace('=', '.');
        mphonestate = mphonestate.replaceAll("\r|\n","");
        mphonestate =mphonestate.trim();

        // 创建一个红黑树（Red-Black tree） 的排序树
        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });
        map.put("account", ConstantUtil.user_data.getData().getUsername());
        map.put("itemid", item_id);
        map.put("code", ConstantUtil.user_data.getData().getCode());
        map.put("channelid", channelid);
        map.put("channelKey", channelkey);
        map.put("braChanId", "1");
        map.put("validatecode", "0000");
        map.put("gamecode", mappid);
        map.put("opsource", "Android");
        map.put("responseType", "code");
        // Each request gets a new UUID as its state value.
        map.put("state", android_Util.getUUID());
        map.put("redirectUrl", "oob");
        map.put("phonestate",mphonestate);
        map.put("scope", "basic");
        map.put("imei", android_Util.getIMEI(DialogJifenDuihuanActivity.this));
        // The signature is computed while the map holds every other entry. The sign entry is added
        // afterwards, so it is in the query string but not in the data that was signed.
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));

        // 构建请求参数字符串
        final String paraString = urlHelper.MapToString(map);

        // The network call runs in doInBackground on a worker thread. onPostExecute runs on the UI
        // thread, so it can change views and the shared user data.
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String urlString = params[0];
                String result = null;

                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(urlString).build();
                    Response response = client.newCall(request).execute();
                    // The body is read whatever the HTTP status. Any exception, including a
                    // network failure, leaves result as null.
                    result = response.body().string();

                    if (response.isSuccessful()) {
                        Log.d("kwwl", "response.code()==" + response.code());
                        Log.d("kwwl", "response.message()==" + response.message());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                try {
                    JiFenDuihuanReInfo r_data = JSONHelper.parseObject(result, JiFenDuihuanReInfo.class);
                    int status = r_data.getStatus();
                    // Only status 1 is a done exchange; any other keeps the dialog open and says so.
                    if (status != 1) {
                        ToastUtil.ShortToast("错误，稍后重试");
                        return;
                    }

                    //刷新新的金币和金额
                    if (r_data.getData().getGold() != null) {
                        ConstantUtil.user_data.getData().setGold(r_data.getData().getGold());
                    }

                    if (r_data.getData().getMoney() != null) {
                        // Money comes back as a string and is stored as an int, so a value that is
                        // not a number throws NumberFormatException here.
                        int cur_money = Integer.parseInt(r_data.getData().getMoney());
                        ConstantUtil.user_data.getData().setMoney(cur_money);
                    }

                    // Posts the exchange-result constant on RxBus so other screens can refresh
                    // their points display.
                    RxBus.getInstance().post(ConstantUtil.UPDATE_JIFEN_DUIHUAN_RESULT);

                    // The dialog closes only on this success path. Every error path shows a toast
                    // and keeps it open.
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("错误，稍后重试");
                }
            }
        };

        // The signed parameters go at the end of the shopBuy query on the base URL, and the
        // request is sent as a GET.
        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=shopBuy&" + paraString);
    }
}
