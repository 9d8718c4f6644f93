/*
 * Builds and caches Retrofit service proxies for the app's APIs. They run over OkHttp clients that
 * share a 60-second timeout, the HttpsDns resolver and an interceptor that stamps request headers.
 * Each api method creates its proxy on the first call and returns the same one afterwards. The APK
 * download proxy is the exception: it is rebuilt whenever the progress listener changes. The
 * header values come from getMeta and getIMEI. getMeta composes a User-Agent from the app version,
 * OS, device model, language, screen size and stored location, and getIMEI caches the device id.
 * getHead returns the same three headers as a map.
 */
package com.lorvedex.bookscn.network;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lorvedex.bookscn.network.api.ApiDownloadApk;
import com.lorvedex.bookscn.network.api.ApiLoadWebZip;
import com.lorvedex.bookscn.network.api.ApiSyncBooksData;
import com.lorvedex.bookscn.network.api.ApiUpdateAdData;
import com.lorvedex.bookscn.network.api.ApiUpdateVersion;
import com.lorvedex.bookscn.network.okhttpprogress.ProgressRequestBody;
import com.lorvedex.bookscn.network.okhttpprogress.ProgressRequestListener;
import com.lorvedex.bookscn.network.okhttpprogress.ProgressResponseBody;
import com.lorvedex.bookscn.network.okhttpprogress.ProgressResponseListener;
import com.lorvedex.bookscn.util.Global;
import com.lorvedex.bookscn.util.Logger;
import com.lorvedex.bookscn.util.StringUtils;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;
import com.lorvedex.bookscn.util.system.SystemTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 联网工具类
 */
public class HttpUtil {
    /**
     * Lazily created singleton bound to Global.CONTEXT; each API proxy below is built once and
     * then reused (the APK one again for a new listener).
     */
    private static HttpUtil httpUtil = null;
    /**
     * Device id shared by every call once read; null or an empty string means it has not been read
     * successfully yet.
     */
    private static String IMEI;
    private ApiSyncBooksData apiSyncBooksData;
    private ApiUpdateAdData apiUpdateAdData;
    private ApiUpdateVersion apiUpdateVersion;
    private ApiLoadWebZip apiLoadWebZip;
    private ApiDownloadApk apiDownloadApk;
    /**
     * The listener the current APK proxy was built with, compared by reference to decide whether
     * the proxy must be rebuilt.
     */
    private ProgressResponseListener apkProgressListener;
    private static final String TAG = "HttpUtil";
    private Context context;
    /**
     * Applied to the connect, read and write timeouts of every client built here.
     */
    private static final int TIME_OUT = 60; // 60 seconds

    private HttpUtil(Context context){
        this.context = context;
    }

    /**
     * The instance keeps the context that Global.CONTEXT holds at the first call for the rest of
     * the process, so that context must be set before then.
     */
    public static HttpUtil getInstance(){
        if (httpUtil == null){
            httpUtil = new HttpUtil(Global.CONTEXT);
        }
        return httpUtil;
    }

    /**
     * 同步数据
     */
    public ApiSyncBooksData apiSyncBooks() {
        if (apiSyncBooksData == null) {
            Retrofit r = new Retrofit.Builder()
                    .baseUrl(Url.getBaseUrl())
                    .client(getClient(true))
                    .build();
            // No converter factory is added, so the interface methods can only use types Retrofit
            // handles on its own, such as ResponseBody.
            apiSyncBooksData = r.create(ApiSyncBooksData.class);
        }
        return apiSyncBooksData;
    }

    /**
     * 下载web zip文件
     */
    public ApiLoadWebZip apiLoadDetail(){
        if (apiLoadWebZip == null) {
            Retrofit r = new Retrofit.Builder()
                    .baseUrl(Url.DWOANLOAD_WEB_ZIP_BASE_URL)
                    .client(getClient(true))
                    .build();
            apiLoadWebZip = r.create(ApiLoadWebZip.class);
        }
        return apiLoadWebZip;
    }

    public ApiUpdateVersion apiUpdateAppVersion() {
        if (apiUpdateVersion == null) {
            // In test mode this points at the staging update host; otherwise it points at the main
            // base URL.
            Retrofit r = new Retrofit.Builder()
                    .baseUrl(Url.getTestUpdateAppVersionBaseUrl())
                    .client(getClient(true))
                    .build();
            apiUpdateVersion = r.create(ApiUpdateVersion.class);
        }
        return apiUpdateVersion;
    }

    public ApiUpdateAdData apiUpdateAd() {
        if (apiUpdateAdData == null) {
            Retrofit r = new Retrofit.Builder()
                    .baseUrl(Url.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient(true))
                    .build();
            apiUpdateAdData = r.create(ApiUpdateAdData.class);
        }
        return apiUpdateAdData;
    }

    public ApiDownloadApk apiDownloadApk(ProgressResponseListener progressResponseListener) {
        // The client is built again when a later call passes another listener, so that listener
        // gets the progress.
        if (apiDownloadApk == null || apkProgressListener != progressResponseListener) {
            apkProgressListener = progressResponseListener;
            Retrofit r = new Retrofit.Builder()
                    .baseUrl(Url.DWOANLOAD_APK_BASE_URL)
                    .client(getProgressResponseClient(true, progressResponseListener))
                    .build();
            apiDownloadApk = r.create(ApiDownloadApk.class);
        }
        return apiDownloadApk;
    }

    private OkHttpClient getClient(boolean isAddHeader) {
        OkHttpClient client =new OkHttpClient.Builder()
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(getProgressRequestInterceptor(isAddHeader, null))
                .dns(new HttpsDns())
                .build();
        return client;
    }

    /**
     * Same settings as getClient, but a non-null listener gets the request body wrapped so the
     * upload can be reported to it.
     */
    private OkHttpClient getProgressRequestClient(boolean isAddHeader, ProgressRequestListener progressListener) {
        OkHttpClient client =new OkHttpClient.Builder()
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(getProgressRequestInterceptor(isAddHeader, progressListener))
                .dns(new HttpsDns())
                .build();
        return client;
    }

    /**
     * With isAddHeader the interceptor adds User-Agent, Accept and SFDeviceId; without it, only
     * Accept. In both cases a non-null listener replaces the body with a ProgressRequestBody.
     */
    private Interceptor getProgressRequestInterceptor(boolean isAddHeader, ProgressRequestListener progressListener) {
        Interceptor interceptor;
        if (isAddHeader) {
            interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // This runs as an application interceptor, before OkHttp adds its default
                    // User-Agent, and OkHttp adds that default only when no User-Agent is present,
                    // so this value is the one sent.
                    builder.addHeader("User-Agent", getMeta());
                    builder.addHeader("Accept", "application/json");
                    builder.addHeader("SFDeviceId", getIMEI());
                    if (progressListener != null){
                        // Setting the same method with the wrapped body keeps the verb and routes
                        // the upload through the listener.
                        builder.method(chain.request().method(), new ProgressRequestBody(chain.request().body(),progressListener));
                    }
                    Request newRequest = builder.build();
                    Response response = chain.proceed(newRequest);
                    // Logging happens only after proceed returns, so a call that throws an
                    // IOException is never logged.
                    Log.e(TAG,"origin url:" + chain.request().url().toString());

                    return response;
                }
            };
        } else {
            interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("Accept", "application/json");
                    if (progressListener != null){
                        builder.method(chain.request().method(), new ProgressRequestBody(chain.request().body(),progressListener));
                    }
                    Request newRequest = builder.build();
                    Response response = chain.proceed(newRequest);
                    Log.e(TAG,"origin url:" + chain.request().url().toString());

                    return response;
                }
            };
        }
        return interceptor;
    }

    /**
     * Built only for the APK download: the same timeouts and DNS resolver, but the progress
     * interceptor sits at the network level so it sees the response body.
     */
    private OkHttpClient getProgressResponseClient(boolean isAddHeader, ProgressResponseListener progressListener) {
        OkHttpClient client =new OkHttpClient.Builder()
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(getProgressResponseInterceptor(isAddHeader, progressListener))
                .dns(new HttpsDns())
                .build();
        return client;
    }

    private Interceptor getProgressResponseInterceptor(boolean isAddHeader, ProgressResponseListener progressListener) {
        Interceptor interceptor;
        if (isAddHeader) {
            interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // header, not addHeader: OkHttp has already set its own User-Agent here.
                    builder.header("User-Agent", getMeta());
                    builder.addHeader("Accept", "application/json");
                    builder.addHeader("SFDeviceId", getIMEI());
                    Request newRequest = builder.build();
                    Response response = chain.proceed(newRequest);
                    if (progressListener != null){
                        // The response is rebuilt with a ProgressResponseBody around the original
                        // body, so the caller reads through the wrapper that feeds the listener.
                        response = response.newBuilder()
                                .body(new ProgressResponseBody(response.body(),progressListener))
                                .build();
                    }else {
                        // The URL is logged only when no listener is given.
                        Logger.e(TAG,"origin url:" + chain.request().url().toString());
                    }
                    return response;
                }
            };
        } else {
            interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("Accept", "application/json");
                    Request newRequest = builder.build();
                    Response response = chain.proceed(newRequest);
                    if (progressListener != null){
                        response = response.newBuilder()
                                .body(new ProgressResponseBody(response.body(),progressListener))
                                .build();
                    }else {
                        Logger.e(TAG,"origin url:" + chain.request().url().toString());
                    }
                    return response;
                }
            };
        }
        return interceptor;
    }

    /**
     * 获取IMEI
     */
    private String getIMEI(){
        // Read once and cached in a static; an empty value is treated as not read yet. Without a
        // device id (no telephony, no READ_PHONE_STATE permission, or a platform that refuses it
        // with SecurityException) the header is sent empty.
        if (IMEI == null || IMEI.equals("")) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                IMEI = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // A null id becomes an empty string, because OkHttp's addHeader rejects a null value.
        return IMEI == null ? "" : IMEI;
    }

    /**
     * building head to post data
     */
    public String getMeta() {

        // Produces for example "books/<version> (Android 13; Google Pixel 7; <language>;
        // 1080*2400; Scale/2.00)"; when a location is stored it comes after "Scale/2.00;" and
        // before the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder();

        //Model
        String model = Build.MANUFACTURER;
        // The match is case-sensitive. MANUFACTURER "Google" with MODEL "Google Pixel 7" gives
        // "Google Pixel 7", while "samsung" with "SM-G960F" gives "samsung SM-G960F".
        if (Build.MODEL.indexOf(model) != -1) {
            model = Build.MODEL;
            System.out.println("包含该字符串");
        } else {
            model = model + " " + Build.MODEL;
        }

        //WxH
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height in physical pixels, for example "1080*2400"; the scale written below is
        // always the fixed text 2.00, not dm.density.
        String widthHeight = dm.widthPixels + "*" + dm.heightPixels;

        //Loc
        String strLoc = BooksPreferences.getMyLocation();

        //versionName
        stringBuilder.append("books/" + SystemTool.getVersion(context));

        //os
        stringBuilder.append(" (Android " + Build.VERSION.RELEASE + "; ");

        //Model
        stringBuilder.append(model + "; ");

        //Language
        stringBuilder.append(Global.LANGUAGE + "; ");

        // With a location the string ends "; Scale/2.00;<location>)", with no space before the
        // location; without one it ends "; Scale/2.00)".
        if (!StringUtils.isStringNull(strLoc)) {
            //Other
            stringBuilder.append(widthHeight + "; Scale/2.00;");
            stringBuilder.append(strLoc);
            stringBuilder.append(")");
        } else {
            //Other
            stringBuilder.append(widthHeight + "; Scale/2.00)");
        }

        Logger.e(TAG,"Meta:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * building head to post data
     */
    public Map<String,String> getHead() {
        // The same three headers the header-adding interceptors set, for callers that build
        // requests themselves.
        Map<String,String> head = new HashMap<>();
        head.put("User-Agent", getMeta());
        head.put("Accept", "application/json");
        head.put("SFDeviceId", getIMEI());
        return head;
    }
}
