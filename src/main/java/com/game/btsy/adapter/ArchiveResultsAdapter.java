/*
 * Adapts a list of search results to game rows in a RecyclerView. Each row shows a cover image, a
 * title, five benefit lines and a button that opens GameDetailsActivity for that game.
 * onCreateViewHolder calls bindContext and inflates item_search_archive. onBindViewHolder then
 * fills an ItemViewHolder from the list entry at the same position. The list is read on every bind
 * and count, so it must stay in step with what the RecyclerView was last told.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.game.GameDetailsActivity;

import entity.search.SearchArchiveInfo;

import java.util.List;

public class ArchiveResultsAdapter extends AbsRecyclerViewAdapter {

    /**
     * Kept as the caller's list, not a copy, and its size is the item count.
     */
    private List<SearchArchiveInfo.DataBean> archives;

    public ArchiveResultsAdapter(RecyclerView recyclerView, List<SearchArchiveInfo.DataBean> archives) {
        super(recyclerView);
        this.archives = archives;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Done before inflating, because getContext() is read on the next line and again in
        // onBindViewHolder.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_archive, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Other holder types skip the filling and go straight to the base class.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final SearchArchiveInfo.DataBean archiveBean = archives.get(position);

            // The cover is centre-cropped and cached on disk, with a placeholder until it loads,
            // and no transition animation plays when it arrives.
            Glide.with(getContext())
                    .load(archiveBean.getCover())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bili_default_image_tv)
                    .dontAnimate()
                    .into(itemViewHolder.mIconImg);
            itemViewHolder.mGame_title.setText(archiveBean.getTitle());
            // Emptied and hidden on every bind, so a recycled row never shows this line.
            itemViewHolder.mshoufa_title.setText("");
            itemViewHolder.mshoufa_title.setVisibility(View.GONE);
            itemViewHolder.mfuli_title1.setText(archiveBean.getfuli1());
            itemViewHolder.mfuli_title2.setText(archiveBean.getfuli2());
            itemViewHolder.mfuli_title3.setText(archiveBean.getfuli3());
            itemViewHolder.mfuli_title4.setText(archiveBean.getfuli4());
            itemViewHolder.mfuli_title5.setText(archiveBean.getfuli5());
            // Given fixed text but hidden, so it does not show in any row.
            itemViewHolder.mfuli_title6.setText("自动返利");
            itemViewHolder.mfuli_title6.setVisibility(View.GONE);
            // The "\n" splits the button label over two lines.
            itemViewHolder.mGame_xiazai.setText("查看\n福利");

            // The lambda keeps this row's bean, so the click opens the game that was bound here.
            // The id is parsed only on click, so a non-numeric id throws NumberFormatException
            // then. The context must be an Activity for the cast to succeed.
            itemViewHolder.mGame_xiazai.setOnClickListener(v -> GameDetailsActivity.launch((Activity) getContext(), Integer.valueOf(archiveBean.getId()), archiveBean.getCover()));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return archives.size();
    }

    public class ItemViewHolder extends ClickableViewHolder {

        @BindView(R.id.item_general_icon)
        ImageView mIconImg;
        @BindView(R.id.item_general_game_title)
        TextView mGame_title;
        @BindView(R.id.item_general_game_title2)
        TextView mshoufa_title;
        @BindView(R.id.item_general_game_title2_1)
        TextView mfuli_title1;
        @BindView(R.id.item_general_game_title2_2)
        TextView mfuli_title2;
        @BindView(R.id.item_general_game_title2_3)
        TextView mfuli_title3;
        @BindView(R.id.item_general_game_title3_1)
        TextView mfuli_title4;
        @BindView(R.id.item_general_game_title3_2)
        TextView mfuli_title5;
        @BindView(R.id.item_general_game_title3_3)
        TextView mfuli_title6;
        @BindView(R.id.item_general_game_xiazai)
        TextView mGame_xiazai;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above. Without it they stay null and onBindViewHolder
            // fails on the first setText.
            ButterKnife.bind(this, itemView);
        }
    }
}
