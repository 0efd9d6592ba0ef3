/*
 * Lets the user type a word, sends it to the server's search call and lists the games found on the
 * single page of a tab pager. initViews builds that page once, wires the search button, the
 * keyboard's search key and the clear button, and starts a search at once when the intent carries
 * a keyword. search() fetches on an IO thread, refills the archives list that the adapter also
 * holds, and calls finishTask() on the main thread, which hides the loading image, refreshes the
 * list and shows the empty note only when nothing came back.
 */
package com.game.btsy.module.search;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.btsy.R;
import com.game.btsy.adapter.ArchiveResultsAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.widget.CustomEmptyView;
import com.game.btsy.widget.NoScrollViewPager;

import entity.search.SearchArchiveInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The search, opened from the home search box and the discover page (with extra "keyword" for a
 * hot tag, searched at once). The search button or the keyboard's search action asks a=search for
 * the word in the box and shows the games found on the pager's page; the loading image shows
 * while it runs.
 */
public class TotalStationSearchActivity extends RxBaseActivity {

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.iv_search_loading)
    ImageView mLoadingView;
    @BindView(R.id.search_img)
    ImageView mSearchBtn;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView mSearchTextClear;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    /**
     * The same list object is handed to the adapter, so it is filled in place (clear, then addAll)
     * rather than replaced, and notifyDataSetChanged then shows the new rows.
     */
    private List<SearchArchiveInfo.DataBean> archives = new ArrayList<>();
    private ArchiveResultsAdapter mAdapter;
    private CustomEmptyView mCustomEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initViewPager();
        mSearchBtn.setOnClickListener(v -> search());
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search key so the keyboard does not also act on it;
                // other actions fall through.
                return true;
            }
            return false;
        });
        // Clearing only empties the box; the results shown stay until the next search.
        mSearchTextClear.setOnClickListener(v -> mSearchEdit.setText(""));
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            // The text is set before search() because search() reads the keyword from the box, not
            // from the extra.
            mSearchEdit.setText(keyword);
            search();
        }
    }

    @Override
    public void initToolBar() {
    }

    /**
     * One page, "游戏": the results list, or a note when nothing is found.
     */
    private void initViewPager() {
        // Inflated against the pager for its layout params but not attached, because
        // instantiateItem adds it to the container.
        View page = LayoutInflater.from(this).inflate(R.layout.layout_search_result, mViewPager, false);
        RecyclerView recyclerView = page.findViewById(R.id.recycle);
        mCustomEmptyView = page.findViewById(R.id.empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArchiveResultsAdapter(recyclerView, archives);
        recyclerView.setAdapter(mAdapter);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "游戏";
            }
        });
        // Called after the pager has its adapter, since the tab strip takes its one title from
        // getPageTitle.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    private void search() {
        String keyword = mSearchEdit.getText().toString().trim();
        // A blank or all-space entry does nothing: no request is sent and the loading image stays
        // as it was.
        if (keyword.isEmpty()) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        // The request runs on an IO thread and the result is handled on the main thread, so
        // archives and the views are touched only there; map keeps just the archive list of the
        // response.
        RetrofitHelper.getXLAppAPI()
                .searchArchive(keyword)
                .compose(bindToLifecycle())
                .map(SearchArchiveInfo::getArchive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(archiveBeans -> {
                    archives.clear();
                    archives.addAll(archiveBeans);
                    finishTask();
                }, throwable -> {
                    archives.clear();
                    finishTask();
                    // Set after finishTask(), which writes the not-found text, so the failure text
                    // is the one left showing.
                    mCustomEmptyView.setEmptyText("搜索失败~(≧▽≦)~请稍后再试.");
                });
    }

    @Override
    public void finishTask() {
        mLoadingView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        // With no rows the note is shown; e.g. a search returning 3 games hides it, one returning
        // 0 shows it.
        mCustomEmptyView.setVisibility(archives.isEmpty() ? View.VISIBLE : View.GONE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("没有找到相关游戏~(≧▽≦)~换个词试试吧.");
    }

    @OnClick(R.id.search_back)
    void OnBack() {
        finish();
    }
}
