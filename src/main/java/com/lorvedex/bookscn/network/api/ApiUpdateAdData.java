/*
 * Retrofit GET of v1/appAd/find with pos sent as the position query parameter; Retrofit drops the
 * parameter when pos is null.
 */
package com.lorvedex.bookscn.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 更新广告接口
 */
public interface ApiUpdateAdData {

    @GET("v1/appAd/find")
    Call<ResponseBody> updateAdData(@Query("position") String pos);
}
