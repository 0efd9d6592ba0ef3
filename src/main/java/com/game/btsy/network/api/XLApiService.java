/*
 * Retrofit interface whose one GET request sends a single paraString query parameter and emits the
 * parsed LoginInfo.
 */
package com.game.btsy.network.api;

import entity.sdk.LoginInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface XLApiService {
    @GET("index.php?m=p&c=login&a=login_ordin&")
    Observable<LoginInfo> getLoginInfo(@Query("paraString") String paraString);
}
