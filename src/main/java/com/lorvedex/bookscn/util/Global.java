/*
 * Holds app-wide values: fixed names, a static Context assigned from elsewhere, and folder paths
 * kept on a lazily created single instance. The paths stay null until initPath is called.
 */
package com.lorvedex.bookscn.util;

import android.content.Context;

import java.io.File;

public class Global {

    private static Global instance;
    public static final String DB_NAME = "Books.db";
    public static final String HTML_NAME = "index.html";
    public static final String LANGUAGE = "zh_Hans";
    /**
     * Public and writable; both adapters and LanguageUtil read it, so it must be set before any of
     * them runs.
     */
    public static Context CONTEXT;

    public String APP_PATH;// 文件路径
    public String APP_FILES_PATH;// files
    public String APP_DB_PATH;// 数据库
    public String APP_APK_PATH;// apk存放

    private Global() {
    }

    public static Global getInstance() {
        if (instance == null) {
            instance = new Global();
        }
        return instance;
    }


    /**
     * Builds three subfolder paths from the root. On a system with a '/' separator, root /data/x
     * gives /data/x/files, /data/x/databases and /data/x/apk.
     */
    public void initPath(String appPath) {
        this.APP_PATH = appPath;
        this.APP_FILES_PATH = APP_PATH + File.separator + "files";
        this.APP_DB_PATH = APP_PATH + File.separator + "databases";
        this.APP_APK_PATH = APP_PATH + File.separator + "apk";
    }
}
