/*
 * Shows the list items followed by one extra "add" tile at the end, built as an AddViewHolder that
 * receives the grid layout manager, a spacing value and the add delegate. The count always
 * includes that tile, getItemViewType gives the last position type -1, and only the other
 * positions are bound by the base class.
 */
package bom.brirator.pzhiboplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.viewHolder.goodsManger.AddViewHolder;

import com.brirator.pzhiboplay.R;

public class BaseSelectAdapter extends BaseRecyclerAdapter {

    GridLayoutManager gridLayoutManager;
    int spaceOther;
    Context context;
    AddViewHolder.AddViewHolderDelegate addViewHolderDelegate;

    public BaseSelectAdapter(Context context, GridLayoutManager gridLayoutManager, int spaceOther, NormalAdapterDelegate normalAdapterDelegate,@NonNull AddViewHolder.AddViewHolderDelegate addViewHolderDelegate) {
        super(normalAdapterDelegate);
        this.context=context;
        this.gridLayoutManager = gridLayoutManager;
        this.spaceOther = spaceOther;
        this.addViewHolderDelegate=addViewHolderDelegate;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add tile: with 2 items the count is 3 and position 2
        // gets type -1; with an empty list, position 0 is the tile.
        if(position==getItemCount()-1)
            return -1;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // An empty or null list still shows the add tile alone.
        if(list==null || list.size()==0)
            return 1;
        return  list.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==-1){
            return  new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_add,parent,false)
            ,gridLayoutManager,spaceOther,addViewHolderDelegate);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          // The add tile has no list item, so only real items reach the base binding.
          if(getItemViewType(position)!=-1)
              super.onBindViewHolder(holder, position);
    }
}
