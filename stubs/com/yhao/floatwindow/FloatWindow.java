/* Stand-in for the FloatWindow library (not served): small views that float over the app's screens, kept
   by tag. A window is laid over the resumed activity's content (only over the filtered activities when a
   filter is set), follows the user from screen to screen, can be dragged (move type other than 0; with
   move type 3 it then slides to the nearest side edge), and reports its states to its ViewStateListener.
   Leaving the app to the desktop is reported as onBackToDesktop. */
package com.yhao.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FloatWindow {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, Window> WINDOWS = new LinkedHashMap<>();
    private static Activity resumedActivity;
    private static int startedActivities;
    private static Application callbacksRegistered;
    private static boolean callbacksSeenResume;

    public static Builder with(Context context) {
        registerCallbacks(context.getApplicationContext());
        return new Builder();
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag == null ? DEFAULT_TAG : tag);
    }

    /** Removes every floating window. */
    public static void destroy() {
        for (Window window : new ArrayList<>(WINDOWS.values())) {
            window.dismiss();
        }
        WINDOWS.clear();
    }

    private static void registerCallbacks(Context appContext) {
        if (callbacksRegistered == appContext || !(appContext instanceof Application)) {
            return;
        }
        callbacksRegistered = (Application) appContext;
        resumedActivity = null;
        startedActivities = 0;
        callbacksSeenResume = false;
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
                callbacksSeenResume = true;
                for (Window window : WINDOWS.values()) {
                    window.attach();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
                for (Window window : WINDOWS.values()) {
                    window.detach();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    for (Window window : WINDOWS.values()) {
                        if (window.listener != null) {
                            window.listener.onBackToDesktop();
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static class Builder {
        private View view;
        private String tag = DEFAULT_TAG;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean showOnFiltered = true;
        private List<Class<?>> filter;
        private int moveType;
        private ViewStateListener listener;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** {@code show} true: only over these activities; false: over all others. */
        public Builder setFilter(boolean show, Class<?>... activities) {
            this.showOnFiltered = show;
            this.filter = Arrays.asList(activities);
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            if (WINDOWS.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            WINDOWS.put(tag, new Window(this));
        }
    }

    private static class Window implements IFloatWindow {
        private final Builder config;
        private final FrameLayout frame;
        private final ViewStateListener listener;
        private boolean wanted;
        private int x;
        private int y;

        Window(Builder config) {
            this.config = config;
            this.listener = config.listener;
            frame = new DragFrame(config.view.getContext());
            frame.addView(config.view, new FrameLayout.LayoutParams(config.width, config.height));
        }

        private boolean allowedOn(Activity activity) {
            if (config.filter == null) {
                return true;
            }
            return config.filter.contains(activity.getClass()) == config.showOnFiltered;
        }

        void attach() {
            Activity activity = resumedActivity;
            if (activity == null && !callbacksSeenResume && config.view.getContext() instanceof Activity) {
                // Built before any resume was seen: the screen the view was made for is the current one.
                activity = (Activity) config.view.getContext();
            }
            if (!wanted || activity == null || !allowedOn(activity)) {
                return;
            }
            // The frame is added to the resumed activity's content view, so it exists only inside
            // this app's screens; the real FloatWindow puts its view in a window of its own
            // through the WindowManager, which can stay above other apps.
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || frame.getParent() == content) {
                return;
            }
            detach();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(config.width, config.height);
            content.addView(frame, params);
            frame.setTranslationX(x);
            frame.setTranslationY(y);
        }

        void detach() {
            ViewParent parent = frame.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(frame);
            }
        }

        void dismiss() {
            wanted = false;
            detach();
            if (listener != null) {
                listener.onDismiss();
            }
        }

        @Override
        public void show() {
            wanted = true;
            attach();
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void hide() {
            wanted = false;
            detach();
            if (listener != null) {
                listener.onHide();
            }
        }

        @Override
        public boolean isShowing() {
            return wanted && frame.getParent() != null;
        }

        @Override
        public View getView() {
            return config.view;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public void updateY(int y) {
            // Position here is only a translation inside the content view, not a change to window
            // layout parameters as in the real library.
            this.y = y;
            frame.setTranslationY(y);
        }

        private void moveTo(int newX, int newY) {
            x = newX;
            y = newY;
            frame.setTranslationX(x);
            frame.setTranslationY(y);
            if (listener != null) {
                listener.onPositionUpdate(x, y);
            }
        }

        private void slideToEdge() {
            View parent = (View) frame.getParent();
            if (parent == null) {
                return;
            }
            int target = x + frame.getWidth() / 2 < parent.getWidth() / 2 ? 0 : parent.getWidth() - frame.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(x, target).setDuration(config.moveDuration);
            if (config.moveInterpolator != null) {
                animator.setInterpolator(config.moveInterpolator);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveTo((Integer) animation.getAnimatedValue(), y);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onMoveAnimStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onMoveAnimEnd();
                    }
                }
            });
            animator.start();
        }

        /** Takes over a touch once it moves past the touch slop; shorter touches stay clicks on the view. */
        private class DragFrame extends FrameLayout {
            private final int touchSlop;
            private float downRawX;
            private float downRawY;
            private int startX;
            private int startY;
            private boolean dragging;

            DragFrame(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (config.moveType == 0) {
                    return false;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downRawX = ev.getRawX();
                    downRawY = ev.getRawY();
                    startX = x;
                    startY = y;
                    dragging = false;
                } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    dragging = Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
                }
                return dragging;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (config.moveType == 0) {
                    return super.onTouchEvent(ev);
                }
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        moveTo(startX + (int) (ev.getRawX() - downRawX), startY + (int) (ev.getRawY() - downRawY));
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && config.moveType == 3) {
                            slideToEdge();
                        }
                        dragging = false;
                        return true;
                    default:
                        return true;
                }
            }
        }
    }
}
