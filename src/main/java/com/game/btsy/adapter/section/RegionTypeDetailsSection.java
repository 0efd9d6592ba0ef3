/*
 * Shows a list of region game entries as one section of a sectioned RecyclerView, with an empty
 * header layout and one body row per entry. The host wraps each inflated row in an ItemViewHolder
 * through getItemViewHolder, and ButterKnife binds its views there. onBindItemViewHolder then
 * fills the row from the list entry at that position. Tapping the icon or the button opens the
 * game's details screen. The constructor keeps the caller's list itself rather than a copy, so the
 * row count and contents follow later changes to that list.
 */
package com.game.btsy.adapter.section;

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

import entity.region.RegionDetailsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RegionTypeDetailsSection extends StatelessSection {

    /**
     * Glide uses it for image loading, and the click handlers cast it to Activity, so it must be
     * an Activity for a tap to work.
     */
    private Context mContext;
    private final Random mRandom;
    private List<RegionDetailsInfo.RegionBean> datas = new ArrayList<>();

    public RegionTypeDetailsSection(Context mContext, List<RegionDetailsInfo.RegionBean> datas) {
        // The first layout serves as the header and the second as each content row;
        // getHeaderViewHolder and getItemViewHolder wrap them respectively.
        super(R.layout.layout_home_recommend_empty, R.layout.layout_home_recommend_general_body);
        this.mContext = mContext;
        this.datas = datas;
        mRandom = new Random();
    }

    @Override
    public int getContentItemsTotal() {
        // One row per list entry, so an empty list yields no content rows.
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final RegionDetailsInfo.RegionBean bodyBean = datas.get(position);

        // Loads the cover into the icon, cropped to fill it, and caches both the original and the
        // cropped image on disk; the placeholder shows until loading ends, and dontAnimate skips
        // the fade-in.
        Glide.with(mContext)
                .load(Uri.parse(bodyBean.getCover()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(itemViewHolder.mIconImg);

        itemViewHolder.mGame_title.setText(bodyBean.getTitle());

        // Each optional text follows one rule: empty or null hides its view with GONE, otherwise
        // the text is set and the view made VISIBLE. Both branches set visibility because rows are
        // recycled, and a view hidden for one entry would otherwise stay hidden for the next.
        if (TextUtils.isEmpty(bodyBean.getfuli7())) {
            itemViewHolder.mitem_icon_vip.setVisibility(View.GONE);
        } else {
            itemViewHolder.mitem_icon_vip.setText(bodyBean.getfuli7());
            itemViewHolder.mitem_icon_vip.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bodyBean.getZhaiyao())) {
            itemViewHolder.mitem_general_game_jieshao.setVisibility(View.GONE);
        } else {
            itemViewHolder.mitem_general_game_jieshao.setText(bodyBean.getZhaiyao());
            itemViewHolder.mitem_general_game_jieshao.setVisibility(View.VISIBLE);
        }

        // The fuli values fill the six benefit views out of numeric order: fuli4, fuli1 and fuli2
        // go to title1 to title3, and fuli3, fuli6 and fuli5 go to title4 to title6.
        if (TextUtils.isEmpty(bodyBean.getfuli4())) {
            itemViewHolder.mfuli_title1.setVisibility(View.GONE);
        } else {
            itemViewHolder.mfuli_title1.setText(bodyBean.getfuli4());
            itemViewHolder.mfuli_title1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyBean.getfuli1())) {
            itemViewHolder.mfuli_title2.setVisibility(View.GONE);
        } else {
            itemViewHolder.mfuli_title2.setText(bodyBean.getfuli1());
            itemViewHolder.mfuli_title2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyBean.getfuli2())) {
            itemViewHolder.mfuli_title3.setVisibility(View.GONE);
        } else {
            itemViewHolder.mfuli_title3.setText(bodyBean.getfuli2());
            itemViewHolder.mfuli_title3.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyBean.getfuli3())) {
            itemViewHolder.mfuli_title4.setVisibility(View.GONE);
        } else {
            itemViewHolder.mfuli_title4.setText(bodyBean.getfuli3());
            itemViewHolder.mfuli_title4.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyBean.getfuli6())) {
            itemViewHolder.mfuli_title5.setVisibility(View.GONE);
        } else {
            itemViewHolder.mfuli_title5.setText(bodyBean.getfuli6());
            itemViewHolder.mfuli_title5.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bodyBean.getfuli5())) {
            itemViewHolder.mfuli_title6.setVisibility(View.GONE);
        } else {
            itemViewHolder.mfuli_title6.setText(bodyBean.getfuli5());
            itemViewHolder.mfuli_title6.setVisibility(View.VISIBLE);
        }


        // fuli8 goes to the view bound to item_general_game_title2, not to a benefit slot.
        if (TextUtils.isEmpty(bodyBean.getfuli8())) {
            itemViewHolder.mshoufa_title.setVisibility(View.GONE);
        } else {
            itemViewHolder.mshoufa_title.setText(bodyBean.getfuli8());
            itemViewHolder.mshoufa_title.setVisibility(View.VISIBLE);
        }


        // Every row gets the same fixed two-line button label.
        itemViewHolder.mGame_xiazai.setText("申请\n返利");
        // Both listeners open the same details screen with this entry's id and cover. The lambdas
        // capture bodyBean, so each rebind replaces the listener with one for the new entry.
        itemViewHolder.mGame_xiazai.setOnClickListener(v -> {
            GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(bodyBean.getId()), bodyBean.getCover());
        });
        itemViewHolder.mIconImg.setOnClickListener(v -> {
            GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(bodyBean.getId()), bodyBean.getCover());
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    /**
     * The header layout is static, so nothing is bound.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);
            // Empty View
        }
    }

    /**
     * Package-private rather than private so the binding class in this package can assign its
     * fields directly.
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

        public ItemViewHolder(View view) {
            super(view);
            // Binds every @BindView field from the row view; a missing id fails here, when the
            // holder is created.
            ButterKnife.bind(this, view);
        }
    }

}
