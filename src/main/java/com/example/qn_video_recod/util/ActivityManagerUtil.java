/*
 * Holds one lazily created instance: BaseActivity pushes each screen on create and removes it on
 * destroy, and popAllActivity empties the stack, finishing from the top down.
 */
package com.example.qn_video_recod.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open video-making screens, so the whole flow can be closed at once.
 */
public class ActivityManagerUtil {
    private static ActivityManagerUtil instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized ActivityManagerUtil getActivityManager() {
        if (instance == null) {
            instance = new ActivityManagerUtil();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Removing first keeps each activity in the stack at most once.
        activities.remove(activity);
        activities.push(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public void popAllActivity() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            // Screens already closing are skipped; their later onDestroy finds nothing left to
            // remove.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
