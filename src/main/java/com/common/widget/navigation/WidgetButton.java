package com.common.widget.navigation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A text or icon button for a NavigationBar's left or right side.
 */
public class WidgetButton extends AppCompatTextView {

    public WidgetButton(Context context) {
        this(context, null);
    }

    public WidgetButton(Context context, int textRes) {
        this(context, null);
        setText(textRes);
    }

    public WidgetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setClickable(true);
    }
}
