/*
 * Builds the recommend page once the fragment is created and visible. It reads the category grid
 * from the bundled asset, then chains a banner request and the recommended-groups request. On the
 * main thread it rebuilds every section from the two results, pairing groups and banners by index.
 * Pull to refresh repeats the same load, touches are consumed during it, and a failure in either
 * request shows the error view. readRegionTypes is also used by the discover page.
 */
package com.game.btsy.module.home.recommend;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.section.HomeRecommendCenterSection;
import com.game.btsy.adapter.section.HomeRecommendGeneralPosSection;
import com.game.btsy.adapter.section.HomeRecommendGeneralSection;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.widget.CustomEmptyView;
import com.game.btsy.widget.sectioned.SectionedRecyclerViewAdapter;
import com.google.gson.Gson;

import entity.recommend.RecommendBannerInfo;
import entity.recommend.RecommendInfo;
import entity.region.RegionTypesInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home page "推荐": the category grid (assets/region.json), then one section per a=index group, each
 * followed by a card from a=banner. Pull to refresh reloads; a failed load shows the empty view.
 */
public class HomeRecommendedFragment extends RxLazyFragment {

    @BindView(R.id.recommend_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recommend_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.recommend_empty_layout)
    CustomEmptyView mCustomEmptyView;

    /**
     * Set by a pull refresh and cleared when the load ends; the list's touch listener returns it.
     */
    private boolean mIsRefreshing = false;
    private SectionedRecyclerViewAdapter mSectionedAdapter;
    /**
     * Groups, banners and categories are the three inputs that finishTask rebuilds the sections
     * from.
     */
    private List<RecommendInfo.ResultBean> results = new ArrayList<>();
    private List<RecommendBannerInfo.DataBean> banners = new ArrayList<>();
    private List<RegionTypesInfo.DataBean> regionTypes = new ArrayList<>();

    public static HomeRecommendedFragment newInstance() {
        return new HomeRecommendedFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Read synchronously before the first load is posted, so the grid data is present when
        // finishTask first runs.
        regionTypes = readRegionTypes(getActivity());
        initRefreshLayout();
        initRecyclerView();
        isPrepared = false;
    }

    @Override
    protected void initRecyclerView() {
        mSectionedAdapter = new SectionedRecyclerViewAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mSectionedAdapter);
        setRecycleNoScroll();
    }

    @Override
    protected void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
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
        // The banners come first, then the recommended groups; both land on the main thread.
        List<RecommendBannerInfo.DataBean> bannerBeans = new ArrayList<>();
        // bannerBeans is new for each load and is filled inside flatMap, so a refresh never mixes
        // in old banners. If the banner request fails, the group request is never made and the
        // error view appears.
        RetrofitHelper.getXLAppAPI()
                .getRecommendedBannerInfo()
                .compose(bindToLifecycle())
                .flatMap(bannerInfo -> {
                    bannerBeans.addAll(bannerInfo.getData());
                    return RetrofitHelper.getXLAppAPI().getRecommendedInfo();
                })
                .map(RecommendInfo::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // Both lists are replaced only after both requests succeed, so a failed
                    // refresh keeps the previous data in the fields.
                    banners.clear();
                    banners.addAll(bannerBeans);
                    results.clear();
                    results.addAll(resultBeans);
                    finishTask();
                }, throwable -> initEmptyView());
    }

    @Override
    protected void finishTask() {
        mIsRefreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
        hideEmptyView();
        // Sections are rebuilt from scratch on every load, with the category grid always first.
        mSectionedAdapter.removeAllSections();
        mSectionedAdapter.addSection(new HomeRecommendCenterSection(getActivity(), regionTypes));
        for (int i = 0; i < results.size(); i++) {
            RecommendInfo.ResultBean resultBean = results.get(i);
            mSectionedAdapter.addSection(new HomeRecommendGeneralSection(getActivity(), resultBean.getTitle(), resultBean.getBody()));
            // Banners pair with groups by index: with 3 groups and 2 banners the order is grid,
            // group 0, banner 0, group 1, banner 1, group 2. Banners beyond the group count are
            // not shown.
            if (i < banners.size()) {
                RecommendBannerInfo.DataBean banner = banners.get(i);
                // The empty string fills the section's second argument; the banner's image, title
                // and id fill the rest.
                mSectionedAdapter.addSection(new HomeRecommendGeneralPosSection(getActivity(), banner.getImg(), "", banner.getTitle(), banner.getId()));
            }
        }
        mSectionedAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner and the touch block, then swaps the list for the error image and text.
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

    /**
     * The bundled category list region.json, read by the grid here and by the discover page's game centre.
     */
    static List<RegionTypesInfo.DataBean> readRegionTypes(Context context) {
        // Reads the whole asset line by line and joins the lines without separators, which JSON
        // parsing tolerates, then lets Gson map the text to RegionTypesInfo. An IOException is
        // printed and the method returns null. Each call reads the asset again.
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open("region.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;
            StringBuilder stringBuilder = new StringBuilder();
            while ((str = br.readLine()) != null) {
                stringBuilder.append(str);
            }
            return new Gson().fromJson(stringBuilder.toString(), RegionTypesInfo.class).getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Swallows touch events while a refresh is in progress
    private void setRecycleNoScroll() {
        // Returning true consumes the touch, so the list is frozen only while mIsRefreshing holds.
        mRecyclerView.setOnTouchListener((v, event) -> mIsRefreshing);
    }
}
