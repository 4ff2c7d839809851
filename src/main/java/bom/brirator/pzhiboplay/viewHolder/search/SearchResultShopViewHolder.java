/*
 * Shows one shop search result: face image, title, last update time, sold count and monthly update
 * count, with the shop's goods in a nested grid. Tapping the shop area opens
 * ShopDetailDetailActivity with the shop id as the "id" extra. Tapping a goods image calls
 * GoodsDetailActivity.isLoginAndToGoodsDetail with that goods item. GalleryAdapter fills
 * ViewHolder2 cells from the shop's goods list and finds each cell's image and price views once,
 * when the cell is created.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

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
import com.beldavio.tou.viewholder.BaseViewHolder;

import java.util.List;

public class SearchResultShopViewHolder extends BaseViewHolder {
    Context context;
    @BindView(com.example.live.R.id.face)
    ImageView face;
    @BindView(com.common.R.id.name)
    TextView name;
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
    TextView num;

    @BindView(R.id.goods_shop)
    LinearLayout linearLayout;

    @BindView(R.id.sc_recyclerview)
    XRecyclerView scRecyclerview;


    public SearchResultShopViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final ShopInfoModule shopInfoModule) {
        ImageLoaderUtils.display(face, shopInfoModule.getShop_face());
        name.setText(shopInfoModule.getTitle());
        // The prefix reads "Last update time:" and is followed by the shop's time value.
        des.setText("最后更新时间：" + shopInfoModule.getTime());
        num.setText(shopInfoModule.getSold_num() + "");
        gengxin.setText(shopInfoModule.getMonth_update() + "");
        // The listener is replaced on each bind, so it opens the shop that is currently bound.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ShopDetailDetailActivity.class)
                        .putExtra("id", shopInfoModule.getShop_id()));
            }
        });
        // Three goods per row, so seven goods fill three rows; refresh is disabled, and the grid's
        // size may change with its content.
        scRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        scRecyclerview.setRefreshEnabled(false);
        scRecyclerview.setHasFixedSize(false);
        // A new adapter is created on every bind and holds the shop's goods list directly.
        scRecyclerview.setAdapter(new GalleryAdapter(context, shopInfoModule.getGoods()));
    }

    /**
     * Adapts a list of goods to grid cells showing an image and a price.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<ViewHolder2> {
        private LayoutInflater mInflater;

        private List<GoodsModule> mDatas;

        public GalleryAdapter(Context context, List<GoodsModule> goodsModules) {
            mInflater = LayoutInflater.from(context);
            mDatas = goodsModules;
        }

        @Override
        public int getItemCount() {
            // The goods list must not be null; an empty list shows an empty grid.
            return mDatas.size();
        }

        @Override
        public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_three_item, parent, false);
            ViewHolder2 viewHolder = new ViewHolder2(view);
            // Child views are found once here and kept on the holder, so binding a cell needs no
            // lookups.
            viewHolder.mImg = (ImageView) view
                    .findViewById(R.id.iv_picture);
            viewHolder.money=(TextView) view
                    .findViewById(com.example.live.R.id.money);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder2 holder, final int position) {
            ImageLoaderUtils.displaySmallPhoto(holder.mImg, mDatas.get(position).getGoods_img());
            // The price follows a yen sign, so 12.5 becomes ￥12.5.
            holder.money.setText("￥"+mDatas.get(position).getWhole_price());
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail for the goods item bound to this cell.
                    GoodsDetailActivity.isLoginAndToGoodsDetail(context,false,mDatas.get(position),null);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            TextView money;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }

    }

    /**
     * Cell holder whose image and price fields are set by onCreateViewHolder rather than by its
     * constructor.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView money;

        public ViewHolder2(View arg0) {
            super(arg0);
        }
    }


}
