/*
 * Break points are cumulative times in ms. One is appended for each finished section and the last
 * is removed when a section is deleted, so the last one is the total recorded so far. While in
 * START, onDraw adds the time passed since setCurrentState and schedules another frame, so the bar
 * grows without further calls.
 */
package com.example.qn_video_recod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording progress in sections: filled up to the time recorded, with a mark after each finished
 * section and a mark at the minimum length. While recording (START) it grows with the clock.
 */
public class SectionProgressBar extends View {
    public enum State {START, PAUSE}

    private final Paint progressPaint = new Paint();
    private final Paint markPaint = new Paint();
    private final List<Long> breakPoints = new ArrayList<>();
    private long totalTime;
    private long firstPointTime;
    private State state = State.PAUSE;
    private long stateStartedAt;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#FFD200"));
        markPaint.setColor(Color.WHITE);
    }

    /**
     * totalTime is the full length that the bar's width stands for; the context argument is not
     * used.
     */
    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = totalTime;
        invalidate();
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
        invalidate();
    }

    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.remove(breakPoints.size() - 1);
        }
        invalidate();
    }

    public void setCurrentState(State state) {
        this.state = state;
        // Uses the uptime clock, so the growing part counts from this call.
        stateStartedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalTime <= 0) {
            return;
        }
        // Only the last break point is read because each one holds the cumulative time, not one
        // section's own length.
        long recorded = breakPoints.isEmpty() ? 0 : breakPoints.get(breakPoints.size() - 1);
        if (state == State.START) {
            recorded += SystemClock.uptimeMillis() - stateStartedAt;
        }
        float width = getWidth();
        float height = getHeight();
        // Capped at the view width, so recording past totalTime does not draw beyond the bar. With
        // totalTime 10000 and 4000 ms recorded on a 500 px bar, the fill reaches 200 px.
        canvas.drawRect(0, 0, Math.min(width, width * recorded / totalTime), height, progressPaint);
        // Marks are a quarter of the bar's height wide, and at least 2 px.
        float markWidth = Math.max(2, height / 4);
        for (long point : breakPoints) {
            float x = width * point / totalTime;
            // A section mark ends at its time, so it is drawn to the left of it. The
            // minimum-length mark below starts at its time and is drawn to the right.
            canvas.drawRect(x - markWidth, 0, x, height, markPaint);
        }
        if (firstPointTime > 0) {
            float x = width * firstPointTime / totalTime;
            canvas.drawRect(x, 0, x + markWidth, height, markPaint);
        }
        if (state == State.START) {
            // Redraws once per animation frame only while recording; after a switch to PAUSE the
            // loop ends at the next draw.
            postInvalidateOnAnimation();
        }
    }
}
