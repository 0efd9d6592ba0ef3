/*
 * Shows a pull-to-refresh list of game servers fetched from the network, in a fragment that builds
 * itself only once its view exists and it is visible. lazyLoad goes on only when both isPrepared
 * and isVisible are true. It then sets up the toolbar, the refresh layout and the list, and clears
 * isPrepared so the setup is not repeated. Each load appends to the shared results list the
 * adapter reads, and finishTask repaints it. A failure swaps the list for an error view. While a
 * pull-to-refresh is pending, touches on the list are consumed until the reload succeeds.
 */
package com.game.btsy.module.server;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.OpenServerListAdapter;
import com.game.btsy.adapter.helper.EndlessRecyclerOnScrollListener;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.utils.LogUtil;
import com.game.btsy.utils.SnackbarUtil;
import com.game.btsy.widget.CustomEmptyView;
import com.google.gson.Gson;

import entity.serverlist.ServerlistInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServerOpenListFragment extends RxLazyFragment {
    private OpenServerListAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private View loadMoreView;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True from a pull gesture until finishTask runs. The touch listener returns this flag, so
     * while it is true every touch on the list is consumed.
     */
    private boolean mIsRefreshing = false;
    /**
     * The adapter is given this list: loads append to it, refreshes clear it, and finishTask tells
     * the adapter to redraw.
     */
    private List<ServerlistInfo.DataBean> results = new ArrayList<>();
    @BindView(R.id.jingpin_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.jingpin_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static ServerOpenListFragment newInstance() {
        return new ServerOpenListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_open_server;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Marks the view as ready. If the fragment is not yet visible, lazyLoad returns early and
        // setup waits until a later call finds it visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        initToolBar();
        initRefreshLayout();
        initRecyclerView();
        // Cleared so that later calls to lazyLoad do not rebuild the adapter and start the first
        // load again.
        isPrepared = false;
    }

    public void initToolBar() {
        mToolbar.setTitle("开服列表");
    }

    @Override
    protected void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(newInstance().getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new OpenServerListAdapter(getActivity(), mRecyclerView, results);
        // The RecyclerView gets the header/footer wrapper, while finishTask notifies mAdapter, the
        // inner adapter.
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        setRecycleNoScroll();
    }

    @Override
    public void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Posted to the view's message queue, so the spinner starts and the first load runs after
        // the current setup pass finishes.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            loadData();
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Clearing results before reloading stops a refresh from appending a second copy of
            // every server. mIsRefreshing stays true until finishTask.
            pageNum = 1;
            mIsRefreshing = true;
            results.clear();
            loadData();
        });
    }


    @Override
    protected void loadData() {
        // The request runs on the io scheduler and delivers on the main thread. bindToLifecycle
        // ends the subscription with the fragment's lifecycle, so no result arrives after
        // teardown.
        RetrofitHelper.getXLAppAPI()
                .getServerDetails()
                .compose(bindToLifecycle())
                .map(ServerlistInfo::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // Appends rather than replaces: the first load starts from an empty list, and
                    // a refresh empties it beforehand.
                    results.addAll(resultBeans);
                    finishTask();
                }, throwable -> {
                    initEmptyView();
                });
    }

    private void loadLocalDataTags() {
        Observable.just(readAssetsJsonTags())
                .compose(bindToLifecycle())
                .map(s -> new Gson().fromJson(s, ServerlistInfo.class))
                .map(ServerlistInfo::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    results.addAll(resultBeans);
                    finishTask();
                }, throwable -> {
                    LogUtil.all(throwable.getMessage());
                    hideProgressBar();
                    SnackbarUtil.showMessage(mRecyclerView, "加载失败啦,请重新加载~");
                });
    }

    private String readAssetsJsonTags() {
        AssetManager assetManager = getActivity().getAssets();
        try {
            InputStream is = assetManager.open("serverlist.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String str;
            StringBuilder stringBuilder = new StringBuilder();
            while ((str = br.readLine()) != null) {
                stringBuilder.append(str);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void finishTask() {
        // Reset first, so the touch listener stops consuming events before the list is redrawn.
        mIsRefreshing = false;
        // The same stop works for both the first posted load and a pull. It is skipped when the
        // field is null or no spinner is showing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A reload after a failed one brings the list back.
        hideEmptyView();
        mAdapter.notifyDataSetChanged();
    }

    private void createLoadMoreView() {
        loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_more, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(loadMoreView);
        loadMoreView.setVisibility(View.GONE);
    }


    /**
     * Error state: stops the spinner, hides the list behind the empty view with an error image and
     * text, and shows a snackbar message.
     */
    public void initEmptyView() {
        mSwipeRefreshLayout.setRefreshing(false);
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
        SnackbarUtil.showMessage(mRecyclerView, "数据加载失败,请重新加载或者检查网络是否链接");
    }

    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void clearData() {
        results.clear();
        mIsRefreshing = true;
    }

    // Swallows touch events while a refresh is in progress
    private void setRecycleNoScroll() {
        // The lambda reads mIsRefreshing on every touch, so blocking starts and stops with the
        // flag without registering again.
        mRecyclerView.setOnTouchListener((v, event) -> mIsRefreshing);
    }
}
