/*
 * Lets the user pick a server and role entry from ConstantUtil.Fanli_request_server_list, which
 * must be filled before launch, and returns five of its fields to the caller. The adapter and the
 * click handler share that static list. A tap looks up the entry at its position, and selectServer
 * writes server id, server name, role id, role name and money into a result Intent under
 * UPDATE_FANLI_SELECT_SERVER_DATA, then finishes.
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
import com.game.btsy.adapter.SelectFanliGameServerListAdapter;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.adapter.helper.HeaderViewRecyclerAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.module.fanli.FanLiRequestFragment;
import com.game.btsy.utils.ConstantUtil;

import entity.fanli.FanliRequestGetServerListInfo;

public class SelectFanliGameServerActivity extends RxBaseActivity {

    private SelectFanliGameServerListAdapter mAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private boolean mIsRefreshing = false;

    @Override
    public int getLayoutId() {
        // Reuses the game picker's layout, so both pickers depend on a view with id recyclerView
        // in it.
        return R.layout.layout_dialog_fanli_game;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        getIntent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FanLiRequestFragment.newInstance().getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list is read at bind time and again on each click, so it must not change while this
        // screen is open.
        mAdapter = new SelectFanliGameServerListAdapter(mRecyclerView,ConstantUtil.Fanli_request_server_list);
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        mAdapter.setOnItemClickListener((position, holder) -> {
            FanliRequestGetServerListInfo.ResultBean listBean = ConstantUtil.Fanli_request_server_list.get(position);

            // Role id and role name are returned under the PLAYER_ID and PLAYER_NAME keys and
            // money under PAY_SUM, so the caller reads them by those names.
            selectServer(listBean.getServerid(),listBean.getServername(),listBean.getRoleid(),listBean.getRolename(),listBean.getMoney());
        });
        setRecycleNoScroll();
    }

    private void selectServer( String serverid, String servername,String playerid,String playername,String pay_sum) {
        Intent intent = new Intent();
        intent.putExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_SERVER_ID_DATA,serverid );
        intent.putExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_SERVER_NAME_DATA,servername );
        intent.putExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_PLAYER_ID_DATA,playerid );
        intent.putExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_PLAYER_NAME_DATA,playername );
        intent.putExtra(ConstantUtil.RESULT_FANLI_SELECT_GAME_PAY_SUM_DATA,pay_sum );
        // The result code equals the request code from launch; cancelling instead leaves the
        // default result with no extras.
        setResult(ConstantUtil.UPDATE_FANLI_SELECT_SERVER_DATA, intent);
        finish();
    }

    @Override
    public void initToolBar() {
        //不做...
    }


    public static void launch(Activity activity, String libao_code, String apk_baoming) {
        Intent intent = new Intent(activity, SelectFanliGameServerActivity.class);
        // In the caller's task and for a result: the choice comes back to its onActivityResult.
        activity.startActivityForResult(intent, ConstantUtil.UPDATE_FANLI_SELECT_SERVER_DATA);
    }
    private void setRecycleNoScroll() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true would consume every touch and stop scrolling; mIsRefreshing
                // starts false and nothing in this class sets it, so touches pass through.
                return mIsRefreshing;//返回true时拦截触摸，禁止滚动
            }
        });
    }
}
