/*
 * onCreateDialog builds a dialog with no title whose content is a white vertical list. The
 * subclass's rows come first, then a cancel row, and the window is pinned full-width to the bottom
 * of the screen. Each row is a centred TextView of fixed height; a tap dismisses the dialog and
 * then runs the row's action, if it has one.
 */
package com.brirator.pzhiboplay.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom dialog of text choices with a cancel row at the end. Each choice closes the dialog
 * first, then runs its action.
 */
abstract class OptionsDialogFragment extends DialogFragment {

    /** Adds the choices with {@link #addOption}. */
    abstract void addOptions(LinearLayout layout);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Subclass rows are added first, so cancel is always the last row.
        addOptions(layout);
        // A null action makes this row only close the dialog.
        addOption(layout, "取消", null);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background drops the default dialog frame, so only the white
            // list shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Runs after setContentView: the width spans the screen and the height follows the
            // rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    void addOption(LinearLayout layout, String text, final Runnable action) {
        TextView option = new TextView(getActivity());
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setTextColor(0xff333333);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 50dp to pixels, e.g. 150 px at density 3.0; every row gets this fixed height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the action runs, so any screen the action opens
                // starts with this dialog already closing.
                dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
        layout.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
