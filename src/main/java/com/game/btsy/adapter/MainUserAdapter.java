/*
 * Renders the user-menu grid, one card per menu entry from the constructor's list, with an icon
 * chosen by the entry's state, its title and its description. Tapping a card with state 6 goes to
 * the gift screen, or to login first. Tapping any other card posts its state on RxBus for a
 * subscriber elsewhere to act on. giftbtn reads the stored login flag at tap time, so a login made
 * after the row was bound is taken into account.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.module.libao.MyGiftActivity;
import com.game.btsy.rx.RxBus;
import com.game.btsy.utils.PreferenceUtil;

import entity.main.MainUeserMenuInfo;

import java.util.List;

public class MainUserAdapter extends AbsRecyclerViewAdapter {
    private List<MainUeserMenuInfo.ListBean> activityCenters;

    public MainUserAdapter(RecyclerView recyclerView,List<MainUeserMenuInfo.ListBean> results) {
        super(recyclerView);
        activityCenters=results;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_main_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final MainUeserMenuInfo.ListBean listBean = activityCenters.get(position);
            // States 1 to 6 map to icons; any other state falls to default and leaves the image
            // view unchanged, while the title, description and click handling below still apply.
            switch (listBean.getState()){
                case 1: itemViewHolder.main_user_preview.setImageResource(R.drawable.ic_main_menu_grid_server); break;
                case 2: itemViewHolder.main_user_preview.setImageResource(R.drawable.ic_main_menu_grid_rewards); break;
                case 3: itemViewHolder.main_user_preview.setImageResource(R.drawable.ic_main_menu_grid_user_games); break;
                case 4: itemViewHolder.main_user_preview.setImageResource(R.drawable.ic_main_menu_grid_activity); break;
                case 5: itemViewHolder.main_user_preview.setImageResource(R.drawable.ic_main_menu_grid_welfare); break;
                case 6: itemViewHolder.main_user_preview.setImageResource(R.drawable.ic_main_menu_gift); break;
                default: break;
            }
            itemViewHolder.main_user_sub_title.setText(listBean.getTitle());
            itemViewHolder.main_user_sub_des.setText(listBean.getDes());
            // State 6 is handled locally instead of being posted; every other state is posted,
            // including states with no icon.
            if (listBean.getState()==6){
                itemViewHolder.m_main_user_item_rl.setOnClickListener(v -> giftbtn());
            }
            else {
                // The state is posted as a boxed Integer; for example, tapping a state-3 card
                // posts 3.
                itemViewHolder.m_main_user_item_rl.setOnClickListener(v -> RxBus.getInstance().post(listBean.getState()));
            }

        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Decides at tap time from the "login" preference, which defaults to false when unset, so a
     * user with no stored flag is sent to LoginActivity.
     */
    private void giftbtn(){
        final boolean isLogin = PreferenceUtil.getBoolean("login", false);
        if (!isLogin){
            // getContext() is cast to Activity, so the adapter's context must be an Activity or
            // the tap throws ClassCastException.
            LoginActivity.launch((Activity) getContext());
        }
        else {
            MyGiftActivity.launch((Activity) getContext());
        }
    }

    @Override
    public int getItemCount() {
        return activityCenters.size();
    }

    private class ItemViewHolder extends ClickableViewHolder {
        ImageView main_user_preview =$(R.id.main_user_preview);
        TextView main_user_sub_title =$(R.id.main_user_sub_title);
        TextView main_user_sub_des = $(R.id.main_user_sub_des);
        CardView m_item_main_user_card =$(R.id.item_main_user_card);
        RelativeLayout m_main_user_item_rl = $(R.id.main_user_item_rl);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
