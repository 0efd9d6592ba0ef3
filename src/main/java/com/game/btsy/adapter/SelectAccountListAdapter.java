/*
 * Lists the saved account names on the login screen, one text row per account. The row's position
 * is passed to the item click listener through the base class, so the listener can read the chosen
 * account from the same list by that index.
 */
package com.game.btsy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;

import entity.sdk.LoginSelectAccountInfo;

import java.util.List;

/**
 * Saved accounts offered on the login screen; a tap is reported through the item click listener.
 */
public class SelectAccountListAdapter extends AbsRecyclerViewAdapter {
    /**
     * The list is held as passed in, not copied; later changes by the caller appear only after a
     * notify call.
     */
    private List<LoginSelectAccountInfo> accounts;

    public SelectAccountListAdapter(RecyclerView recyclerView, List<LoginSelectAccountInfo> results) {
        super(recyclerView);
        accounts = results;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_select_account, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Only rows of this adapter's own holder type are filled; any other holder just gets the
        // click hook below.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tv_select_account.setText(accounts.get(position).account);
        }
        // Hooks the tap so the listener receives this position, which indexes the same accounts
        // list.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    private class ItemViewHolder extends ClickableViewHolder {
        TextView tv_select_account = $(R.id.tv_select_account);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
