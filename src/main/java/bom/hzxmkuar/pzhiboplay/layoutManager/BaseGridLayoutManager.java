package bom.hzxmkuar.pzhiboplay.layoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;

/**
 * Grid whose empty-list cell (view type -100) and "no more" footer (-200) of a BaseEmptyAdapter
 * span the whole row.
 */
public class BaseGridLayoutManager extends GridLayoutManager {

    public BaseGridLayoutManager(Context context, final BaseEmptyAdapter baseEmptyAdapter, final int spanCount) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = baseEmptyAdapter.getItemViewType(position);
                return viewType == -100 || viewType == -200 ? spanCount : 1;
            }
        });
    }
}
