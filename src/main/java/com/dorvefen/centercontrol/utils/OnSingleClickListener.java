/*
 * Abstract click listener that passes a click to onSingleClick only after enough time has gone by.
 */
package com.dorvefen.centercontrol.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连续点击：距上次有效点击不足 500ms 的点击被忽略。
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starting one interval in the past lets the first click through even when elapsedRealtime is
     * still small.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks leave lastClickTime alone, so the window counts from the last accepted
        // click; each instance keeps its own timer.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }
}
