/*
 * Static helpers that check and open this app's notification settings and remove duplicate strings
 * from a list.
 */
package bom.brirator.pzhiboplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class DefaultUtil {

    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat reports the app-wide notification switch.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings so the user can turn notifications on.
     */
    public static void wantToSetSystem(Activity activity) {
        Intent intent;
        // From Android 8.0 (O) there is a per-app notification settings screen that takes the
        // package name as an extra; older versions open the app details screen, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * Drops repeated entries, keeping the first occurrence of each in its original order.
     */
    public static List<String> removeDoubleFromList(List<String> list) {
        // Null input gives an empty, modifiable list rather than null.
        if (list == null) {
            return new ArrayList<>();
        }
        // LinkedHashSet keeps insertion order, so [a, b, a, c] becomes [a, b, c]; the result is a
        // new list and the input is left unchanged.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
