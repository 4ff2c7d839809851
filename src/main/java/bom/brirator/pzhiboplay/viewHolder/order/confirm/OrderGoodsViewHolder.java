/*
 * Row holder for one product in an order. bindData stores the GoodsModule, loads its small image,
 * and fills the name, sku, price and quantity. A tap on ll_bottom opens the goods detail flow for
 * the item that was bound last. The displayed name comes from GroupUtils.getGroupString, which
 * receives a value based on is_group.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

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

public class OrderGoodsViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    @BindView(com.common.R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_sku)
    TextView tv_sku;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(com.brirator.pzhiboplay.R.id.tv_num)
    TextView tv_num;

    Context context;

    /**
     * Set by bindData. If clickItem runs before any bind, it passes null on.
     */
    GoodsModule goodsModule;

    public OrderGoodsViewHolder(Context context,View itemView){
        super(itemView);
        this.context = context;
        ButterKnife.bind(this,itemView);
    }


    public void bindData(GoodsModule goodsModule){
        this.goodsModule = goodsModule;

        ImageLoaderUtils.displaySmallPhoto(iv_pic,goodsModule.getGoods_img());
        // Example: is_group 1 passes 0 and any other value passes -1. The text shown is whatever
        // getGroupString builds from that value and the goods name.
        tv_name.setText(GroupUtils.getGroupString(context,goodsModule.getIs_group()==1? 0 : -1,goodsModule.getGoods_name()));
        tv_sku.setText(goodsModule.getSku());
        // Price and quantity are concatenated as returned. Example: money 12.5 and num 3 show
        // "¥12.5" and "x3".
        tv_money.setText("¥"+goodsModule.getMoney());
        tv_num.setText("x"+goodsModule.getNum());
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_bottom)
    public void clickItem(){
        // Reads the goodsModule field at tap time, so a recycled holder opens the goods it
        // currently shows.
        GoodsDetailActivity.isLoginAndToGoodsDetail(context,true,goodsModule,null);
    }
}
