/*
 * Installs a touch interceptor that reacts only to ACTION_OUTSIDE. That event starts a 200 ms
 * slide of the given content view down by its own height, and the animation listener dismisses the
 * popup when the slide ends. All other touches get false and are handled by the popup as usual.
 */
package com.brirator.pzhiboplay.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Sets up a shown popup to leave by sliding its content down out of sight: a touch outside it
 * plays the slide, then dismisses the popup.
 */
public class PopAnimUtil {

    public static void dopPpDissmissAinm(Context context, final View view, final PopupWindow popupWindow) {
        if (view == null) {
            // With a null view no interceptor is installed, and the popup keeps its own
            // outside-touch handling.
            return;
        }
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }
                slideOut(view, popupWindow);
                // Returning true consumes the outside touch, so the popup's default handling does
                // not dismiss it at once; dismissal waits for the slide to end.
                return true;
            }
        });
    }

    private static void slideOut(View view, final PopupWindow popupWindow) {
        // Y moves from 0 to 1 relative to the view itself, so it ends one full view height below
        // where it started; X stays put.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The popup may already be closed when the slide ends, for example by another
                // outside tap that started a second slide, so it is dismissed only while still
                // showing.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
