/*
 * Each cell shows title, whole_price and picture. The setters only store values describing where
 * the list came from; they are read at click time, so no rebind is needed after a change. A tap
 * packs those values with the tapped item and a snapshot of the list into an ImmerseModule and
 * hands it to the goods detail check.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.view.View;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.brirator.pzhiboplay.R;
import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of goods videos. A tap opens the short-video feed of the same source (ImmerseModule type:
 * 1 all, 3 category, 4 shop category) starting at the tapped video, with the list shown so far.
 */
public class AllTwoAdapter extends CommonAdapter<GoodsModule> {
    /**
     * The feed source type; it stays 0 until setType is called.
     */
    private int type;
    private int categoryId;
    private String categoryType;
    /**
     * The page index handed to the feed; it is 1 unless setPageIndex sets another.
     */
    private int pageIndex = 1;
    private long shopId;

    public AllTwoAdapter(Context context, List<GoodsModule> data) {
        super(context, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    @Override
    protected int getItemViewLayoutId(int position, GoodsModule item) {
        return R.layout.item_video_goods;
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsModule item, int position) {
        holder.setText(R.id.name, item.getTitle());
        holder.setText(R.id.money, "￥" + item.getWhole_price());
        ImageLoaderUtils.display(holder.getView(R.id.iv_picture), item.getGoods_img());
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImmerseModule module = new ImmerseModule();
                module.setType(type);
                module.setVideoBean(item);
                // The list is copied, so later changes to the adapter's data do not change the
                // list the feed received.
                module.setVideoList(new ArrayList<>(mData));
                module.setPageIndex(pageIndex);
                module.setAutoLoad(true);
                module.setCategoryId(categoryId);
                module.setCategoryType(categoryType);
                module.setShopId(shopId);
                GoodsDetailActivity.isLoginAndToGoodsDetail(mContext, true, item, module);
            }
        });
    }
}
