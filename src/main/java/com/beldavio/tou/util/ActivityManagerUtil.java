/*
 * Process-wide list of activities, filled by pushActivity and emptied by popActivity. It holds
 * strong references until each activity is popped.
 */
package com.beldavio.tou.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, each once, in the order they were first shown.
 */
public class ActivityManagerUtil {

    private static ActivityManagerUtil instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Synchronized lazy singleton: the first call creates the instance.
     */
    public static synchronized ActivityManagerUtil getActivityManager() {
        if (instance == null) {
            instance = new ActivityManagerUtil();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void popActivity(Activity activity) {
        // Does nothing for an activity that is not listed.
        activities.remove(activity);
    }
}
