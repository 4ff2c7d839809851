/*
 * RecyclerView adapter skeleton with a bare view holder.
 */
package com.brirator.pzhiboplay.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class Screen_Adapter extends RecyclerView.Adapter<Screen_Adapter.Screen_ViewHolder> {
    @Override
    public Screen_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(Screen_ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of 0, the RecyclerView never asks this adapter to create or bind a row.
        return 0;
    }

    class Screen_ViewHolder extends RecyclerView.ViewHolder{

        public Screen_ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
