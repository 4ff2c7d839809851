/*
 * Keeps at most one instance of each of the two dialogs in static fields and runs every show,
 * update and dismiss call through runOnMain, so those fields are only touched on the main thread.
 * showProgress builds the bar dialog and remembers its bar and label. updateProgress rewrites them
 * only while that dialog exists, and missProgress clears it. Dialogs appear only on an Activity
 * that is not finishing.
 */
package com.common.utils.newutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's two global progress dialogs: a spinner while a request runs, and a titled percentage
 * bar for long jobs (uploads, video processing). Calls may come from any thread.
 */
public class ProgressUtil {
    /**
     * Handler on the main looper; background callers post their work through it, so the work runs
     * later, in the order it was posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Dialog circleDialog;
    private static Dialog progressDialog;
    /**
     * Bar and label of the current progress dialog; showProgress replaces them each time it builds
     * a dialog, and setProgressValue reads them.
     */
    private static ProgressBar progressBar;
    private static TextView progressText;
    /**
     * The value that counts as 100 percent for the current progress dialog.
     */
    private static float progressMax = 100;

    public static void showCircleProgress(final Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A second show while the spinner is already up is ignored, so overlapping
                // requests share one spinner, and a single missCircleProgress closes it for all of
                // them.
                if (!canShowOn(context) || (circleDialog != null && circleDialog.isShowing())) {
                    return;
                }
                Dialog dialog = new Dialog(context);
                dialog.setContentView(new ProgressBar(context));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                if (dialog.getWindow() != null) {
                    // A transparent window background shows only the spinner, with no dialog card
                    // around it.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
                circleDialog = dialog;
            }
        });
    }

    public static void missCircleProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                circleDialog = dismiss(circleDialog);
            }
        });
    }

    public static void showProgress(final Context context, final String title, final float progress, final float max) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Any earlier progress dialog is closed first, so a new showProgress replaces it
                // instead of stacking on top of it.
                progressDialog = dismiss(progressDialog);
                if (!canShowOn(context)) {
                    return;
                }
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
                layout.setPadding(pad, pad, pad, pad);
                TextView titleView = new TextView(context);
                titleView.setText(title);
                layout.addView(titleView);
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                // The bar always works in percent; the caller's max is applied in setProgressValue
                // instead.
                progressBar.setMax(100);
                layout.addView(progressBar, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                progressText = new TextView(context);
                progressText.setGravity(Gravity.END);
                layout.addView(progressText);
                // A max of zero or below falls back to 100, which also keeps the division in
                // setProgressValue from dividing by zero.
                progressMax = max > 0 ? max : 100;
                // Must run after progressBar, progressText and progressMax are set, since
                // setProgressValue reads all three.
                setProgressValue(progress);
                Dialog dialog = new Dialog(context);
                dialog.setContentView(layout);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                progressDialog = dialog;
            }
        });
    }

    public static void updateProgress(final float progress) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Updates that arrive after missProgress, or before any showProgress, are dropped.
                if (progressDialog != null) {
                    setProgressValue(progress);
                }
            }
        });
    }

    public static void missProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                progressDialog = dismiss(progressDialog);
            }
        });
    }

    private static void setProgressValue(float progress) {
        // Scales progress to 0–100 and clamps it: with max 50, progress 20 gives 20*100/50 = 40%,
        // progress 60 gives 120 and is clamped to 100%, and negative values show 0%.
        int percent = (int) Math.max(0, Math.min(100, progress * 100 / progressMax));
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    private static boolean canShowOn(Context context) {
        // An application or service context cannot host a normal dialog window, and a finishing
        // activity is about to lose its window, so both are refused.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * Returns null in every case, so callers can dismiss a dialog and clear its field in one
     * assignment.
     */
    private static Dialog dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone with its activity
            }
        }
        return null;
    }

    private static void runOnMain(Runnable task) {
        // Runs at once when already on the main thread, so calls made from there take effect
        // before they return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
