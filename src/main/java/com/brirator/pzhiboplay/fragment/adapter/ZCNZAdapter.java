/*
 * Binds each string in the list to an item_all row, the layout the goods list adapter also uses.
 * convert only attaches a click listener to the row and does not read the string.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.view.View;

import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.brirator.pzhiboplay.R;

import java.util.List;

public class ZCNZAdapter extends CommonAdapter<String> {
    public ZCNZAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        // The same layout for every position.
        return R.layout.item_all;
    }
}
