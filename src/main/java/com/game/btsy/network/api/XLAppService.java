/*
 * Declares the app's content requests as a Retrofit interface: each method maps to one GET on an
 * index.php path whose m, c and a parameters are fixed in the annotation, with the method's @Query
 * arguments appended after them. Each call returns an RxJava Observable that emits the response
 * parsed into the named entity type. Several entity types are shared: both ranking calls yield
 * HotRankInfo, both recommendation calls yield RecommendInfo, and the form submit and form edit
 * calls both yield FanliInfo.
 */
package com.game.btsy.network.api;

import entity.discover.ActivityCenterInfo;
import entity.discover.HotSearchTag;
import entity.fanli.FanliInfo;
import entity.fanli.FanliInfoNew;
import entity.game.GameDetailsInfo;
import entity.libao.LibaoGetInfo;
import entity.libao.LibaoMylistInfo;
import entity.rank.HotRankInfo;
import entity.recommend.RecommendBannerInfo;
import entity.recommend.RecommendInfo;
import entity.region.RegionDetailsInfo;
import entity.search.SearchArchiveInfo;
import entity.serverlist.ServerlistInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The edit_form call takes the same nine form fields and userid as forms, plus dataid to name the
 * record being edited. Paging arguments are strings for fanlist but ints for huodong, and Retrofit
 * turns either into text. The banner call fixes catid and num in the path, so it takes no
 * arguments. Retrofit leaves out any query parameter whose argument is null, which matters for the
 * many String fields here.
 */
public interface XLAppService {
    //表单提交信息
    @GET("index.php?m=content&c=index_app&a=forms")
    Observable<FanliInfo> getFanliInfo(@Query("czyx") String czyx, @Query("yxzh") String yxzh, @Query("fwq") String fwq,
                                       @Query("jsid") String jsid, @Query("jsnc") String jsnc, @Query("czje") String czje,
                                       @Query("czsj") String czsj, @Query("lxfs") String lxfs, @Query("beizhu") String beizhu, @Query("userid") String userid);

    //返利记录
    @GET("index.php?m=content&c=index_app&a=fanlist")
    Observable<FanliInfoNew> getFanliJiluInfo(@Query("userid") String userid,@Query("pages") String pages, @Query("pagesize") String pagesize);

    //编辑返利信息
    @GET("index.php?m=content&c=index_app&a=edit_form")
    Observable<FanliInfo> getResetFanliInfo(@Query("czyx") String czyx, @Query("yxzh") String yxzh, @Query("fwq") String fwq,
                                       @Query("jsid") String jsid, @Query("jsnc") String jsnc, @Query("czje") String czje,
                                       @Query("czsj") String czsj, @Query("lxfs") String lxfs, @Query("beizhu") String beizhu,
                                            @Query("userid") String userid,@Query("dataid") String dataid);

    //游戏列表
    @GET("index.php?m=content&c=index_app&a=gamelist")
    Observable<RegionDetailsInfo> getGameActivityDetails(@Query("mold") int mold, @Query("id") int id);

    //我的礼包列表
    @GET("index.php?m=content&c=index_app&a=mbpack")
    Observable<LibaoMylistInfo> getMyLibaoListInfo(@Query("userid") String userid);

    //我的礼包获取CDKEY
    @GET("index.php?m=content&c=index_app&a=packlq")
    Observable<LibaoGetInfo> getLibaoCDKInfo(@Query("userid") String userid, @Query("packid") String packid);

    //精品主页推荐数据
    @GET("index.php?m=content&c=index_app&a=jingpin")
    Observable<RecommendInfo> getRecommendedJPInfo();

    //新游
    @GET("index.php?m=content&c=index_app&a=xinyou")
    Observable<HotRankInfo> getNewRankInfo();

    //热门排行
    @GET("index.php?m=content&c=index_app&a=remen")
    Observable<HotRankInfo> getHotRankInfo();


    //首页推荐数据
    @GET("index.php?m=content&c=index_app&a=index")
    Observable<RecommendInfo> getRecommendedInfo();

    //首页推荐banner数据
    @GET("index.php?m=content&c=index_app&a=banner&catid=17&num=5")
    Observable<RecommendBannerInfo> getRecommendedBannerInfo();

    //搜索页面热搜标签
    @GET("index.php?m=content&c=index_app&a=resou")
    Observable<HotSearchTag> getHotSearchTags(@Query("num") int num);

    //搜索
    @GET("index.php?m=content&c=index_app&a=search")
    Observable<SearchArchiveInfo> searchArchive(@Query("keyword") String keyword);

    //开服
    @GET("index.php?m=content&c=index_app&a=kaifu")
    Observable<ServerlistInfo> getServerDetails();

    //发现-活动中心
    @GET("index.php?m=content&c=index_app&a=huodong")
    Observable<ActivityCenterInfo> getActivityCenterList(@Query("pages") int pages, @Query("pagesize") int pagesize);

    //游戏详情
    @GET("index.php?m=content&c=index_app&a=show")
    Observable<GameDetailsInfo> getGameDetails(@Query("id") int id);
}
