/*
 * Binds each category tile's title and image. A tap starts ZCNZActivity with the category id as
 * the string extra "type" and the title as "name"; the code matches FLTwoAdapter except for the
 * item class.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirator.pzhiboplay.Activity.ZCNZActivity;
import com.brirator.pzhiboplay.R;
import com.common.retrofit.entity.result.FLTwoBean;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;

import java.util.List;

/**
 * Category tiles (picture and name). A tap lists the goods of that category in ZCNZActivity.
 */
public class FLThreeAdapter extends CommonAdapter<FLTwoBean.ListsBean> {

    public FLThreeAdapter(Context context, List<FLTwoBean.ListsBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int position, FLTwoBean.ListsBean item) {
        return R.layout.item_category_tile;
    }

    @Override
    protected void convert(ViewHolder holder, final FLTwoBean.ListsBean item, int position) {
        holder.setText(R.id.name, item.getTitle());
        ImageLoaderUtils.display(holder.getView(R.id.iv_picture), item.getImg());
        // The listener is set again on every bind because views are recycled, so each tap opens
        // the category bound last.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as text under the key "type", not "id"; e.g. id 12 becomes "12".
                mContext.startActivity(new Intent(mContext, ZCNZActivity.class)
                        .putExtra("type", String.valueOf(item.getId()))
                        .putExtra("name", item.getTitle()));
            }
        });
    }
}
