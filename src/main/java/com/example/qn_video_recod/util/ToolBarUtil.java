/*
 * Makes an activity's status bar white with dark icons, applying each step only on the Android
 * versions that support it.
 */
package com.example.qn_video_recod.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling of the video screens.
 */
public class ToolBarUtil {

    /**
     * White status bar with dark icons.
     */
    public static void changeToWhite(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and the bar-background flag set, or
            // setStatusBarColor has no effect. Below Lollipop none of this runs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons are available only from Marshmallow. This call also replaces any other
            // system UI flags already set on the decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
