/*
 * Product row for the live room's goods list: shows the image, name and price and reports a
 * buy-button tap, with the bound product, to a delegate the caller supplies. The constructor binds
 * the views itself through ButterKnife, which fills the fields and wires the button to buyCar().
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class LiveGoodsItemViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.common.R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money)
    TextView tv_money;

    GoodsModule goodsModule;

    Context context;

    LiveGoodsItemDelegate goodsItemDelegate;

    public LiveGoodsItemViewHolder(Context context, View itemView, LiveGoodsItemDelegate delegate) {
        super(itemView);
        this.context = context;
        this.goodsItemDelegate = delegate;
        // Without this call the annotated fields stay unassigned and bindData would fail on them.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(GoodsModule data) {
        goodsModule = data;

        tv_money.setText("\uffe5" + data.getWhole_price());
        // Falls back to the title only when goods_name is null; an empty name is still shown as it
        // is.
        tv_name.setText(data.getGoods_name() == null ? data.getTitle() : data.getGoods_name());
        ImageLoaderUtils.displaySmallPhoto(iv_pic, data.getGoods_img());
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_buyCar)
    public void buyCar() {
        // With a null delegate the buy button does nothing.
        if (goodsItemDelegate != null) {
            goodsItemDelegate.buy(goodsModule);
        }
    }

    /**
     * Implemented by the owner of the list to receive the product whose buy button was tapped.
     */
    public interface LiveGoodsItemDelegate {
        void buy(GoodsModule goodsModule);
    }
}
