/*
 * Animates likes over a live room. Each addFavor call adds a heart glyph at the bottom centre in a
 * random colour from a fixed palette. It floats the heart up with a random sideways drift, fades
 * it out over two seconds and removes it when the animation ends. Only the palette and the random
 * source persist between calls.
 */
package com.widget.heartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Area over a live room where each like floats a heart up from the bottom and fades it out.
 */
public class HeartLayout extends FrameLayout {
    /**
     * Five ARGB colours; each heart picks one at random.
     */
    private static final int[] COLORS = {0xFFFF4081, 0xFFFFD200, 0xFF40C4FF, 0xFF69F0AE, Color.RED};
    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Before the first layout the height is 0, so a fixed 300px rise is used; otherwise the
        // heart rises 80% of the height, e.g. 400 for a 500px view.
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 300;
        heart.animate()
                .translationY(-rise)
                .translationX((random.nextFloat() - 0.5f) * 120)
                .alpha(0f)
                .setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dropping each finished heart keeps the child count from growing with
                        // every like.
                        removeView(heart);
                    }
                })
                .start();
    }
}
