/*
 * Binds a list of strings to rows through CommonAdapter. Every row uses R.layout.item_all,
 * whatever its position or item. convert attaches a click listener to each row's parent view.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.view.View;

import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.brirator.pzhiboplay.R;

import java.util.List;

public class SearchAdapter extends CommonAdapter<String> {


    public SearchAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {


        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    protected int getItemViewLayoutId(int positon, String item) {
        return R.layout.item_all;
    }

}
