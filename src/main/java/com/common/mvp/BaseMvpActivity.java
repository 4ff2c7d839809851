/*
 * Gives each screen a common frame: an optional presenter wired to the screen with a shared
 * RxManager, a hidden title bar above the screen's layout, and a page-state layer over that
 * layout. It also provides debounced clicks and hides the keyboard on taps outside the focused
 * field. The activity registers in ActivityStack on create; onDestroy clears the RxManager,
 * detaches the presenter's view and leaves the stack.
 */
package com.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirator.pzhiboplay.R;
import com.common.listener.OnOnceClickListener;
import com.common.rxbus.RxManager;
import com.common.utils.ActivityStack;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.navigation.NavigationBar;
import com.common.widget.navigation.WidgetButton;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate runs, in order: createPresenterInstance, getLayoutId (which
 * may call setTheme or setNavigationType), setContentView with the layout under a title bar,
 * bindSelf, startbar, setStatusBar, setNavigation, onViewCreated and doLogicFunc.
 * The title bar stays hidden until setNavigationBack is called.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected Activity context;
    /**
     * Null when createPresenterInstance is not overridden.
     */
    protected P presenter;
    /**
     * The same RxManager instance the presenter receives; it is cleared in onDestroy.
     */
    protected RxManager rxManager;
    /** Page to request next, from 1. */
    protected int mPageIndex = 1;
    /** 0 while refreshing, 1 while loading more. */
    protected int mIsRefreshOrLoadMore = 0;
    protected boolean mIsHasNoData;
    protected NavigationBar m_navigationBar;
    /**
     * The FrameLayout that holds the inflated layout and, on top of it, the page-state layer.
     */
    protected ViewGroup m_contentView;

    /**
     * Cleared by setNavigationType(false); while false, setNavigationBack does nothing.
     */
    private boolean navigationEnabled = true;
    private StatusLayout statusLayout;
    private WidgetButton backButton;
    /**
     * One listener instance serves every attached view, and its last-click time belongs to that
     * instance. So a tap on any view blocks taps on all of them for 500 ms.
     */
    private final View.OnClickListener clickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            onViewClicked(v);
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        rxManager = new RxManager();
        // The presenter gets its view, context and RxManager before the layout is built.
        presenter = createPresenterInstance();
        if (presenter != null) {
            presenter.mView = this;
            presenter.context = this;
            presenter.rxManager = rxManager;
        }
        // Called before setContentView, so a setTheme call here affects inflation. A
        // setNavigationType call here finds m_navigationBar still null and only sets the flag.
        int layoutId = getLayoutId();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        m_navigationBar = new NavigationBar(this);
        m_navigationBar.setVisibility(View.GONE);
        // The title bar is first in the vertical root, so it sits above the content.
        root.addView(m_navigationBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        LayoutInflater.from(this).inflate(layoutId, content, true);
        statusLayout = new StatusLayout(this);
        // Added after the inflated layout, so the FrameLayout draws it on top.
        content.addView(statusLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_contentView = content;
        // Height 0 with weight 1 gives the content all the height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Runs after setContentView, so ButterKnife finds the views in the new hierarchy.
        bindSelf();
        startbar();
        // Runs after startbar, so a screen's own styling overrides the default.
        setStatusBar();
        setNavigation();
        onViewCreated();
        doLogicFunc();
    }

    protected abstract int getLayoutId();

    /** The screen's presenter, or null when it has none. */
    protected P createPresenterInstance() {
        return null;
    }

    /** Finds the views and sets them up. */
    protected abstract void onViewCreated();

    /** Starts the screen's work, e.g. its first request. */
    protected abstract void doLogicFunc();

    protected void bindSelf() {
        ButterKnife.bind(this);
    }

    /**
     * Default status bar: white with dark icons, unless the screen made it transparent already.
     */
    protected void startbar() {
        // Light status-bar icons need API 23. A transparent colour or the translucent flag means
        // the screen already styled the bar, so it is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getWindow().getStatusBarColor() != Color.TRANSPARENT
                && (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            // ORed in so the other visibility flags survive.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Screen-specific status bar styling. */
    protected void setStatusBar() {
    }

    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Sets up the title bar, usually with setNavigationBack. */
    protected void setNavigation() {
    }

    /** Click handler of the views passed to attachClickListener. */
    protected void onViewClicked(View v) {
    }

    /** Hides the soft keyboard; also called when a touch lands outside the focused text field. */
    protected void onHideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect bounds = new Rect();
                focus.getGlobalVisibleRect(bounds);
                // Both sides are screen coordinates. With the field at (0,100)-(720,200), a tap at
                // raw (300,500) is outside and hides the keyboard.
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    onHideSoftInput();
                }
            }
        }
        // Always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev);
    }

    /** Shows the title bar with a back button and the given title. */
    public void setNavigationBack(String title) {
        if (!navigationEnabled) {
            return;
        }
        // Made once; later calls only change the title. Its listener is a plain one, not
        // debounced.
        if (backButton == null) {
            backButton = new WidgetButton(this);
            backButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_back_white, 0, 0, 0);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            m_navigationBar.setLeftMenu(backButton);
        }
        m_navigationBar.setAppWidgeTitle(title);
        m_navigationBar.setVisibility(View.VISIBLE);
    }

    /** false keeps the title bar hidden for this screen. */
    public void setNavigationType(boolean show) {
        navigationEnabled = show;
        if (!show && m_navigationBar != null) {
            m_navigationBar.setVisibility(View.GONE);
        }
    }

    public NavigationBar getNavigationBar() {
        return m_navigationBar;
    }

    public Activity getActivity() {
        return this;
    }

    public void attachClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public String getEditTextStr(TextView editText) {
        // Null gives an empty string; otherwise the text is returned with surrounding whitespace
        // trimmed.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public String getTextViewStr(TextView textView) {
        return textView == null ? "" : textView.getText().toString().trim();
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void statusContent() {
        // statusLayout is created in onCreate, so these helpers need onCreate to have run.
        statusLayout.showContent();
    }

    public void statusLoading() {
        statusLayout.showLoading();
    }

    public void statusError() {
        statusLayout.showError();
    }

    public void statusEmpty() {
        statusLayout.showEmpty();
    }

    @Override
    public void showToastMsg(String msg) {
        // Null or empty messages are skipped, and the application context keeps the toast from
        // holding this activity.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressingDialog() {
        ProgressUtil.showCircleProgress(this);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressUtil.missCircleProgress();
    }

    @Override
    protected void onDestroy() {
        rxManager.clear();
        if (presenter != null) {
            // The presenter keeps no reference to this screen afterwards.
            presenter.mView = null;
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
