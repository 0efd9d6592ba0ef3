/*
 * Creates a Retrofit client for the XLAppService interface against the content server's base URL,
 * with RxJava call adapters so calls return Observables and Gson to turn JSON bodies into
 * entities. A new Retrofit instance is built on each getXLAppAPI() call, while every instance
 * shares one lazily made OkHttpClient.
 */
package com.game.btsy.network;

import com.game.btsy.network.api.XLAppService;
import com.game.btsy.network.auxiliary.ApiConstants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's content server (ApiConstants.XL_BASE_URL).
 */
public class RetrofitHelper {

    private static OkHttpClient mOkHttpClient;

    public static XLAppService getXLAppAPI() {
        return createApi(XLAppService.class, ApiConstants.XL_BASE_URL);
    }

    private static <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Synchronized so two threads making the first call cannot each create a client.
     */
    private static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }
}
