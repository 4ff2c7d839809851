/*
 * A view that stays invisible until focus() pops it in. It starts at 130% size and shrinks to full
 * size over 200 ms. focusCancel() stops that animation and hides the view again. onDraw paints
 * only an outline of the view's bounds.
 */
package com.example.qn_video_recod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square frame drawn where the user tapped to focus: shown by focus(), hidden by focusCancel().
 */
public class FocusIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFD200"));
        // The stroke is 3 dp scaled by screen density, so it looks equally thick on screens of
        // different density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void focus() {
        setScaleX(1.3f);
        setScaleY(1.3f);
        setVisibility(VISIBLE);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    public void focusCancel() {
        // Stops a shrink animation still in progress. The view may keep a partial scale until the
        // next focus() sets it back to 1.3.
        animate().cancel();
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is inset by half the stroke width. A stroke is centred on its path, so
        // without the inset half of it would be clipped at the view's edges.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
