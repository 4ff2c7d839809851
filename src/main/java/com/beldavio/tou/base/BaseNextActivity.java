/*
 * Base swipe-back activity that fixes the creation order for subclasses: doUpFirst runs, then the
 * layout from initLayoutID is set, then doDownFirst binds ButterKnife views and styles the
 * toolbar. It hides the soft keyboard on Enter and on taps outside the focused EditText. When
 * openEventBus is true it registers with EventBus in onStart. It pushes itself on
 * ActivityManagerUtil in onResume and pops itself in onDestroy.
 */
package com.beldavio.tou.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.beldavio.tou.util.ActivityManagerUtil;
import com.beldavio.tou.util.ToolBarUtil;

import de.greenrobot.event.EventBus;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseNextActivity extends SwipeBackActivity {

    /**
     * Looked up again from the system service on each key or touch that needs it, so it only holds
     * the latest lookup.
     */
    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //每次进入页面之前，可能由于某些条件不适合继续用本页面，进行跳转
        doUpFirst();
        // Must follow doUpFirst and precede doDownFirst, because ButterKnife.bind needs the
        // content view in place to find its views.
        setContentView(initLayoutID());
        //ButterKnife的绑定在ContentView之后确保系统创建了父布局，并且绑定的类型为当前类型（否则就系统实例化了）
        //子类的布局设置为initLayoutID()的返回值
        doDownFirst();
    }

    /**
     * 如果onCreate之前需要判断是否跳转其他页面，写这里
     */
    protected void doUpFirst() {

    }

    /**
     * 初始化ButterKnife等方法
     */
    protected void doDownFirst() {
        ButterKnife.bind(this);
        ToolBarUtil.changeToBlack(BaseNextActivity.this);
    }

    /**
     * 获取当前布局ID
     */
    protected abstract int initLayoutID();


    /**
     * 是否开启EventBus
     */
    protected abstract boolean openEventBus();


    /**
     * 点击键盘回车键，关闭键盘
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter event is consumed here by returning true, so views never receive Enter,
        // whether or not the keyboard was hidden.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                try {
                    // getCurrentFocus can be null when nothing has focus. The catch turns that
                    // case into a printed stack trace instead of a crash.
                    IBinder windowToken = this.getCurrentFocus().getWindowToken();
                    imm.hideSoftInputFromWindow(windowToken, 0);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /***
     * 点击EditText以外的地方，关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN still goes through normal dispatch after the keyboard check. Other actions
        // go to the window first and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The comparisons are strict against window coordinates, so a touch exactly on an edge
            // counts as outside. Example: a 200x50 box at (10,100) keeps the keyboard for a touch
            // at (50,120) but hides it for one at (50,160).
            int location[] = {0, 0};
            v.getLocationInWindow(location);//获取输入框当前的location位置
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 判断焦点位置坐标是否在输入框所在的区域内，如果是返回false，否则返回true
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null focus, or focus on a view that is not an EditText, never hides the keyboard.
        return false;
    }

    /**
     * EventBus启动
     */
    protected void startEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus关闭
     */
    protected void stopEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times, but startEventBus checks isRegistered, so a second
        // registration is skipped.
        if (openEventBus()) {
            startEventBus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when openEventBus is false. stopEventBus does nothing if the activity was
        // never registered.
        stopEventBus();
        ActivityManagerUtil.getActivityManager().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, while the matching pop runs once, in onDestroy.
        ActivityManagerUtil.getActivityManager().pushActivity(this);
    }

}
