/*
 * Reads three string extras in initViews and then runs two separate loads. A network request for
 * the game details fills the card through showGame on the main thread. The WebView page load hides
 * the circular progress view when it ends. initToolBar reads the title field, so it shows the
 * extra only when initViews has already stored it.
 */
package com.game.btsy.module.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.widget.CircleProgressView;
import com.game.btsy.widget.RoundAngleImageView;

import entity.game.GameDetailsInfo;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动详情: the article page of a game's activity in a WebView, with a card of the game on top
 * (loaded by its id) whose button opens that game.
 */
public class BrowserNewsActivity extends RxBaseActivity {

    /**
     * Extra keys used only by this screen; the game id travels under ConstantUtil.EXTRA_GAME_ID
     * instead.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.circle_progress)
    CircleProgressView progressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.item_general_icon)
    RoundAngleImageView mitem_general_icon;
    @BindView(R.id.item_huodong_game_xiazai)
    TextView mitem_huodong_game_xiazai;
    @BindView(R.id.item_general_game_title)
    TextView mitem_general_game_title;
    @BindView(R.id.item_general_game_title2_1)
    TextView mitem_general_game_title2_1;
    @BindView(R.id.item_general_game_title2_2)
    TextView mitem_general_game_title2_2;
    @BindView(R.id.item_general_game_title2_3)
    TextView mitem_general_game_title2_3;
    @BindView(R.id.item_general_game_title3_1)
    TextView mitem_general_game_title3_1;

    /**
     * Copied from the intent in initViews. game_id stays a string and is parsed to an int at each
     * use, in the request and again in the card's click handler.
     */
    private String url;
    private String title;
    private String game_id;

    /**
     * gameId must be a decimal integer string, because initViews parses it with Integer.valueOf,
     * which throws NumberFormatException for null or for text such as "12a".
     * FLAG_ACTIVITY_NEW_TASK is added to every launch.
     */
    public static void launch(Activity activity, String url, String title, String gameId) {
        Intent intent = new Intent(activity, BrowserNewsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(ConstantUtil.EXTRA_GAME_ID, gameId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_news;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);
        game_id = intent.getStringExtra(ConstantUtil.EXTRA_GAME_ID);

        // bindToLifecycle drops the result if the screen goes away first. The request runs on the
        // io scheduler and the card is filled on the main thread. Only the body of the first
        // result entry is used. An empty result list throws inside map and, like a network error,
        // reaches the error handler, which only prints the trace and leaves the card as the layout
        // defines it.
        RetrofitHelper.getXLAppAPI().getGameDetails(Integer.valueOf(game_id))
                .compose(bindToLifecycle())
                .map(info -> info.getResult().get(0).getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGame, Throwable::printStackTrace);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing shows the progress view again, so later navigations inside the page run
                // with no indicator.
                progressBar.setVisibility(View.GONE);
            }
        });
        mWebView.loadUrl(url);
    }

    /** The card of the article's game. */
    private void showGame(GameDetailsInfo.ResultBean.DataBean game) {
        // Glide stores both source and transformed images on disk, shows the placeholder while
        // loading and skips the crossfade animation.
        Glide.with(this)
                .load(game.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(mitem_general_icon);
        mitem_general_game_title.setText(game.getTitle());
        // The first tag is a fixed label. The next two prefix the game's two fuli values, so fuli1
        // "100" and fuli2 "50" show as 充值100 and 送50.
        mitem_general_game_title2_1.setText("官方BT服");
        mitem_general_game_title2_2.setText("充值" + game.getFuli1());
        mitem_general_game_title2_3.setText("送" + game.getFuli2());
        mitem_general_game_title3_1.setText(game.getZhaiyao());
        // The listener is set only once details arrive, so before that, or after a failed request,
        // the button has no handler. It passes the cover URL with the id parsed again from the
        // extra.
        mitem_huodong_game_xiazai.setOnClickListener(v ->
                GameDetailsActivity.launch(this, Integer.valueOf(game_id), game.getCover()));
    }

    @Override
    public void initToolBar() {
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is enabled only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; the call still falls through to super, whose return
        // value is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
