package com.common.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * "Get code" button: a click (on an enabled button) runs the click listener and then disables
 * the button for 60 seconds, showing the seconds left, before restoring its text. setEnabled
 * during the countdown is kept and applied when it ends.
 */
public class CountdownButton extends AppCompatTextView {

    private static final int SECONDS = 60;

    private CharSequence normalText;
    private int left;
    private boolean wantEnabled = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                setText("重新获取(" + left + "s)");
                postDelayed(this, 1000);
            } else {
                setText(normalText);
                CountdownButton.super.setEnabled(wantEnabled);
            }
        }
    };

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (!isEnabled() || left > 0) {
            return false;
        }
        boolean handled = super.performClick();
        start();
        return handled;
    }

    private void start() {
        normalText = getText();
        wantEnabled = true;
        left = SECONDS + 1;
        super.setEnabled(false);
        tick.run();
    }

    @Override
    public void setEnabled(boolean enabled) {
        wantEnabled = enabled;
        if (left <= 0) {
            super.setEnabled(enabled);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        if (left > 0) {
            left = 0;
            setText(normalText);
            super.setEnabled(wantEnabled);
        }
        super.onDetachedFromWindow();
    }
}
