/*
 * Lists the gift packs of one game from the bean's libaobody, showing the name, the remaining
 * count and the content. The description link opens LibaoDetailActivity with the content and
 * redeem text. The claim button checks the stored "login" flag: without it the user goes to
 * LoginActivity, and with it LibaoGetActivity opens with the gift id and apk_code.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.common.LibaoDetailActivity;
import com.game.btsy.module.common.LibaoGetActivity;
import com.game.btsy.module.common.LoginActivity;
import com.game.btsy.utils.PreferenceUtil;

import entity.game.GameDetailsInfo;

public class GameDetailsLibaoAdapter extends AbsRecyclerViewAdapter {
    private GameDetailsInfo.ResultBean mResultBean;
    /**
     * Passed on unchanged to LibaoGetActivity when a gift is claimed.
     */
    private String apk_code;

    public GameDetailsLibaoAdapter(RecyclerView recyclerView, GameDetailsInfo.ResultBean r_bean, String apk_baoming) {
        super(recyclerView);
        // Assigning a field declared further down is legal, because the order of field
        // declarations does not limit access from a constructor. The RecyclerView's context is
        // kept because the click handlers cast it to Activity.
        mContext = recyclerView.getContext();
        mResultBean = r_bean;
        apk_code = apk_baoming;
    }

    private Context mContext;

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_game_gift, parent, false));
    }


    public class ItemViewHolder extends ClickableViewHolder {

        TextView mtv_game_name = $(R.id.tv_game_name);
        TextView mtv_game_gift_left = $(R.id.tv_game_gift_left);
        TextView mtv_gift_content = $(R.id.tv_gift_content);
        TextView mtv_shuoming_detail = $(R.id.tv_shuoming_detail);
        TextView mtv_lingqu_gift = $(R.id.tv_lingqu_gift);

        public ItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Each lambda below keeps this entry, so clicks act on the gift that was bound to the row.
        GameDetailsInfo.ResultBean.LBList tempvalue = mResultBean.libaobody.get(position);

        itemViewHolder.mtv_game_name.setText(tempvalue.name);
        itemViewHolder.mtv_game_gift_left.setText(tempvalue.coutnum);
        itemViewHolder.mtv_gift_content.setText(tempvalue.lbcon);
        itemViewHolder.mtv_shuoming_detail.setOnClickListener(v -> {
            LibaoDetailActivity.launch((Activity) mContext, tempvalue.lbcon, tempvalue.duihuan);
        });
        itemViewHolder.mtv_lingqu_gift.setOnClickListener(v -> {
            // The flag is read on click, not on bind, so logging in after the list appears takes
            // effect without rebinding.
            boolean isLogin = PreferenceUtil.getBoolean("login", false);
            if (!isLogin) {
                LoginActivity.launch((Activity) mContext);
            } else {
                LibaoGetActivity.launch((Activity) mContext, tempvalue.id, apk_code);
            }
        });

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so a null libaobody fails here.
        return mResultBean.libaobody.size();
    }

}
