/*
 * Shows the premium game list once the fragment is created and visible. lazyLoad sets up the
 * refresh layout and the list a single time, and the refresh layout starts the first load itself.
 * Each load fetches the result groups, flattens all their bodies into one list shared with the
 * section and redraws it. A failure stops the spinner and swaps the list for the error view. While
 * a pull refresh runs, touches on the list are consumed.
 */
package com.game.btsy.module.home.recommend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.section.HomeJingPinSection;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.widget.CustomEmptyView;
import com.game.btsy.widget.sectioned.SectionedRecyclerViewAdapter;

import entity.recommend.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home page "精品": the premium games of a=jingpin in one HomeJingPinSection. Pull to refresh
 * reloads; a failed load shows the empty view.
 */
public class HomeJingPinFragment extends RxLazyFragment {

    @BindView(R.id.jingpin_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.jingpin_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;

    /**
     * True from a pull refresh until the load ends either way; the list's touch listener returns
     * it.
     */
    private boolean mIsRefreshing = false;
    private SectionedRecyclerViewAdapter mSectionedAdapter;
    /**
     * One flat list handed to HomeJingPinSection; it is refilled in place so the section sees the
     * new data.
     */
    private List<RecommendInfo.ResultBean.BodyBean> results = new ArrayList<>();

    public static HomeJingPinFragment newInstance() {
        return new HomeJingPinFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_jingpin;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Runs setup once, when the view exists and the page is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        // The refresh layout posts the first load, and initRecyclerView runs synchronously right
        // after, so mSectionedAdapter is set before that load can finish.
        initRefreshLayout();
        initRecyclerView();
        isPrepared = false;
    }

    @Override
    protected void initRecyclerView() {
        mSectionedAdapter = new SectionedRecyclerViewAdapter();
        // The section keeps the results list itself, so a reload only refills the list and
        // notifies the adapter.
        mSectionedAdapter.addSection(new HomeJingPinSection(getActivity(), results));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mSectionedAdapter);
        setRecycleNoScroll();
    }

    @Override
    protected void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Posted so the spinner is set once the layout is attached; the first load does not set
        // mIsRefreshing, so touches stay enabled during it.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            loadData();
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mIsRefreshing = true;
            loadData();
        });
    }

    @Override
    protected void loadData() {
        RetrofitHelper.getXLAppAPI()
                .getRecommendedJPInfo()
                .compose(bindToLifecycle())
                .map(RecommendInfo::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // Cleared first so a refresh replaces rather than appends; for example, groups
                    // holding 3 and 4 bodies give a list of 7.
                    results.clear();
                    for (RecommendInfo.ResultBean resultBean : resultBeans) {
                        results.addAll(resultBean.getBody());
                    }
                    finishTask();
                }, throwable -> initEmptyView());
    }

    @Override
    protected void finishTask() {
        // Resets the touch block and spinner, then brings the list back in case an earlier load
        // showed the error view.
        mIsRefreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
        hideEmptyView();
        mSectionedAdapter.notifyDataSetChanged();
    }

    /**
     * Also stops the spinner and lifts the touch block, so the page stays usable after a failed
     * refresh, with the error view in place of the list.
     */
    public void initEmptyView() {
        mIsRefreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
    }

    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    // Swallows touch events while a refresh is in progress
    private void setRecycleNoScroll() {
        // Returning true consumes the event, so the list ignores touches only while mIsRefreshing
        // is set.
        mRecyclerView.setOnTouchListener((v, event) -> mIsRefreshing);
    }
}
