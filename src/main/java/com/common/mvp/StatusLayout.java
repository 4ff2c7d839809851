package com.common.mvp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The page-state layer laid over a screen's content: a spinner while loading, a line of text when
 * loading failed or there is nothing to show, and nothing at all once the content is ready.
 */
final class StatusLayout extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;

    StatusLayout(Context context) {
        super(context);
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    void showContent() {
        setVisibility(GONE);
    }

    void showLoading() {
        setBackgroundColor(Color.TRANSPARENT);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
        setVisibility(VISIBLE);
        bringToFront();
    }

    void showError() {
        showMessage("加载失败，请检查网络后重试");
    }

    void showEmpty() {
        showMessage("暂无数据");
    }

    private void showMessage(String message) {
        setBackgroundColor(Color.WHITE);
        progressBar.setVisibility(GONE);
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        bringToFront();
    }
}
