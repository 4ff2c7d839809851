/*
 * Extends the base recycler adapter with two extra kinds of row: a single empty-state row when the
 * list is null or empty, and a trailing "no more" footer after the last item once setNoMore(true)
 * is set. getItemCount and getItemViewType decide which rows exist, onCreateViewHolder builds
 * their views, and onBindViewHolder passes only real list items on to the base class.
 */
package bom.brirator.pzhiboplay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class BaseEmptyAdapter extends BaseRecyclerAdapter {
    Context context;
    private BaseViewHolder emptyViewHolder;
    boolean noMore;

    public BaseEmptyAdapter(Context context,NormalAdapterDelegate normalAdapterDelegate) {
        super(normalAdapterDelegate);
        this.context=context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list still yields one row (count 1) of type -100, the empty view; this
        // check runs first, so the footer never appears without items.
        if (list==null||list.size()==0)
            return -100;
        // With 3 items and noMore set, the count is 4 and position 3 gets type -200, the footer.
        if(noMore&&position==list.size())
            return -200;//最后一个位置
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (list==null||list.size()==0)
            return 1;
        if(noMore)
          return  list.size()+1;

        return super.getItemCount();
    }

    public BaseViewHolder getEmptyViewHolder() {
        return emptyViewHolder;
    }

    public void setEmptyViewHolder(BaseViewHolder emptyViewHolder) {
        this.emptyViewHolder = emptyViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A holder set through setEmptyViewHolder is returned instead of inflating the default
        // empty layout.
        if(viewType==-100){
            if(getEmptyViewHolder()==null)
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.view_normal_empty,parent,false));
            else
                return getEmptyViewHolder();

        }
        if(viewType==-200)
            return new BaseViewHolder(LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.view_nomore_foot,parent,false));
        return   super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty and footer rows have no list item behind them, so they are not bound.
        if(getItemViewType(position)!=-100&&getItemViewType(position)!=-200)
            super.onBindViewHolder(holder, position);
    }

    /**
     * Only stores the flag; the count and view types read it on their next call.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }
}
