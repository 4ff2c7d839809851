/*
 * Shows a list of strings as hot-search rows in a RecyclerView, one row per string, each inflated
 * from the hot_search_item layout into a Holder that keeps its TextView. A click on any row goes
 * straight to the OnItemClickListener last stored by setItemOnClickListener, which receives the
 * row view and its position.
 */
package com.brirator.pzhiboplay.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;

import java.util.ArrayList;

/**
 * 热门搜索
 */

public class Hot_Search_Adapter extends RecyclerView.Adapter<Hot_Search_Adapter.Holder> {
    /**
     * Held by reference from the constructor, so row count and text follow this list, and changes
     * to it show only after a RecyclerView notify call.
     */
    private ArrayList<String> list;
    private Context context;
    public Hot_Search_Adapter.OnItemClickListener listener;
    public Hot_Search_Adapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_search_item,parent,false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Hot_Search_Adapter.Holder holder, final int position) {
        holder.textView.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound; a row bound as item 3
                // reports 3 until it is bound again.
                listener.itemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends  RecyclerView.ViewHolder{
        private TextView textView;
        public Holder(View view) {
            super(view);
            textView = (TextView)view.findViewById(R.id.hot_search_tv);
        }
    }
    public void setItemOnClickListener(Hot_Search_Adapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public static interface OnItemClickListener{
        void itemClick(View view, int position);
    }
}
