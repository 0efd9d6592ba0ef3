/*
 * Runs the rebate application form. It lets the user pick a game and a date, fetch the matching
 * server and role, and submit the form. Game and server choices come from signed GET requests to
 * the API's index.php endpoints. Each result list is parked in a static ConstantUtil field, and a
 * selection activity is launched for it; its answer returns through onActivityResult. Login state
 * lives in ConstantUtil.user_data and the "login" preference. RxBus Integer events keep the
 * account and game name views in step with other screens and with this fragment's own submit and
 * logout. Submission goes through Retrofit after local validation and a ten-minute lock.
 */
package com.game.btsy.module.fanli;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.adapter.OpenServerListAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.module.common.FanliJiaochengActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.SelectFanliGameActivity;
import com.game.btsy.module.common.SelectFanliGameServerActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.rx.RxBus;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DateUtil;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
import com.game.btsy.utils.PhoneState;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.SnackbarUtil;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.utils.UrlHelper;
import com.game.btsy.utils.android_Util;

import entity.fanli.FanliInfo;
import entity.fanli.FanliRequestGetGameListInfo;
import entity.fanli.FanliRequestGetServerListInfo;
import entity.sdk.LoginInfo;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FanLiRequestFragment extends RxLazyFragment {


    @BindView(R.id.tv_fanli_apply_time)
    TextView m_tv_fanli_apply_time;
    @BindView(R.id.tv_game_name)
    TextView met_fanli_gamename;
    @BindView(R.id.tv_xh_account)
    TextView met_fanli_zhanghao;
    @BindView(R.id.tv_xh_account_change)
    TextView m_tv_xh_account_change;
    @BindView(R.id.et_game_server)
    TextView met_fanli_fuwuqiname;
    @BindView(R.id.et_recharge_amount)
    TextView met_fanli_money;
    @BindView(R.id.et_game_role_name)
    TextView met_fanli_jiaosename;

    @BindView(R.id.et_game_role_id)
    TextView met_fanli_jiaoseid;
    @BindView(R.id.et_extents_info)
    TextView m_et_extents_info;
    @BindView(R.id.btn_commit)
    Button btn_shenqing;

    /**
     * Assigned in lazyLoad and never refreshed, so the date picker always opens on the day
     * lazyLoad ran, not the day currently shown in the apply-time view.
     */
    private Calendar calendar; //通过Calendar获取系统时间
    /**
     * Id of the game chosen for the application. It is set from a SelectFanliGameActivity result
     * or an UPDATE_FANLI_DETAILS_GAME_NAME event, and passed to selectServerData, which sends
     * nothing while it is null or "0".
     */
    private String m_appid;

    private OpenServerListAdapter mAdapter;

    UrlHelper urlHelper = new UrlHelper();

    /**
     * These strings are filled from the form by btnshenqingFun and sent by loadData in the order
     * getFanliInfo takes them. lxfs and userid are overwritten in loadData from the logged-in
     * user.
     */
    private String czyx;
    private String yxzh;
    private String fwq;
    private String jsid;
    private String jsnc;
    private String czje;
    private String lxfs;
    private String czsj;
    private String beizhu;
    private String userid;
    /**
     * Wall-clock milliseconds of the last submission whose status was neither 1 nor 2; it is 0
     * until then.
     */
    private long timeMillis;

    public static FanLiRequestFragment newInstance() {
        return new FanLiRequestFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fanli_apply_pager;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, so getView() is checked. The username shown
        // here comes from the static user_data, not from preferences.
        if (isVisibleToUser && ConstantUtil.user_data != null && getView() != null) {
            TextView fanli_zhanghao = getView().findViewById(R.id.tv_xh_account);
            fanli_zhanghao.setText(ConstantUtil.user_data.getData().getUsername());
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        // isPrepared must be true before lazyLoad runs, or its guard returns at once; visibility
        // is still required as well.
        isPrepared = true;
        m_tv_fanli_apply_time.setText(DateUtil.getNowTime());
        met_fanli_gamename.setHint("申请返利的游戏名");
        lazyLoad();
        // Subscribed after the view is built and dropped at DESTROY_VIEW, so a new view gets a
        // fresh subscription.
        initRxBus();

    }

    /**
     * Delivery is moved to the main thread because loginPage writes to views. This fragment also
     * receives the UPDATE_FANLI_VIEW it posts itself from loadData and OnloginOutFn.
     */
    private void initRxBus() {
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::loginPage);
    }

    /**
     * Dispatches on the posted int. UPDATE_FANLI_VIEW rewrites the account name,
     * UPDATE_FANLI_DETAILS_GAME_NAME applies a game chosen elsewhere, and any other value is
     * ignored.
     */
    private void loginPage(int value) {
        if (value == ConstantUtil.UPDATE_FANLI_VIEW) {
            // Right after OnloginOutFn clears user_data this branch is skipped, so the account
            // view keeps whatever text it had.
            if (ConstantUtil.user_data != null) {
                TextView fanli_zhanghao = getView().findViewById(R.id.tv_xh_account);
                fanli_zhanghao.setText(ConstantUtil.user_data.getData().getUsername());
            }
        } else if (value == ConstantUtil.UPDATE_FANLI_DETAILS_GAME_NAME) {
            if (!TextUtils.isEmpty(ConstantUtil.cur_apply_game_name)) {
                TextView fanli_gamename = getView().findViewById(R.id.tv_game_name);
                fanli_gamename.setText(ConstantUtil.cur_apply_game_name);

                // m_appid is kept in step with the displayed name, so the next server lookup
                // queries the game now shown.
                m_appid = ConstantUtil.cur_apply_game_id;


                // Server, role name, role id and amount belong to the previously chosen game, so
                // all four are cleared.
                TextView fanli_game_server = getView().findViewById(R.id.et_game_server);
                fanli_game_server.setText("");

                TextView fanli_game_role_name = getView().findViewById(R.id.et_game_role_name);
                fanli_game_role_name.setText("");


                TextView fanli_game_role_id = getView().findViewById(R.id.et_game_role_id);
                fanli_game_role_id.setText("");

                TextView fanli_pay_sum = getView().findViewById(R.id.et_recharge_amount);
                fanli_pay_sum.setText("");

            }

        }
    }


    private void is_login() {
        boolean isNetConnected = CommonUtil.isNetworkAvailable(getActivity());
        if (!isNetConnected) {
            ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
        } else {
            boolean isLogin = PreferenceUtil.getBoolean("login", false);

            if (!isLogin) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                met_fanli_zhanghao.setText(ConstantUtil.user_data.getData().getUsername());


            }
        }

    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        initRefreshLayout();
        initRecyclerView();

        // Clearing the flag makes later calls stop at the guard, so this setup runs once per
        // finishCreateView.
        isPrepared = false;
        calendar = Calendar.getInstance(); //通过Calendar获取系统时间

    }

    @OnClick(R.id.tv_fanli_apply_time)
    void btn_tv_recharge_timeFun() {
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                // DatePicker months are zero-based, hence month + 1, and month and day are
                // zero-padded to two digits: month index 0 and day 5 become "01" and "05", giving
                // year-01-05. selectServerData sends this text as logindt.
                m_tv_fanli_apply_time.setText(new StringBuilder().append(year).append("-").append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-").append((day < 10) ? "0" + day : day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.tv_yangli)
    void btn_tv_yangliFun() {
        startActivity(new Intent(getActivity(), FanliJiaochengActivity.class));
    }

    @OnClick(R.id.iv_closed)
    void btn_iv_closedFun() {
        // The restored hint states the same 100 threshold that btnshenqingFun enforces.
        met_fanli_money.setHint("累计100元可申请");
    }

    @OnClick(R.id.tv_apply_game_change)
    void btn_tv_fanli_apply_game_changeFun() {
        // The cached game list is dropped so that only the list fetched by selectGameData is
        // handed to the selection screen.
        ConstantUtil.Fanli_request_game_list = null;
        selectGameData();
    }

    @OnClick(R.id.tv_apply_game_fu_change)
    void btn_tv_fanli_apply_game_fu_changeFun() {
        // m_appid is null until a game is chosen, and then no request is made.
        selectServerData(m_appid);

    }

    @OnClick(R.id.tv_apply_player_change)
    void btn_tv_fanli_apply_player_changeFun() {
    }

    @OnClick(R.id.tv_xh_account_change)
    void btn_tv_xh_account_change_changeFun() {
        LoginOutAlert();
    }

    /**
     * Only the positive button calls OnloginOutFn; the negative listener does nothing beyond the
     * dialog's own dismissal.
     */
    private void LoginOutAlert() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定退出帐号?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OnloginOutFn();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    /**
     * Gathers the device details sent as phonestate on logout: the Wi-Fi MAC string, Build.MODEL,
     * and total memory turned into readable size text by Formatter.formatFileSize. It also records
     * the default display's width and height in pixels and the value from
     * android_Util.getMaxCpuFreq.
     */
    private PhoneState getPhoneState() {
        TelephonyManager systemService = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        PhoneState phoneState = new PhoneState();

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String mac = wifiInfo.getMacAddress();
        phoneState.setMac(mac);
        phoneState.setPhoneType(Build.MODEL);
        String ramMax = Formatter.formatFileSize(getActivity(), android_Util.getTotalMemory(getActivity()));
        phoneState.setRam_max(ramMax);
        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        phoneState.setScreenWidth(width);
        phoneState.setScreenHight(height);
        phoneState.setCpu_max(android_Util.getMaxCpuFreq());
        return phoneState;
    }

    /**
     * Signs a logout request and sends it on an AsyncTask. Local login state is cleared only when
     * the server answers with status 1; any other status leaves the user logged in.
     */
    private void OnloginOutFn() {
        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", getActivity());
        MetaDataUtil.getMetaDataValue("ChannelId", getActivity());
        MetaDataUtil.getMetaDataValue("ChannelKey", getActivity());
        String mappid = MetaDataUtil.getMetaDataValue("AppID", getActivity());

        PhoneState phoneState = getPhoneState();

        String mphonestate = JSONHelper.toJSON(phoneState);
        // After Base64, '+' becomes '*', '/' becomes '-' and '=' becomes '.', and line breaks are
        // removed, so "ab+/=" turns into "ab*-.". The value then holds none of the characters that
        // carry meaning in a URL query.
        mphonestate = android_Util.getBASE64(mphonestate).replace('+', '*').replace('/', '-').replace('=', '.').replaceAll("\r|\n", "").trim();
        // A TreeMap keeps keys in ascending String.compareTo order, so any walk over it sees
        // gamecode, imei, opsource, phonestate, servercode, state, userid here. The same holds for
        // the maps in selectGameData and selectServerData.
        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        // Requires a logged-in user in ConstantUtil.user_data; the uid is turned into a string by
        // concatenating it with "".
        String UidString = "" + ConstantUtil.user_data.getData().getUid();

        map.put("imei", android_Util.getIMEI(getActivity()));
        map.put("gamecode", mappid);
        map.put("userid", UidString);
        map.put("opsource", "Android");
        map.put("servercode", "0");
        // A fresh getUUID value is used per request, as in the other two signed requests.
        map.put("state", android_Util.getUUID());
        map.put("phonestate", mphonestate);
        // The sign is computed from the entries put so far plus the AppKey meta-data. It is
        // inserted only after the call, so sign is not among its own inputs.
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
        String paraString = urlHelper.MapToString(map);

        // OkHttp's execute() blocks, so it runs in doInBackground off the main thread;
        // onPostExecute then handles the text on the main thread.
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String content = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(arg0[0]).build();
                    Response response = client.newCall(request).execute();
                    // The body is read before isSuccessful is checked, so an error status still
                    // returns its body text; the check only controls logging.
                    content = response.body().string();
                    if (response.isSuccessful()) {
                        Log.d("kwwl", "response.code()==" + response.code());
                        Log.d("kwwl", "response.message()==" + response.message());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // content stays null when the request or read throws, and that null is what
                // onPostExecute receives.
                return content;
            }

            @Override
            protected void onPostExecute(String result) {
                try {

                    LoginInfo r_data = JSONHelper.parseObject(result, LoginInfo.class);
                    if (r_data.getStatus() == 1) {
                        // user_data and the preference are cleared before the events are posted,
                        // so subscribers already see the logged-out state when they react.
                        ConstantUtil.user_data = null;
                        PreferenceUtil.putBoolean("login", false);
                        RxBus.getInstance().post(ConstantUtil.LOGIN_OUT_VIEW);
                        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_VIEW);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a JSONException shows the network-error toast.
                    ToastUtil.ShortToast("网络错误，请检查您的网络设置");
                }
            }
        };

        // The endpoint is picked by the m, c and a query parameters, with the signed parameters
        // from MapToString appended after them.
        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=logout&" + paraString);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes are the ones passed to startActivityForResult in selectGameData and
        // selectServerData.
        if (requestCode == ConstantUtil.UPDATE_FANLI_SELECT_GAME_DATA) {
            if (data != null) {

                String appid = data.getStringExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_ID_DATA);
                String appname = data.getStringExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_NAME_DATA);

                // When the game id extra is missing, nothing changes, including m_appid and the
                // dependent fields.
                if (appid != null) {
                    m_appid = appid;
                    TextView fanli_gamename = getView().findViewById(R.id.tv_game_name);
                    fanli_gamename.setText(appname);


                    TextView fanli_game_server = getView().findViewById(R.id.et_game_server);
                    fanli_game_server.setText("");

                    TextView fanli_game_role_name = getView().findViewById(R.id.et_game_role_name);
                    fanli_game_role_name.setText("");


                    TextView fanli_game_role_id = getView().findViewById(R.id.et_game_role_id);
                    fanli_game_role_id.setText("");

                    TextView fanli_pay_sum = getView().findViewById(R.id.et_recharge_amount);
                    fanli_pay_sum.setText("");

                }
            }
        } else if (requestCode == ConstantUtil.UPDATE_FANLI_SELECT_SERVER_DATA) {
            if (data != null) {

                data.getStringExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_SERVER_ID_DATA);
                String server_name = data.getStringExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_SERVER_NAME_DATA);
                String player_id = data.getStringExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_PLAYER_ID_DATA);
                String player_name = data.getStringExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_PLAYER_NAME_DATA);
                String pay_sum = data.getStringExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_PAY_SUM_DATA);

                // The server screen's result fills server, role name, role id and amount in one
                // step. Missing extras arrive as null and are written as they are.
                TextView fanli_game_server = getView().findViewById(R.id.et_game_server);
                fanli_game_server.setText(server_name);

                TextView fanli_playername = getView().findViewById(R.id.et_game_role_name);
                fanli_playername.setText(player_name);


                TextView fanli_playerid = getView().findViewById(R.id.et_game_role_id);
                fanli_playerid.setText(player_id);

                TextView fanli_pay_sum = getView().findViewById(R.id.et_recharge_amount);
                fanli_pay_sum.setText(pay_sum);

            }
        }

    }

    /**
     * Fetches the user's game list from userAppList, signed with account, userid, gamecode and
     * state. It opens SelectFanliGameActivity only when the list has at least one entry.
     */
    private void selectGameData() {


        String mappkey = MetaDataUtil.getMetaDataValue("AppKey", getActivity());
        MetaDataUtil.getMetaDataValue("ChannelId", getActivity());
        MetaDataUtil.getMetaDataValue("ChannelKey", getActivity());
        String mappid = MetaDataUtil.getMetaDataValue("AppID", getActivity());

        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });


        map.put("account", ConstantUtil.user_data.getData().getUsername());
        map.put("userid", "" + ConstantUtil.user_data.getData().getUid());
        map.put("gamecode", mappid);
        map.put("state", android_Util.getUUID());
        map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
        String paraString = urlHelper.MapToString(map);

        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String content = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(arg0[0]).build();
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
                    FanliRequestGetGameListInfo r_data = JSONHelper.parseObject(result, FanliRequestGetGameListInfo.class);

                    // A null list does nothing, an empty list shows the "this account has not
                    // played any games yet" toast, and a list of one or more opens the selection
                    // screen.
                    if (r_data.getData().getList() != null) {
                        if (r_data.getData().getList().size() >= 1) {
                            // The list reaches SelectFanliGameActivity through this static field;
                            // the Intent carries no extras.
                            ConstantUtil.Fanli_request_game_list = r_data.getData().getList();
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SelectFanliGameActivity.class);
                            startActivityForResult(intent, ConstantUtil.UPDATE_FANLI_SELECT_GAME_DATA);
                        } else {
                            ToastUtil.ShortToast("该帐号还没玩游戏，快去下载吧");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShortToast("错误，稍后重试");
                }
            }
        };


        task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=userAppList&" + paraString);


    }

    /**
     * Asks appLoginList for the chosen game's servers and roles on the date in the apply-time
     * view. appcode is the selected game and gamecode is this app's own AppID meta-data.
     */
    private void selectServerData(String appid) {

        if (appid != null && !appid.equals("0")) {

            String mappkey = MetaDataUtil.getMetaDataValue("AppKey", getActivity());
            MetaDataUtil.getMetaDataValue("ChannelId", getActivity());
            MetaDataUtil.getMetaDataValue("ChannelKey", getActivity());
            String mappid = MetaDataUtil.getMetaDataValue("AppID", getActivity());

            Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                public int compare(String arg0, String arg1) {
                    return arg0.compareTo(arg1);
                }
            });
            // Whatever text the apply-time view holds is sent as logindt: either
            // DateUtil.getNowTime's initial value or a picked date such as year-01-05.
            String select_data = m_tv_fanli_apply_time.getText().toString();
            map.put("account", ConstantUtil.user_data.getData().getUsername());
            map.put("userid", "" + ConstantUtil.user_data.getData().getUid());
            map.put("appcode", appid);
            map.put("logindt", select_data);
            map.put("gamecode", mappid);
            map.put("state", android_Util.getUUID());
            map.put("sign", MD5Helper.getMD5SignData(map, mappkey));
            String paraString = urlHelper.MapToString(map);

            AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... arg0) {
                    String content = null;
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(arg0[0]).build();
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
                        FanliRequestGetServerListInfo r_data = JSONHelper.parseObject(result, FanliRequestGetServerListInfo.class);

                        // An empty list asks the user to type the values, since there was no
                        // recharge on that date. A null list or a JSONException gives the "cannot
                        // fetch, enter manually" toast.
                        if (r_data.getData().getList() != null) {
                            if (r_data.getData().getList().size() >= 1) {
                                // Handed to SelectFanliGameServerActivity through this static
                                // field, like the game list.
                                ConstantUtil.Fanli_request_server_list = r_data.getData().getList();
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), SelectFanliGameServerActivity.class);
                                startActivityForResult(intent, ConstantUtil.UPDATE_FANLI_SELECT_SERVER_DATA);

                            } else {
                                ToastUtil.ShortToast("当前日期内没有充值，请手动输入");
                            }
                        } else {
                            ToastUtil.ShortToast("无法获取请手动输入");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.ShortToast("无法获取请手动输入");
                    }
                }
            };


            task.execute(ApiConstants.API_BASE_URL + "/index.php?m=p&c=index&a=appLoginList&" + paraString);
        }


    }

    @Override
    protected void loadData() {


        // userid and lxfs come from the logged-in user at send time; lxfs replaces the empty value
        // btnshenqingFun set. The other eight values were captured from the form just before this
        // call.
        userid = "" + ConstantUtil.user_data.getData().getUid();
        lxfs = "" + ConstantUtil.user_data.getData().getPhonecode();


        // Only the response status is kept. The request runs on the io scheduler and the result is
        // handled on the main thread, and bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        RetrofitHelper.getXLAppAPI().getFanliInfo(czyx, yxzh, fwq, jsid, jsnc, czje, czsj, lxfs, beizhu, userid)
                .compose(this.<FanliInfo>bindToLifecycle())
                .map(FanliInfo::getStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {


                    // Only a success (neither 1 nor 2) records timeMillis. That starts the ten
                    // minute lock checked in btnshenqingFun.
                    if (code == 1) {
                        SnackbarUtil.showMessage(getView(), "提交申请有误，请查看提交信息~");
                    } else if (code == 2) {
                        SnackbarUtil.showMessage(getView(), "帐号不存在");
                    } else {

                        timeMillis = System.currentTimeMillis();


                        SnackbarUtil.showMessage(getView(), "提交申请完毕，如遇问题请联系客服~");
                        // This event also reaches this fragment's own loginPage, which rewrites
                        // the account name.
                        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_VIEW);
                    }

                }, throwable -> {
                    // Any error in the stream shows the retry message, and timeMillis is left
                    // unchanged, so the user can resubmit at once.
                    SnackbarUtil.showMessage(getView(), "提交失败啦,请重新提交~");
                });
    }


    @Override
    protected void finishTask() {
        SnackbarUtil.showMessage(getView(), "提交申请完毕，如遇问题请联系客服~");
    }

    /**
     * Checks run in a fixed order and only the first failing one is reported. loadData is reached
     * only when the lock has expired, the five required fields are non-empty and the amount is at
     * least 100.
     */
    @OnClick(R.id.btn_commit)
    void btnshenqingFun() {

        // The form is captured before the checks, so loadData sends exactly what was validated
        // here.
        czyx = met_fanli_gamename.getText().toString();
        yxzh = met_fanli_zhanghao.getText().toString();
        fwq = met_fanli_fuwuqiname.getText().toString();
        jsid = met_fanli_jiaoseid.getText().toString();
        jsnc = met_fanli_jiaosename.getText().toString();
        czje = met_fanli_money.getText().toString();
        czsj = m_tv_fanli_apply_time.getText().toString();
        lxfs = "";
        beizhu = m_et_extents_info.getText().toString();


        // timeMillis is 0 until a submission is recorded, so the first press always passes the
        // time check. The lock lives only in this fragment instance.
        // a new request is only allowed 10 minutes after the last successful one
        if (System.currentTimeMillis() - timeMillis < 600000) {
            // 600000 ms is 10 × 60 × 1000. A press 540000 ms (nine minutes) after a success lands
            // here, and a press at 600000 ms or later passes.
            SnackbarUtil.showMessage(getView(), "已提交过返利，10分钟后可再次提交~");
        } else if (TextUtils.isEmpty(czyx)) {
            ToastUtil.ShortToast("游戏名不能为空");
        } else if (TextUtils.isEmpty(yxzh)) {
            ToastUtil.ShortToast("游戏帐号不能为空");
        } else if (TextUtils.isEmpty(fwq)) {
            ToastUtil.ShortToast("游戏区服不能为空");
        } else if (TextUtils.isEmpty(jsnc)) {
            ToastUtil.ShortToast("角色名不能为空");
        } else if (TextUtils.isEmpty(czje)) {
            ToastUtil.ShortToast("充值金额不能为空");
        } else {

            // The amount is compared as a float: "100" passes and "99.5" is refused.
            Float czjeValue = Float.parseFloat(czje);
            if (czjeValue < 100) {
                ToastUtil.ShortToast("累计100元以上才可申请");
            } else {

                loadData();
            }

        }


    }
}
