/*
 * Two strings with setters and getters, both null until set; version is kept as text, so any
 * comparison with the running version is up to the caller.
 */
package com.lorvedex.bookscn.module.bean;

/**
 * The newest app version that public/getNewVersion answers, and where its APK is.
 */
public class UpdateAppVernsionBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
