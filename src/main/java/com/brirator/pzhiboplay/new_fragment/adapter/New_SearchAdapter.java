/*
 * Shows goods in a RecyclerView, one row per GoodsModule with its image, title and whole price.
 * Rows are inflated from one layout, and each holder looks up its child views once. Each bind
 * reads the item at the given position into those views. The list passed in is kept as is, so the
 * adapter shows that same list object.
 */
package com.brirator.pzhiboplay.new_fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class New_SearchAdapter extends RecyclerView.Adapter<New_SearchAdapter.SearchViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, and a null argument would make
     * getItemCount throw.
     */
    private List<GoodsModule> bean = new ArrayList<>();
    private Context context;

    public New_SearchAdapter(List<GoodsModule> bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // the item must not be attached to the RecyclerView here
        View view = LayoutInflater.from(context).inflate(R.layout.new_search_item, parent, false);

        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        // The image, title and price all come from the same item at this position.
        ImageLoaderUtils.display(holder.search_iv,bean.get(position).getGoods_img());

        holder.search_title.setText(bean.get(position).getTitle());

        holder.search_money.setText(bean.get(position).getWhole_price());
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder{

        private ImageView search_iv;
        private TextView search_title;
        private TextView search_money;

        /**
         * Because the views are looked up here only once, onBindViewHolder can reuse them for
         * every row this holder shows.
         */
        public SearchViewHolder(View view) {
            super(view);

           search_iv = (ImageView) view.findViewById(R.id.new_search_iv);

           search_title = (TextView) view.findViewById(R.id.new_search_title);

           search_money = (TextView) view.findViewById(R.id.new_search_money);
        }
    }
}
