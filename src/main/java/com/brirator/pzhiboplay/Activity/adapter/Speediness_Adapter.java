/*
 * Keeps its own list of goods, which addAll appends to and clearAll empties, each followed by a
 * full refresh. Rows are plain TextViews built in code rather than inflated, and each bound row
 * opens the goods detail of its item. addAll only appends, so a caller that wants to replace the
 * results calls clearAll first.
 */
package com.brirator.pzhiboplay.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.common.module.GoodsModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick results under the search box: one row per matching goods title; a tap opens the goods.
 */
public class Speediness_Adapter extends RecyclerView.Adapter<Speediness_Adapter.Holder> {
    private final Context context;
    private final List<GoodsModule> list = new ArrayList<>();

    public Speediness_Adapter(Context context) {
        this.context = context;
    }

    public void addAll(List<GoodsModule> goods) {
        // A null argument adds nothing but still triggers a refresh.
        if (goods != null) {
            list.addAll(goods);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 12dp to pixels with the screen density; at density 2.0 this gives 24 px of
        // padding on every side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(pad, pad, pad, pad);
        // The size is given in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff333333);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final GoodsModule goods = list.get(position);
        ((TextView) holder.itemView).setText(goods.getTitle());
        // The listener is set again on every bind because holders are recycled; it captures the
        // goods at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.isLoginAndToGoodsDetail(context, true, goods, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
