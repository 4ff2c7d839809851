/*
 * Shows a single-line title centered across the bar, with one optional button on each side;
 * setting a button replaces any earlier one on that side.
 */
package com.common.widget.navigation;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.R;

/**
 * Title bar: a centered title, an optional button on the left (usually back) and one on the
 * right. The buttons report their clicks through their own listeners.
 */
public class NavigationBar extends RelativeLayout {

    private final TextView title;
    private View leftMenu;
    private View rightMenu;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base color applies only when XML gave no background.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.base_color));
        }
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        // The title spans the full width with 64dp side margins, so it stays centered and ends in
        // an ellipsis rather than running under the buttons.
        int side = (int) (64 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = side;
        lp.rightMargin = side;
        addView(title, lp);
        // At least 48dp high, converted to pixels.
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public void setAppWidgeTitle(String text) {
        title.setText(text);
    }

    public void setBgImageView(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setLeftMenu(WidgetButton button) {
        leftMenu = replace(leftMenu, button, ALIGN_PARENT_LEFT);
    }

    public void setRightMenu(WidgetButton button) {
        rightMenu = replace(rightMenu, button, ALIGN_PARENT_RIGHT);
    }

    private View replace(View old, View button, int side) {
        if (old != null) {
            removeView(old);
        }
        if (button != null) {
            // A view can have only one parent, and addView throws if it still has one, so the
            // button is taken from its old parent first.
            if (button.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) button.getParent()).removeView(button);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(side);
            lp.addRule(CENTER_VERTICAL);
            int margin = (int) (8 * getResources().getDisplayMetrics().density);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(button, lp);
        }
        // Returns the new button, or null, which simply clears that side.
        return button;
    }
}
