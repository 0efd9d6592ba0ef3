/*
 * Loads up to TAG_NUM hot search keywords once the fragment is both created and visible, then
 * splits them between a visible tag flow and a hidden scrollable one. Tapping any tag starts the
 * station-wide search with that keyword. The remaining entry methods open the search, activity,
 * ranking and game-centre screens. The request runs on the IO thread, is handled on the main
 * thread and is tied to the fragment's lifecycle.
 */
package com.game.btsy.module.home.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.module.home.region.RegionTypeDetailsActivity;
import com.game.btsy.module.huodong.ActivityListActivity;
import com.game.btsy.module.rank.HotRankActivity;
import com.game.btsy.module.rank.NewRankActivity;
import com.game.btsy.module.search.TotalStationSearchActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.utils.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import entity.discover.HotSearchTag;
import entity.region.RegionTypesInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home page "发现": the search card, the hot tags of a=resou (the first ones shown, the rest behind
 * "查看更多") and the shortcuts to the activity centre, the rankings and the game centre.
 */
public class HomeDiscoverFragment extends RxLazyFragment {

    // How many tags are asked for, and how many show before "查看更多".
    private static final int TAG_NUM = 20;
    private static final int TAG_SHOW_NUM = 8;

    @BindView(R.id.tags_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.hide_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.hide_tags_layout)
    TagFlowLayout mHideTagLayout;
    @BindView(R.id.more_layout)
    LinearLayout mMoreLayout;
    @BindView(R.id.tv_more)
    TextView mMoreText;

    /**
     * False while the extra tags are collapsed; showAndHideMoreLayout flips it.
     */
    private boolean isShowMore = false;
    /**
     * Filled by loadData; the two tag layouts each show a sublist of this list.
     */
    private List<HotSearchTag.ListBean> hotSearchTags = new ArrayList<>();

    public static HomeDiscoverFragment newInstance() {
        return new HomeDiscoverFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_discover;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Marks the view as ready; lazyLoad still waits until the fragment is visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: the view must exist and the page must be visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        loadData();
        // Cleared after the request so that later visibility changes do not load the tags again.
        isPrepared = false;
    }

    @Override
    protected void loadData() {
        // Errors are only logged, so a failed request leaves both tag layouts without adapters.
        RetrofitHelper.getXLAppAPI()
                .getHotSearchTags(TAG_NUM)
                .compose(bindToLifecycle())
                .map(HotSearchTag::getList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    hotSearchTags.addAll(resultBeans);
                    finishTask();
                }, throwable -> LogUtil.all(throwable.getMessage()));
    }

    @Override
    protected void finishTask() {
        // Splits at TAG_SHOW_NUM. With 20 tags, the first 8 show and tags 8 to 19 go to the hidden
        // area. With 5 tags, showNum is 5 and the hidden area gets the empty sublist (5, 5).
        int showNum = Math.min(TAG_SHOW_NUM, hotSearchTags.size());
        initTagLayout(mTagFlowLayout, hotSearchTags.subList(0, showNum));
        initTagLayout(mHideTagLayout, hotSearchTags.subList(showNum, hotSearchTags.size()));
    }

    private void initTagLayout(TagFlowLayout tagLayout, List<HotSearchTag.ListBean> tags) {
        tagLayout.setAdapter(new TagAdapter<HotSearchTag.ListBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchTag.ListBean listBean) {
                TextView mTags = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_hot_tags_item, parent, false);
                mTags.setText(listBean.getKeyword());
                return mTags;
            }
        });
        // A tag searches its own word.
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            Intent intent = new Intent(getActivity(), TotalStationSearchActivity.class);
            intent.putExtra("keyword", tags.get(position).getKeyword());
            startActivity(intent);
            return true;
        });
    }

    void showAndHideMoreLayout() {
        // Each call flips the state, so successive calls alternate between showing and hiding the
        // hidden tags.
        isShowMore = !isShowMore;
        mScrollView.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        mMoreText.setText(isShowMore ? "收起" : "查看更多");
    }

    void startSearchActivity() {
        startActivity(new Intent(getActivity(), TotalStationSearchActivity.class));
    }

    void startActivityCenterActivity() {
        startActivity(new Intent(getActivity(), ActivityListActivity.class));
    }

    void startAllRankActivity() {
        startActivity(new Intent(getActivity(), HotRankActivity.class));
    }

    void startOriginalRankActivity() {
        startActivity(new Intent(getActivity(), NewRankActivity.class));
    }

    void startGameCenterActivity() {
        // Re-reads region.json and opens its first group at child position 0.
        List<RegionTypesInfo.DataBean> regionTypes = HomeRecommendedFragment.readRegionTypes(getActivity());
        RegionTypeDetailsActivity.launch(getActivity(), regionTypes.get(0), 0);
    }
}
