/*
 * Shows a flat list of goods cards, each with a small image, a title and a ￥-prefixed whole price,
 * and opens the goods detail page when the image is tapped. The constructor keeps the context, an
 * inflater built from it and the list as given. onCreateViewHolder inflates item_all and caches
 * its views. onBindViewHolder fills them by position.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;

import java.util.List;

public class OnessssAdapter extends RecyclerView.Adapter<OnessssAdapter.ViewHolder> {
    private Context mContext;

    private List<GoodsModule> mDatas;

    private LayoutInflater mInflater;

    /**
     * Holds the three views found once at creation, so rebinding skips the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView face;
        TextView name;
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public OnessssAdapter(Context context, List<GoodsModule> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_all, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.face = view
                .findViewById(R.id.iv_picture);
        viewHolder.money = view.findViewById(R.id.money);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(position).getGoods_img());
        // The name view shows the goods title here, while MyzjAdapter's gallery shows the goods
        // name in the same layout.
        holder.name.setText(mDatas.get(position).getTitle());
        holder.money.setText("￥" + mDatas.get(position).getWhole_price());

        holder.face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image is clickable. The item is read from mDatas at the position
                // captured when this row was bound.
                GoodsDetailActivity.isLoginAndToGoodsDetail(mContext, true, mDatas.get(position), null);
            }
        });

    }
}
