/*
 * Inflates the live operator overlay and steps the user through three panels in a fixed order:
 * top, then right, then left. After the left panel it calls the optional delegate's lookAll.
 * Clicks on a panel and presses on the bottom area drive the same three methods. The visibility of
 * ll_top and ll_right is the only state that records which step is current.
 */
package com.brirator.pzhiboplay.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirator.pzhiboplay.R;

public class LiveOperatorView extends RelativeLayout {

    @BindView(R.id.ll_left)
    View ll_left;
    @BindView(R.id.rl_bottom)
    View rl_bottom;
    @BindView(R.id.ll_right)
    View ll_right;
    @BindView(R.id.ll_top)
    View ll_top;

    LiveOperatorDelegate liveOperatorDelegate;

    public LiveOperatorView(Context context) {
        super(context);
        init();
    }

    public LiveOperatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveOperatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_operator, this);
        // Binding must come after the inflate, because the bound ids exist only in the inflated
        // layout.
        ButterKnife.bind(this);
        rl_bottom.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press advances, so one tap moves exactly one step, and returning true
                // consumes every event. With top visible, three presses hide top, then right, then
                // left, and call lookAll. Once all panels are hidden, each further press falls
                // into leftClick and calls lookAll again.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (ll_top.getVisibility() == VISIBLE) {
                        topClick();
                    } else if (ll_right.getVisibility() == VISIBLE) {
                        rightClick();
                    } else {
                        leftClick();
                    }
                }
                return true;
            }
        });
    }

    public void setLiveOperatorDelegate(LiveOperatorDelegate liveOperatorDelegate) {
        this.liveOperatorDelegate = liveOperatorDelegate;
    }

    @OnClick(R.id.ll_top)
    public void topClick() {
        ll_top.setVisibility(GONE);
        ll_right.setVisibility(VISIBLE);
    }

    @OnClick(R.id.ll_right)
    public void rightClick() {
        ll_right.setVisibility(GONE);
        ll_left.setVisibility(VISIBLE);
    }

    @OnClick(R.id.ll_left)
    public void leftClick() {
        ll_left.setVisibility(GONE);
        // Without a delegate, the last step only hides the left panel.
        if (liveOperatorDelegate != null) {
            liveOperatorDelegate.lookAll();
        }
    }

    public interface LiveOperatorDelegate {
        void lookAll();
    }

}
