/*
 * The clear icon sits in the right compound drawable slot. updateClear puts it there or removes it
 * whenever the text changes or focus moves, and onTouchEvent treats a finger lifted over that slot
 * as a tap on the icon. The other compound drawables set on the view are kept as they are.
 */
package com.common.widget.editview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear button at its end, shown while it has focus and text; tapping it empties
 * the field.
 */
public class DeleteEditText extends AppCompatEditText {

    private final Drawable clear;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized to 1.2 times the text size, so 40 px text gives a 48 px square.
        // setCompoundDrawables needs these bounds because, unlike the WithIntrinsicBounds variant,
        // it uses them as given.
        int size = (int) (getTextSize() * 1.2f);
        clear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    private void updateClear() {
        if (clear == null) {
            return;
        }
        // Reads the current drawables so the left, top and bottom ones are passed back unchanged
        // and only the right slot toggles.
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts as a tap on the icon only while the icon is showing and the finger lifts within
        // its width of the right padding edge. On a 600 px wide view with 20 px right padding and
        // a 48 px icon, any x of 532 or more qualifies.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clear
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // Emptying the text fires the watcher, which hides the icon again. Returning true
            // without calling super keeps the lift from also being handled as an ordinary tap on
            // the text.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
