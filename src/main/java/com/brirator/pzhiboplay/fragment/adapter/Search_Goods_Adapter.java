/*
 * Shows search results as goods rows with an image, a title and a plain price, and opens the goods
 * detail page when a row is tapped. The holder finds its views in its constructor, so
 * onBindViewHolder only sets values read from the list by position.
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

public class Search_Goods_Adapter extends RecyclerView.Adapter<Search_Goods_Adapter.ViewHolder> {

    private Context context;
    private List<GoodsModule> list;


    public Search_Goods_Adapter(Context context, List<GoodsModule> list) {
        this.context = context;
        this.list = list;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates goods_item, the layout whose ids the holder constructor looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.goods_title.setText(list.get(position).getTitle());
        // The price is set as-is with no currency prefix, unlike the card adapters that add ￥ in
        // front.
        holder.goods_price.setText( list.get(position).getWhole_price());

        ImageLoaderUtils.display(holder.goods_src,list.get(position).getGoods_img());

        // The whole row is the click target, not just the image. The item is read at the position
        // captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.isLoginAndToGoodsDetail(context, true, list.get(position), null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

      private ImageView goods_src;
      private TextView goods_title;
      private TextView goods_price;


        /**
         * Looks up the three views once, so later binds reuse the cached references.
         */
        public ViewHolder( View itemView) {
            super(itemView);
            goods_price = itemView.findViewById(R.id.goods_item_price);
            goods_src=itemView.findViewById(R.id.goods_item_iv);
            goods_title=itemView.findViewById(R.id.goods_item_title);

        }
    }


}
