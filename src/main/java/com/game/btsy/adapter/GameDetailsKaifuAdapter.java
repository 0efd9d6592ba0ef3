/*
 * Lists a game's server openings from the bean's kaifubody, showing the opening time and the
 * server name with "服" appended. Each bind first resets the row to its plain look. It then applies
 * the today styling only when TimeUtil.IsToday accepts the time string and reports it as today.
 */
package com.game.btsy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.utils.TimeUtil;

import entity.game.GameDetailsInfo;

import java.text.ParseException;

public class GameDetailsKaifuAdapter extends AbsRecyclerViewAdapter {
    /**
     * Held by reference, and kaifubody is read again on every bind and count.
     */
    private GameDetailsInfo.ResultBean mResultBean;

    public GameDetailsKaifuAdapter(RecyclerView recyclerView, GameDetailsInfo.ResultBean r_bean) {
        super(recyclerView);
        mResultBean = r_bean;
    }


    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_game_server_list, parent, false));
    }


    public class ItemViewHolder extends ClickableViewHolder {

        /**
         * These lookups run after super(itemView), since Java runs field initializers once the
         * super constructor returns.
         */
        TextView mitem_game_server_time = $(R.id.item_game_server_time);
        TextView mitem_game_server_name = $(R.id.item_game_server_name);
        TextView mitem_game_server_state = $(R.id.item_game_server_state);

        public ItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        GameDetailsInfo.ResultBean.KFList tempvalue = mResultBean.kaifubody.get(position);

        itemViewHolder.mitem_game_server_time.setText(tempvalue.gametime);
        // A fuwu of "12" shows as "12服".
        itemViewHolder.mitem_game_server_name.setText(tempvalue.fuwu + "服");
        // A reused holder may have shown a today row: every row starts from the inflated look.
        itemViewHolder.mitem_game_server_state.setVisibility(View.GONE);
        itemViewHolder.mitem_game_server_time.setTextColor(getContext().getResources().getColor(R.color.textIntro));
        // A null background removes the highlight drawable that a today row sets.
        itemViewHolder.mitem_game_server_name.setBackground(null);
        itemViewHolder.mitem_game_server_name.setTextColor(getContext().getResources().getColor(R.color.textIntro));
        // IsToday throws ParseException on a time it cannot parse. That happens before any today
        // styling is applied, so such a row simply keeps the reset look.
        try {
            // Only the today case gets the state label, the colours and the name background.
            if (TimeUtil.IsToday(tempvalue.gametime)) {
                itemViewHolder.mitem_game_server_state.setVisibility(View.VISIBLE);
                itemViewHolder.mitem_game_server_state.setText("今日");
                itemViewHolder.mitem_game_server_time.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                itemViewHolder.mitem_game_server_name.setBackground(getContext().getResources().getDrawable(R.drawable.game_kaifu_bg_cur));
                itemViewHolder.mitem_game_server_name.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so a null kaifubody fails here.
        return mResultBean.kaifubody.size();
    }

}
