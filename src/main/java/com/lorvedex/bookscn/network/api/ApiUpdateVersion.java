/*
 * Parameterless Retrofit GET of public/getNewVersion that returns the raw, unparsed response body.
 */
package com.lorvedex.bookscn.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 更新版本接口
 */
public interface ApiUpdateVersion {

    @GET("public/getNewVersion")
    Call<ResponseBody> updateVersion();
}
