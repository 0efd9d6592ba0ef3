/*
 * Loads the current account's claimed gifts once the fragment's view is ready and chooses between
 * the list and the empty view. One failure path and one empty path both end in initEmptyView, with
 * different text. The list is built fresh on each successful load rather than appended to.
 */
package com.game.btsy.module.libao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.MyLibaoListItemAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.network.RetrofitHelper;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.widget.CustomEmptyView;

import entity.libao.LibaoMylistInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The gift codes the logged-in account has claimed (a=mbpack), each with its game, time, picture
 * and a copy button; the empty view when there is none.
 */
public class MyGiftListFragment extends RxLazyFragment {

    @BindView(R.id.my_gift_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_gift_empty_layout)
    CustomEmptyView mCustomEmptyView;

    public static MyGiftListFragment newInstance() {
        return new MyGiftListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The load starts only after the views are bound, since the callbacks touch both of them.
        loadData();
    }

    @Override
    protected void loadData() {
        // Opened only while the "login" preference is true, so user_data is the account.
        String uid = ConstantUtil.user_data.getData().getUid() + "";
        // The uid, turned into a string by appending "", is the only request argument; the request
        // is dropped with the fragment's lifecycle.
        RetrofitHelper.getXLAppAPI()
                .getMyLibaoListInfo(uid)
                .compose(bindToLifecycle())
                .map(LibaoMylistInfo::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // A null list and an empty list are treated alike, so neither reaches the
                    // adapter.
                    if (resultBeans == null || resultBeans.isEmpty()) {
                        initEmptyView("还没有领取过礼包~");
                    } else {
                        // The empty view is hidden first, in case an earlier failed load had shown
                        // it.
                        mCustomEmptyView.setVisibility(View.GONE);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // A new adapter is made on every successful load, so a reload replaces the
                        // rows instead of adding to them.
                        mRecyclerView.setAdapter(new MyLibaoListItemAdapter(mRecyclerView, resultBeans, ""));
                    }
                }, throwable -> initEmptyView("加载失败，请稍后重试~"));
    }

    /**
     * Only the empty view is changed; any list already shown is left in place beneath it.
     */
    private void initEmptyView(String text) {
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText(text);
    }
}
