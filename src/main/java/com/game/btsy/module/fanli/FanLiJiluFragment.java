/*
 * Shows a paged list of FanliInfoNew.ResultBean records for the logged-in user, with
 * pull-to-refresh, loading of further pages on scroll and a footer while a page loads. Setup runs
 * once, from lazyLoad, when the view is ready and the fragment is visible, and initRefreshLayout
 * starts the first fetch. Refresh, load-more and a bus log-in event each reset or advance pageNum
 * and then call loadNetData, which appends the results to fanlilist; the adapter reads that list
 * directly. mIsRefreshing is shared with the touch listener, so list touches are swallowed during
 * reloads that cleared the list. Nothing is fetched unless the "login" preference is true.
 */
package com.game.btsy.module.fanli;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.FanliJiluAdapter;
import com.game.btsy.adapter.helper.EndlessRecyclerOnScrollListener;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.rx.RxBus;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.PreferenceUtil;
import com.game.btsy.widget.CustomEmptyView;

import entity.fanli.FanliInfoNew;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FanLiJiluFragment extends RxLazyFragment {
    @BindView(R.id.fanli_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fanli_jilu_pager)
    RecyclerView mRecyclerView;
    @BindView(R.id.fanli_jilu_empty_layout)
    CustomEmptyView mCustomEmptyView;

    /**
     * The adapter holds this same list, so each fetch appends here and then notifies mAdapter, and
     * a refresh clears it first.
     */
    private List<FanliInfoNew.ResultBean> fanlilist = new ArrayList<>();

    private boolean mIsRefreshing = false;
    /**
     * Zero-based page index sent to the server; onLoadMore raises it before fetching, and refresh
     * and log-in set it back to 0.
     */
    private int pageNum = 0;
    /**
     * The request sends the literal "10"; the last-page test and finishTask's insert offsets both
     * assume this same size.
     */
    private int pageSize = 10;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private FanliJiluAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private View loadMoreView;

    public FanLiJiluFragment() {
    }

    public static FanLiJiluFragment newInstance() {
        FanLiJiluFragment fragment = new FanLiJiluFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fanli_jilu;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // isPrepared means the view exists; lazyLoad still needs isVisible and clears the flag, so
        // setup happens once.
        isPrepared = true;
        lazyLoad();

    }

    private void initRxBus() {
        // Listens for Integer events on the shared bus until the view is destroyed and handles
        // them on the main thread.
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginPage);

    }


    /**
     * Reloads only for UPDATE_FANLI_VIEW and only while the "login" preference is true. Any other
     * integer on the bus is ignored. The reload starts again from page 0 of the now logged-in user.
     */
    private void loginPage(int value) {
        if (value == ConstantUtil.UPDATE_FANLI_VIEW) {
            boolean isLogin = PreferenceUtil.getBoolean("login", false);
            if (isLogin) {
                pageNum = 0;
                clearData();
                mAdapter.notifyDataSetChanged();
                mEndlessRecyclerOnScrollListener.refresh();
                loadNetData();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initToolBar();

            // The empty view is shown before any data arrives and stays up until a successful
            // fetch calls hideEmptyView.
            initEmptyView();
            initRecyclerView();
            initRefreshLayout();
            // Subscribed once the list exists, so from here on each log-in reloads it.
            initRxBus();
            isPrepared = false;
        }
    }

    private void loadNetData() {

        boolean isLogin = PreferenceUtil.getBoolean("login", false);
        // Logged out: only the spinner stops, so the list and the empty view stay as they are.
        if (!isLogin) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // The user id and the page index are both sent as strings.
            String cur_userid = ConstantUtil.user_data.getData().getUid() + "";
            String pageNum_str = pageNum+"";
            // bindToLifecycle ties the request to the fragment's lifecycle; the request runs on
            // the io scheduler and its results are handled on the main thread.
            RetrofitHelper.getXLAppAPI().getFanliJiluInfo(cur_userid,pageNum_str, "10")
                    .compose(bindToLifecycle())
                    .map(FanliInfoNew::getData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(listBeans -> {
                        // A page shorter than pageSize counts as the last one, e.g. 7 rows < 10.
                        // The footer is then hidden and removed.
                        if (listBeans.size() < pageSize) {
                            loadMoreView.setVisibility(View.GONE);
                            mHeaderViewRecyclerAdapter.removeFootView();
                        }
                    })
                    .subscribe(listBeans -> {
                        // Appends rather than replaces; a caller that wants a fresh list must
                        // clear fanlilist first.
                        fanlilist.addAll(listBeans);
                        // Once the bound views are null, a late result still fills the list but
                        // skips finishTask.
                        if (mSwipeRefreshLayout != null)
                            finishTask();
                    }, throwable -> {
                        // On failure fanlilist is left as it was; the indicators are hidden and
                        // list touches are let through again.
                        mIsRefreshing = false;
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                            mSwipeRefreshLayout.setRefreshing(false);
                        loadMoreView.setVisibility(View.GONE);
                    });
        }

    }


    public void initToolBar() {

    }

    @Override
    public void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new FanliJiluAdapter(mRecyclerView, fanlilist);
        // The wrapper adds the footer row; the RecyclerView shows the wrapper, while row changes
        // are reported to mAdapter.
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        createLoadMoreView();
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // pageNum is raised before the fetch so that loadNetData asks for the next page.
                pageNum++;
                loadNetData();
                loadMoreView.setVisibility(View.VISIBLE);

            }
        };

        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        setRecycleNoScroll();
    }

    @Override
    protected void finishTask() {
        // Clears the touch block, hides the footer and stops the spinner before the new rows are
        // announced.
        mIsRefreshing = false;
        loadMoreView.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        // The appended page starts after pageNum full pages. For pageNum 3 and pageSize 10 the rows
        // from 30 on are inserted. For pageNum 0 (first load or refresh) the whole set is redrawn.
        if (pageNum > 0) {
            mAdapter.notifyItemRangeInserted(pageNum * pageSize, fanlilist.size() - pageNum * pageSize);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Runs after every successful fetch, even when the page held no rows.
        hideEmptyView();
    }

    private void createLoadMoreView() {
        // Inflated against the list for its layout params without attaching it; the wrapper
        // adapter shows it as the footer, and it starts hidden.
        loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_more, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(loadMoreView);
        loadMoreView.setVisibility(View.GONE);
    }

    @Override
    public void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Posting waits until the layout is attached, so the spinner can show during this first
        // load.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            loadNetData();
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh starts again from page 0 on an emptied list, and touches stay
            // blocked until finishTask or the error handler clears mIsRefreshing.
            pageNum = 0;
            mIsRefreshing = true;
            fanlilist.clear();
            mEndlessRecyclerOnScrollListener.refresh();
            loadNetData();
        });

    }


    private void initViewPager() {

    }

    public void initEmptyView() {
        mSwipeRefreshLayout.setRefreshing(false);
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("没有申请记录~(≧▽≦)~下拉刷新.");
    }

    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only empties the list and blocks touches; the caller must notify the adapter and fetch
     * again.
     */
    private void clearData() {

        fanlilist.clear();
        mIsRefreshing = true;
    }

    // Swallow touches on the list while a refresh is in progress
    private void setRecycleNoScroll() {
        // Returning true consumes the event, so the list cannot be scrolled while a cleared list
        // reloads.
        mRecyclerView.setOnTouchListener((v, event) -> mIsRefreshing);
    }


}
