/*
 * Keeps a RecyclerView showing one placeholder row when the inherited list is null or empty, and
 * otherwise passes work to the base recycler adapter. With data, item count, view types, holder
 * creation and binding all go to the superclass. With no data, the count becomes 1 and the type
 * becomes -100. That single row gets the empty layout and is never bound.
 */
package com.beldavio.tou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldavio.tou.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class BaseEmptyAdapter extends BaseRecyclerAdapter {

    /**
     * Optional placeholder holder set by callers. When it is null, onCreateViewHolder inflates
     * layout_load_empty instead.
     */
    private BaseViewHolder emptyViewHolder;//空布局

    Context context;

    public BaseEmptyAdapter(Context context, NormalAdapterDelegate delegate) {
        super(delegate);
        this.context = context;
    }

    /**
     * 当无数据的时候，返回空布局类型 -100
     */

    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() == 0) {
            return -100;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * 当无数据的时候，返回条目为1
     */
    @Override
    public int getItemCount() {
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return super.getItemCount();
        }
    }

    public BaseViewHolder getEmptyViewHolder() {
        return emptyViewHolder;
    }

    public void setEmptyViewHolder(BaseViewHolder emptyViewHolder) {
        this.emptyViewHolder = emptyViewHolder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returning the stored holder hands out the same instance each time the empty type is
        // created.
        if (viewType == -100) {
            if (getEmptyViewHolder() == null) {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_load_empty, parent, false));
            } else {
                return getEmptyViewHolder();
            }
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has no list item behind it, so binding it through the superclass is
        // skipped.
        if (getItemViewType(position) != -100) {
            super.onBindViewHolder(holder, position);
        }
    }



}
