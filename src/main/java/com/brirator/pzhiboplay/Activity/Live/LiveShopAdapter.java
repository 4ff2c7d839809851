/*
 * Fills each goods cell of a live room's shop grid with title, whole_price and picture, and sends
 * taps to the goods detail check. The placeholder item with id -1 takes its own layout and is
 * never bound.
 */
package com.brirator.pzhiboplay.Activity.Live;

import android.content.Context;
import android.view.View;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.brirator.pzhiboplay.R;
import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;

import java.util.List;

/**
 * Goods grid of the shop page inside a live room. An item with id -1 is the empty placeholder
 * and shows the empty layout across the row.
 */
public class LiveShopAdapter extends CommonAdapter<GoodsModule> {

    public LiveShopAdapter(Context context, List<GoodsModule> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int position, GoodsModule item) {
        // The layout is chosen per item, so one placeholder and real goods can share the list.
        return item.getId() == -1 ? R.layout.layout_empty_goods : R.layout.item_video_goods;
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsModule item, int position) {
        // The placeholder layout has no name, price or picture views to fill, so binding stops
        // here and no click listener is set.
        if (item.getId() == -1) {
            return;
        }
        holder.setText(R.id.name, item.getTitle());
        holder.setText(R.id.money, "￥" + item.getWhole_price());
        ImageLoaderUtils.display(holder.getView(R.id.iv_picture), item.getGoods_img());
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No ImmerseModule is passed, unlike AllTwoAdapter, so no video-feed context
                // travels with the tap.
                GoodsDetailActivity.isLoginAndToGoodsDetail(mContext, true, item, null);
            }
        });
    }
}
