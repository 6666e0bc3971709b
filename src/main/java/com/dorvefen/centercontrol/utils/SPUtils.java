/*
 * Wraps one private SharedPreferences file for int values; writes use apply, so they reach disk
 * asynchronously.
 */
package com.dorvefen.centercontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具，name 为文件名。
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 未保存过时返回 -1
     */
    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sp.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
