/*
 * Wraps a ListView whose ArrayAdapter is bound to the popup's own data list; setData fills that
 * list in place and recomputes the height. Every row counts as 40 dp, so the popup's height is the
 * row count times that. A click closes the popup first and then reports the position.
 */
package com.brirator.pzhiboplay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of text options; picking one reports its position and closes the popup. The
 * height is fixed (up to five rows) so callers can place it above or below an anchor.
 */
public class SpinnerPopWindow extends PopupWindow {
    private static final int MAX_ROWS = 5;
    private final ArrayAdapter<String> adapter;
    /**
     * The adapter holds this list, so it is changed in place and never replaced.
     */
    private final List<String> data = new ArrayList<>();
    private final int rowHeight;

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    public SpinnerPopWindow(Context context, final IOnItemSelectListener listener) {
        super(context);
        // 40 dp in pixels, truncated; with density 2.75 this gives 110.
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the listener runs, so the popup is already closed when the
                // position is reported.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // One row high until setData sets the real height.
        setHeight(rowHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, even a transparent one, is set along with focusable and
        // outside-touchable so that outside taps and back close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The row count is clamped to 1..5: 0 items give 1 row, 3 give 3, and 8 give 5 with the
        // list scrolling.
        setHeight(rowHeight * Math.max(1, Math.min(MAX_ROWS, data.size())));
    }
}
