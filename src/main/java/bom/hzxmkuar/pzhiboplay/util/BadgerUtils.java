/*
 * Sets or clears the launcher icon badge count, choosing the mechanism by device maker.
 */
package bom.hzxmkuar.pzhiboplay.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import bom.hzxmkuar.pzhiboplay.service.BadgeIntentService;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgerUtils {

    public static void setBadger(Context context, int xiaomiCount, int otherCount) {
        //需要做适配
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            // On Xiaomi devices the badge is cleared first, then BadgeIntentService is started
            // with xiaomiCount under "badgeCount"; every other maker gets otherCount through
            // ShortcutBadger.
            clearBadger(context);
            context.startService(new Intent(context, BadgeIntentService.class)
                    .putExtra("badgeCount", xiaomiCount));
        } else {
            ShortcutBadger.applyCount(context, otherCount);
        }
    }

    public static void clearBadger(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
