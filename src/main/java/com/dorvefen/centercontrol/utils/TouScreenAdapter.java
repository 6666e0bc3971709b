/*
 * Holds screen-matching constants and a setup hook to call from the Application; setup only reads
 * the display metrics and stores nothing, and the private constructor throws so the class is never
 * instantiated.
 */
package com.dorvefen.centercontrol.utils;

import android.app.Application;

public final class TouScreenAdapter {
    public static final int MATCH_BASE_HEIGHT = 1;
    public static final int MATCH_BASE_WIDTH = 0;
    public static final int MATCH_UNIT_DP = 0;
    public static final int MATCH_UNIT_PT = 1;
    private static Application.ActivityLifecycleCallbacks mActivityLifecyclecallback;
    private TouScreenAdapter() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 必须在Application中 初始化
     *
     * @param application
     */
    public static void setup(Application application) {
        application.getResources().getDisplayMetrics();
    }

}
