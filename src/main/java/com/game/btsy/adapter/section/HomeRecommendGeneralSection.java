/*
 * Fills one block of the home recommendation list: a header row with a fixed hot icon and the
 * given title, followed by one game row per entry in the supplied list. Each game row loads its
 * cover, writes its title, fills up to six perk labels and an optional summary, and hides any
 * optional text whose value is empty. Both the icon and the "view perks" button open the detail
 * screen for the entry's id and cover, casting the context to an Activity. The divider under a row
 * shows on every row but the last.
 */
package com.game.btsy.adapter.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class HomeRecommendGeneralSection extends StatelessSection {
    private Context mContext;
    private String title;
    private final Random mRandom;

    /**
     * The constructor replaces this empty list with the caller's list without copying it, so later
     * changes the caller makes show up on the next bind; a null list makes getContentItemsTotal
     * throw.
     */
    private List<RecommendInfo.ResultBean.BodyBean> datas = new ArrayList<>();

    public HomeRecommendGeneralSection(Context context, String title, List<RecommendInfo.ResultBean.BodyBean> datas) {
        super(R.layout.layout_home_recommend_general_head, R.layout.layout_home_recommend_general_body);
        this.mContext = context;
        this.title = title;
        this.datas = datas;

        mRandom = new Random();
    }

    @Override
    public int getContentItemsTotal() {
        // One row per list entry; an empty list shows the header and no rows.
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final RecommendInfo.ResultBean.BodyBean bodyBean = datas.get(position);
        // Both branches are needed because holders are recycled: a holder hidden as the last row
        // may later show a middle row. With three entries, only position 2 hides its divider.
        if (position == datas.size()-1){
            viewHolder.mitem_general_game_gray_light.setVisibility(View.GONE);
        }else {
            viewHolder.mitem_general_game_gray_light.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext)
                .load(Uri.parse(bodyBean.getCover()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(viewHolder.mIconImg);

        // Every optional text sets both its text and its visibility for the same reason: a
        // recycled holder keeps whatever the previous entry left. An empty or null value hides the
        // view, and anything else shows it with that text.
        if (TextUtils.isEmpty(bodyBean.getfuli5())) {
            viewHolder.mitem_icon_vip.setVisibility(View.GONE);
        }else {
            viewHolder.mitem_icon_vip.setText(bodyBean.getfuli5());
            viewHolder.mitem_icon_vip.setVisibility(View.VISIBLE);
        }
        viewHolder.mGame_title.setText(bodyBean.getTitle());
        // The first perk slot always shows the same fixed label, and the second takes fuli1 with
        // no empty check, so an empty fuli1 leaves a blank label visible.
        viewHolder.mfuli_title1.setText("官方变态服");
        viewHolder.mfuli_title2.setText(bodyBean.getfuli1());
        if (TextUtils.isEmpty(bodyBean.getZhaiyao())) {
            viewHolder.mitem_general_game_jieshao.setVisibility(View.GONE);
        }else {

            viewHolder.mitem_general_game_jieshao.setText(bodyBean.getZhaiyao());
            viewHolder.mitem_general_game_jieshao.setVisibility(View.VISIBLE);
        }

        // The next three slots take fuli2, fuli3 and fuli4 in order, and the sixth slot below
        // takes fuli7; fuli5 goes to the VIP badge above.
        if (TextUtils.isEmpty(bodyBean.getfuli2())) {
            viewHolder.mfuli_title3.setVisibility(View.GONE);
        }else {
            viewHolder.mfuli_title3.setText(bodyBean.getfuli2());
            viewHolder.mfuli_title3.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bodyBean.getfuli3())) {
            viewHolder.mfuli_title4.setVisibility(View.GONE);
        }else {
            viewHolder.mfuli_title4.setText(bodyBean.getfuli3());
            viewHolder.mfuli_title4.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bodyBean.getfuli4())) {
            viewHolder.mfuli_title5.setVisibility(View.GONE);
        }else {
            viewHolder.mfuli_title5.setText(bodyBean.getfuli4());
            viewHolder.mfuli_title5.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bodyBean.getfuli7())) {
            viewHolder.mfuli_title6.setVisibility(View.GONE);
        }else {
            viewHolder.mfuli_title6.setText(bodyBean.getfuli7());
            viewHolder.mfuli_title6.setVisibility(View.VISIBLE);
        }

        // The line break splits the button label over two lines.
        viewHolder.mGame_xiazai.setText("查看\n福利");
        viewHolder.mGame_xiazai.setOnClickListener(view -> {
            // The button and the cover image launch the same screen with the same id and cover
            // URL, so either tap gives the same result. The cast requires the context to be an
            // Activity.
            GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(bodyBean.getId()), bodyBean.getCover());
        });

        viewHolder.mIconImg.setOnClickListener(view -> {
            GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(bodyBean.getId()), bodyBean.getCover());
        });



    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        // The header always shows the same icon, and the ranking and "more" controls are hidden on
        // every bind, leaving only the title as per-section content.
        viewHolder.mTypeImg.setImageResource(R.drawable.ic_header_hot);
        viewHolder.mTypeTv.setText(title);
        viewHolder.mTypeRankBtn.setVisibility(View.GONE);
        viewHolder.mTypeMore.setVisibility(View.GONE);
    }

    /**
     * Holds the header row's icon, title and two controls that the bind hides; ButterKnife fills
     * the fields from the header layout.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_type_img)
        ImageView mTypeImg;
        @BindView(R.id.item_type_tv)
        TextView mTypeTv;
        @BindView(R.id.item_type_more)
        TextView mTypeMore;
        @BindView(R.id.item_type_rank_btn)
        TextView mTypeRankBtn;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the thirteen views of one game row; layout ids and fields are paired one to one, with
     * the perk fields numbered straight through across two id rows.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.item_icon_vip)
        TextView mitem_icon_vip;
        @BindView(R.id.item_general_game_jieshao)
        TextView mitem_general_game_jieshao;
        @BindView(R.id.item_general_game_gray_light)
        View mitem_general_game_gray_light;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned here is dropped, so the bound views stay referenced by the
            // holder for its whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
