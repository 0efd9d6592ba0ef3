/*
 * Shows the game list for one child of a category group. launch packs the group and the child
 * position into the intent. initViews unpacks them, attaches an adapter around the shared regions
 * list and requests the games. finishTask redraws the list or shows a no-games message. The
 * toolbar title is the chosen child's name, and the home arrow goes back.
 */
package com.game.btsy.module.home.region;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.section.RegionTypeDetailsSection;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.widget.CustomEmptyView;
import com.game.btsy.widget.sectioned.SectionedRecyclerViewAdapter;

import entity.region.RegionDetailsInfo;
import entity.region.RegionTypesInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The games of one category, opened from the recommend page's category grid and the discover
 * page's game centre: a=gamelist with the group's tid as mold and the category (the position in
 * the group's children) as id, shown as RegionTypeDetailsSection rows.
 */
public class RegionTypeDetailsActivity extends RxBaseActivity {

    /**
     * Intent keys shared by launch and initViews.
     */
    private static final String EXTRA_REGION_TYPE = "extra_region_type";
    private static final String EXTRA_POSITION = "extra_position";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    private RegionTypesInfo.DataBean mRegionType;
    private int mPosition;
    /**
     * Shared with RegionTypeDetailsSection; loadData appends to it and the adapter is then
     * notified.
     */
    private List<RegionDetailsInfo.RegionBean> regions = new ArrayList<>();
    private SectionedRecyclerViewAdapter mSectionedAdapter;

    /**
     * The group travels as a Serializable extra and the position as an int; the position must be a
     * valid index into the group's children, because the toolbar title is read from it.
     */
    public static void launch(Activity activity, RegionTypesInfo.DataBean dataBean, int position) {
        Intent intent = new Intent(activity, RegionTypeDetailsActivity.class);
        intent.putExtra(EXTRA_REGION_TYPE, dataBean);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_region_type_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mRegionType = (RegionTypesInfo.DataBean) getIntent().getSerializableExtra(EXTRA_REGION_TYPE);
        // A missing position falls back to 0, the first child.
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        initRecyclerView();
        loadData();
    }

    @Override
    public void initToolBar() {
        // Reads mRegionType, so it relies on initViews having already unpacked the intent.
        mToolbar.setTitle(mRegionType.getChildren().get(mPosition).getName());
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like Back, and the event is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initRecyclerView() {
        mSectionedAdapter = new SectionedRecyclerViewAdapter();
        mSectionedAdapter.addSection(new RegionTypeDetailsSection(this, regions));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSectionedAdapter);
    }

    @Override
    public void loadData() {
        // The group's tid and the child position are the two request parameters; results arrive on
        // the main thread and are appended to regions.
        RetrofitHelper.getXLAppAPI()
                .getGameActivityDetails(mRegionType.getTid(), mPosition)
                .compose(bindToLifecycle())
                .map(RegionDetailsInfo::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(regionBeans -> {
                    regions.addAll(regionBeans);
                    finishTask();
                }, throwable -> initEmptyView("加载失败~(≧▽≦)~啦啦啦."));
    }

    @Override
    public void finishTask() {
        // An empty result shows the no-games message, and notifyDataSetChanged runs in either
        // case.
        if (regions.isEmpty()) {
            initEmptyView("该分类暂无游戏~(≧▽≦)~去看看别的吧.");
        }
        mSectionedAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty view with the given text over the same error image; the list itself is not
     * hidden here.
     */
    public void initEmptyView(String text) {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText(text);
    }
}
