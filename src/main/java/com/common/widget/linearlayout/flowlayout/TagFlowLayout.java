/*
 * Fills itself with one view per adapter item and rebuilds all of them whenever the adapter
 * reports a change.
 */
package com.common.widget.linearlayout.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout showing one view per TagAdapter item, with a small gap around each tag. The tag
 * views handle their own clicks and selection; the adapter's notifyDataChanged redraws them.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // Registers the rebuild with the adapter, so notifyDataChanged refills this layout.
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                fill();
            }
        });
        fill();
    }

    private void fill() {
        // Drops every old tag first, so each rebuild starts empty.
        removeAllViews();
        if (adapter != null) {
            fillFrom(adapter);
        }
    }

    /**
     * Generic on T so that getItem and getView agree on the item type of the wildcard adapter.
     */
    private <T> void fillFrom(TagAdapter<T> tags) {
        int gap = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.getCount(); i++) {
            View tag = tags.getView(this, i, tags.getItem(i));
            MarginLayoutParams lp = tag.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) tag.getLayoutParams()
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Tags that bring their own MarginLayoutParams keep their margins; the others get a
            // 5dp gap on every side.
            if (!(tag.getLayoutParams() instanceof MarginLayoutParams)) {
                lp.setMargins(gap, gap, gap, gap);
            }
            addView(tag, lp);
        }
    }
}
