/*
 * Shows shop search results as rows, each with the shop's avatar, title, last update time, sales
 * count and monthly update figure, plus a nested three-column grid of that shop's goods. The outer
 * adapter inflates search_shop_item and binds each row from the ShopInfoModule at its position.
 * Binding creates a fresh GalleryAdapter over that shop's goods list for the row's nested
 * XRecyclerView. Tapping the row's goods_shop area opens the shop detail screen with the shop id,
 * and tapping a goods image opens goods detail for that item.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

import java.util.List;

public class Search_Shop_Adapter extends RecyclerView.Adapter<Search_Shop_Adapter.ViewHolder> {
    /**
     * Used for inflating rows and for starting activities, including from the nested grid's click
     * handler.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy; getItemCount reads its size on each call, so an empty
     * list shows no rows.
     */
    private List<ShopInfoModule> list;

    public Search_Shop_Adapter(Context context, List<ShopInfoModule> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public Search_Shop_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_shop_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Search_Shop_Adapter.ViewHolder holder, final int position) {
        ImageLoaderUtils.display(holder.face,list.get(position).getShop_face());
        holder.name.setText(list.get(position).getTitle());
        // The raw time string is appended after a fixed label, with no date formatting here.
        holder.des.setText("最后更新时间："+list.get(position).getTime());
        int aaa = list.get(position).getSold_num();
        // Adding an empty string turns the int sales count into text; passing the int straight to
        // setText would be read as a string resource id.
        holder.num.setText(aaa+"");
        holder.gengxin.setText(list.get(position).getMonth_update()+"");
        // The listener captures the position given at bind time, and each rebind of this holder
        // replaces it with a new one.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ShopDetailDetailActivity.class)
                .putExtra("id",list.get(position).getShop_id()));
            }
        });
        // The nested grid is set up again on every bind: three columns, pull-to-refresh off, and a
        // size allowed to change with the number of goods. The new GalleryAdapter replaces the one
        // from any row this holder showed before.
        holder.scRecyclerview.setLayoutManager(new GridLayoutManager(context,3));
        holder.scRecyclerview.setRefreshEnabled(false);
        holder.scRecyclerview.setHasFixedSize(false);
        holder.scRecyclerview.setAdapter(new GalleryAdapter(context
                ,list.get(position).getGoods()));
    }
    //创建内部类让其内部的嵌套的RecuclerView使用：
    public class GalleryAdapter extends RecyclerView.Adapter<ViewHolder2> {
        private LayoutInflater mInflater;
        private List<GoodsModule> mDatas;

        public GalleryAdapter(Context context, List<GoodsModule> datats) {
            // Only the inflater is kept from this context; the click handler below uses the outer
            // adapter's context field.
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        @Override
        public int getItemCount() {
            // An empty goods list gives an empty grid; a null list makes this call throw.
            return mDatas.size();
        }

        @Override
        public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_three_item,parent, false);
            ViewHolder2 viewHolder = new ViewHolder2(view);
            // The image and price views are looked up once here and kept in the holder, so binding
            // does no view searches.
            viewHolder.mImg = (ImageView) view.findViewById(R.id.iv_picture);
            viewHolder.money = (TextView) view.findViewById(R.id.money);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder2 holder,final int position) {
            ImageLoaderUtils.displaySmallPhoto(holder.mImg,mDatas.get(position).getGoods_img());
            holder.money.setText("￥"+mDatas.get(position).getWhole_price());
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes false as the second flag, where ZBDetilAdapter passes true for the
                    // same call.
                    GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, mDatas.get(position), null);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            TextView money;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }
    /**
     * 创建ViewHolder
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder{
        /**
         * Filled by GalleryAdapter.onCreateViewHolder rather than by this constructor.
         */
        ImageView mImg;
        TextView money;
        public ViewHolder2(View itemView) {
            super(itemView);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the binding class in
     * this package. The fields stay package-private so that class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.face)
        ImageView face;//商铺头像
        @BindView(R.id.name)
        TextView name;//商铺名
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.add_about)
        TextView addAbout;
        @BindView(R.id.fra)
        FrameLayout fra;
        @BindView(R.id.gengxin)
        TextView gengxin;
        @BindView(R.id.search_shop_replenish)
        TextView searchShopReplenish;
        @BindView(R.id.search_num)
        TextView num;//销量
        @BindView(R.id.goods_shop)
        LinearLayout linearLayout;//进入商铺
        @BindView(R.id.sc_recyclerview)
        XRecyclerView scRecyclerview;//商品列表
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
