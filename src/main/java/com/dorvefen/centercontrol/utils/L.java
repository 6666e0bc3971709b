/*
 * Sends error and info messages to Logcat under one shared tag.
 */
package com.dorvefen.centercontrol.utils;

import android.util.Log;

/**
 * 日志工具，统一使用固定 TAG。
 */
public class L {
    private static final String TAG = "CenterControl";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
