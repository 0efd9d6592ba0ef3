/*
 * Lists recommended games from the bean's xhbody. Each row has a cover icon, an optional VIP badge
 * taken from fuli4, the title and a "type|size" line. Tapping anywhere on the row opens
 * GameDetailsActivity for that game. Images load through Glide with the RecyclerView's context,
 * which is also cast to Activity when the row is tapped.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.game.GameDetailsActivity;

import entity.game.GameDetailsInfo;

public class GameDetailsXihuanAdapter extends AbsRecyclerViewAdapter {

    private Context mContext;
    private GameDetailsInfo.ResultBean mResultBean;

    public GameDetailsXihuanAdapter(RecyclerView recyclerView, GameDetailsInfo.ResultBean r_bean) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        mResultBean = r_bean;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_xihuan, parent, false));
    }


    public class ItemViewHolder extends ClickableViewHolder {

        /**
         * Initializers run after super(itemView), so each lookup is made once per holder.
         */
        LinearLayout m_ll_xihuan_game_root = $(R.id.ll_xihuan_game_root);
        ImageView m_item_xihuan_game_icon = $(R.id.item_xihuan_game_icon);
        TextView m_item_xihuan_game_vip = $(R.id.item_xihuan_game_vip);
        TextView m_tv_xihuan_game_name = $(R.id.tv_xihuan_game_name);
        TextView m_tv_xihuan_game_fuli = $(R.id.tv_xihuan_game_fuli);

        public ItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Kept final so the click lambda below opens the game bound to this row.
        final GameDetailsInfo.ResultBean.XHList tempvalue = mResultBean.xhbody.get(position);

        // Uri.parse throws on a null cover, so every entry needs a cover string.
        Glide.with(mContext)
                .load(Uri.parse(tempvalue.cover))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(itemViewHolder.m_item_xihuan_game_icon);
        // TextUtils.isEmpty is true for both null and "". Both branches set the visibility, so a
        // recycled row never keeps a stale badge.
        if (TextUtils.isEmpty(tempvalue.fuli4)) {
            itemViewHolder.m_item_xihuan_game_vip.setVisibility(View.GONE);
        } else {
            itemViewHolder.m_item_xihuan_game_vip.setVisibility(View.VISIBLE);
            itemViewHolder.m_item_xihuan_game_vip.setText(tempvalue.fuli4);
        }
        itemViewHolder.m_tv_xihuan_game_name.setText(tempvalue.title);
        // A gametype of "RPG" and a daxiao of "500M" show as "RPG|500M".
        itemViewHolder.m_tv_xihuan_game_fuli.setText(tempvalue.gametype + "|" + tempvalue.daxiao);
        // The id is parsed only on click, so a non-numeric id throws NumberFormatException at that
        // point.
        itemViewHolder.m_ll_xihuan_game_root.setOnClickListener(v -> GameDetailsActivity.launch((Activity) mContext, Integer.valueOf(tempvalue.id), tempvalue.cover));

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so a null xhbody fails here.
        return mResultBean.xhbody.size();
    }

}
