package com.lorvedex.bookscn.util;

import android.util.Log;

import com.lorvedex.bookscn.network.Url;

/**
 * Logs only while Url.isTest is true; otherwise every call does nothing.
 */
public class Logger {

    public static void v(String msg, String content) {
        if (Url.isTest) {
            Log.v(msg, content);
        }
    }

    public static void d(String msg, String content) {
        if (Url.isTest) {
            Log.d(msg, content);
        }
    }

    public static void i(String msg, String content) {
        if (Url.isTest) {
            Log.i(msg, content);
        }
    }

    public static void w(String msg, String content) {
        if (Url.isTest) {
            Log.w(msg, content);
        }
    }

    public static void e(String msg, String content) {
        if (Url.isTest) {
            Log.e(msg, content);
        }
    }
}
