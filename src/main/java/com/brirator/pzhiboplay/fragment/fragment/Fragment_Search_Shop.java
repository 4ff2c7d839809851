/*
 * Reuses the goods search page's event handling and request unchanged. It swaps in a single-column
 * list and shows the shop list of the same SearchBean instead of its goods.
 */
package com.brirator.pzhiboplay.fragment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirator.pzhiboplay.fragment.adapter.Search_Shop_Adapter;
import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.result.SearchBean;

import java.util.ArrayList;

/**
 * Shop page of the old search screen: the shops matching the searched text, one per row.
 */
public class Fragment_Search_Shop extends Fragment_AllSearch {

    @Override
    protected void setLayoutManager() {
        // One shop per row, replacing the parent's two-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void showResult(SearchBean bean) {
        // The same three empty cases as the goods page, checked on the shop list.
        boolean empty = bean == null || bean.getShop() == null || bean.getShop().isEmpty();
        tv_empty.setText("没有找到相关店铺");
        tv_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // As on the goods page, an empty result gets an empty list so the old shops disappear.
        recyclerView.setAdapter(new Search_Shop_Adapter(context, empty ? new ArrayList<ShopInfoModule>() : bean.getShop()));
    }
}
