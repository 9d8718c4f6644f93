/*
 * Parses JSON strings with Gson into either a list or a single object of a Type the caller gives,
 * through a lazily created instance.
 */
package com.lorvedex.bookscn.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonParserHelper {

    private static String tag = "JsonParserHelper";

    private static JsonParserHelper instance;

    public static JsonParserHelper getInstance() {
        if (instance == null) {
            instance = new JsonParserHelper();
        }
        return instance;
    }

    /**
     * type must describe a List of T, such as one built with Gson's TypeToken. A parse failure
     * prints the error and returns an empty list, but null or empty input gives null without an
     * exception.
     */
    public <T> List<T> gsonList(String jsonString, Type type) {
        List<T> list;
        try {
            Gson gson = new Gson();
            list = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<T>();
        }
        return list;
    }

    /**
     * Returns null both when parsing fails and when Gson itself yields null, so callers cannot
     * tell these cases apart.
     */
    public <T> T gsonObj(String jsonString, Type type) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
