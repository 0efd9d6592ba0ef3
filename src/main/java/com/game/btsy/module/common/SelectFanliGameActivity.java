/*
 * Lets the user pick one game from the list already held in ConstantUtil.Fanli_request_game_list
 * and returns its app id and name. initViews binds that shared list to the adapter and registers
 * the click handler. selectGame packs the choice into a result Intent under
 * UPDATE_FANLI_SELECT_GAME_DATA and finishes. Nothing here loads the list, so it has to be filled
 * before launch.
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
import com.game.btsy.adapter.SelectFanliGameListAdapter;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.fanli.FanLiRequestFragment;
import com.game.btsy.utils.ConstantUtil;

import entity.fanli.FanliRequestGetGameListInfo;

import java.util.List;

public class SelectFanliGameActivity extends RxBaseActivity {

    private SelectFanliGameListAdapter mAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private boolean mIsRefreshing = false;
    private List<FanliRequestGetGameListInfo.ResultBean> d_list;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_fanli_game;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        getIntent();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FanLiRequestFragment.newInstance().getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter and the click handler read the same static list, so it must not be
            // replaced or reordered while this screen is open, or a tap would resolve to a
            // different game.
            mAdapter = new SelectFanliGameListAdapter(mRecyclerView,ConstantUtil.Fanli_request_game_list);
            mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
            mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
            mAdapter.setOnItemClickListener((position, holder) -> {
                // The tapped position is used directly as an index into the static list.
                FanliRequestGetGameListInfo.ResultBean listBean = ConstantUtil.Fanli_request_game_list.get(position);
                selectGame(listBean.getAppid(),listBean.getAppname());
            });
            setRecycleNoScroll();
    }

    private void selectGame( String appid, String appname) {
        Intent intent = new Intent();
        intent.putExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_ID_DATA,appid );
        intent.putExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_NAME_DATA,appname );
        // The result code equals the request code passed in launch, so the caller can check either
        // one.
        setResult(ConstantUtil.UPDATE_FANLI_SELECT_GAME_DATA, intent);
        finish();
    }

    @Override
    public void initToolBar() {
        //不做...
    }


    public static void launch(Activity activity, String libao_code, String apk_baoming) {
        Intent intent = new Intent(activity, SelectFanliGameActivity.class);
        // In the caller's task and for a result: the choice comes back to its onActivityResult.
        activity.startActivityForResult(intent, ConstantUtil.UPDATE_FANLI_SELECT_GAME_DATA);
    }
    private void setRecycleNoScroll() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true would consume every touch and stop scrolling; mIsRefreshing
                // starts false and nothing in this class sets it, so the list scrolls normally.
                return mIsRefreshing;//返回true时拦截触摸，禁止滚动
            }
        });
    }
}
