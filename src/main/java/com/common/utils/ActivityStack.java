package com.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's open screens, oldest first. The base screens add and remove themselves.
 */
public class ActivityStack {
    private static volatile ActivityStack instance;
    /** Screens that clearOtherActivity keeps open, e.g. the main tabs. */
    private static final Set<Activity> FILTER = new HashSet<>();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public static void addFilterActivity(Activity activity) {
        FILTER.add(activity);
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        FILTER.remove(activity);
    }

    /** The screen on top, or null when none is open. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public List<Activity> getActivityList() {
        return activities;
    }

    /** Closes every screen except the filtered ones. */
    public void clearOtherActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!FILTER.contains(activity)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** Closes every screen. */
    public void appExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        FILTER.clear();
    }
}
