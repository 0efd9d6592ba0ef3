/*
 * Shows the hot ranking: the adapter is attached to the empty ranks list first, then a single
 * request fills that list and refreshes the adapter. The request and the toolbar title come from
 * two protected methods, so a subclass can show another ranking by overriding them. A failed
 * request shows the empty view.
 */
package com.game.btsy.module.rank;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.RankAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.widget.CustomEmptyView;

import entity.rank.HotRankInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The hot ranking (a=remen) through RankAdapter; a row's button or icon opens its game page. Opened
 * from the drawer and the discover page's "all" rank.
 */
public class HotRankActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    /**
     * Shared with RankAdapter by reference; loadData appends to it and the adapter reads from it.
     */
    private List<HotRankInfo.ListBean.DataBean> ranks = new ArrayList<>();
    private RankAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_rank;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The adapter must exist before loadData, since finishTask notifies it.
        initRecyclerView();
        loadData();
    }

    @Override
    public void initToolBar() {
        mToolbar.setTitle(getRankTitle());
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RankAdapter(mRecyclerView, ranks);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Runs the request off the main thread and handles the result on it; the subscription ends
        // with the activity's lifecycle.
        getRankInfo()
                .compose(bindToLifecycle())
                .map(hotRankInfo -> hotRankInfo.getList().getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBeans -> {
                    // Rows are appended, so calling loadData twice would show the ranking twice. A
                    // successful empty result leaves an empty list, and the empty view stays
                    // hidden.
                    ranks.addAll(dataBeans);
                    finishTask();
                }, throwable -> initEmptyView());
    }

    @Override
    public void finishTask() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Overriding this swaps the request while keeping the mapping, so the replacement must also
     * emit HotRankInfo.
     */
    protected Observable<HotRankInfo> getRankInfo() {
        return RetrofitHelper.getXLAppAPI().getHotRankInfo();
    }

    /**
     * Read by initToolBar; overriding it changes the toolbar title only.
     */
    protected String getRankTitle() {
        return "热门排行";
    }

    /**
     * Only the empty view is shown; the list stays as it was.
     */
    public void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
    }
}
