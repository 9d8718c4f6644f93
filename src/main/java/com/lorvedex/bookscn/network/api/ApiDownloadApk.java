/*
 * Retrofit GET of the file named by filename, resolved against the base URL; the body comes back
 * raw and unparsed.
 */
package com.lorvedex.bookscn.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 下载apk接口
 */
public interface ApiDownloadApk {

    @GET("{filename}")
    Call<ResponseBody> downloadApk(@Path("filename") String filename);
}
