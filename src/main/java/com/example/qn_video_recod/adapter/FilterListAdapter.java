/*
 * Adapter position p shows filters[p - 1], and position 0 is the no-filter cell; with 3 filters
 * there are 4 cells, and tapping cell 2 passes filters[1]'s name. selectedPosition starts at 0, so
 * "原图" is highlighted first. A tap stores the new selection, rebinds every cell to move the
 * highlight, then reports the name and cell position to the delegate.
 */
package com.example.qn_video_recod.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.qn_video_recod.R;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Horizontal list of the editor's built-in filters, each with its preview picture from the assets.
 * The first cell ("原图") removes the filter: its name is null.
 */
public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {
    private final Context context;
    private final PLBuiltinFilter[] filters;
    private final FilterClickDelegate filterClickDelegate;
    private int selectedPosition;

    public FilterListAdapter(Context context, PLBuiltinFilter[] filters, FilterClickDelegate filterClickDelegate) {
        this.context = context;
        // A null array counts as empty, leaving just the "原图" cell.
        this.filters = filters == null ? new PLBuiltinFilter[0] : filters;
        this.filterClickDelegate = filterClickDelegate;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_list, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        final String name;
        if (position == 0) {
            name = null;
            holder.tv_name.setText("原图");
            holder.iv_pic.setImageResource(R.color.image_placeholder);
        } else {
            // Shifted by one because cell 0 has no filter entry.
            PLBuiltinFilter filter = filters[position - 1];
            name = filter.getName();
            holder.tv_name.setText(name);
            // The preview is decoded from the assets on every bind, and try-with-resources closes
            // the stream; an unreadable asset falls back to the placeholder color.
            try (InputStream in = context.getAssets().open(filter.getAssetFilePath())) {
                holder.iv_pic.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                holder.iv_pic.setImageResource(R.color.image_placeholder);
            }
        }
        holder.tv_name.setTextColor(position == selectedPosition ? context.getResources().getColor(R.color.base_color) : context.getResources().getColor(R.color.normal_text_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, since the holder may have moved;
                // NO_POSITION means it is mid-update, so the tap is ignored.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = clicked;
                // A full rebind is needed so the previously selected cell loses its highlight
                // color too.
                notifyDataSetChanged();
                if (filterClickDelegate != null) {
                    // name was captured at bind time and is null for cell 0, which tells the
                    // delegate to remove the filter.
                    filterClickDelegate.clickIcon(name, clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra cell for "原图" before the filters.
        return filters.length + 1;
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;

        FilterViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface FilterClickDelegate {
        void clickIcon(String filterName, int position);
    }
}
