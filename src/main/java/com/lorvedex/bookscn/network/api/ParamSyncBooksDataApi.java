/*
 * Lazily created singleton that supplies the parameter map for the book sync request.
 */
package com.lorvedex.bookscn.network.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步数据接口的参数api
 */
public class ParamSyncBooksDataApi {

    private static ParamSyncBooksDataApi instance;

    public static ParamSyncBooksDataApi getInstance(){

        if (instance == null) {
            instance = new ParamSyncBooksDataApi();
        }

        return instance;
    }

    private ParamSyncBooksDataApi(){}

    /**
     * Each call returns a new single-entry map, {method=syncBooks}, so a caller that adds keys
     * does not change later results.
     */
    public Map<String, String> syncBooksData(){

        Map<String, String> map = new HashMap<>();
        map.put("method", "syncBooks");           // 同步书籍
        return map;
    }
}
