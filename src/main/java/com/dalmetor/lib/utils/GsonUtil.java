/*
 * Singleton created eagerly at class load around one Gson instance. Every method delegates
 * straight to it, so malformed JSON surfaces to the caller as Gson's unchecked exceptions.
 */
package com.dalmetor.lib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Json解析，全局共用一个Gson
 */

public class GsonUtil {
    private static final GsonUtil instance = new GsonUtil();
    private final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * 解析Json数组为clazz的列表
     */
    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime, e.g. List<ResultDto>, so the elements
        // become clazz objects and not Gson's default maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
