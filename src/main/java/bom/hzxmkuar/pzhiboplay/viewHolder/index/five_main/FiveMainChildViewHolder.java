/*
 * Shows one product in a grid cell as a thumbnail and a price, and opens the product's detail
 * screen when the thumbnail is tapped; bindData keeps the product so the tap handler can pass it
 * on, and the matching binding class links the views and the tap to click().
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.index.five_main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.viewHolder.BaseNormalViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;

public class FiveMainChildViewHolder extends BaseNormalViewHolder<GoodsModule> {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_money)
    TextView tv_money;

    GoodsModule goodsModule;

    public FiveMainChildViewHolder(Context context, View itemView, BaseNormalDelegate delegate) {
        super(context, itemView, delegate);
    }

    @Override
    public void bindData(GoodsModule data) {
        // Kept so click() forwards the product this cell shows now, which changes each time the
        // holder is recycled and bound again.
        goodsModule = data;
        // The currency symbol comes from the shared string resources and goes in front of the raw
        // whole price.
        tv_money.setText(context.getString(com.common.R.string.symbol_yuan) + data.getWhole_price());
        ImageLoaderUtils.displaySmallPhoto(iv_pic, data.getGoods_img());
    }

    @OnClick(R.id.iv_pic)
    public void click() {
        GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, goodsModule, null);
    }
}
