/*
 * Process-wide registry of screens that are closed together. addActivity records each activity at
 * most once. removeAllActivity finishes every recorded activity that is not already finishing,
 * then empties the list.
 */
package com.brarilin.app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银流程中的界面: 付款成功后一起关闭
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getActivityManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // contains compares with equals, so registering the same activity twice keeps a single
        // entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared even for activities that were skipped, so it keeps no references
        // after the sweep.
        activities.clear();
    }
}
