package com.common.listener;

import android.view.View;

/**
 * A click listener that ignores taps coming within half a second of the last accepted one.
 */
public abstract class OnOnceClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onOnceClick(v);
    }

    public abstract void onOnceClick(View v);
}
