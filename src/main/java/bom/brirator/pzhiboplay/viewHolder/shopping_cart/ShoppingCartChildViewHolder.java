/*
 * Holds a shopping cart child row built on BaseNormalViewHolder with GoodsModule data; setup is
 * left entirely to the base constructor.
 */
package bom.brirator.pzhiboplay.viewHolder.shopping_cart;

import android.content.Context;
import android.view.View;

import bom.brirator.pzhiboplay.viewHolder.BaseNormalViewHolder;

import com.common.module.GoodsModule;

/**
 * 购物车子项
 */

public class ShoppingCartChildViewHolder extends BaseNormalViewHolder<GoodsModule> {

    /**
     * Context, view and delegate go straight to the base class; this class keeps no fields of its
     * own.
     */
    public ShoppingCartChildViewHolder(Context context, View itemView, BaseNormalViewHolder.BaseNormalDelegate normalDelegate) {
        super(context, itemView, normalDelegate);
    }

    @Override
    public void bindData(GoodsModule goodsModule) {

    }
}
