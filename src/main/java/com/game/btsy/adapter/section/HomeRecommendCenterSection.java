/*
 * Shows the home page's recommendation block as a RecyclerView section whose header is a fixed
 * grid of 27 text cells and whose body is a single empty row. getHeaderViewHolder wraps the header
 * view in ItemViewHolder. onBindHeaderViewHolder gives each cell a click handler that opens
 * RegionTypeDetailsActivity with the first region type from the constructor's list and a number of
 * its own. The content side only pads the section: the count is fixed at one and the row holder
 * binds nothing.
 */
package com.game.btsy.adapter.section;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.btsy.R;
import com.game.btsy.module.home.region.RegionTypeDetailsActivity;
import com.game.btsy.widget.sectioned.StatelessSection;

import entity.recommend.RecommendInfo;
import entity.region.RegionTypesInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Description：首页推荐
 */
public class HomeRecommendCenterSection extends StatelessSection {

    private List<RecommendInfo.ResultBean.BodyBean> datas = new ArrayList<>();
    private List<RegionTypesInfo.DataBean> mregionTypes = new ArrayList<>();
    private String title;
    private Context mContext;
    private final Random mRandom;

    /**
     * The foot layout is given first and the empty layout second; the header holder here is
     * ItemViewHolder and the row holder is EmptyViewHolder. regionTypes replaces the initial empty
     * list and is not copied; it must be non-null and non-empty by the time the header binds.
     */
    public HomeRecommendCenterSection(Context context, List<RegionTypesInfo.DataBean> regionTypes) {
        super(R.layout.layout_home_recommend_center_foot, R.layout.layout_home_recommend_empty);
        this.mContext=context;
        mregionTypes=regionTypes;
        mRandom = new Random();
    }

    /**
     * 控制显示内容部分数量
     * @return
     */
    @Override
    public int getContentItemsTotal() {
        // Always one row regardless of the list, so the section shows exactly one empty body row
        // below the header.
        return 1;
    }

    /**
     * Called for the header view; the grid cells looked up by ItemViewHolder are wired in
     * onBindHeaderViewHolder below.
     */
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ItemViewHolder(view) ;
    }

    /**
     * 点击事件
     * @param holder
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // getHeaderViewHolder creates nothing but ItemViewHolder, so this cast matches what the
        // base section passes back for the header.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Only the first region type is used, and every cell shares it; an empty list throws
        // IndexOutOfBoundsException here at bind time.
        RegionTypesInfo.DataBean regionType = mregionTypes.get(0);
        // Cells differ only in the third argument. Across the 27 cells, five in each of rows 2 to
        // 6 and two in row 7, the numbers 0 to 26 each appear exactly once, in no numeric order;
        // row 2, for example, reads 1, 3, 8, 2, 4. A new cell needs an unused number plus a new id
        // in ItemViewHolder and its binding. Each click casts mContext to Activity, so a context
        // that is not an Activity fails only when a cell is tapped.
        itemViewHolder.mfuli_title21.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 1));



        itemViewHolder.mfuli_title22.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 3));

        itemViewHolder.mfuli_title23.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 8));

        itemViewHolder.mfuli_title24.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 2));

        itemViewHolder.mfuli_title25.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 4));



        itemViewHolder.mfuli_title31.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 12));
        itemViewHolder.mfuli_title32.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 9));

        itemViewHolder.mfuli_title33.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 11));
        itemViewHolder.mfuli_title34.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 13));

        itemViewHolder.mfuli_title35.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 5));



        itemViewHolder.mfuli_title41.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 10));
        itemViewHolder.mfuli_title42.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 14));
        itemViewHolder.mfuli_title43.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 16));
        itemViewHolder.mfuli_title44.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 17));
        itemViewHolder.mfuli_title45.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 18));



        itemViewHolder.mfuli_title51.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 19));
        itemViewHolder.mfuli_title52.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 7));

        itemViewHolder.mfuli_title53.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 6));
        itemViewHolder.mfuli_title54.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 20));

        itemViewHolder.mfuli_title55.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 21));



        itemViewHolder.mfuli_title61.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 15));
        itemViewHolder.mfuli_title62.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 22));
        itemViewHolder.mfuli_title63.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 23));
        itemViewHolder.mfuli_title64.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 24));
        itemViewHolder.mfuli_title65.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 25));




        // Row 7 has two cells, 26 and then 0; 0 sits last in the grid although it is the lowest
        // number.
        itemViewHolder.mfuli_title71.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 26));


        itemViewHolder.mfuli_title72.setOnClickListener (v -> RegionTypeDetailsActivity.launch ((Activity) mContext, regionType, 0));




    }

    /**
     * empty
     * @param view
     * @return
     */
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // Pairs with the empty layout; the single row from getContentItemsTotal gets this holder,
        // and onBindItemViewHolder leaves it as inflated.
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 头部区域
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * All 28 fields must match ids in the header layout; ButterKnife.bind in the constructor
         * fills them through the matching _ViewBinding class and fails on any missing id.
         */
        @BindView(R.id.item_general_game_title)
        TextView mGame_title;
        @BindView(R.id.item_general_game_title2_1)
        TextView mfuli_title21;
        @BindView(R.id.item_general_game_title2_2)
        TextView mfuli_title22;
        @BindView(R.id.item_general_game_title2_3)
        TextView mfuli_title23;
        @BindView(R.id.item_general_game_title2_4)
        TextView mfuli_title24;
        @BindView(R.id.item_general_game_title2_5)
        TextView mfuli_title25;




        @BindView(R.id.item_general_game_title3_1)
        TextView mfuli_title31;
        @BindView(R.id.item_general_game_title3_2)
        TextView mfuli_title32;
        @BindView(R.id.item_general_game_title3_3)
        TextView mfuli_title33;
        @BindView(R.id.item_general_game_title3_4)
        TextView mfuli_title34;
        @BindView(R.id.item_general_game_title3_5)
        TextView mfuli_title35;




        @BindView(R.id.item_general_game_title4_1)
        TextView mfuli_title41;
        @BindView(R.id.item_general_game_title4_2)
        TextView mfuli_title42;
        @BindView(R.id.item_general_game_title4_3)
        TextView mfuli_title43;
        @BindView(R.id.item_general_game_title4_4)
        TextView mfuli_title44;

        @BindView(R.id.item_general_game_title4_5)
        TextView mfuli_title45;




        @BindView(R.id.item_general_game_title5_1)
        TextView mfuli_title51;
        @BindView(R.id.item_general_game_title5_2)
        TextView mfuli_title52;
        @BindView(R.id.item_general_game_title5_3)
        TextView mfuli_title53;
        @BindView(R.id.item_general_game_title5_4)
        TextView mfuli_title54;
        @BindView(R.id.item_general_game_title5_5)
        TextView mfuli_title55;





        @BindView(R.id.item_general_game_title6_1)
        TextView mfuli_title61;
        @BindView(R.id.item_general_game_title6_2)
        TextView mfuli_title62;

        @BindView(R.id.item_general_game_title6_3)
        TextView mfuli_title63;
        @BindView(R.id.item_general_game_title6_4)
        TextView mfuli_title64;
        @BindView(R.id.item_general_game_title6_5)
        TextView mfuli_title65;





        /**
         * Row 7 holds only two fields, which completes the 27 clickable cells; mGame_title above
         * is the 28th field and gets no listener.
         */
        @BindView(R.id.item_general_game_title7_1)
        TextView mfuli_title71;
        @BindView(R.id.item_general_game_title7_2)
        TextView mfuli_title72;


        /**
         * Public, unlike the empty holder, but created here only from getHeaderViewHolder.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single body row and exposes no views, since nothing is bound into it.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
