/*
 * Reports whether a given activity class is the base activity of one of the running tasks,
 * returning false on any failure.
 */
package bom.hzxmkuar.pzhiboplay.activity.jump;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ViewUtils {

    public static boolean isLaunchedActivity(Context context, Class<?> clazz) {
        try {
            Intent intent = new Intent(context, clazz);
            // This is null when no activity matches the class, and the method then returns false.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the ten most recent tasks are checked, and only their base activity is
                // compared, so an activity sitting higher in a task does not count.
                List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo task : recentTasks) {
                    if (task.baseActivity.equals(componentName))
                        return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Any exception, for example from the system service, is printed and the method
            // returns false.
            e.printStackTrace();
        }

        return false;
    }
}
