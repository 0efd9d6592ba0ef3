/*
 * Shows the five preview images of a single game, one ImageView per row. The item count is fixed
 * at five. Each position picks one of image1 to image5 from the body of the one result bean, and
 * Glide loads that URL into the row.
 */
package com.game.btsy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;

import entity.game.GameDetailsInfo;

public class GameDetailsCommentAdapter extends AbsRecyclerViewAdapter {
    private GameDetailsInfo.ResultBean resultbean;

    public GameDetailsCommentAdapter(RecyclerView recyclerView, GameDetailsInfo.ResultBean r_bean) {
        super(recyclerView);
        resultbean = r_bean;
    }


    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_game_jianjie, parent, false));
    }


    public class ItemViewHolder extends ClickableViewHolder {

        /**
         * Java runs field initializers after super(itemView) returns, so this lookup happens once
         * the holder has its item view.
         */
        ImageView mgame_preview = $(R.id.game_preview);

        public ItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        String url_value;
        // Positions 0 to 4 map to image1 to image5. The default branch falls back to image1, but
        // it is not reached while getItemCount returns 5.
        switch (position) {
            case 0:
                url_value = resultbean.getBody().getImage1();
                break;
            case 1:
                url_value = resultbean.getBody().getImage2();
                break;
            case 2:
                url_value = resultbean.getBody().getImage3();
                break;
            case 3:
                url_value = resultbean.getBody().getImage4();
                break;
            case 4:
                url_value = resultbean.getBody().getImage5();
                break;
            default:
                url_value = resultbean.getBody().getImage1();
                break;
        }

        Glide.with(getContext())
                .load(url_value)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(itemViewHolder.mgame_preview);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Always five rows, whether or not each image getter returns a URL.
        return 5;
    }

}
