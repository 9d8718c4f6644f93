/*
 * A lazily created singleton that builds the query parameters for the ad request; the instance
 * holds no state of its own.
 */
package com.lorvedex.bookscn.network.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新广告接口的参数api
 */
public class ParamUpdateAdDataApi {

    private static ParamUpdateAdDataApi instance;

    public static ParamUpdateAdDataApi getInstance(){

        if (instance == null) {
            instance = new ParamUpdateAdDataApi();
        }

        return instance;
    }

    private ParamUpdateAdDataApi(){}

    /**
     * Builds a new map on every call; the app asks for one ad slot only.
     */
    public Map<String, String> updateAdData(){

        // Since each caller gets its own map, adding keys to it never changes another caller's
        // parameters.
        Map<String, String> map = new HashMap<>();
        map.put("position", "1");           // 广告位置：开屏广告
        return map;
    }
}
