/*
 * Retrofit GET of one file as a raw body; Retrofit percent-encodes the filename path segment, so
 * callers supply it decoded.
 */
package com.lorvedex.bookscn.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiLoadWebZip {

    @GET("{filename}")
    Call<ResponseBody> loadWebZip(@Path("filename") String filename);
}
