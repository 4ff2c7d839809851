/*
 * newInstance stores the layout id in the fragment arguments. onCreateDialog reads it back and
 * builds a title-less dialog whose window is pinned to the bottom, stretched to full width and
 * animated like the soft keyboard.
 */
package com.common.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog sliding up from the bottom of the screen, full width, showing the layout given to
 * newInstance. Callers find its views through getDialog().findViewById once it is shown.
 */
public class BaseBottomDialog extends DialogFragment {

    private static final String LAYOUT = "layout";

    /**
     * Passing the layout through the arguments instead of a field lets it survive the system
     * recreating the fragment, for example after a rotation.
     */
    public static BaseBottomDialog newInstance(int layoutRes) {
        BaseBottomDialog dialog = new BaseBottomDialog();
        Bundle args = new Bundle();
        args.putInt(LAYOUT, layoutRes);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getArguments().getInt(LAYOUT));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height override the dialog theme's default window size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return dialog;
    }
}
