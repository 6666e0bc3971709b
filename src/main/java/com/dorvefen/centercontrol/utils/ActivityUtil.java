/*
 * Keeps a process-wide registry of live activities in one eagerly created singleton. BaseActivity
 * adds itself in onCreate and removes itself in onDestroy; finishAllActivity and exitApp close
 * whatever is still registered.
 */
package com.dorvefen.centercontrol.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的 Activity，用于一次关闭全部界面或退出应用。
 */
public class ActivityUtil {
    private static final ActivityUtil INSTANCE = new ActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // The contains check makes a repeated add a no-op, so each activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity
     */
    public void finishAllActivity() {
        // Iterates a snapshot so removals made while activities finish cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared right away rather than waiting for each onDestroy to remove its own entry.
        activities.clear();
    }

    /**
     * 退出应用：关闭所有界面并结束进程
     */
    public void exitApp() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
