/*
 * Builds a rounded-rectangle path matching the view's size whenever the size changes, and clips
 * the canvas to it around the normal image drawing, so only the part of the picture inside the
 * path is drawn.
 */
package com.common.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final float radius;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius is fixed at 6 dp, e.g. 18 px at density 3.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving, then restoring to that count, removes the clip after drawing, so anything drawn
        // later on the canvas is not cut.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
