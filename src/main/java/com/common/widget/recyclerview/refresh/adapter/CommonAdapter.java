package com.common.widget.recyclerview.refresh.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.rxbus.RxManager;
import com.common.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with optional header views. Each item's layout comes from
 * getItemViewLayoutId and is also its view type, so one adapter can mix layouts. Positions given
 * to subclasses (convert, getItem, SpanSizeLookup) are data positions, headers not counted.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int HEADER_TYPE = -1000;

    protected Context mContext;
    public List<T> mData;
    /** Set by adapters whose items use several layouts; view types follow layouts in any case. */
    protected boolean isRecyclerAdapter;
    protected RxManager rxManager = new RxManager();

    private final List<View> headers = new ArrayList<>();
    private SpanSizeLookup spanSizeLookup;

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public CommonAdapter(Context context) {
        this(context, null);
    }

    public CommonAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addAll(List<? extends T> items) {
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View header) {
        if (headers.remove(header)) {
            notifyDataSetChanged();
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public void showToastMsg(String msg) {
        ToastManager.showShortToast(msg);
    }

    @Override
    public int getItemCount() {
        return headers.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE - position;
        }
        int dataPosition = position - headers.size();
        return getItemViewLayoutId(dataPosition, mData.get(dataPosition));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE) {
            View header = headers.get(HEADER_TYPE - viewType);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(header);
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position >= headers.size()) {
            int dataPosition = position - headers.size();
            convert(holder, mData.get(dataPosition), dataPosition);
        }
    }

    /** Headers take a whole grid row; item spans come from the lookups, given data positions. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup old = manager.getSpanSizeLookup();
            if (old instanceof HeaderSpanLookup) {
                old = ((HeaderSpanLookup) old).original;
            }
            manager.setSpanSizeLookup(new HeaderSpanLookup(this, manager, old));
        }
    }

    private static class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final CommonAdapter<?> adapter;
        final GridLayoutManager manager;
        final GridLayoutManager.SpanSizeLookup original;

        HeaderSpanLookup(CommonAdapter<?> adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup original) {
            this.adapter = adapter;
            this.manager = manager;
            this.original = original;
        }

        @Override
        public int getSpanSize(int position) {
            int headerCount = adapter.headers.size();
            if (position < headerCount) {
                return manager.getSpanCount();
            }
            int dataPosition = position - headerCount;
            if (adapter.spanSizeLookup != null) {
                return adapter.spanSizeLookup.getSpanSize(manager, dataPosition);
            }
            return original.getSpanSize(dataPosition);
        }
    }
}
