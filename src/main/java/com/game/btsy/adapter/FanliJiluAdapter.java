/*
 * Lists rebate applications in a RecyclerView. Each row has a status badge, the game name, the
 * top-up amount, the application time and a detail link that opens FanliXiangqingActivity with the
 * row's bean. The status strings "0", "1" and "2" each choose the badge text and background
 * drawable.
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
import com.game.btsy.module.common.FanliXiangqingActivity;

import entity.fanli.FanliInfoNew;

import java.util.List;

public class FanliJiluAdapter extends AbsRecyclerViewAdapter {

    /**
     * Taken from the RecyclerView at construction and cast to Activity when launching the detail
     * screen, so the list must sit in an Activity.
     */
    private
    Context mContext;
    private
    List<FanliInfoNew.ResultBean> activityCenters;

    public FanliJiluAdapter(RecyclerView recyclerView, List<FanliInfoNew.ResultBean> activityCenters) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        this.activityCenters = activityCenters;
    }


    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_fanli_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final FanliInfoNew.ResultBean listBean = activityCenters.get(position);

            // A null status throws here. Any other value, such as "3", leaves the badge text and
            // background as a previous bind of this recycled holder left them, or as the layout
            // defines them.
            if (listBean.getStatus().equals("0")) {    //0待处理 1已处理2已驳回
                itemViewHolder.tv_fanli_reward_status.setText("处理中");
                itemViewHolder.tv_fanli_reward_status.setBackgroundResource(R.drawable.shape_yellow_radius);
            } else if (listBean.getStatus().equals("1")) {
                itemViewHolder.tv_fanli_reward_status.setText("已处理");
                itemViewHolder.tv_fanli_reward_status.setBackgroundResource(R.drawable.shape_green_radius);
            } else if (listBean.getStatus().equals("2")) {
                itemViewHolder.tv_fanli_reward_status.setText("已驳回");
                itemViewHolder.tv_fanli_reward_status.setBackgroundResource(R.drawable.shape_red_radius);
            }
            // Shown whatever the status, including values not matched above.
            itemViewHolder.tv_fanli_reward_status.setVisibility(View.VISIBLE);

            // String concatenation prints a null field as "null", for example "游戏名称：null".
            itemViewHolder.tv_fanli_reward_name.setText("游戏名称：" + listBean.getCzyx());
            itemViewHolder.tv_fanli_reward_total.setText("充值金额：" + listBean.getCzje());
            itemViewHolder.tv_fanli_reward_time.setText("申请时间：" + listBean.getDatetime());
            // The lambda keeps this row's bean, so the detail screen gets the entry that was bound
            // here.
            itemViewHolder.tv_fanli_reward_detail.setOnClickListener(v -> {
                FanliXiangqingActivity.launch((Activity) mContext,listBean);
            });
        }
        // Runs for every holder, after the row has been filled.
        super.onBindViewHolder(holder, position);
    }


    @Override
    public int getItemCount() {
        return activityCenters.size();
    }



    private class ItemViewHolder extends ClickableViewHolder {
        TextView tv_fanli_reward_name;
        TextView tv_fanli_reward_total;
        TextView tv_fanli_reward_time;
        TextView tv_fanli_reward_detail;
        TextView tv_fanli_reward_status;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so binds only set their text, not their ids.
            tv_fanli_reward_name = $(R.id.tv_fanli_reward_name);
            tv_fanli_reward_total = $(R.id.tv_fanli_reward_total);
            tv_fanli_reward_time = $(R.id.tv_fanli_reward_time);
            tv_fanli_reward_detail = $(R.id.tv_fanli_reward_detail);
            tv_fanli_reward_status = $(R.id.tv_fanli_reward_status);
        }


    }
}
