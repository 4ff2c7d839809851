/*
 * setCountView caps the text length with a LengthFilter and keeps a counter view showing the
 * current length over the cap, refreshing it after every edit. Call it only once: each call
 * replaces the filters but adds another text watcher.
 */
package com.common.widget.editview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * EditText limited to a maximum length that shows "typed/max" in a counter view.
 */
public class CountEditText extends AppCompatEditText {

    public CountEditText(Context context) {
        super(context);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountView(final TextView counter, final int maxCount) {
        // setFilters replaces every filter already on the view, including a maxLength from XML,
        // and input that would go over the cap is cut when it is typed or pasted.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        // Shows the length already present, e.g. 0/140 for an empty field; text set before this
        // call is not trimmed by the new filter, so the counter can read above the cap.
        counter.setText(length() + "/" + maxCount);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                counter.setText(s.length() + "/" + maxCount);
            }
        });
    }
}
