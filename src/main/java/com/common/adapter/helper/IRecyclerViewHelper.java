package com.common.adapter.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Gives a list its layout manager.
 */
public class IRecyclerViewHelper {
    private static final IRecyclerViewHelper INSTANCE = new IRecyclerViewHelper();

    public static IRecyclerViewHelper init() {
        return INSTANCE;
    }

    /** A vertical grid with spanCount columns. */
    public void setRecycleGridLayout(Context context, RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /** A list in the given orientation (RecyclerView.VERTICAL or HORIZONTAL). */
    public void setRecycleLineLayout(Context context, int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }
}
