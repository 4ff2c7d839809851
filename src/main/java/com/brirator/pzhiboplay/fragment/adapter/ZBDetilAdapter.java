/*
 * Lists goods in item_all rows that show name, price and a small thumbnail, and opens goods detail
 * for the tapped item. CommonAdapter calls convert for each row with the item at that position,
 * and getItemViewLayoutId gives the same layout for every item.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.brirator.pzhiboplay.R;

import java.util.List;

/**
 * 类说明：商品列表适配器
 */

public class ZBDetilAdapter extends CommonAdapter<GoodsModule> {
    public ZBDetilAdapter(Context mContext, List<GoodsModule> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder,final GoodsModule item, int position) {

        holder.setText(R.id.name, item.getGoods_name());
        holder.setText(R.id.money, "￥"+item.getPrice());
        ImageView mImg = (ImageView) holder.getParentView().findViewById(R.id.iv_picture);

        ImageLoaderUtils.displaySmallPhoto(mImg,item.getGoods_img());

        // The whole row is clickable. The item is final, so the listener keeps the goods bound to
        // this row and hands it over with the flag set to true.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.isLoginAndToGoodsDetail(mContext, true, item, null);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, GoodsModule item) {
        return R.layout.item_all;
    }
}
