/*
 * Serializes objects to JSON through one shared, reusable Gson instance.
 */
package com.dorvefen.centercontrol.utils;

import com.google.gson.Gson;

/**
 * Gson 序列化工具。
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
