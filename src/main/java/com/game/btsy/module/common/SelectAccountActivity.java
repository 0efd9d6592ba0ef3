/*
 * Lists the accounts saved in the local DBHelper store and hands the one the user taps back to the
 * calling activity. initViews loads every stored key, fetches each entry's account and password,
 * and wires the adapter and click listener only when at least one entry exists. A tap passes that
 * entry to selectAccount, which puts account and password into a result Intent and closes the
 * screen.
 */
package com.game.btsy.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.game.btsy.R;
import com.game.btsy.adapter.SelectAccountListAdapter;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.libao.MyGiftListFragment;
import com.game.btsy.utils.ConstantUtil;
import com.game.btsy.utils.DBHelper;

import entity.sdk.LoginSelectAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectAccountActivity extends RxBaseActivity {

    private SelectAccountListAdapter mAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private boolean mIsRefreshing = false;
    /**
     * Holds the loaded entries; click positions index into this list, so it has to stay the same
     * list the adapter was given.
     */
    private List<LoginSelectAccountInfo> d_list;
    public DBHelper userdbhelper;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_game_account;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        getIntent();

        userdbhelper = DBHelper.getInstance(this);
        // GetUserList yields the stored keys, and GetUser on each returns an array read as account
        // at index 0 and password at index 1.
        String [] userinfo = userdbhelper.GetUserList();
        int userNameLength = userinfo.length;
        List<LoginSelectAccountInfo> cache = new ArrayList<LoginSelectAccountInfo>();
        for (int i=0;i< userNameLength;i++)
        {
            LoginSelectAccountInfo tempcache = new LoginSelectAccountInfo();
            String[] user_str = userdbhelper.GetUser(userinfo[i]);
            tempcache.account = user_str[0];
            tempcache.password = user_str[1];
            cache.add(tempcache);
        }
        boolean is_have =false;
        // With no saved accounts d_list stays null and no adapter or listener is set, so the
        // screen shows an empty list.
        if (cache != null && cache.size() >= 1) {
            d_list = cache;
            is_have = true;
        }

        if(is_have) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyGiftListFragment.newInstance().getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new SelectAccountListAdapter(mRecyclerView, d_list);
            mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
            mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
            mAdapter.setOnItemClickListener((position, holder) -> {
                LoginSelectAccountInfo listBean = d_list.get(position);
                selectAccount(listBean.account, listBean.password);
            });
            setRecycleNoScroll();
        }
    }

    private void selectAccount( String account, String password) {
        Intent intent = new Intent();
        intent.putExtra(ConstantUtil.RESULT_LOGIN_ACCOUNT_DATA,account );
        intent.putExtra(ConstantUtil.RESULT_LOGIN_ACCOUNT_PASSWORD_DATA,password );
        // The result code UPDATE_LOGIN_ACCOUNT_DATA is what tells the caller a choice was made;
        // backing out leaves the default cancelled result with no extras.
        setResult(ConstantUtil.UPDATE_LOGIN_ACCOUNT_DATA, intent);
        finish();
    }

    @Override
    public void initToolBar() {
        //不做...
    }


    public static void launch(Activity activity, String libao_code, String apk_baoming) {
        Intent intent = new Intent(activity, SelectAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LibaoInfo_libao_code", libao_code);
        intent.putExtra("LibaoInfo_apk_baoming", apk_baoming);
        activity.startActivity(intent);
    }
    private void setRecycleNoScroll() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true would consume every touch and stop scrolling; mIsRefreshing
                // starts false and nothing in this class sets it, so touches reach the list
                // normally.
                return mIsRefreshing;//返回true时拦截触摸，禁止滚动
            }
        });
    }
}
