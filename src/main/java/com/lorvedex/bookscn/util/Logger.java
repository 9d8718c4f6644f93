/*
 * Wraps android.util.Log at five levels, so a message is written only while Url.isTest is true;
 * otherwise each call does nothing.
 */
package com.lorvedex.bookscn.util;

import android.util.Log;

import com.lorvedex.bookscn.network.Url;

public class Logger {

    /**
     * The flag is read on every call, so changing it at runtime affects the next message logged.
     */
    public static void v(String tag, String content) {
        if (Url.isTest) {
            Log.v(tag, content);
        }
    }

    public static void d(String tag, String content) {
        if (Url.isTest) {
            Log.d(tag, content);
        }
    }

    public static void i(String tag, String content) {
        if (Url.isTest) {
            Log.i(tag, content);
        }
    }

    public static void w(String tag, String content) {
        if (Url.isTest) {
            Log.w(tag, content);
        }
    }

    public static void e(String tag, String content) {
        if (Url.isTest) {
            Log.e(tag, content);
        }
    }
}
