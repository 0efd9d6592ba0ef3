/*
 * Lists activity articles in one of two modes, picked once in initViews by whether the launching
 * intent carried a game id. With a game id, the rows come from a static list on ConstantUtil that
 * must already be filled when this screen starts, and nothing is fetched. Without one, the screen
 * owns activityCenters, shares that same list with its adapter, and grows it page by page through
 * loadActivityCenter. Both modes turn a tapped row into an article page opened through
 * BrowserNewsActivity, passing the row's id, title and game id. The toolbar title also depends on
 * game_id, so initViews must read it before initToolBar uses it.
 */
package com.game.btsy.module.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.adapter.helper.EndlessRecyclerOnScrollListener;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.common.BrowserNewsActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.LogUtil;

import entity.discover.ActivityCenterInfo;
import entity.game.GameDetailsInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity list. Opened from a game page (with its game id) it lists that game's activities,
 * ConstantUtil.Details_hd_list, newest first; a row opens its article. The discover page's
 * activity centre opens it without a game id: every game's activities (a=huodong), a page at a
 * time, the next one asked when the list is scrolled to its end.
 */
public class ActivityListActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.huodong_recycle)
    RecyclerView mRecyclerView;

    /**
     * Null marks the activity-centre mode; set from the intent in initViews.
     */
    private String game_id;
    /**
     * Rows asked for per request; page 3 asks for rows 21 to 30 if the server counts pages from 1.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Shared with ActivityCenterAdapter by reference: pages are appended here, and the adapter
     * reads its size and rows straight from this list.
     */
    private List<ActivityCenterInfo.ListBean> activityCenters = new ArrayList<>();

    /**
     * Callers that pass null get the activity-centre mode, since the extra then reads back as
     * null.
     */
    public static void launch(Activity activity, String gameId) {
        Intent intent = new Intent(activity, ActivityListActivity.class);
        intent.putExtra(ConstantUtil.EXTRA_GAME_ID, gameId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huodong_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        game_id = getIntent().getStringExtra(ConstantUtil.EXTRA_GAME_ID);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Chooses the mode once; the list, adapter and scroll listener are not swapped later.
        if (game_id != null) {
            // Read at creation time, so the adapter keeps whatever list ConstantUtil holds now; a
            // later reassignment of that static field does not reach this screen.
            List<GameDetailsInfo.ResultBean.HDList> list = ConstantUtil.Details_hd_list;
            HuodongListAdapter adapter = new HuodongListAdapter(mRecyclerView, list);
            // The row's id is appended to the article address, and its title and the screen's game
            // id are handed on.
            adapter.setOnItemClickListener((position, holder) -> BrowserNewsActivity.launch(this,
                    "http://news.example/index.php?a=show&catid=36&typeid=20&id=" + list.get(position).id + "&type=1",
                    list.get(position).title, game_id));
            mRecyclerView.setAdapter(adapter);
        } else {
            ActivityCenterAdapter adapter = new ActivityCenterAdapter(mRecyclerView, activityCenters);
            // Here the game id comes from each row, since the centre mixes games.
            adapter.setOnItemClickListener((position, holder) -> BrowserNewsActivity.launch(this,
                    "http://news.example/index.php?a=show&catid=36&typeid=20&id=" + activityCenters.get(position).getId() + "&type=1",
                    activityCenters.get(position).getTitle(), activityCenters.get(position).getGameid()));
            mRecyclerView.setAdapter(adapter);
            // Pages after the first arrive only through this listener, which passes the page
            // number it tracks as the list nears its end.
            mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
                @Override
                public void onLoadMore(int currentPage) {
                    loadActivityCenter(currentPage);
                }
            });
            // The first page is fetched directly; the scroll listener only asks for later pages.
            loadActivityCenter(1);
        }
    }

    /**
     * Each successful page is appended, never replaced, so a repeated page number would show its
     * rows twice. On failure only the message is logged and the list keeps what it had.
     */
    private void loadActivityCenter(int page) {
        RetrofitHelper.getXLAppAPI()
                .getActivityCenterList(page, PAGE_SIZE)
                .compose(bindToLifecycle())
                .map(ActivityCenterInfo::getList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBeans -> {
                    activityCenters.addAll(listBeans);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }, throwable -> LogUtil.all(throwable.getMessage()));
    }

    @Override
    public void initToolBar() {
        // Relies on game_id being set already; read earlier, it would be null and the centre title
        // would show.
        mToolbar.setTitle(game_id == null ? "活动中心" : "活动列表");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows only each row's title; the list is held by reference and never copied.
     */
    static class HuodongListAdapter extends AbsRecyclerViewAdapter {

        private List<GameDetailsInfo.ResultBean.HDList> mList;

        HuodongListAdapter(RecyclerView recyclerView, List<GameDetailsInfo.ResultBean.HDList> list) {
            super(recyclerView);
            mList = list;
        }

        @Override
        public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The context is stored before getContext is used to inflate the row.
            bindContext(parent.getContext());
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_huodong_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ClickableViewHolder holder, int position) {
            ((ItemViewHolder) holder).mitem_huodong_title.setText(mList.get(position).title);
            // The base adapter's own binding runs after the title is set.
            super.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ItemViewHolder extends ClickableViewHolder {
            /**
             * Field initializers run after super(itemView) returns, so this lookup searches the
             * row's own view.
             */
            TextView mitem_huodong_title = $(R.id.item_huodong_title);

            ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    static class ActivityCenterAdapter extends AbsRecyclerViewAdapter {

        private List<ActivityCenterInfo.ListBean> mList;

        ActivityCenterAdapter(RecyclerView recyclerView, List<ActivityCenterInfo.ListBean> list) {
            super(recyclerView);
            mList = list;
        }

        @Override
        public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the base holder and finds the title on every bind, unlike HuodongListAdapter's
            // cached field.
            return new ClickableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huodong_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ClickableViewHolder holder, int position) {
            holder.<TextView>$(R.id.item_huodong_title).setText(mList.get(position).getTitle());
            super.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // Counts the shared activityCenters list, so rows appended by a load show up after
            // notifyDataSetChanged.
            return mList.size();
        }
    }
}
