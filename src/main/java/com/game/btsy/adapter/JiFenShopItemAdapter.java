/*
 * Shows the points-shop catalogue, one row per item from the constructor's list, and opens the
 * redemption dialog for the tapped item. onBindViewHolder derives a price and a reward amount by
 * taking the last comma-separated part of each field. It picks the icon and both labels from the
 * type2 code. When the button is tapped, it passes those same derived values, with the item's id
 * and type2, to DialogJifenDuihuanActivity.launch, so the dialog receives what the row displays.
 */
package com.game.btsy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.module.jifen.DialogJifenDuihuanActivity;

import entity.jifen.JiFenItemInfo;

import java.util.List;

public class JiFenShopItemAdapter extends AbsRecyclerViewAdapter {
    private Context mContext;
    private List<JiFenItemInfo.ResultBean> activityCenters;

    public JiFenShopItemAdapter(RecyclerView recyclerView,List<JiFenItemInfo.ResultBean> results) {
        super(recyclerView);
        // The RecyclerView's context is kept for the click handler, which casts it to Activity; if
        // the list is not hosted in an Activity, a tap throws ClassCastException.
        mContext = recyclerView.getContext();
        activityCenters=results;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_integral_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final JiFenItemInfo.ResultBean listBean = activityCenters.get(position);
            // Price and additem may hold several comma-separated values, and only the last is
            // used: "10,20" gives "20", and "10,20," also gives "20" because split drops trailing
            // empty parts. A value with no comma is used whole, while a value made only of commas
            // splits to an empty array and index -1 throws.
            String prices[] = listBean.getPrice().split(",");
            final String pricevalue = prices[prices.length - 1];
            String additems[] = listBean.getAdditem().split(",");
            final String additemvalue = additems[additems.length - 1];
            // These values are final so the click lambda below can capture the ones for this
            // position.
            final String item_type = listBean.getType2();
            // Codes 1, 2 and 3 each set an icon, a title built from the reward amount and a cost
            // line built from the price; any other code leaves these three views as they are, but
            // the button still launches the dialog.
            if (listBean.getType2().equals("1")){
                itemViewHolder.miv_item_image.setImageResource(R.drawable.huafei);
                String item_name ="话费:"+ additemvalue+"元";
                String item_price = "消耗:"+pricevalue+"积分";
                itemViewHolder.mtv_good_title.setText(item_name);
                itemViewHolder.mtv_good_integral.setText(item_price);
            }
            else if (listBean.getType2().equals("2")){
                itemViewHolder.miv_item_image.setImageResource(R.drawable.ledou);
                String item_name =additemvalue+"乐豆";
                String item_price = "消耗:"+pricevalue+"积分";
                itemViewHolder.mtv_good_title.setText(item_name);
                itemViewHolder.mtv_good_integral.setText(item_price);
            }
            else if (listBean.getType2().equals("3")){
                itemViewHolder.miv_item_image.setImageResource(R.drawable.xianjin);
                String item_name =additemvalue+"元现金";
                String item_price = "消耗:"+pricevalue+"积分";
                itemViewHolder.mtv_good_title.setText(item_name);
                itemViewHolder.mtv_good_integral.setText(item_price);
            }
            // The listener is set on every bind, so a recycled row's button replaces the old
            // listener and launches with the current item's values.
            itemViewHolder.m_tv_item_jifen_duihuan_btn.setOnClickListener(v -> {
                DialogJifenDuihuanActivity.launch((Activity) mContext,listBean.getId(),additemvalue,pricevalue,item_type);
            });
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return activityCenters.size();
    }

    private class ItemViewHolder extends ClickableViewHolder {
        ImageView miv_item_image =$(R.id.iv_item_image);
        TextView mtv_good_title =$(R.id.tv_good_title);
        TextView mtv_good_integral = $(R.id.tv_good_integral);
        TextView m_tv_item_jifen_duihuan_btn = $(R.id.tv_item_jifen_duihuan_btn);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
