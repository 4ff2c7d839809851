/*
 * An empty RecyclerView adapter: it reports zero items, so a list using it shows no rows and
 * RecyclerView has no reason to create or bind holders.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class New_Home_Adapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
