/*
 * Retrofit GET of v1/books where each map entry becomes a query parameter, e.g. {method=syncBooks}
 * gives v1/books?method=syncBooks.
 */
package com.lorvedex.bookscn.network.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 同步数据接口
 */
public interface ApiSyncBooksData {

    @GET("v1/books")
    Call<ResponseBody> syncBooksData(@QueryMap Map<String, String> map);
}
