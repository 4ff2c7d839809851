/*
 * Draws a rounded bar along the bottom edge whose ends slide from the current title's span toward
 * the next title's span as the scroll offset grows. The navigator supplies the title views once,
 * and each scroll call stores the position and offset and requests a redraw. onDraw reads the
 * titles' laid-out edges through edges(), which trims them according to the mode. The bar's color
 * can also blend through a cycle of colors.
 */
package com.common.widget.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A line at the bottom, under the current title, that slides to the next title as the pager
 * scrolls. MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT its text, MODE_EXACTLY a
 * line of lineWidth centered under it.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Reused on every draw, as is the rect below, so drawing allocates nothing but the small edge
     * arrays.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Keeps the list it is given, not a copy, so it reflects whatever the navigator holds.
     */
    private List<View> titles = new ArrayList<>();
    private int[] colors = new int[0];
    /**
     * Shapes only the left end's movement; the right end always moves linearly with the offset.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults are 3dp high and 10dp wide, converted to pixels with the screen density.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(int... colors) {
        // The setters without invalidate() take effect on the next draw.
        this.colors = colors;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    @Override
    public void onTitlesProvided(List<View> titleViews) {
        titles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before titles arrive or when the position lies past the last title.
        if (titles.isEmpty() || position >= titles.size()) {
            return;
        }
        View current = titles.get(position);
        // On the last title, next is the same view, so the bar stays put.
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        float[] from = edges(current);
        float[] to = edges(next);
        // Linear example in MODE_MATCH_EDGE: current spans 0..100, next 100..180, offset 0.5, so
        // left is 0 + 100 * 0.5 = 50 and right is 100 + 80 * 0.5 = 140.
        line.left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(offset);
        line.right = from[1] + (to[1] - from[1]) * offset;
        line.bottom = getHeight();
        line.top = getHeight() - lineHeight;
        if (colors.length > 0) {
            // Colors cycle by position: with two colors, position 3 blends colors[1] into
            // colors[0].
            int a = colors[position % colors.length];
            int b = colors[(position + 1) % colors.length];
            paint.setColor((Integer) evaluator.evaluate(offset, a, b));
        }
        // A corner radius of half the height gives the bar fully rounded ends.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        // MODE_WRAP_CONTENT trims the title's padding, MODE_MATCH_EDGE keeps its full bounds.
        if (mode == MODE_WRAP_CONTENT) {
            left += title.getPaddingLeft();
            right -= title.getPaddingRight();
        } else if (mode == MODE_EXACTLY) {
            // MODE_EXACTLY example: a title spanning 100..200 with lineWidth 30 gives center 150
            // and a bar from 135 to 165.
            float center = (left + right) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        return new float[]{left, right};
    }
}
