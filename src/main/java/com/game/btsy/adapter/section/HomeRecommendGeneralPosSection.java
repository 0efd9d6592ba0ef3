/*
 * Shows one game entry in a sectioned list: a cover image, a title line and a description line,
 * bound in the header holder from the values passed to the constructor. The section reports
 * exactly one content item, whose holder wraps its view and binds nothing. Tapping the image opens
 * the game detail screen with the stored id and image URL, and the handler casts the stored
 * context to an Activity.
 */
package com.game.btsy.adapter.section;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.widget.sectioned.StatelessSection;

public class HomeRecommendGeneralPosSection extends StatelessSection {

    private Context mContext;
    private String imgUrl;
    private String des;
    private String title;
    private int id;


    public HomeRecommendGeneralPosSection(Context context,String imgUrl,String des,String title,int id) {
        super(R.layout.layout_home_recommend_general_pos, R.layout.layout_home_recommend_empty);
        mContext = context;
        this.imgUrl = imgUrl;
        this.des = des;
        this.title = title;
        this.id = id;
    }

    @Override
    public int getContentItemsTotal() {
        // The count is fixed at one and does not depend on any field.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HomeRecommendGeneralPosViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // The title fills the upper text and des the lower one. The image is the only click
        // target.
        HomeRecommendGeneralPosViewHolder posViewHolder = (HomeRecommendGeneralPosViewHolder)holder;
        // Glide shows the placeholder until the image arrives, crops it to fill the view, and
        // caches it on disk under DiskCacheStrategy.ALL; dontAnimate keeps recycled views from
        // fading in.
        Glide.with(mContext)
                .load(imgUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(posViewHolder.mitem_general_pos_topview);
        posViewHolder.mitem_general_pos_title.setText(title);
        posViewHolder.mitem_general_pos_title2.setText(des);

        posViewHolder.mitem_general_pos_topview.setOnClickListener(view -> {
            // The cast only succeeds if the constructor got an Activity as its context; any other
            // Context throws ClassCastException here, on the first tap.
            GameDetailsActivity.launch((Activity) mContext, id, imgUrl);
        });
    }

    /**
     * Gives the single content row a holder that keeps its view and nothing more, so
     * onBindItemViewHolder has nothing to fill.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HomeRecommendGeneralPosViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_general_pos_topview)
        ImageView mitem_general_pos_topview;
        @BindView(R.id.item_general_pos_title)
        TextView mitem_general_pos_title;
        @BindView(R.id.item_general_pos_title2)
        TextView mitem_general_pos_title2;

        HomeRecommendGeneralPosViewHolder(View itemView) {
            super(itemView);
            // The Unbinder that bind returns is not kept here, so the holder's view fields stay
            // set for as long as the holder lives.
            ButterKnife.bind(this, itemView);
        }
    }
}
