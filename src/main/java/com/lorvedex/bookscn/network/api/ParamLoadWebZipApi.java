/*
 * Lazily created singleton that builds the parameter map for one web zip download: a filename plus
 * the chapter id as text.
 */
package com.lorvedex.bookscn.network.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载html的参数api
 */
public class ParamLoadWebZipApi {

    private static ParamLoadWebZipApi instance;

    public static ParamLoadWebZipApi getInstance(){

        if (instance == null) {
            instance = new ParamLoadWebZipApi();
        }

        return instance;
    }

    private ParamLoadWebZipApi(){}

    /**
     * Returns a new map on each call, e.g. ("c.zip", 15) gives {filename=c.zip, chapterId=15}.
     */
    public Map<String, String> loadWebZip(String fileName, long chapterId){

        Map<String, String> map = new HashMap<>();
        map.put("filename", fileName);           // 要下载的文件名
        map.put("chapterId", chapterId + "");

        return map;
    }
}
