/*
 * Runs on the IntentService worker thread, one intent at a time, and sets the app icon's badge
 * through ShortcutBadger.
 */
package bom.hzxmkuar.pzhiboplay.service;

import android.app.IntentService;
import android.content.Intent;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets the launcher badge to extra "badgeCount"; 0 or less removes it.
 */
public class BadgeIntentService extends IntentService {

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, so such an intent clears the badge rather than being
        // ignored.
        int count = intent.getIntExtra("badgeCount", 0);
        if (count > 0) {
            ShortcutBadger.applyCount(getApplicationContext(), count);
        } else {
            ShortcutBadger.removeCount(getApplicationContext());
        }
    }
}
