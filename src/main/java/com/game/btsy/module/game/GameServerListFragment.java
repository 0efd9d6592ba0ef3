/*
 * Shows a game's list of server openings from a details result handed in at creation, and offers a
 * share button. The fragment keeps the result bean and passes the same object to its adapter,
 * which reads kaifubody by position, so the rows show whatever that bean holds when the
 * RecyclerView binds. finishCreateView switches to the empty view when the list has no entries,
 * and in every case builds the vertical list. The share click sends the game title as plain text
 * through a system chooser.
 */
package com.game.btsy.module.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.base.RxLazyFragment;
import com.game.btsy.utils.TimeUtil;
import com.game.btsy.widget.CustomEmptyView;

import entity.game.GameDetailsInfo;

import java.text.ParseException;

public class GameServerListFragment extends RxLazyFragment{

    private GameDetailsInfo.ResultBean mResultBean;
    private int av;

    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    CustomEmptyView mempty_layout;

    /**
     * finishCreateView and the adapter read resultBean and its kaifubody directly, so both must be
     * non-null.
     */
    public static GameServerListFragment newInstance(GameDetailsInfo.ResultBean resultBean) {
        GameServerListFragment fragment = new GameServerListFragment();
        fragment.mResultBean = resultBean;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_serverlist;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // With zero entries the empty view is shown and the list is hidden, yet the adapter is
        // still attached below and reports zero items.
        if(mResultBean.kaifubody.size() == 0)
            initEmptyView();
        initServerRecycler();
    }

    public void initEmptyView() {
        mempty_layout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mempty_layout.setEmptyImage(R.drawable.img_tips_error_load_error);
        mempty_layout.setEmptyText("暂无开服信息~(≧▽≦)~啦啦啦.");
    }

    public void hideEmptyView() {
        mempty_layout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void initServerRecycler() {
        // Size is not fixed because the item count follows the bean's list. Nested scrolling is
        // off so this list takes no part in nested scrolling with a parent.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        GameServerListAdapter mServerListAdapter = new GameServerListAdapter(mRecyclerView, mResultBean);
        mRecyclerView.setAdapter(mServerListAdapter);
    }

    @OnClick(R.id.btn_share)
    void share(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        // The body and its title must be non-null; the title is appended to the fixed prefix and
        // is also used as the chooser heading.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "来自「小乐手游」的分享:"
                +mResultBean.getBody().getTitle());
        startActivity(Intent.createChooser(shareIntent, mResultBean.getBody().getTitle()));
    }

    public  static  class  GameServerListAdapter extends AbsRecyclerViewAdapter{

        private GameDetailsInfo.ResultBean mResultBean;

        /**
         * Stores the fragment's own bean reference, so getItemCount and onBindViewHolder both read
         * the same kaifubody list.
         */
        GameServerListAdapter(RecyclerView recyclerView, GameDetailsInfo.ResultBean r_bean) {
            super(recyclerView);
            mResultBean = r_bean;
        }

        @Override
        public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context is stored before inflation because getContext is used here and
            // by onBindViewHolder for colours and drawables.
            bindContext(parent.getContext());
            return new GameServerListAdapter.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_game_server_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ClickableViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // position indexes kaifubody directly, and the name cell adds a suffix, so a fuwu of
            // "12" is shown as "12服".
            GameDetailsInfo.ResultBean.KFList  tempvalue =  mResultBean.kaifubody.get(position);
            itemViewHolder.mitem_game_server_time.setText(tempvalue.gametime);
            itemViewHolder.mitem_game_server_name.setText(tempvalue.fuwu+"服");


            // Only entries dated today get the "今日" tag and primary-colour styling. A gametime
            // that TimeUtil cannot parse is logged and leaves the row as inflated, also in a
            // reused holder that showed a today row.
            itemViewHolder.mitem_game_server_state.setVisibility(View.GONE);
            itemViewHolder.mitem_game_server_time.setTextColor(getContext().getResources().getColor(R.color.textIntro));
            itemViewHolder.mitem_game_server_name.setBackground(null);
            itemViewHolder.mitem_game_server_name.setTextColor(getContext().getResources().getColor(R.color.textIntro));
            try {
                if(TimeUtil.IsToday(tempvalue.gametime)){
                    itemViewHolder.mitem_game_server_state.setVisibility(View.VISIBLE);
                    itemViewHolder.mitem_game_server_state.setText("今日");
                    itemViewHolder.mitem_game_server_time.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    itemViewHolder.mitem_game_server_name.setBackground(getContext().getResources().getDrawable(R.drawable.game_kaifu_bg_cur));
                    itemViewHolder.mitem_game_server_name.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mResultBean.kaifubody.size();
        }

        public class ItemViewHolder extends ClickableViewHolder {
            /**
             * These initializers run after super(itemView) returns, because Java runs field
             * initializers after the superclass constructor.
             */
            TextView mitem_game_server_time = $(R.id.item_game_server_time);
            TextView mitem_game_server_name = $(R.id.item_game_server_name);
            TextView mitem_game_server_state = $(R.id.item_game_server_state);
            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
