/*
 * Shows each followed shop's name and its face image drawn as a circle. A tap starts
 * ShopDetailDetailActivity with the shop id under the extra "id".
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;

import com.brirator.pzhiboplay.R;
import com.common.retrofit.entity.result.AboutBean;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;

import java.util.List;

/**
 * Followed shops: avatar and name; a tap opens the shop page.
 */
public class MyAboutdpAdapter extends CommonAdapter<AboutBean.ListsBean> {

    public MyAboutdpAdapter(Context context, List<AboutBean.ListsBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int position, AboutBean.ListsBean item) {
        return R.layout.item_about_shop;
    }

    @Override
    protected void convert(ViewHolder holder, final AboutBean.ListsBean item, int position) {
        holder.setText(R.id.name, item.getShop_name());
        // Uses displayCircle where the other grids use display.
        ImageLoaderUtils.displayCircle(holder.getView(R.id.iv_picture), item.getShop_face());
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra carries whatever type getShop_id returns, so the receiver must read
                // "id" with that same type.
                mContext.startActivity(new Intent(mContext, ShopDetailDetailActivity.class)
                        .putExtra("id", item.getShop_id()));
            }
        });
    }
}
