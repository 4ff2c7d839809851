/* Stand-in for the SwipeBackLayout library's SwipeBackActivity (not served): an activity that closes when
   its screen is dragged from the left edge past a third of its width; a shorter drag slides it back. */
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slides only the content view from the left edge and decides by drag distance alone; the library
 * instead makes the window translucent so the previous screen shows beneath, finishes on a fast
 * fling too, and offers getSwipeBackLayout for edge settings, none of which this stub has.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private static final int EDGE_DP = 20;
    private static final int ANIMATION_MS = 200;

    private boolean swipeBackEnable = true;
    private boolean tracking;
    private float downX;

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    /** Slides the screen out to the right, then finishes without the window animation. */
    public void scrollToFinishActivity() {
        View content = findViewById(android.R.id.content);
        if (content == null) {
            finishWithoutAnimation();
            return;
        }
        content.animate().translationX(content.getWidth()).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                finishWithoutAnimation();
            }
        }).start();
    }

    private void finishWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findViewById(android.R.id.content);
        if (!swipeBackEnable || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - downX > content.getWidth() / 3f) {
                        scrollToFinishActivity();
                    } else {
                        content.animate().translationX(0).setDuration(ANIMATION_MS).start();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
