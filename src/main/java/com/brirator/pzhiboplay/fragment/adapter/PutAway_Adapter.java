/*
 * Lists the goods on one shelf for management. Each row shows an image, a title and a price, opens
 * the goods detail page from its look area, and can show a selection checkbox. The shelf type
 * passed in decides the sold-out button text. A static flag on Putaway_Fragment, read on every
 * bind, decides whether the checkboxes appear. The holder's views are bound through Butter Knife.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.productionManager.Putaway_Fragment;

import java.util.List;

public class PutAway_Adapter extends RecyclerView.Adapter<PutAway_Adapter.PutViewHolder> {

    List<GoodsModule> lists;
    private Context context;
    /**
     * Only the value 0 is checked. Any other value leaves the label that the layout defines.
     */
    private int slelves;//货架类型 1出售中的宝贝  0已下架的宝贝


    public PutAway_Adapter(Context context, List<GoodsModule> lists,int slelves) {
        this.context = context;
        this.lists = lists;
        this.slelves=slelves;
    }


    @Override
    public PutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so layout params apply, but without attaching, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.putaway_item, parent, false);
        PutViewHolder viewHolder = new PutViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PutViewHolder holder, final int position) {
        ImageLoaderUtils.display(holder.putawaySrc,lists.get(position).getGoods_img());
        holder.putawayTitle.setText(lists.get(position).getTitle());
        // The price is set as the raw string, with no currency sign.
        holder.money.setText(lists.get(position).getWhole_price());


        holder.putawayLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false as the second argument, while the other goods adapters shown here
                // pass true.
                GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, lists.get(position), null);
            }
        });

        // The label is written only for shelf 0, so a shelf-1 list keeps whatever text
        // putaway_item defines.
        if (slelves==0)//  货架等于0是已下架的宝贝
         {
            holder.soldOut.setText("下架");
        }

        // Putaway_Fragment.select is static shared state. A change to it shows up only when rows
        // are rebound, e.g. after notifyDataSetChanged.
        if (Putaway_Fragment.select) {//是否选中宝贝如果是显示选中
            holder.putawayCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.putawayCheckbox.setVisibility(View.GONE);
        }
        holder.putDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    class PutViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.putaway_checkbox)
        CheckBox putawayCheckbox;
        @BindView(R.id.putaway_src)
        ImageView putawaySrc;
        @BindView(R.id.putaway_title)
        TextView putawayTitle;
        @BindView(R.id.xiaoyanjing)
        ImageView xiaoyanjing;
        @BindView(R.id.putaway_look)
        RelativeLayout putawayLook;
        @BindView(R.id.put_redact)
        TextView putRedact;
        @BindView(R.id.sold_out)
        TextView soldOut;
        @BindView(R.id.put_delete)
        TextView putDelete;
        @BindView(R.id.mygoods_money)
        TextView money;

        PutViewHolder(View putview) {
            super(putview);
            // Fills the @BindView fields through PutAway_Adapter$PutViewHolder_ViewBinding before
            // any bind call uses them.
            ButterKnife.bind(this, putview);
        }
    }

}
