/*
 * Two static helpers: an emptiness test and a string-resource lookup through the app context held
 * in Global.
 */
package com.lorvedex.bookscn.util;

public class StringUtils {

    /**
     * True for null and for the empty string.
     */
    public static boolean isStringNull(String str) {
        // A string of spaces counts as not empty, e.g. " " gives false.
        return str == null || str.length() == 0;
    }

    /**
     * Reads a string resource through Global.CONTEXT, which must be set first.
     */
    public static String getString(int resId) {
        return Global.CONTEXT.getString(resId);
    }
}
