/*
 * Reads screen metrics and styles the status bar of an activity's window. translateStatusBar makes
 * the bar transparent with content laid out beneath it. setTextColorStatusBar switches the bar's
 * icon color by toggling one flag on the decor view. translateSetTextColerStatusBar runs the two
 * in that order.
 */
package com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means the
        // resource was not found, and the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark status bar icons and text when dark is true (for light backgrounds), light otherwise.
     */
    public static void setTextColorStatusBar(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from Android 6.0 (M), so earlier versions keep
        // their default icon color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so that other system UI settings, such as the layout flags
        // set by translateStatusBar, survive the change.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Transparent status bar with the content drawn under it.
     */
    public static void translateStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Android 5.0, the translucent flag is dropped and the window paints the bar
            // itself, which is what lets setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // These layout flags let the content extend under the status bar while keeping the
            // layout stable when the bars show or hide.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // On older versions the translucent status flag is the only option, and it also lays
            // the content out under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Transparent status bar with dark icons and text.
     */
    public static void translateSetTextColerStatusBar(Activity activity) {
        translateStatusBar(activity);
        setTextColorStatusBar(activity, true);
    }
}
