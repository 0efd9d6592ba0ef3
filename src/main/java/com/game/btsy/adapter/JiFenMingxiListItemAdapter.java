/*
 * Fills a RecyclerView with one row per points-history record from the list passed to the
 * constructor, showing the record's formatted timestamp, its amount and a label chosen from its
 * type code. onCreateViewHolder binds the parent's context and then inflates item_jifen_mingxi
 * through getContext(). onBindViewHolder reads the record at the same position, and getItemCount
 * reports the size of that same list, so both always work from one list.
 */
package com.game.btsy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.utils.TimeUtil;

import entity.jifen.JiFenMingXiInfo;

import java.util.List;

public class JiFenMingxiListItemAdapter extends AbsRecyclerViewAdapter {
    private List<JiFenMingXiInfo.ResultBean> mResultBean   ;
    private Context                mContext;
    private String                 apk_code;
    private String                 code_id;
    private String                 my_cdk;

    /**
     * Keeps the caller's list rather than a copy, so later changes to it are what getItemCount and
     * onBindViewHolder see; a null list fails on the first getItemCount call.
     */
    public JiFenMingxiListItemAdapter(RecyclerView recyclerView,List<JiFenMingXiInfo.ResultBean> r_bean) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        mResultBean = r_bean;

    }


    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params of the item root are applied.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate
                (R.layout.item_jifen_mingxi, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {


        if (holder instanceof  ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            JiFenMingXiInfo.ResultBean record = mResultBean.get(position);
            itemViewHolder.mtv_jifen_time.setText(TimeUtil.timeStamp2Date(record.getTs(),null));

            itemViewHolder.mtv_jifen_num.setText(record.getMoney());
            // Each test calls equals on getType(), so a null type throws here; a type outside 1 to
            // 7 matches no branch, and the detail view keeps whatever text it already holds.
            if (record.getType().equals("1")){//1，扣除积分，2，系统赠送积分，3，充值消费，4，分享充值赠送，5，充值返利，6、商城兑换，7、商城消费
                itemViewHolder.mtv_jifen_detail.setText("系统扣除");
            }
            else if (record.getType().equals("2")){
                itemViewHolder.mtv_jifen_detail.setText("系统赠送");
            }
            else if (record.getType().equals("3")){
                itemViewHolder.mtv_jifen_detail.setText("充值消费");
            }
            else if (record.getType().equals("4")){
                itemViewHolder.mtv_jifen_detail.setText("分享充值赠送");
            }
            else if (record.getType().equals("5")){
                itemViewHolder.mtv_jifen_detail.setText("充值返利");
            }
            else if (record.getType().equals("6")){
                itemViewHolder.mtv_jifen_detail.setText("商城兑换");
            }
            else if (record.getType().equals("7")){
                itemViewHolder.mtv_jifen_detail.setText("商城消费");
            }
        }
        // Runs for every holder after the row's own views are set, including holders that are not
        // an ItemViewHolder.
        super.onBindViewHolder(holder, position);
    }
    @Override
    public int getItemCount() {
        return mResultBean.size() ;
    }


    /**
     * Field initializers run after super(itemView) returns, so each $ lookup happens once, when
     * the holder is created, and not on each bind.
     */
    public class ItemViewHolder extends ClickableViewHolder {
        TextView mtv_jifen_time = $(R.id.tv_jifen_time);
        TextView mtv_jifen_num = $(R.id.tv_jifen_num);
        TextView mtv_jifen_detail = $(R.id.tv_jifen_detail);
        public ItemViewHolder (View itemView) {
            super(itemView);
        }
    }
}
