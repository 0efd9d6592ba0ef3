/*
 * Shows the user's saved games, read from a local database when the activity sets up its views.
 * initViews records the activity in the static instance, gets the database helper, sets the title
 * and builds the list. Each stored id is looked up, and its ten string columns are copied into one
 * ShoucangInfo row. With at least one row, the list gets an adapter that also receives the helper,
 * and an observer brings back the empty view once a change leaves the row list empty. With no
 * rows, the empty view shows straight away.
 */
package com.game.btsy.module.shoucang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.adapter.MyShoucangListItemAdapter;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.DBShoucangHelper;
import com.game.btsy.widget.CustomEmptyView;

import entity.libao.ShoucangInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MyShoucangActivity extends RxBaseActivity {
    private MyShoucangListItemAdapter mAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private String game_id;
    private boolean mIsRefreshing = false;
    /**
     * Shared database helper from DBShoucangHelper.getInstance. It serves the lookups below and is
     * also handed to the adapter.
     */
    public DBShoucangHelper ShoucangHelper;

    @BindView(R.id.jingpin_recycle)
    RecyclerView mRecyclerView;

    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;
    @BindView(R.id.ic_actionbar_title)
    TextView ic_actionbar_title;

    /**
     * Static reference to the most recently initialised instance, cleared when it is destroyed.
     */
    public static MyShoucangActivity instance = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shoucang;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        ShoucangHelper = DBShoucangHelper.getInstance(this);
        initToolBar();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still refers to this activity. If a newer instance has already
        // replaced it, destroying the older one must not wipe the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public static void launch(Activity activity) {
        final Intent intent = new Intent(activity, MyShoucangActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void initRxBus() {
        RxBus.getInstance().toObserverable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginPage);
    }

    private void loginPage(int flag) {
    }

    private void is_login() {
    }


    @Override
    public void initToolBar() {
        ic_actionbar_title.setText("我的收藏");
    }

    @OnClick({R.id.ic_actionbar_back})
    void onClick(View view) {
        // Only the back view is bound to this handler through @OnClick, so the switch has a single
        // case.
        switch (view.getId()) {
            case R.id.ic_actionbar_back:
                onBackPressed();
                break;
        }
    }

    // Builds the favourites list from the local database
    private void initViewPager() {
        // Each id returned by GetShoucangList becomes one row, in the same order as the array.
        final String[] id_list = ShoucangHelper.GetShoucangList();
        // Rows are built with one database lookup per id, on the thread that runs initViews.
        int userNameLength = id_list.length;
        final List<ShoucangInfo> cache = new ArrayList<>();
        for (int i = 0; i < userNameLength; i++) {
            ShoucangInfo tempcache = new ShoucangInfo();
            final String[] user_str = ShoucangHelper.GetShoucang(id_list[i]);
            // Columns are read by position. Entry 0 is the numeric game id, and Integer.parseInt
            // throws NumberFormatException if it is not a number. Entries 1 to 9 are copied as
            // strings, so user_str must hold at least ten entries.
            tempcache.game_id = Integer.parseInt(user_str[0]);
            tempcache.title = user_str[1];
            tempcache.cover = user_str[2];
            tempcache.fuli1 = user_str[3];
            tempcache.fuli2 = user_str[4];
            tempcache.fuli3 = user_str[5];
            tempcache.fuli4 = user_str[6];
            tempcache.fuli5 = user_str[7];
            tempcache.fuli6 = user_str[8];
            tempcache.zhaiyao = user_str[9];
            cache.add(tempcache);
        }
        if (cache != null) {
            // With at least one row the list is set up. With zero ids the empty view is shown
            // instead.
            if (cache.size() >= 1) {
                hideEmptyView();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mAdapter = new MyShoucangListItemAdapter(ShoucangHelper, mRecyclerView, cache, "");
                mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
                mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
                // Removing the last row (a long press in the adapter) leaves no favourite: the
                // empty view then takes the list's place.
                mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // cache is the same list given to the adapter above. This check runs on
                        // every full-change notification, and only acts once no rows remain.
                        if (cache.isEmpty()) {
                            initEmptyView();
                        }
                    }
                });
                setRecycleNoScroll();
            } else {
                initEmptyView();
            }
        } else {
            initEmptyView();
        }
    }

    private void delItem(int position) {

    }

    /**
     * Shows the empty view with a no-favourites message. Unlike the server list's error view, the
     * list's own visibility is not changed.
     */
    public void initEmptyView() {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("还没有收藏的游戏~(≧▽≦)~啦啦啦.");
    }

    /**
     * Only the empty view is hidden; the list's visibility is left as it was.
     */
    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
    }

    // Swallows touch events while a refresh is in progress
    private void setRecycleNoScroll() {
        // Returning true from onTouch consumes the event. The flag is read on each touch, so a
        // change to it takes effect without registering again.
        mRecyclerView.setOnTouchListener((v, event) -> mIsRefreshing);
    }

    private void clearData() {
        mIsRefreshing = true;
    }
}
