/*
 * Shows the user panel: a header with login state, nickname, bound phone, gold and points, and a
 * three-column grid of menu entries read from a bundled JSON asset. initViews fills the counters
 * from the shared ConstantUtil.user_data, subscribes to RxBus Integer events, sets the header from
 * the "login" preference, then loads the menu asynchronously and builds the grid once it is
 * parsed. The header taps that check the "login" preference open their target screen when it is
 * true and LoginActivity when it is false. RxBus events either close the panel or refresh the
 * phone or currency text from user_data.
 */
package com.game.btsy.module.common;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.adapter.MainUserAdapter;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.entry.OffLineDownloadActivity;
import com.game.btsy.module.home.HomePageFragment;
import com.game.btsy.module.jifen.JiFenShopActivity;
import com.game.btsy.module.shoucang.MyShoucangActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.CommonUtil;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.LogUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.widget.CircleImageView;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;

import entity.main.MainUeserMenuInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainUserActivity extends RxBaseActivity {

    @BindView(R.id.ll_layout_login)
    LinearLayout mll_layout_login;

    @BindView(R.id.ll_layout_no_login)
    LinearLayout mll_layout_no_login;

    @BindView(R.id.main_mid_user_image)
    CircleImageView mCircleImageView;

    @BindView(R.id.tv_user_nickname)
    TextView mtv_user_nickname;

    @BindView(R.id.tv_username)
    TextView mtv_username;

    @BindView(R.id.tv_bind_phone)
    TextView mtv_bind_phone;

    @BindView(R.id.tv_login_tips)
    TextView mtv_login_tips;

    @BindView(R.id.tv_user_gold)
    TextView mtv_user_gold;

    @BindView(R.id.tv_user_integral)
    TextView mtv_user_integral;

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    //主导航Adapter
    private MainUserAdapter mMainUserAdapter;

    @BindView(R.id.menu_recyclerView_new)
    RecyclerView mmenu_recyclerView_new;

    //主导航数据（手动控制）
    private List<MainUeserMenuInfo.ListBean> results = new ArrayList<>();
    // 记录双击退出时间

    private long exitTime;

    private HomePageFragment mHomePageFragment;
    private int index;
    private int currentTabIndex;
    private Fragment[] fragments;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_main_mid_new_menu;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {


        // user_data is null when no user has been loaded; these counters are then skipped here and
        // set by initUser.
        if (ConstantUtil.user_data != null){
            mtv_user_gold.setText(""+ConstantUtil.user_data.getData().getGold());
            mtv_user_integral.setText(""+ConstantUtil.user_data.getData().getMoney());
        }
        initRxBus();

        /*
         初始化用户信息数据
         */
        initUser();

        loadLocalDataTags();


    }

    /**
     * The subscription lasts until the DESTROY event, and events are handled on the main thread
     * because colseShow changes views.
     */
    private void initRxBus() {

        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::colseShow);
    }
    /**
     * Values 1 and 2 are the page-switch events MainActivity also listens for, so picking one of
     * those pages closes this panel; the logout and main-user-update codes close it too. The phone
     * and currency codes reread ConstantUtil.user_data, which must be non-null when those events
     * arrive.
     */
    private void colseShow(int value) {
        if (value == 1
                || value == 2
                || value == ConstantUtil.LOGIN_OUT_VIEW
                || value == ConstantUtil.UPDATE_MAIN_USER_VIEW
                ) {
            finish();
        }else if (value == ConstantUtil.UPDATE_BIND_PHONE_RESULT){
            //刷新手机信息
            if (!ConstantUtil.user_data.getData().getPhonecode().equals("0")){
                TextView mtv_bind_phone = findViewById(R.id.tv_bind_phone);
                mtv_bind_phone.setText("绑定手机：" + ConstantUtil.user_data.getData().getPhonecode());

                TextView mtv_login_tips = findViewById(R.id.tv_login_tips);
                mtv_login_tips.setText("用户名、绑定手机号都可用于登录！");

            }else {
                TextView mtv_bind_phone = findViewById(R.id.tv_bind_phone);
                mtv_bind_phone.setText("绑定手机：未绑定");
                TextView mtv_login_tips = findViewById(R.id.tv_login_tips);
                mtv_login_tips.setText("若未绑定手机，则用户名为唯一登录凭证，请牢记！");
            }
        }else if (value == ConstantUtil.UPDATE_JIFEN_DUIHUAN_RESULT){
            //刷新金币与积分
            TextView mtv_user_gold = findViewById(R.id.tv_user_gold);
            mtv_user_gold.setText(""+ConstantUtil.user_data.getData().getGold());

            TextView mtv_user_integral = findViewById(R.id.tv_user_integral);
            mtv_user_integral.setText(""+ConstantUtil.user_data.getData().getMoney());
        }

    }

    /**
     * Header state comes from the "login" preference alone. When it is true, user fields are
     * filled only if user_data is present, otherwise they keep their layout values; when false,
     * placeholders and zero counters are shown.
     */
    private void initUser() {

        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (isLogin){

            mCircleImageView.setImageResource(R.drawable.xl_user_icon);

            mll_layout_login.setVisibility(View.VISIBLE);
            mll_layout_no_login.setVisibility(View.GONE);

            if (ConstantUtil.user_data != null) {


                mtv_user_nickname.setText(ConstantUtil.user_data.getData().getUsername());
                mtv_username.setText("用户名：" + ConstantUtil.user_data.getData().getUsername());
                if (!ConstantUtil.user_data.getData().getPhonecode().equals("0")) {
                    mtv_bind_phone.setText("绑定手机：" + ConstantUtil.user_data.getData().getPhonecode());
                    mtv_login_tips.setText("用户名、绑定手机号都可用于登录！");

                } else {

                    mtv_bind_phone.setText("绑定手机：未绑定");
                    mtv_login_tips.setText("若未绑定手机，则用户名为唯一登录凭证，请牢记！");
                }

                mtv_user_gold.setText("" + ConstantUtil.user_data.getData().getGold());
                mtv_user_integral.setText("" + ConstantUtil.user_data.getData().getMoney());
            }

        }else {

            mtv_user_nickname.setText("请点击登录");

            mll_layout_login.setVisibility(View.GONE);
            mll_layout_no_login.setVisibility(View.VISIBLE);

            mtv_username.setText("用户名：");
            mtv_bind_phone.setText("绑定手机:未绑定");
            mtv_login_tips.setText("用户名、绑定手机号都可用于登录！");
            mtv_user_gold.setText("0");
            mtv_user_integral.setText("0");

            mCircleImageView.setImageResource(R.drawable.xl_user_icon_no);
        }

        // Runs during initViews, right after the activity starts, so it sets the slide-up
        // transition for opening this panel.
        overridePendingTransition(R.anim.push_up_in,R.anim.push_up_in_out);
    }

    private void login(){
        //先进行网络检测
        boolean isNetConnected = CommonUtil.isNetworkAvailable(this);
        if (!isNetConnected) {
            ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.btn_download_list)
    void btn_download_list(){
        startActivity(new Intent(this, OffLineDownloadActivity.class));
    }

    @OnClick(R.id.btn_shoucang)
    void btn_shoucang(){

        MyShoucangActivity.launch(this);

    }

    /**
     * Both shop buttons lead to the same shop screen when logged in and to LoginActivity
     * otherwise.
     */
    @OnClick(R.id.qiandao_jifen_shop)
    void on_click_jifen_shop(){

        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (isLogin){

            startActivity(new Intent(this, JiFenShopActivity.class));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.qiandao_ledou_jifen_shop)
    void on_click_ledou_jifen_shop(){

        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (isLogin){
            startActivity(new Intent(this, JiFenShopActivity.class));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    /**
     * The arrow and the avatar both open PersonalActivity for a logged-in user.
     */
    @OnClick(R.id.iv_arrow_right)
    void on_click_arrow_right(){
        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (isLogin){
            startActivity(new Intent(this, PersonalActivity.class));

        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.main_mid_user_image)
    void on_click_user_image(){

        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (isLogin){

            startActivity(new Intent(this, PersonalActivity.class));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    /**
     * overridePendingTransition right after finish() makes the slide-down animation apply to this
     * close instead of the default one.
     */
    @OnClick(R.id.tv_close)
    void on_click_tv_close(){

        finish();
        overridePendingTransition(0,R.anim.push_up_out);
    }

   /**
    * Reads mainmenudata.json line by line and joins the lines with no separator, which keeps the
    * JSON valid because line breaks are only whitespace there. Returns null when the asset cannot
    * be opened or read, after printing the stack trace.
    */
   private String readAssetsJsonTags(){

        String Result = null;

        AssetManager assetManager = getAssets();
        try {

            InputStream is = assetManager.open("mainmenudata.json");

            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            StringBuilder stringBuilder = new StringBuilder();

            String Line;
            while ((Line = br.readLine()) != null){
                stringBuilder.append(Line);
            }
            br.close();

            Result = stringBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return Result;
    }

    private void loadLocalDataTags() {

        // Observable.just evaluates readAssetsJsonTags immediately on the calling thread, so the
        // file read is not moved to the io scheduler; only the parsing map steps run there. If the
        // read returned null, Gson gives null and getList throws, which reaches the error handler
        // and leaves the grid unbuilt.
        Observable.just(readAssetsJsonTags())// 读取本地菜单数据到内存
                .compose(bindToLifecycle())// 绑定生命周期
                .map(s -> new Gson().fromJson(s, MainUeserMenuInfo.class))// String to JavaBean
                .map(MainUeserMenuInfo::getList)// get JavaBean list
                .subscribeOn(Schedulers.io())// io-thread
                .observeOn(AndroidSchedulers.mainThread())// main-thread
                .subscribe(resultBeans -> {

                    //获取手动控制菜单数据
                    results.addAll(resultBeans);

                    // The grid is built only after the list arrives, so the adapter is created
                    // with the loaded entries already in results.
                    initRecyclerView();

                }, throwable -> {
                    LogUtil.all(throwable.getMessage());
                });
    }

    /**
     * RecyclerView 初始化显示
     */
    @Override
    public void initRecyclerView() {

        // MainUserAdapter is wrapped in HeaderViewRecyclerAdapter, and the RecyclerView is given
        // the wrapper, not the inner adapter; the grid uses three columns.
        mmenu_recyclerView_new.setHasFixedSize(true);
        //确定分列数
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainUserActivity.this,3);
        mmenu_recyclerView_new.setLayoutManager(gridLayoutManager);

        //添加手动控制适配器
        mMainUserAdapter = new MainUserAdapter(mmenu_recyclerView_new, results);
        //控制流适配器---设置头视图
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mMainUserAdapter);
        mmenu_recyclerView_new.setAdapter(mHeaderViewRecyclerAdapter);
        setRecycleNoScroll();

    }

    private void setRecycleNoScroll() {
    }

    private void initFragments() {
    }

    private void initNavigationView() {
    }

    private void switchNightMode() {
    }

    private void switchFragment() {
    }

    private void exitApp(){

        if(System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.ShortToast("再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
           PreferenceUtil.remove("mode_key");
            finish();
        }

    }

    @Override
    public void initToolBar() {
    }


}
