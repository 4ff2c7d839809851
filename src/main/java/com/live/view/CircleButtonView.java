/*
 * Draws a round record button that sizes itself to 48dp under wrap_content and paints a white disc
 * with a red disc on top. Taps reach a no-argument OnClickListener declared here, which is bridged
 * onto the standard View click handling.
 */
package com.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round record button: a white ring around a red dot. A tap calls its own OnClickListener.
 */
public class CircleButtonView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnClickListener {
        void onClick();
    }

    public CircleButtonView(Context context) {
        super(context);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps the no-argument listener in a View.OnClickListener. Passing null removes the wrapper,
     * so a tap then calls nothing.
     */
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    /** A wrap_content circle is 48dp across rather than all the room its parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp turned into pixels, so 96 at density 2. resolveSize keeps this under wrap_content,
        // caps it at an at-most limit smaller than 96, and takes the parent's size when that size
        // is exact.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-side is used, so a non-square view still draws a full circle. The red
        // dot at 0.7 of it leaves a white ring 0.3 of the radius wide.
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius * 0.7f, paint);
    }
}
