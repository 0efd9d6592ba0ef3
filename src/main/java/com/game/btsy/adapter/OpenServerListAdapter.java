/*
 * RecyclerView adapter for the server-opening list, which shows one ServerlistInfo.DataBean per
 * row. onCreateViewHolder inflates item_open_server_list, and the holder looks up its views with
 * the base class's $() helper. onBindViewHolder writes the title, size, three perk lines, opening
 * time and server name into each row. It also makes both the cover and the button open the game
 * details screen.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.game.GameDetailsActivity;

import entity.serverlist.ServerlistInfo;

import java.util.List;

public class OpenServerListAdapter extends AbsRecyclerViewAdapter {

    private List<ServerlistInfo.DataBean> activityCenters;

    /**
     * Context from the constructor argument, not from the RecyclerView, and it must be an Activity
     * because the click handlers cast it.
     */
    private Context mContext;

    public OpenServerListAdapter(Context context, RecyclerView recyclerView, List<ServerlistInfo.DataBean> activityCenters1) {
        super(recyclerView);
        this.mContext = context;
        activityCenters = activityCenters1;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context in the base class so that getContext() can inflate the row.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_open_server_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        // Only rows of this adapter's holder type are filled, and the base call below runs for
        // every holder.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final ServerlistInfo.DataBean listBean = activityCenters.get(position);
            // The cover is handed to Glide as returned by getCover(), with the stock placeholder
            // shown until it loads.
            Glide.with(getContext()).load(listBean.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv).dontAnimate()
                    .into(itemViewHolder.mIconImg);
            itemViewHolder.mGame_title.setText(listBean.getTitle());
            // The size gets an "M" suffix, so a size of 120 shows as "120M".
            itemViewHolder.mshoufa_title.setText(listBean.getDaxiao() + "M");
            itemViewHolder.mfuli_title1.setText(listBean.getfuli1());
            itemViewHolder.mfuli_title2.setText(listBean.getfuli2());

            itemViewHolder.mfuli_title3.setText(listBean.getfuli3());
            // The fourth slot holds the opening time instead of a perk.
            itemViewHolder.mfuli_title4.setText(listBean.getGametime());
            // The server name gets the server suffix appended, for example "S3" plus "服".
            itemViewHolder.mfuli_title5.setText(listBean.getFuwu() + "服");

            // Both the button and the cover open the same details screen, with the id converted
            // through Integer.valueOf.
            itemViewHolder.mGame_xiazai.setOnClickListener(v -> {
                GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(listBean.getId()), listBean.getCover());
            });

            itemViewHolder.mIconImg.setOnClickListener(v -> {
                GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(listBean.getId()), listBean.getCover());

            });
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return activityCenters.size();
    }

    /**
     * Has no sixth perk field, so the row's third-line third view is never looked up or set here.
     */
    private class ItemViewHolder extends ClickableViewHolder {
        ImageView mIconImg;
        TextView mGame_title;
        TextView mshoufa_title;
        TextView mfuli_title1;
        TextView mfuli_title2;
        TextView mfuli_title3;
        TextView mfuli_title4;
        TextView mfuli_title5;
        TextView mGame_xiazai;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each $ call looks the id up in this row's view, so all ids must exist in
            // item_open_server_list.
            mIconImg = $(R.id.item_general_icon);
            mGame_title = $(R.id.item_general_game_title);
            mshoufa_title = $(R.id.item_general_game_title2);
            mfuli_title1 = $(R.id.item_general_game_title2_1);
            mfuli_title2 = $(R.id.item_general_game_title2_2);
            mfuli_title3 = $(R.id.item_general_game_title2_3);
            mfuli_title4 = $(R.id.item_general_game_title3_1);
            mfuli_title5 = $(R.id.item_general_game_title3_2);
            mGame_xiazai = $(R.id.item_general_game_xiazai);
        }


    }
}
