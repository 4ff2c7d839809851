package com.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decorations for lists.
 */
public final class DividerDecoration {

    private DividerDecoration() {
    }

    /**
     * Leaves a gap of margin pixels after every item but the last: below it for a vertical
     * (LinearLayoutManager.VERTICAL) list, to its right for a horizontal one.
     */
    public static class MarginDecoration extends RecyclerView.ItemDecoration {
        private final int orientation;
        private final int margin;

        public MarginDecoration(int orientation, int margin) {
            this.orientation = orientation;
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                return;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.bottom = margin;
            } else {
                outRect.right = margin;
            }
        }
    }
}
