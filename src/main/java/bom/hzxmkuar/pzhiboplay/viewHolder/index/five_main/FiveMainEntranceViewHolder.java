/*
 * Renders one shop card with logo, name, a last-update line, a sold count, a monthly-update figure
 * and a three-column grid of that shop's products, plus an enter-shop label that opens the shop
 * detail screen. The constructor builds a nested adapter whose cells are FiveMainChildViewHolder,
 * so each product tap is handled by that child holder. bindData refills the grid with the shop's
 * goods and keeps the shop so enterShop can send its shop id as the "id" extra.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.index.five_main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.layoutManager.BaseGridLayoutManager;
import bom.brirator.pzhiboplay.viewHolder.BaseNormalViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.brirator.pzhiboplay.utils.DpUtil;

public class FiveMainEntranceViewHolder extends BaseNormalViewHolder<ShopInfoModule> {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.common.R.id.tv_name)
    TextView tv_name;
    @BindView(com.brirator.pzhiboplay.R.id.tv_update_time_str)
    TextView tv_update_time_str;
    @BindView(com.brirator.pzhiboplay.R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(com.brirator.pzhiboplay.R.id.tv_enter_shop)
    TextView tv_enter_shop;
    @BindView(com.brirator.pzhiboplay.R.id.tv_sold_number)
    TextView tv_sold_number;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Inner grid adapter, created once per holder and refilled on every bind.
     */
    BaseEmptyAdapter baseEmptyAdapter;

    ShopInfoModule shopInfoModule;

    public FiveMainEntranceViewHolder(Context context, View itemView, BaseNormalDelegate delegate) {
        super(context, itemView, delegate);
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Child cells get a null delegate; their own click() opens the product detail
                // directly.
                return new FiveMainChildViewHolder(context, LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.viewholder_five_main_child, parent, false), null);
            }

            @Override
            public int getItemViewType(int position) {
                // A single view type, so every cell is a product child holder.
                return 0;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                ((FiveMainChildViewHolder) viewHolder).bindData((GoodsModule) baseEmptyAdapter.getItem(position));
            }
        });

        // recyclerView is used straight after the superclass constructor returns, so the views
        // must already be bound by then.
        recyclerView.setAdapter(baseEmptyAdapter);

        // Three columns; the spacing rule below also uses 3, so both must change together.
        recyclerView.setLayoutManager(new BaseGridLayoutManager(context, baseEmptyAdapter, 3));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // gap before every item that is not in the first column
                if (parent.getChildLayoutPosition(view) % 3 != 0) {
                    // Positions 0, 3 and 6 get no left offset, while 1, 2, 4 and 5 get 3dp
                    // converted to pixels, so the three cells in a row are split by two 3dp gaps.
                    outRect.left = DpUtil.dip2px(context, 3.0F);
                }
            }
        });
    }

    @Override
    public void bindData(ShopInfoModule data) {
        shopInfoModule = data;
        ImageLoaderUtils.display(iv_pic, data.getShop_face());

        tv_name.setText(data.getTitle());
        // Fixed label text followed by the raw time value from the shop data.
        tv_update_time_str.setText("最后更新时间：" + data.getTime());
        // Adding an empty string turns the value into text; if the getter returns an int, this
        // keeps setText from reading it as a resource id.
        tv_sold_number.setText(data.getSold_num() + "");
        tv_update_time.setText(data.getMonth_update() + "");

        // Clearing before addAll makes a recycled holder show only the new shop's goods instead of
        // adding them to the previous shop's list.
        baseEmptyAdapter.clear();
        baseEmptyAdapter.addAll(data.getGoods());
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_enter_shop)
    public void enterShop() {
        context.startActivity(new Intent(context, ShopDetailDetailActivity.class).putExtra("id", shopInfoModule.getShop_id()));
    }
}
