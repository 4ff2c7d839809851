/* Stand-in for the EaseUI kit's EaseChatRow (the kit is not served): one row of the chat message list.
   A subclass inflates its own content into the row; this base adds the send progress and failure marks,
   runs the subclass hooks in order and redraws the list when the message's send status changes. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    /** Not shown by this row layout; subclasses check it for null. */
    protected TextView percentageView;
    private final BaseAdapter listAdapter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.listAdapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        setGravity((message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        onInflateView();
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        addView(statusView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(progressBar, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onFindViewById();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick();
            }
        });
        onSetUpView();
        if (message.direct() == EMMessage.Direct.SEND) {
            handleSendMessage();
        } else {
            progressBar.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }
    }

    /** Shows the send state of a sent message; subclasses that show it override this. */
    protected void handleSendMessage() {
        progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
    }

    /** Redraws the row when the message's send result arrives. */
    protected void setMessageSendCallback() {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
                updateView();
            }
        });
    }

    private void updateView() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                } else {
                    onUpdateView();
                    handleSendMessage();
                }
            }
        });
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
