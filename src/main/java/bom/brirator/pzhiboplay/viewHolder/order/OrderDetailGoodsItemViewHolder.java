/*
 * Renders one goods line on an order detail screen from a GoodsModule: image, title with a group
 * prefix, sku, quantity and unit price. A tap on the goods area opens the goods detail screen with
 * the module stored by bindData.
 */
package bom.brirator.pzhiboplay.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.util.GroupUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class OrderDetailGoodsItemViewHolder extends BaseViewHolder {
    Context c;
    GoodsModule goodsModule;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.brirator.pzhiboplay.R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.tv_sku)
    TextView tv_sku;
    @BindView(com.brirator.pzhiboplay.R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_money)
    TextView tv_money;

    public OrderDetailGoodsItemViewHolder(Context context, View itemView) {
        super(itemView);
        c = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        ImageLoaderUtils.display(iv_pic, goodsModule.getGoods_img());
        // is_group equal to 1 maps to group type 0, and anything else maps to -1. Unlike the
        // time-based check in OrderChildViewHolder, this never produces type 1.
        tv_goods_title.setText(GroupUtils.getGroupString(c, goodsModule.getIs_group()==1 ? 0 : -1, goodsModule.getGoods_name()));
        tv_sku.setText(goodsModule.getSku());
        // The quantity shows with a space after the x, for example "x 2".
        tv_number.setText("x " + goodsModule.getNum());
        // Shows the unit price from getPrice, not a total.
        tv_money.setText("¥"+goodsModule.getPrice());
    }

    /**
     * The tap uses the module stored by bindData, so bindData must run first.
     */
    @OnClick(com.brirator.pzhiboplay.R.id.ll_goods)
    public void shopGoodsDetail() {
        GoodsDetailActivity.isLoginAndToGoodsDetail(c, true, goodsModule, null);
    }
}
