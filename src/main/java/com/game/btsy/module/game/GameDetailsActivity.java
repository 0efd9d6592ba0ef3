/*
 * Shows one game's detail screen. The game id from the launching intent drives a network request,
 * and the returned result list fills the header, the benefit lines, the newest activity headline
 * and a single-page pager. The list is read by position: index 0 holds the game body, index 1 the
 * server data and index 3 the activity list, so finishTask needs at least four entries. finishTask
 * also builds the ApkModel and number format that the download button and refreshUi rely on, and
 * reattaches to any OkDownload task already keyed by the download URL. The download button steps
 * that task through start, pause and launch, the favorite button toggles the game in a local
 * favorites store, and some screen data is shared with other screens through static fields of
 * ConstantUtil.
 */
package com.game.btsy.module.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.event.AppBarStateChangeEvent;
import com.game.btsy.model.ApkModel;
import com.game.btsy.module.common.BrowserNewsActivity;
import com.game.btsy.module.common.GameAccountHuishouActivity;
import com.game.btsy.module.entry.OffLineDownloadActivity;
import com.game.btsy.module.huodong.ActivityListActivity;
import com.game.btsy.module.shoucang.MyShoucangActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ApkUtils;
import com.game.btsy.utils.Config;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBShoucangHelper;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.SystemBarHelper;
import com.game.btsy.widget.CustomEmptyView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.trello.rxlifecycle.android.ActivityEvent;

import entity.game.GameDetailsInfo;
import entity.libao.ShoucangInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameDetailsActivity extends RxBaseActivity {
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    //自定义的toolbar
    @BindView(R.id.game_title)
    TextView mgame_title;
    @BindView(R.id.game_title_jianjie)
    TextView mgame_title_jianjie;

    @BindView(R.id.item_general_game_title2_1)
    TextView mitem_general_game_title2_1;
    @BindView(R.id.item_general_game_title2_2)
    TextView mitem_general_game_title2_2;
    @BindView(R.id.item_general_game_title2_3)
    TextView mitem_general_game_title2_3;
    @BindView(R.id.item_general_game_title2_21)
    TextView mitem_general_game_title2_21;
    @BindView(R.id.item_general_game_title2_22)
    TextView mitem_general_game_title2_22;
    @BindView(R.id.item_general_game_title2_23)
    TextView mitem_general_game_title2_23;
    @BindView(R.id.item_general_game_title2_24)
    TextView mitem_general_game_title2_24;

    @BindView(R.id.item_general_game_title2_4)
    TextView mitem_general_game_title2_4;
    @BindView(R.id.huishou_title)
    TextView mhuishou_title;

    @BindView(R.id.rl_bg_toolbar)
    RelativeLayout mrl_bg_toolbar;

    @BindView(R.id.tv_favor)
    TextView mtv_favor;


    @BindView(R.id.icon_image)
    ImageView micon_image;
    @BindView(R.id.iv_favorite)
    ImageView miv_favorite;

    @BindView(R.id.game_name_text)
    TextView mGameName;
    @BindView(R.id.xiazai_btn_Progresstext)
    TextView mXiazai_btn;

    @BindView(R.id.game_fuli)
    TextView mgame_fuli;
    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;
    @BindView(R.id.loading_details_container)
    RelativeLayout mloading_details_container;
    @BindView(R.id.no_game_details_container)
    RelativeLayout mno_game_details_container;

    @BindView(R.id.huishou_bg_layout)
    RelativeLayout mhuishou_bg_layout;
    @BindView(R.id.huishou_xiangqing_layout)
    RelativeLayout mhuishou_xiangqing_layout;

    @BindView(R.id.tv_news_title)
    TextView mtv_news_title;

    //获取数据源
    private GameDetailsInfo.ResultBean mGameDetailsInfo;
    /**
     * Page titles and fragments for the pager. VideoDetailsPagerAdapter keeps these same list
     * objects, so every fragment position needs a matching title for getPageTitle and for the
     * indicator measurement.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Results from loadData, appended in server order. finishTask and the click handlers read them
     * by fixed position: 0 is the game body, 1 the server data and 3 the activity list.
     */
    private List<GameDetailsInfo.ResultBean> results = new ArrayList<>();

    /**
     * Download description built in finishTask from the game body. start and refreshUi read its
     * url and packname, so they depend on the details having loaded.
     */
    private ApkModel apk;
    /**
     * Percent formatter with two fraction digits, created in finishTask before the first refreshUi
     * call that uses it.
     */
    private NumberFormat numberFormat;

    /**
     * Download task for apk.url, looked up or created through OkDownload, and null until one
     * exists. start compares its progress tag against the download queue and the download
     * database.
     */
    private DownloadTask task;
    private List<ShoucangInfo> d_list = null;
    public DBShoucangHelper ShoucangHelper;
    private List<ApkModel> apks;
    /**
     * Game id from the intent extra, or -1 when the extra is absent. It is used as the request id
     * and, in string form, as the favorites key.
     */
    private int game_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_details;
    }

    /**
     * Reads the game id before loadData, because the request is built from it. The favorites
     * helper is fetched first, since finishTask runs later from the response and checks the
     * favorite state through it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            game_id = intent.getIntExtra(ConstantUtil.EXTRA_GAME_ID, -1);
        }
        ShoucangHelper=DBShoucangHelper.getInstance(this);
        getDeviceDensity();
        loadData();

        // The collapsed state shows the game name over a primary-colour scrim. The expanded state
        // and every in-between state hide the name and drop the scrim.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mGameName.setVisibility(View.GONE);
                    mCollapsingToolbarLayout.setContentScrim(null);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mGameName.setVisibility(View.VISIBLE);
                    //内容显示完全
                    mCollapsingToolbarLayout.setContentScrimResource(R.color.colorPrimary);
                    // Sets both the start and end insets to the inset used beside the navigation
                    // icon, so the collapsed toolbar content is padded the same on each side.
                    int contentInsetStartWithNavigation = mToolbar.getContentInsetStartWithNavigation();

                    mToolbar.setContentInsetsRelative(contentInsetStartWithNavigation, contentInsetStartWithNavigation);
                } else {
                    //中间状态
                    mGameName.setVisibility(View.GONE);
                    mCollapsingToolbarLayout.setContentScrim(null);
                }
            }
        });

        //注册rxbus
        initRxBus();
    }

    /**
     * Listens for Integer events on the app-wide RxBus and delivers them on the main thread.
     * bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the bus no
     * longer calls back into it.
     */
    private void initRxBus() {
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                // 主线程消费
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::fanliPageShow);
    }

    /**
     * Closes this screen only when event value 2 arrives and the stored login flag is true. Any
     * other value, or a logged-out state, leaves the screen open.
     */
    public void fanliPageShow(int value) {
        if (value == 2) {
            boolean isLogin = PreferenceUtil.getBoolean("login", false);
            if (isLogin) //如果登录成功
            {
                finish();
            }
        }
    }
    //本地下载列表
    @OnClick(R.id.toolbar_btn)
    void btn_download_list()
    {
        startActivity(new Intent(this,OffLineDownloadActivity.class));
    }


    //是否已收藏
    private boolean is_have_shoucang()
    {
        // Favorites are keyed by the game id in string form; for example, id 57 is looked up as
        // "57".
        return ShoucangHelper.HasGame(""+game_id);
    }

    //收藏
    @OnClick(R.id.ll_favorite)
    void btn_shoucang_list()
    {   boolean is_have_game;
        // Takes the favorite's fields from the first result's body, and also stores that body as
        // the shared current-details object.
        ConstantUtil.Details_cur_data = results.get(0).getBody();
        ShoucangInfo  s_info=new ShoucangInfo();
        s_info.title= ConstantUtil.Details_cur_data.getTitle();
        s_info.game_id=game_id;
        s_info.cover= ConstantUtil.Details_cur_data.getCover();

        s_info.fuli1= ConstantUtil.Details_cur_data.getFuli1();
        s_info.fuli2= ConstantUtil.Details_cur_data.getFuli2();
        s_info.fuli3= ConstantUtil.Details_cur_data.getFuli3();
        s_info.fuli4= ConstantUtil.Details_cur_data.getFuli4();
        s_info.fuli5= ConstantUtil.Details_cur_data.getFuli5();
        s_info.fuli6= ConstantUtil.Details_cur_data.getFuli6();
        s_info.zhaiyao= ConstantUtil.Details_cur_data.getZhaiyao();

        // The favorite state is read once, before any change, so only one of the two branches
        // below runs. A removal is therefore not followed straight away by a re-add.
        is_have_game=ShoucangHelper.HasGame(""+game_id);
        if (is_have_game==true)
        {
           ShoucangHelper.DeleteShoucang(""+game_id);
            miv_favorite.setImageResource(R.drawable.ic_shoucang_1);
            mtv_favor.setText("收藏");
        }
        if (is_have_game==false)
        {
            ShoucangHelper.AddShoucang(""+s_info.game_id,s_info.title,s_info.cover,s_info.fuli1,s_info.fuli2,s_info.fuli3,s_info.fuli4,s_info.fuli5,s_info.fuli6,s_info.zhaiyao);
            miv_favorite.setImageResource(R.drawable.ic_shoucang_2);
            mtv_favor.setText("已收藏");
        }
        //打开收藏界面
        if (is_have_game==false)
        {
            // The favorites screen opens only after a game is added, not after it is removed.
            MyShoucangActivity.launch(this);
        }
    }


    //下载
    @OnClick(R.id.toolbar_right_btn)
    void start()
    {

            // First press with no known task: a request for apk.url is queued, saved to the
            // download database and started. The task is then fetched back from OkDownload so that
            // the UI progress listener can be attached to it.
            if (task == null) {
                //正常情况的网络请求
                GetRequest<File> request = OkGo.<File>get(apk.url)
                        .headers("aaa", "111")
                        .params("bbb", "222");

                // OkDownload keys the task by the URL, which is the same key finishTask uses to
                // find the task again when the screen is reopened.
                OkDownload.request(apk.url, request)
                        .priority(apk.priority)
                        .extra1(apk)
                        .save()
                        .register(new LogDownloadListener())
                        .start();
                if (OkDownload.getInstance().hasTask(apk.url)) {
                    //获取之前已经添加好下载任务，并重新设置监听
                    task = OkDownload.getInstance().getTask(apk.url)
                            .register(new DesListener("DesListener"))
                            .register(new LogDownloadListener())
                    ;

                }
                // Returns here so that this press ends after starting the download and does not
                // fall into the status handling below.
                return;
            }

            // The held task is stale when OkDownload or the download database no longer holds its
            // tag, for example after it was removed elsewhere. In that case a fresh task is
            // created the same way, and the button text is refreshed from its progress.
            if (OkDownload.getInstance().getTask(task.progress.tag) == null
                    || DownloadManager.getInstance().get(task.progress.tag) == null) {
                //正常情况的网络请求
                GetRequest<File> request = OkGo.<File>get(apk.url)
                        .headers("aaa", "111")
                        .params("bbb", "222");

                OkDownload.request(apk.url, request)
                        .priority(apk.priority)
                        .extra1(apk)
                        .save()
                        .register(new LogDownloadListener())
                        .start();
                if (OkDownload.getInstance().hasTask(apk.url)) {
                    //获取之前已经添加好下载任务，并重新设置监听
                    task = OkDownload.getInstance().getTask(apk.url)
                            .register(new DesListener("DesListener"))
                            .register(new LogDownloadListener())
                    ;

                }
                if (task != null) {
                    refreshUi(task.progress);
                }

            } else
            //当前任务已经存在
            {
                // A live task toggles on each press. A task that is not started, paused or failed
                // is resumed, and a loading task is paused.
                switch (task.progress.status) {
                    case Progress.NONE:
                    case Progress.PAUSE:
                    case Progress.ERROR:
                        task.start();
                        break;
                    case Progress.LOADING:
                        task.pause();
                        break;
                    // A finished download whose package is already installed is opened through its
                    // launch intent.
                    case Progress.FINISH:
                        if (ApkUtils.isAvailableByPackname(this, apk.packname)) {
                            //已安装就打开
                            PackageManager packageManager = getPackageManager();
                            Intent intent = packageManager.getLaunchIntentForPackage(apk.packname);
                            startActivity(intent);
                        } else {
                            File file = new File(task.progress.filePath);
                            if (ApkUtils.isAvailable(this, file)) {
                                //文件存在且可用就卸载
                                ApkUtils.uninstall(this, ApkUtils.getPackageName(this, file.getAbsolutePath()));
                            } else {
                                //否则安装
                                ApkUtils.install(this, file);
                            }
                        }
                        break;
                }
            }

    }

    /**
     * Sets the button text from a progress snapshot. The percentage is written first and stays
     * only for statuses without a case below, such as loading; for example, a fraction of 0.4567
     * shows as 已下载45.67% with the two-digit percent format. Paused, not-started, failed and
     * finished states replace it with their own label.
     */
    private void refreshUi(Progress progress) {

        String currentSize =
                Formatter.formatFileSize(this, progress.currentSize);
        String totalSize = Formatter.formatFileSize(this, progress.totalSize);
        String vn =   Formatter.formatFileSize(this, progress.speed);
        //强制刷新视图状态
        mXiazai_btn.setText("已下载"+ numberFormat.format(progress.fraction));
        switch (progress.status) {
            case Progress.PAUSE:
            {
                mXiazai_btn.setText("暂停中...");


                break;
            }

            case Progress.NONE:
            {
                mXiazai_btn.setText("点击下载");

                break;
            }
            case Progress.ERROR:
            {
                mXiazai_btn.setText("出错");

                break;
            }

            // For a finished download, the label depends on whether apk.packname is installed: 打开
            // (open) if it is, 安装 (install) otherwise.
            case Progress.FINISH:
            {
                mXiazai_btn.setText("安装");
                if (ApkUtils.isAvailableByPackname(this, apk.packname)) {
                    //已安装就显示打开
                    mXiazai_btn.setText("打开");
                } else {
                    mXiazai_btn.setText("安装");
                }
                break;
            }

        }
    }

    /**
     * Removes the listener by its DesListener tag, so refreshUi on this finished activity is no
     * longer called while the download keeps running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) task.unRegister("DesListener");
    }
    /**
     * Download listener registered under the tag DesListener so that onDestroy can remove it. Only
     * progress updates touch the UI; errors are just printed.
     */
    private class DesListener extends DownloadListener {

        DesListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            refreshUi(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
    /**
     * Stores the screen's pixel width and height in Config's static fields. initViews calls it
     * before loadData.
     */
    protected void getDeviceDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Config.EXACT_SCREEN_HEIGHT = metrics.heightPixels;
        Config.EXACT_SCREEN_WIDTH = metrics.widthPixels;
    }

    /**
     * Clears the toolbar title and enables the up arrow. The expanded title is made transparent so
     * that only the header views show while the bar is expanded, and SystemBarHelper makes the
     * status bar immersive and adjusts the toolbar for it.
     */
    @Override
    public void initToolBar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //初始化伸缩工具栏
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        //透明化StatusBar
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
    }

    /**
     * Returns true without inflating anything, so the menu is shown but holds no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The home (up) arrow acts like Back, and the call still falls through to the superclass for
     * every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen with the game id and image URL as extras, adding FLAG_ACTIVITY_NEW_TASK
     * to the intent.
     */
    public static void launch(Activity activity, int gameId, String imgUrl) {
        Intent intent = new Intent(activity, GameDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ConstantUtil.EXTRA_GAME_ID, gameId);
        intent.putExtra(ConstantUtil.EXTRA_IMG_URL, imgUrl);
        activity.startActivity(intent);

    }

    /**
     * Fetches details for game_id on the io scheduler and handles the result on the main thread;
     * bindToLifecycle stops delivery once the activity's lifecycle ends. A null result list shows
     * the removed-game view, and a non-null one is appended to results and rendered by finishTask.
     */
    @Override
    public void loadData() {
        d_list = null;
        RetrofitHelper.getXLAppAPI()
                .getGameDetails(game_id)
                .compose(bindToLifecycle())
                .map(GameDetailsInfo::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    if (resultBeans == null) {
                        initEmptyView();
                    } else {
                        results.addAll(resultBeans);
                        finishTask();
                    }
                }, throwable -> {
                    mloading_details_container.setVisibility(View.GONE);
                    initEmptyView();
                    // Set after initEmptyView, so this failure message replaces the removed-game
                    // text.
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                });
    }

    //读取assets中的game.json
    private String readAssetsJson() {

        // Reads assets/game.json line by line and joins the lines without separators, which drops
        // the line breaks. On an IOException the error is printed and null is returned.
        AssetManager assetManager = getAssets();
        try {
            InputStream inputStream = assetManager.open("game.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String readLine;
            StringBuilder stringBuilder = new StringBuilder();
            while ((readLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(readLine);
            }

            return stringBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    //游戏不存在默认空页面
    public void initEmptyView() {
        // Shows the no-game panel with an error image and the removed-game text. The error path in
        // loadData overrides that text afterwards.
        mno_game_details_container.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("游戏已经下架~(≧▽≦)~找找其他的吧.");
    }

    @Override
    public void finishTask() {
        // Renders the loaded details and must run after results is filled. It reads positions 0
        // and 3, and later 1, so a list with fewer than four entries throws an
        // IndexOutOfBoundsException.
        mloading_details_container.setVisibility(View.GONE);
        GameDetailsInfo.ResultBean resultbean = results.get(0);
        GameDetailsInfo.ResultBean hd_resultbean = results.get(3);
        String game_icon_url;
        game_icon_url = resultbean.getBody().getCover();
        ConstantUtil.Details_cur_data = resultbean.getBody();
        // An empty title is treated as a removed game and brings up the empty view.
        if (ConstantUtil.Details_cur_data.getTitle().equals("")) {
            initEmptyView();
        }
        ConstantUtil.Details_cur_data.game_id = game_id;
        // The cover is loaded twice. A blurred copy goes through a ViewTarget because it becomes
        // the background of a layout rather than the content of an ImageView, and a plain
        // centre-cropped copy becomes the icon.
        Glide.with(this)
                .load(game_icon_url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .bitmapTransform(new BlurTransformation(this, 20, 3))
                .into(new ViewTarget<View, GlideDrawable>(mrl_bg_toolbar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackground(resource.getCurrent());
                    }
                });

        Glide.with(this)
                .load(game_icon_url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(micon_image);


        //获得下载地址等
        apk = new ApkModel();
        apk.name = resultbean.getBody().getTitle();
        apk.iconUrl = resultbean.getBody().getCover();
        apk.packname = resultbean.getBody().getBaoming();

        apk.url = resultbean.getBody().getAndroid();
        // Created before the refreshUi call below, which formats progress.fraction with it.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);

        // Reattaches to a download started on an earlier visit, found by apk.url. A fresh progress
        // listener is registered so that the button shows the download's current state at once.
        if (OkDownload.getInstance().hasTask(apk.url)) {
            //获取之前已经添加好下载任务，并重新设置监听
            task = OkDownload.getInstance().getTask(apk.url)
                    .register(new DesListener("DesListener"))
                    .register(new LogDownloadListener());

        }
        if (task != null) {
            refreshUi(task.progress);
        }


        mGameName.setText(resultbean.getBody().getTitle());

        // Joins size and game type with a bar, giving 大小:<size> | <type>.
        mgame_fuli.setText("大小:" + resultbean.getBody().getDaxiao() + " | " + resultbean.getBody().getGametype() );
        mgame_title_jianjie.setText(resultbean.getBody().getZhaiyao());
        //装载游戏基本信息
        mgame_title.setText(resultbean.getBody().getTitle());
        mitem_general_game_title2_1.setText("官方BT服");
        mitem_general_game_title2_2.setText("充值" + resultbean.getBody().getFuli1());
        mitem_general_game_title2_3.setText("送" + resultbean.getBody().getFuli2());

        //回收利益
        if (!TextUtils.isEmpty(resultbean.getBody().getFuli6())){
            mhuishou_title.setText(resultbean.getBody().getFuli6());
            mhuishou_bg_layout.setVisibility(View.VISIBLE);
            mhuishou_xiangqing_layout.setVisibility(View.VISIBLE);
            mhuishou_title.setVisibility(View.VISIBLE);
        }else
        {
            mhuishou_bg_layout.setVisibility(View.GONE);
            mhuishou_xiangqing_layout.setVisibility(View.GONE);
            mhuishou_title.setVisibility(View.GONE);
        }

        mhuishou_bg_layout.setVisibility(View.GONE);
        mhuishou_xiangqing_layout.setVisibility(View.GONE);
        mhuishou_title.setVisibility(View.GONE);

        // Each optional benefit line below is hidden when its text is null or empty, as
        // TextUtils.isEmpty checks. Otherwise the line gets the text, and some lines are prefixed
        // with 送.
        if (!TextUtils.isEmpty(resultbean.getBody().getFuli3()))
        {     mitem_general_game_title2_4.setText("送" + resultbean.getBody().getFuli3());
        }
        else
        { mitem_general_game_title2_4.setVisibility(View.GONE);}

        if (!TextUtils.isEmpty(resultbean.getBody().getFuli4()))
        { mitem_general_game_title2_21.setText(resultbean.getBody().getFuli4());
        }
        else
        {mitem_general_game_title2_21.setVisibility(View.GONE);}

        if (!TextUtils.isEmpty(resultbean.getBody().getFuli5()))
        { mitem_general_game_title2_22.setText(resultbean.getBody().getFuli5());
        }
        else
        {mitem_general_game_title2_22.setVisibility(View.GONE);}

        if (!TextUtils.isEmpty(resultbean.getBody().getFuli6()))
        { mitem_general_game_title2_23.setText(resultbean.getBody().getFuli6());
        }
        else
        {mitem_general_game_title2_23.setVisibility(View.GONE);}

        if (!TextUtils.isEmpty(resultbean.getBody().getJifen()))
        { mitem_general_game_title2_24.setText(resultbean.getBody().getJifen());
        }


        else
        {mitem_general_game_title2_24.setVisibility(View.GONE);}

        //活动信息
        if (hd_resultbean.hdbody.size()>0) {
            // The last entry of the activity list becomes the headline, and its id is placed in
            // the news link that opens on tap.
            GameDetailsInfo.ResultBean.HDList tempvalue = hd_resultbean.hdbody.get(hd_resultbean.hdbody.size() - 1);

            mtv_news_title.setText(tempvalue.title);
            mtv_news_title.setOnClickListener(view -> BrowserNewsActivity.launch(this,
                    "http://news.example/index.php?a=show&catid=36&typeid=20&id=" + tempvalue.id + "&type=1",
                    tempvalue.title, "" + game_id));
            // Details_hd_list is the same list object as hdbody, so the reverse also reorders
            // results.get(3).hdbody. For example, [a, b, c] with headline c becomes [c, b, a],
            // putting the headline first.
            ConstantUtil.Details_hd_list=hd_resultbean.hdbody;
            Collections.reverse(ConstantUtil.Details_hd_list);
        } else {
            mtv_news_title.setText("暂无活动，请关注游戏内公告");
            // With no activities, a placeholder headline is shown and the shared list is set to
            // null.
            ConstantUtil.Details_hd_list=null;
        }

        // The introduction fragment receives the whole results list. Only this fragment is added
        // to the pager, so the pager has a single page.
        GameIntroductionFragment mGameIntroductionFragment = GameIntroductionFragment.newInstance(results);
        GameServerListFragment mGameServerListFragment=GameServerListFragment.newInstance(results.get(1));

    //初始化收藏状态
        fragments.add(mGameIntroductionFragment); if (is_have_shoucang())
        {
            // The favorite icon and label start from the stored state, and btn_shoucang_list flips
            // them on each tap.
            miv_favorite.setImageResource(R.drawable.ic_shoucang_2);
            mtv_favor.setText("已收藏");
        } else
        {
            miv_favorite.setImageResource(R.drawable.ic_shoucang_1);
        mtv_favor.setText("收藏");
        }
        // Called last, after the fragment is added, because the adapter and the title measurement
        // need a page to exist.
        setPagerTitle();

    }



    @OnClick(R.id.huishou_xiangqing_layout)
    void onHClick(View view) {
        GameAccountHuishouActivity.launch(this);
    }
    @OnClick(R.id.close_btn)
    void onbackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_news_title)
    void onclick_more_news()
    {
        // Rebuilds the shared activity list from results position 3 and opens the activity list
        // only when that list is non-empty. A view keeps only one click listener, so this binding
        // and the one set in finishTask replace each other, depending on which is installed last.
        ConstantUtil.Details_hd_list = results.get(3).hdbody.isEmpty() ? null : results.get(3).hdbody;
        if (ConstantUtil.Details_hd_list!=null)
        ActivityListActivity.launch(this,game_id+"");
    }

    /**
     * Adds one empty title to match the single fragment, binds the pager and tab strip, and then
     * hides the strip. The indicator is measured for page 0 now and again on each page change.
     */
    private void setPagerTitle() {
        titles.add("");
        VideoDetailsPagerAdapter mAdapter = new VideoDetailsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setVisibility(View.GONE);
        measureTabLayoutTextWidth(0);

        //ViewPager文字
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                measureTabLayoutTextWidth(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * 重新计算ViewPager标题的宽度，使其跟随ViewPager滚动
     */
    private void measureTabLayoutTextWidth(int position) {
        // Sets the tab indicator to half the measured width of the page's title text. For the
        // empty title used here, the width is 0.
        String title = titles.get(position);
        TextView titleView = mSlidingTabLayout.getTitleView(position);
        TextPaint paint = titleView.getPaint();
        float textWidth = paint.measureText(title);
        mSlidingTabLayout.setIndicatorWidth(textWidth / 2);
    }

    /**
     * Pager adapter over the activity's own fragment and title lists, held by reference. The page
     * count therefore follows fragments.size(), and titles needs an entry for every fragment
     * position. As a FragmentStatePagerAdapter, it may destroy and later restore off-screen pages.
     */
    public static class VideoDetailsPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        VideoDetailsPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
