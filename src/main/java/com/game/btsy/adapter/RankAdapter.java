/*
 * RecyclerView adapter for the hot-ranking list, which shows one HotRankInfo.ListBean.DataBean per
 * row in the item_rank_body layout. onCreateViewHolder inflates the row, and ItemViewHolder finds
 * its views through the base class's $() helper. onBindViewHolder loads the cover, shows each of
 * the five perk lines only when its text is not empty and hides the first-release and sixth lines.
 * It also makes the button and the cover open the game details screen for that entry.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import entity.rank.HotRankInfo;

import java.util.List;

public class RankAdapter extends AbsRecyclerViewAdapter {

    /**
     * List given by the caller and read by position, so its order is the order of the ranking on
     * screen.
     */
    private List<HotRankInfo.ListBean.DataBean> ranks;

    private Context mContext;

    /**
     * Keeps the RecyclerView's context for the click handlers, which cast it to Activity.
     */
    public RankAdapter(RecyclerView recyclerView, List<HotRankInfo.ListBean.DataBean> ranks) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        this.ranks = ranks;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context in the base class before inflating with getContext().
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_body, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        // Rows of other holder types skip the filling, but the base call below still runs.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final HotRankInfo.ListBean.DataBean listBean = ranks.get(position);
            // The stock placeholder shows while the cover loads or if it fails.
            Glide.with(getContext()).load(listBean.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv).dontAnimate()
                    .into(itemViewHolder.mIconImg);
            itemViewHolder.mGame_title.setText(listBean.getTitle());
            // The start time is written but the line is hidden, so it never appears.
            itemViewHolder.mshoufa_title.setText(listBean.getstime());
            itemViewHolder.mshoufa_title.setVisibility(View.GONE);
            // Each perk line sets visibility in both branches, because a recycled row may still
            // show the state of the previous item. For example, a row that hid an empty fuli1 must
            // show it again for an item that has one.
            if (TextUtils.isEmpty(listBean.getfuli1()))
                itemViewHolder.mfuli_title1.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title1.setText(listBean.getfuli1());
                itemViewHolder.mfuli_title1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(listBean.getfuli2()))
                itemViewHolder.mfuli_title2.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title2.setText(listBean.getfuli2());
                itemViewHolder.mfuli_title2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(listBean.getfuli3()))
                itemViewHolder.mfuli_title3.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title3.setText(listBean.getfuli3());
                itemViewHolder.mfuli_title3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(listBean.getfuli4()))
                itemViewHolder.mfuli_title4.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title4.setText(listBean.getfuli4());
                itemViewHolder.mfuli_title4.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(listBean.getfuli5()))
                itemViewHolder.mfuli_title5.setVisibility(View.GONE);
            else {
                itemViewHolder.mfuli_title5.setText(listBean.getfuli5());
                itemViewHolder.mfuli_title5.setVisibility(View.VISIBLE);
            }
            // The sixth line gets its label but is always hidden in this list.
            itemViewHolder.mfuli_title6.setText("自动返利");
            itemViewHolder.mfuli_title6.setVisibility(View.GONE);
            // The \n breaks the button label over two lines.
            itemViewHolder.mGame_xiazai.setText("查看\n福利");

            // Button and cover share one target: the details screen for this entry's id, converted
            // through Integer.valueOf, and its cover.
            itemViewHolder.mGame_xiazai.setOnClickListener(v -> {
                GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(listBean.getId()), listBean.getCover());
            });
            itemViewHolder.mIconImg.setOnClickListener(v -> {
                GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(listBean.getId()), listBean.getCover());

            });
        }
        // Called after the row is filled and this class's listeners are set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list, which this adapter never changes.
        return ranks.size();
    }

    /**
     * 热门推荐 --列表
     */
    private class ItemViewHolder extends ClickableViewHolder {
        /**
         * Filled once in the constructor and reused each time the row is bound again.
         */
        ImageView mIconImg;
        TextView mGame_title;
        TextView mshoufa_title;
        TextView mfuli_title1;
        TextView mfuli_title2;
        TextView mfuli_title3;
        TextView mfuli_title4;
        TextView mfuli_title5;
        TextView mfuli_title6;
        TextView mGame_xiazai;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_rank_body, or the matching field is left without a view
            // to set.
            mIconImg = $(R.id.item_general_icon);
            mGame_title = $(R.id.item_general_game_title);
            mshoufa_title = $(R.id.item_general_game_title2);
            mfuli_title1 = $(R.id.item_general_game_title2_1);
            mfuli_title2 = $(R.id.item_general_game_title2_2);
            mfuli_title3 = $(R.id.item_general_game_title2_3);
            mfuli_title4 = $(R.id.item_general_game_title3_1);
            mfuli_title5 = $(R.id.item_general_game_title3_2);
            mfuli_title6 = $(R.id.item_general_game_title3_3);
            mGame_xiazai = $(R.id.item_general_game_xiazai);
        }


    }
}
