/*
 * Supplies base URLs for the Retrofit clients and switches between the production and staging
 * hosts with isTest. The two download base URLs have no default and must be assigned before their
 * proxies are first built.
 */
package com.lorvedex.bookscn.network;

public class Url {

    public static final String BASE_URL = "https://app.production.example/";
    public static final String TEST_BASE_URL = "https://app.staging.example/";
    /**
     * Read only when each proxy is first built, so changing it later does not move proxies already
     * cached.
     */
    public static boolean isTest = false;

    public static String DWOANLOAD_WEB_ZIP_BASE_URL;
    public static String DWOANLOAD_APK_BASE_URL;

    public static String getBaseUrl() {
        return isTest ? TEST_BASE_URL : BASE_URL;
    }

    public static final String TEST_UPDATE_APP_VERSION_BASE_URL = "https://res1.staging.example/";
    public static String getTestUpdateAppVersionBaseUrl() {
        // Outside test mode the version check uses the main base URL, not a separate host.
        return isTest ? TEST_UPDATE_APP_VERSION_BASE_URL : BASE_URL;
    }
}
