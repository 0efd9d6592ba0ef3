/*
 * Shows the home page's featured list as a RecyclerView section: one content row per entry of the
 * list given to the constructor, under an empty header. getContentItemsTotal sizes the section
 * from that list, and getItemViewHolder wraps each row view in ItemViewHolder.
 * onBindItemViewHolder fills each row with two images, four texts and click handlers that open
 * GameDetailsActivity for that row's entry. The context passed in is used both to load images and,
 * cast to Activity, to start the details screen.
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

import entity.recommend.RecommendInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Description：首页精品
 */
public class HomeJingPinSection extends StatelessSection {

    private List<RecommendInfo.ResultBean.BodyBean> datas = new ArrayList<>();
    private String fuli;
    private int zhekou;
    private String shoufa_data;
    private String title;
    private String res_url;
    private Context mContext;
    private final Random mRandom;

    /**
     * The two layout ids go to the base section; the header here pairs with EmptyViewHolder and
     * the rows with ItemViewHolder. The list is not copied here, so it is read live at each count
     * and bind.
     */
    public HomeJingPinSection(Context context, List<RecommendInfo.ResultBean.BodyBean> datas) {
        super(R.layout.layout_home_recommend_empty, R.layout.layout_home_jingpin_body);
        this.mContext=context;
        this.datas=datas;
        mRandom = new Random();
    }

    /**
     * 控制显示内容部分数量
     * @return
     */
    @Override
    public int getContentItemsTotal() {
        // An empty list gives a section with no rows; a null list would throw here.
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder posViewHolder = (ItemViewHolder) holder;

        RecommendInfo.ResultBean.BodyBean bodyBean = datas.get(position);
        // The cover goes to the small icon and getTjimg to the large body image; both are
        // centre-cropped, cached on disk, show the placeholder while loading and skip the fade-in.
        Glide.with (mContext)
                .load (bodyBean.getCover())
                .centerCrop ()
                .diskCacheStrategy (DiskCacheStrategy.ALL)
                .placeholder (R.drawable.bili_default_image_tv)
                .dontAnimate ()
                .into (posViewHolder.mTypeImg);


        Glide.with (mContext)
                .load (bodyBean.getTjimg())
                .centerCrop ()
                .diskCacheStrategy (DiskCacheStrategy.ALL)
                .placeholder (R.drawable.bili_default_image_tv)
                .dontAnimate ()
                .into (posViewHolder.mbodyImg);



        // Hidden on every bind, so recycled rows never show this view.
        posViewHolder. mitem_jingpin_body_fanli.setVisibility(View.GONE);

        posViewHolder.mGametitle.setText (bodyBean.getTitle());
        posViewHolder.mTypetitle.setText (bodyBean.getGametype());
        posViewHolder.mTypetitle2.setText (bodyBean.getDaxiao());
        posViewHolder. mgame_jingpin_body_fuli.setText(bodyBean.getZhaiyao());

        // Listeners are set again on each bind so a recycled holder opens the entry it now shows;
        // the click throws if mContext is not an Activity.
        posViewHolder.mbodyImg.setOnClickListener (v -> {
            GameDetailsActivity.launch ((Activity) mContext,Integer.valueOf(bodyBean.getId()),bodyBean.getCover());
        });
        posViewHolder.mTypeImg.setOnClickListener (v -> {
            GameDetailsActivity.launch ((Activity) mContext,Integer.valueOf(bodyBean.getId()),bodyBean.getCover());
        });

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_jingpin_body_icon)
        ImageView mTypeImg;
        @BindView(R.id.item_jingpin_body_title)
        TextView mGametitle;
        @BindView(R.id.item_jingpin_body_leixing1)
        TextView mTypetitle;

        @BindView(R.id.item_jingpin_body_leixing2)
        TextView mTypetitle2;
        @BindView(R.id.game_jingpin_body_fuli)
        TextView mgame_jingpin_body_fuli;
        @BindView(R.id.jingpin_body_view)
        ImageView mbodyImg;
        @BindView(R.id.item_jingpin_body_fanli)
        TextView mitem_jingpin_body_fanli;






        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
