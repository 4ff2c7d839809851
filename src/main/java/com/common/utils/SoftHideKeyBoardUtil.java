package com.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the focused field above the soft keyboard on screens drawn under a transparent status bar,
 * where adjustResize has no effect: the content is shrunk to the part of the window left visible.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final FrameLayout.LayoutParams params;
    private int lastUsableHeight;
    private int fullHeight;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usable = visible.bottom;
        if (usable == lastUsableHeight) {
            return;
        }
        if (fullHeight == 0) {
            fullHeight = content.getRootView().getHeight();
        }
        int hidden = fullHeight - usable;
        if (hidden > fullHeight / 4) {
            params.height = fullHeight - hidden;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
        lastUsableHeight = usable;
    }
}
