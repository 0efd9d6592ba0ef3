/*
 * Lists the servers and roles of the chosen game, each with its recharge total, one row per entry.
 * The view holder finds the three text views once, onBindViewHolder fills them from the entry at
 * the row's position, and the base class then reports a tap on the row to the item click listener
 * with that same position.
 */
package com.game.btsy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;

import entity.fanli.FanliRequestGetServerListInfo;

import java.util.List;

/**
 * Servers and roles of the chosen game with their recharge total on the chosen day; a tap is
 * reported through the item click listener.
 */
public class SelectFanliGameServerListAdapter extends AbsRecyclerViewAdapter {
    /**
     * The caller's list, kept without a copy; positions reported to the click listener index into
     * it.
     */
    private List<FanliRequestGetServerListInfo.ResultBean> roles;

    public SelectFanliGameServerListAdapter(RecyclerView recyclerView, List<FanliRequestGetServerListInfo.ResultBean> results) {
        super(recyclerView);
        roles = results;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_select_fanli_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // One entry fills all three texts of the row: server name, role name and recharge
            // total.
            FanliRequestGetServerListInfo.ResultBean role = roles.get(position);
            itemViewHolder.tv_fanli_server_name.setText(role.getServername());
            itemViewHolder.tv_fanli_role_name.setText(role.getRolename());
            // A money value of 30 shows as 充值：30元, the recharge label followed by the amount and
            // the yuan sign, for example.
            itemViewHolder.tv_fanli_role_money.setText("充值：" + role.getMoney() + "元");
        }
        // Runs after the texts are set so the row is hooked to the click listener with this
        // position.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    private class ItemViewHolder extends ClickableViewHolder {
        TextView tv_fanli_server_name = $(R.id.tv_fanli_server_name);
        TextView tv_fanli_role_name = $(R.id.tv_fanli_role_name);
        TextView tv_fanli_role_money = $(R.id.tv_fanli_role_money);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
