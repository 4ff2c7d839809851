package com.example.qn_video_recod.base;

import android.os.Bundle;
import android.view.View;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Swipe-back base of the video screens: sets the layout from initLayoutID(), then runs
 * doDownFirst() for view setup, and registers on EventBus while alive when openEventBus() says so.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutID());
        if (openEventBus()) {
            EventBus.getDefault().register(this);
        }
        doDownFirst();
    }

    protected abstract int initLayoutID();

    protected abstract boolean openEventBus();

    protected void doDownFirst() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        if (openEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
