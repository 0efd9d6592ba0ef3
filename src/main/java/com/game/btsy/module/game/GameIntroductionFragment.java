/*
 * Renders one game's detail tab from the result groups passed to newInstance. finishCreateView
 * first takes the game body, then builds the screenshot, open-server, gift and similar-game lists,
 * hiding a block's header and containers when its group is empty. It then fills the long texts and
 * sets which ledou rows are visible. The two rebate buttons check the stored login flag, then
 * publish the game through ConstantUtil statics and two RxBus posts. The share button sends the
 * title through a system chooser.
 */
package com.game.btsy.module.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.adapter.GameDetailsCommentAdapter;
import com.game.btsy.adapter.GameDetailsKaifuAdapter;
import com.game.btsy.adapter.GameDetailsLibaoAdapter;
import com.game.btsy.adapter.GameDetailsXihuanAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.common.StretchyTextView;
import com.game.btsy.module.libao.MyGiftActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.utils.UrlHelper;

import entity.game.GameDetailsInfo;

import java.util.List;

/**
 * 游戏简介: screenshots, open servers, gifts, similar games and the intro, welfare, rebate and
 * ledou texts of one game (the a=show result: 0 body, 1 open servers, 2 gifts, 4 similar games).
 */
public class GameIntroductionFragment extends RxLazyFragment {

    @BindView(R.id.game_jianjie_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.kaifu_recycle)
    RecyclerView mkaifu_RecyclerView;
    @BindView(R.id.libao_recycle)
    RecyclerView mlibao_RecyclerView;
    @BindView(R.id.xihuan_recycle)
    RecyclerView mxihuan_recycle;
    @BindView(R.id.introduction_linear)
    LinearLayout mintroduction_linear;
    @BindView(R.id.game_introduction_jieshao)
    StretchyTextView mgame_introduction_jieshao;
    @BindView(R.id.game_introduction_fuli)
    StretchyTextView mgame_introduction_fuli;
    @BindView(R.id.game_introduction_fanli)
    StretchyTextView mgame_introduction_fanli;
    @BindView(R.id.game_fanli_title_shuoming)
    TextView mgame_fanli_title_shuoming;
    @BindView(R.id.erweima_image)
    ImageView merweima_image;
    @BindView(R.id.erweima_text1)
    TextView merweima_text1;
    @BindView(R.id.erweima_layout)
    LinearLayout merweima_layout;
    @BindView(R.id.fenxiang_layout)
    LinearLayout mfenxiang_layout;
    @BindView(R.id.kaifu_view0)
    View mkaifu_view0;
    @BindView(R.id.kaifu_view1)
    View mkaifu_view1;
    @BindView(R.id.kaifu_view2)
    LinearLayout mkaifu_view2;
    @BindView(R.id.kaifu_view3)
    FrameLayout mkaifu_view3;
    @BindView(R.id.libao_view1)
    View mlibao_view1;
    @BindView(R.id.libao_view2)
    LinearLayout mlibao_view2;
    @BindView(R.id.libao_view3)
    FrameLayout mlibao_view3;
    @BindView(R.id.xihuan_view1)
    View mxihuan_view1;
    @BindView(R.id.xihuan_view2)
    LinearLayout mxihuan_view2;
    @BindView(R.id.xihuan_view3)
    FrameLayout mxihuan_view3;
    @BindView(R.id.tv_apply_fanli_btn)
    TextView mtv_apply_fanli_btn;
    @BindView(R.id.btn_share)
    TextView mbtn_share;
    @BindView(R.id.ll_apply_ledou_fanli)
    LinearLayout mll_apply_ledou_fanli;
    @BindView(R.id.game_ledou_fanli_title_shuoming)
    TextView mgame_ledou_fanli_title_shuoming;
    @BindView(R.id.tv_apply_ledou_fanli_title)
    TextView mtv_apply_ledou_fanli_title;
    @BindView(R.id.game_introduction_ledou_fanli)
    StretchyTextView mgame_introduction_ledou_fanli;

    /**
     * Set only through newInstance and read from finishCreateView onward; groups 0, 1, 2 and 4 are
     * read, and group 3 never is.
     */
    private List<GameDetailsInfo.ResultBean> results;
    /**
     * Group 0's body, kept because the screenshot click, the gift adapter, both rebate buttons and
     * share all read it after setup.
     */
    private GameDetailsInfo.ResultBean.DataBean body;

    /**
     * Stores the list directly on the new fragment; it needs at least five groups, since
     * finishCreateView reads up to index 4.
     */
    public static GameIntroductionFragment newInstance(List<GameDetailsInfo.ResultBean> results) {
        GameIntroductionFragment fragment = new GameIntroductionFragment();
        fragment.results = results;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_introduction;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Assigned before the list setup because initImagesRecycler's click handler and
        // initLibaoRecycler both read body.
        body = results.get(0).getBody();
        initImagesRecycler();
        initKaifuRecycler();
        initLibaoRecycler();
        initXihuanRecycler();

        // Each long text goes through UrlHelper.getGameFuliUrl before it reaches its
        // StretchyTextView, while the rebate title is set as it is.
        mgame_introduction_jieshao.setText(UrlHelper.getGameFuliUrl(body.getJieshao()));
        mgame_introduction_fuli.setText(UrlHelper.getGameFuliUrl(body.getFuli()));
        mgame_fanli_title_shuoming.setText(body.getFltitle());
        mgame_introduction_fanli.setText(UrlHelper.getGameFuliUrl(body.getContent()));
        //乐豆返利，说明文字来自启动配置
        String ledou_fanli = ConstantUtil.PreEnterAppData.getLedou_fanli();
        // The ledou row depends only on the game's ledou value; TextUtils.isEmpty treats null and
        // "" alike, so either hides the row.
        if (TextUtils.isEmpty(body.getLedou())) {
            mll_apply_ledou_fanli.setVisibility(View.GONE);
        } else {
            mtv_apply_ledou_fanli_title.setText("乐豆返利：" + body.getLedou());
        }
        // The description needs both values: with ledou "5%" and no configured text, the row shows
        // "乐豆返利：5%" but the explanation title and text below it stay hidden.
        if (TextUtils.isEmpty(body.getLedou()) || TextUtils.isEmpty(ledou_fanli)) {
            mgame_ledou_fanli_title_shuoming.setVisibility(View.GONE);
            mgame_introduction_ledou_fanli.setVisibility(View.GONE);
        } else {
            mgame_introduction_ledou_fanli.setText(UrlHelper.getGameFuliUrl(ledou_fanli));
        }
        // 没有二维码生成，只留分享按钮
        merweima_layout.setVisibility(View.GONE);
        // Share is wired here rather than through @OnClick, and it opens the chooser built in
        // share().
        mbtn_share.setOnClickListener(v -> share());
    }

    //截图，点开看大图
    private void initImagesRecycler() {
        // Horizontal, non-reversed screenshot strip. The adapter gets the whole group 0 result,
        // while a tap passes the tapped position and body's image list to ShowImagesActivity.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        GameDetailsCommentAdapter adapter = new GameDetailsCommentAdapter(mRecyclerView, results.get(0));
        adapter.setOnItemClickListener((position, holder) ->
                ShowImagesActivity.launch(getActivity(), position, body.getImageList()));
        mRecyclerView.setAdapter(adapter);
    }

    //开服
    private void initKaifuRecycler() {
        // An empty open-server group hides its four surrounding views and returns before any
        // layout manager or adapter is set.
        if (results.get(1).kaifubody.size() == 0) {
            mkaifu_view0.setVisibility(View.GONE);
            mkaifu_view1.setVisibility(View.GONE);
            mkaifu_view2.setVisibility(View.GONE);
            mkaifu_view3.setVisibility(View.GONE);
            return;
        }
        // Nested scrolling is off so this vertical list moves with the enclosing scroll instead of
        // scrolling on its own.
        mkaifu_RecyclerView.setNestedScrollingEnabled(false);
        mkaifu_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mkaifu_RecyclerView.setAdapter(new GameDetailsKaifuAdapter(mkaifu_RecyclerView, results.get(1)));
    }

    //礼包
    private void initLibaoRecycler() {
        // Same empty rule as the open-server block, with three views to hide.
        if (results.get(2).libaobody.size() == 0) {
            mlibao_view1.setVisibility(View.GONE);
            mlibao_view2.setVisibility(View.GONE);
            mlibao_view3.setVisibility(View.GONE);
            return;
        }
        mlibao_RecyclerView.setNestedScrollingEnabled(false);
        mlibao_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Besides group 2, the gift adapter also receives body's baoming value.
        mlibao_RecyclerView.setAdapter(new GameDetailsLibaoAdapter(mlibao_RecyclerView, results.get(2), body.getBaoming()));
    }

    //猜你喜欢
    private void initXihuanRecycler() {
        // Similar games use group 4 and a horizontal list; unlike the two vertical lists, nested
        // scrolling is left on here.
        if (results.get(4).xhbody.size() == 0) {
            mxihuan_view1.setVisibility(View.GONE);
            mxihuan_view2.setVisibility(View.GONE);
            mxihuan_view3.setVisibility(View.GONE);
            return;
        }
        mxihuan_recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mxihuan_recycle.setAdapter(new GameDetailsXihuanAdapter(mxihuan_recycle, results.get(4)));
    }

    //申请返利：返利页填上这个游戏，详情页关闭，主页切到返利
    @OnClick(R.id.tv_apply_fanli_btn)
    void mtv_apply_fanli_btn_fun() {
        // Login state is the stored "login" boolean, which is false when never written; a
        // logged-out user is sent to LoginActivity and nothing is published.
        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (!isLogin) {
            LoginActivity.launch(getActivity());
            return;
        }
        // The static title and appid are written before the two posts so that subscribers reacting
        // to the events read this game; the events are the UPDATE_FANLI_DETAILS_GAME_NAME constant
        // followed by the integer 2.
        ConstantUtil.cur_apply_game_name = body.getTitle();
        ConstantUtil.cur_apply_game_id = body.getAppid();
        RxBus.getInstance().post(ConstantUtil.UPDATE_FANLI_DETAILS_GAME_NAME);
        RxBus.getInstance().post(2);
    }

    //乐豆返利，同样走申请返利
    @OnClick(R.id.tv_apply_ledou_fanli_btn)
    void mtv_apply_ledou_fanli_btn_fun() {
        // Delegates entirely, so the ledou button makes the same login check and publishes the
        // same game.
        mtv_apply_fanli_btn_fun();
    }

    //我的礼包
    @OnClick(R.id.tv_user_gift)
    void mtv_user_gift_fun() {
        // Uses the same stored login flag as the rebate button; logged-in users go to
        // MyGiftActivity instead of the login screen.
        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (!isLogin) {
            LoginActivity.launch(getActivity());
        } else {
            MyGiftActivity.launch(getActivity());
        }
    }

    private void share() {
        // Plain-text ACTION_SEND whose text is a fixed prefix plus the game title; the chooser
        // dialog is titled with that same title.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "来自「小乐手游」的分享:" + body.getTitle());
        startActivity(Intent.createChooser(shareIntent, body.getTitle()));
    }
}
