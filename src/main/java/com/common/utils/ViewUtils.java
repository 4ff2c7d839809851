package com.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {

    /**
     * A tag chip for a flow layout: centred text with padding and a small margin.
     */
    public static TextView creatTextView(Context context, String text) {
        TextView tv = new TextView(context);
        int h = SizeUtils.dp2px(context, 12);
        int v = SizeUtils.dp2px(context, 5);
        int m = SizeUtils.dp2px(context, 5);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(h, v, h, v);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(m, m, m, m);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * Releases a closing screen's views: once the activity is finishing, its content is removed.
     */
    public static void clearAllChildViews(FragmentActivity activity) {
        if (activity == null || !activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.removeAllViews();
        }
    }
}
