/*
 * Holds a list of items and builds a view for each; a change callback set by the layout lets
 * notifyDataChanged trigger a rebuild.
 */
package com.common.widget.linearlayout.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout; notifyDataChanged rebuilds them.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one; otherwise the given list is kept, not copied, so
        // outside edits show after notifyDataChanged.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        // Does nothing until a TagFlowLayout has set the callback.
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void setOnDataChanged(Runnable listener) {
        onDataChanged = listener;
    }
}
