package com.game.btsy.module.rank;

import com.game.btsy.network.RetrofitHelper;

import entity.rank.HotRankInfo;

import rx.Observable;

/**
 * The new-games ranking (a=xinyou), shown as the hot ranking is. Opened from the drawer and the
 * discover page's "original" rank.
 */
public class NewRankActivity extends HotRankActivity {

    @Override
    protected Observable<HotRankInfo> getRankInfo() {
        return RetrofitHelper.getXLAppAPI().getNewRankInfo();
    }

    @Override
    protected String getRankTitle() {
        return "新游排行";
    }
}
