/*
 * Gives each page fragment the same frame as the screens: an optional presenter wired in onCreate
 * with a shared RxManager, and the fragment's layout with a page-state layer drawn over it. It
 * also provides debounced clicks and toast and progress helpers. The context saved in onAttach
 * feeds the presenter, toasts and navigation, and onDestroy clears the RxManager and detaches the
 * presenter's view.
 */
package com.common.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.common.listener.OnOnceClickListener;
import com.common.rxbus.RxManager;
import com.common.utils.newutils.ProgressUtil;

/**
 * Base of the app's page fragments: inflates getLayoutId under a page-state layer, then runs
 * onViewCreated(root) and doLogicFunc.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Set in onAttach, so null before the fragment is attached.
     */
    protected Context context;
    protected P presenter;
    protected RxManager rxManager;
    /** Page to request next, from 1. */
    protected int mPageIndex = 1;
    /** 0 while refreshing, 1 while loading more. */
    protected int mIsRefreshOrLoadMore = 0;
    protected boolean mIsHasNoData;

    private StatusLayout statusLayout;
    /**
     * Shared by all attached views, so a tap on any one blocks taps on the others for 500 ms.
     */
    private final View.OnClickListener clickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            onViewClicked(v);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxManager = new RxManager();
        // onAttach has run by now, so the presenter receives the saved context.
        presenter = createPresenterInstance();
        if (presenter != null) {
            presenter.mView = this;
            presenter.context = context;
            presenter.rxManager = rxManager;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // attachToRoot true puts the layout into the frame, and the state layer added next is
        // drawn above it.
        inflater.inflate(getLayoutId(), root, true);
        statusLayout = new StatusLayout(inflater.getContext());
        root.addView(statusLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A checked IllegalAccessException thrown by a subclass is rethrown unchecked.
        try {
            onViewCreated(view);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Work starts only after the subclass has set up its views.
        doLogicFunc();
    }

    protected abstract int getLayoutId();

    /** The fragment's presenter, or null when it has none. */
    protected P createPresenterInstance() {
        return null;
    }

    /** Finds the views under root and sets them up. */
    protected abstract void onViewCreated(View root) throws IllegalAccessException;

    /** Starts the page's work, e.g. its first request. */
    protected abstract void doLogicFunc();

    /** Click handler of the views passed to attachClickListener. */
    protected void onViewClicked(View v) {
    }

    public void attachClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void statusContent() {
        // statusLayout exists only once onCreateView has run; earlier calls do nothing.
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    public void statusLoading() {
        if (statusLayout != null) {
            statusLayout.showLoading();
        }
    }

    public void statusError() {
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    public void statusEmpty() {
        if (statusLayout != null) {
            statusLayout.showEmpty();
        }
    }

    @Override
    public void showToastMsg(String msg) {
        // Skipped when there is no context or the message is null or empty.
        if (context != null && msg != null && msg.length() > 0) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressingDialog() {
        // Shows the shared circle progress over the hosting activity.
        ProgressUtil.showCircleProgress(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        ProgressUtil.missCircleProgress();
    }

    @Override
    public void onDestroy() {
        // Detaching in onDestroy rather than onDestroyView keeps the presenter wired while the
        // fragment's view is destroyed and rebuilt.
        rxManager.clear();
        if (presenter != null) {
            presenter.mView = null;
        }
        super.onDestroy();
    }
}
