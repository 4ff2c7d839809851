package com.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's confirm and notice dialogs.
 */
public class DialogUtils {

    public interface DialogClickDelegate {
        void click(DialogButtonModule button);
    }

    /** A dialog button: its text and what a tap does. */
    public static class DialogButtonModule {
        private final String text;
        private final DialogClickDelegate delegate;

        public DialogButtonModule(String text) {
            this(text, null);
        }

        public DialogButtonModule(String text, DialogClickDelegate delegate) {
            this.text = text;
            this.delegate = delegate;
        }
    }

    /** Title, message, a cancel button and the given confirm button. */
    public static void showDialog(Activity activity, String title, String msg, DialogButtonModule confirm) {
        show(activity, title, msg, confirm, true, true);
    }

    /** Message and one button. */
    public static void showSingleDialog(Activity activity, String msg, DialogButtonModule button) {
        showSingleDialog(activity, msg, button, true);
    }

    /** Message and one button; cancelable false keeps it up until the button is tapped. */
    public static void showSingleDialog(Activity activity, String msg, DialogButtonModule button, boolean cancelable) {
        show(activity, null, msg, button, false, cancelable);
    }

    /** A required update: version, description and the update button only. */
    public static void showSingleDownLoadDialog(Activity activity, String version, String describe, DialogButtonModule button) {
        show(activity, updateTitle(version), describe, button, false, false);
    }

    /** An optional update: version, description, a cancel button and the update button. */
    public static void showDoubleDownLoadDialog(Activity activity, String version, String describe, DialogButtonModule button) {
        show(activity, updateTitle(version), describe, button, true, true);
    }

    private static String updateTitle(String version) {
        return "发现新版本" + (version == null ? "" : " " + version);
    }

    private static void show(Activity activity, String title, String msg, final DialogButtonModule button,
                             boolean withCancel, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(cancelable);
        if (title != null) {
            builder.setTitle(title);
        }
        if (withCancel) {
            builder.setNegativeButton("取消", null);
        }
        builder.setPositiveButton(button == null || button.text == null ? "确定" : button.text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button != null && button.delegate != null) {
                            button.delegate.click(button);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
