package com.example.qn_video_recod.base;

import android.os.Bundle;
import android.view.View;

import com.example.qn_video_recod.util.ActivityManagerUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Swipe-back base of the video screens: sets the layout from initLayoutID(), then runs
 * doDownFirst() for view setup, and registers on EventBus while alive when openEventBus() says so.
 * Each screen is kept in ActivityManagerUtil while alive, so the whole recording flow closes at once.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtil.getActivityManager().pushActivity(this);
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

    protected <T extends View> T $(int id) {
        return findViewById(id);
    }

    @Override
    protected void onDestroy() {
        if (openEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManagerUtil.getActivityManager().popActivity(this);
        super.onDestroy();
    }
}
