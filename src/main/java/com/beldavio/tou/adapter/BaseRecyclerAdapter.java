package com.beldavio.tou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are created and bound by a {@link NormalAdapterDelegate}; the adapter
 * itself only keeps the data.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface NormalAdapterDelegate {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        int getItemViewType(int position);
    }

    protected List list = new ArrayList();
    private final NormalAdapterDelegate normalAdapterDelegate;

    public BaseRecyclerAdapter(NormalAdapterDelegate normalAdapterDelegate) {
        this.normalAdapterDelegate = normalAdapterDelegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return normalAdapterDelegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        normalAdapterDelegate.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return normalAdapterDelegate.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** The row at this position, or null for a cell that has none (the empty cell, the footer). */
    public Object getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public List getData() {
        return list;
    }

    @SuppressWarnings("unchecked")
    public void add(Object object) {
        list.add(object);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void add(int index, Object object) {
        list.add(index, object);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addAll(List data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(Object object) {
        list.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Puts newObject in oldObject's place; does nothing when oldObject is not in the list.
     */
    @SuppressWarnings("unchecked")
    public void insteadObject(Object oldObject, Object newObject) {
        int index = list.indexOf(oldObject);
        if (index >= 0) {
            list.set(index, newObject);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
}
