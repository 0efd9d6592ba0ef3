/*
 * Lists the user's points income records page by page, with pull-to-refresh and load-more on
 * scroll. Setup is lazy: finishCreateView marks the view as prepared, and lazyLoad builds the
 * refresh layout and the list only once both that flag and the inherited isVisible are true. Every
 * load goes through loadData, which sends a signed request for the current pageNum. On the main
 * thread it then appends the rows to results, shows an empty view, or removes the load-more footer
 * when no rows come back. mIsRefreshing is the shared busy flag: it blocks load-more, and
 * setRecycleNoScroll makes the list swallow touches while it is true.
 */
package com.game.btsy.module.jifen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.JiFenMingxiListItemAdapter;
import com.game.btsy.adapter.helper.EndlessRecyclerOnScrollListener;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.JSONHelper;
import com.game.btsy.utils.MD5Helper;
import com.game.btsy.utils.MetaDataUtil;
import com.game.btsy.utils.ToastUtil;
import com.game.btsy.utils.UrlHelper;
import com.game.btsy.utils.android_Util;
import com.game.btsy.widget.CustomEmptyView;

import entity.jifen.JiFenMingXiInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * <p/>
 * Feature: 积分兑换中获得的积分的明细
 */
public class JiFenShouRuFragment extends RxLazyFragment {

    @BindView(R.id.jingpin_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.jingpin_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.jingpin_empty_layout)
    CustomEmptyView mCustomEmptyView;

    private JiFenMingxiListItemAdapter mAdapter;
    private View loadMoreView;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private boolean mIsRefreshing = false;
    /**
     * A 1-based page number sent as "page"; pull-to-refresh resets it to 1 and each load-more
     * raises it by one.
     */
    private int pageNum=1;
    /**
     * Rows requested per page, sent as "psize"; also the threshold below which the footer is
     * removed after a load.
     */
    private int pageSize=10;

    UrlHelper urlHelper = new UrlHelper();
    private List<JiFenMingXiInfo.ResultBean> results = new ArrayList<>();


    public JiFenShouRuFragment() {
    }

    public static JiFenShouRuFragment newInstance() {
        JiFenShouRuFragment fragment = new JiFenShouRuFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_jifen_shouru_list;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Setting the flag before calling lazyLoad lets setup run now if the fragment is already
        // visible; otherwise setup waits until lazyLoad is called again with both flags true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible)
            return;
        initRefreshLayout();
        initRecyclerView();
        // Clearing the flag makes any later lazyLoad call return early, so the listeners and the
        // footer are added only once.
        isPrepared = false;
    }


    @Override
    protected void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new JiFenMingxiListItemAdapter(mRecyclerView, results);
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        // The footer must be created after the wrapper adapter exists, because it is added to
        // mHeaderViewRecyclerAdapter.
        createLoadMoreView();
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Skipped while a load is in flight; otherwise, for example, reaching the end
                // while on page 2 requests page 3.
                if (!mIsRefreshing) {
                    pageNum=pageNum+1;
                    loadData();
                    loadMoreView.setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        setRecycleNoScroll();
    }


    @Override
    public void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Posting defers the first load until after lazyLoad returns, so initRecyclerView has
        // already created the adapter and footer that loadData's callback uses; the spinner shows
        // in the meantime.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            loadData();
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Starts over: back to page 1, an emptied list redrawn at once, and the endless scroll
            // listener reset through its refresh() before the first page is requested again.
            pageNum=1;
            mIsRefreshing = true;
            results.clear();
            mAdapter.notifyDataSetChanged();
            mEndlessRecyclerOnScrollListener.refresh();
            loadData();
        });
    }

    @Override
    protected void loadData() {
        // Stays true until a response or a failure clears it. onLoadMore checks it, so at most one
        // page request is normally in flight.
        mIsRefreshing = true;
        String mAPPKEY = MetaDataUtil.getMetaDataValue("AppKey", getActivity());
        String mCHANNELID = MetaDataUtil.getMetaDataValue("ChannelId", getActivity());
        String mCHANNELkey = MetaDataUtil.getMetaDataValue("ChannelKey", getActivity());
        String mAPPID = MetaDataUtil.getMetaDataValue("AppID", getActivity());
        // With sorted keys, the signature sees the order account, gamecode, page, psize, state,
        // t2.
        Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {

            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        map.put("account", ConstantUtil.user_data.getData().getUsername());
        map.put("t2","2");//收益记录
        map.put("page", ""+pageNum);
        map.put("psize", ""+pageSize);
        map.put("gamecode", mAPPID);
        map.put("state", android_Util.getUUID());//客户端自行生成
        // The sign covers the six parameters above and is added afterwards, so it is not part of
        // its own input.
        String sign = MD5Helper.getMD5SignData(map, mAPPKEY);//sign是签名参数，所有的接口都需要传递并用特定的键名。
        map.put("sign", sign);

        String parastring=urlHelper.MapToString(map);

        AsyncTask<String,Void,String> task=new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = null;

                try
                {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(params[0]).build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    // The body is read regardless of the status code, and any exception leaves
                    // result null.
                    result = response.body().string();
                    if (response.isSuccessful()) {
                        Log.d("kwwl", "response.code()==" + response.code());
                        Log.d("kwwl", "response.message()==" + response.message());
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                try
                {
                    JiFenMingXiInfo r_data= JSONHelper.parseObject(result,JiFenMingXiInfo.class);

                        // Three outcomes follow. A null list switches to the empty view. An empty
                        // list means there are no more pages, so the footer is dropped and loading
                        // ends. Otherwise the rows are appended.
                        if (r_data.getData().getLists() == null) {
                            initEmptyView();
                        }else if (r_data.getData().getLists().size() < 1) {
                            loadMoreView.setVisibility(View.GONE);
                            mHeaderViewRecyclerAdapter.removeFootView();
                            mIsRefreshing = false;
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        else {
                            int added = r_data.getData().getLists().size();
                            results.addAll(r_data.getData().getLists());
                            // This compares the total row count, not the page's count: a first
                            // page of 7 rows gives 7 < 10 and removes the footer, while a full
                            // first page of 10 keeps it for load-more.
                            if (results.size() < pageSize) {
                                loadMoreView.setVisibility(View.GONE);
                                mHeaderViewRecyclerAdapter.removeFootView();
                            }
                            if (mSwipeRefreshLayout != null) {
                                mIsRefreshing = false;
                                loadMoreView.setVisibility(View.GONE);
                                if ((mSwipeRefreshLayout != null) && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                // A later page announces just the rows it appended; the first
                                // page (also after a pull refresh) redraws the whole list.
                                if (pageNum > 1) {
                                    // Positions are counted in results; for example, with 10 rows
                                    // already shown and 10 added, the range starts at 10 with a
                                    // length of 10.
                                    mAdapter.notifyItemRangeInserted(results.size() - added, added);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                                hideEmptyView();
                            }
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed request ends the loading state, so the list takes touches again,
                    // and says so.
                    mIsRefreshing = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    loadMoreView.setVisibility(View.GONE);
                    ToastUtil.ShortToast("错误，稍后重试");
                }
            }
        };
        task.execute(ApiConstants.API_BASE_URL+"/index.php?m=p&c=index&a=goldLogList&"+parastring);

    }

    @Override
    protected void finishTask() {

    }

    private void createLoadMoreView() {
        // Inflated with the RecyclerView as parent for its layout params but not attached to it;
        // the wrapper adapter shows it as a footer, which stays hidden until load-more starts.
        loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_more, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(loadMoreView);
        loadMoreView.setVisibility(View.GONE);
    }

    /**
     * Ends the loading state and replaces the list with an error image and a prompt to earn
     * points.
     */
    public void initEmptyView() {

        mIsRefreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("您还没有积分收入~(≧▽≦)~快去赚积分吧.");
    }

    /**
     * Undoes initEmptyView once rows arrive, so a refresh that finds data brings the list back.
     */
    public void hideEmptyView() {
        mCustomEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void clearData() {
        results.clear();
        mIsRefreshing=true;
    }

    private void setRecycleNoScroll() {
        // Returning mIsRefreshing from onTouch consumes every touch while a load runs, so the list
        // cannot be scrolled or tapped until the flag is cleared.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> mIsRefreshing);
    }
}
