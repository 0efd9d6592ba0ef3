/*
 * Lists the names of the games offered for a rebate form, one text row each. A tap reaches the
 * item click listener with the row's position, and that position indexes the same game list held
 * here. The list is the caller's own, not copied.
 */
package com.game.btsy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;

import entity.fanli.FanliRequestGetGameListInfo;

import java.util.List;

/**
 * Games the account played, offered for a rebate form; a tap is reported through the item click
 * listener.
 */
public class SelectFanliGameListAdapter extends AbsRecyclerViewAdapter {
    /**
     * Each entry supplies the game name shown in its row; the index in this list is the position
     * the click listener gets.
     */
    private List<FanliRequestGetGameListInfo.ResultBean> games;

    public SelectFanliGameListAdapter(RecyclerView recyclerView, List<FanliRequestGetGameListInfo.ResultBean> results) {
        super(recyclerView);
        games = results;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_select_fanli_game, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Only this adapter's own holder is filled; the name comes from getAppname of the entry at
        // the same position.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tv_fanli_game_name.setText(games.get(position).getAppname());
        }
        // Called after filling the row so the tap reports this position to the listener.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    private class ItemViewHolder extends ClickableViewHolder {
        TextView tv_fanli_game_name = $(R.id.tv_fanli_game_name);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
