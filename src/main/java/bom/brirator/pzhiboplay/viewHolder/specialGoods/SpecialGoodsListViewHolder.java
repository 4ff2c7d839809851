/*
 * Renders one sale item: bindData shows the goods image, title, formatted special price and
 * struck-through wholesale price. A tap on the bottom container hands the bound GoodsModule to a
 * delegate. The same delegate is passed to the base class as well, and initMeasureView returns
 * ll_bottom to it.
 */
package bom.brirator.pzhiboplay.viewHolder.specialGoods;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.util.StringUtils;
import bom.brirator.pzhiboplay.viewHolder.BaseNormalViewHolder;
import bom.brirator.pzhiboplay.viewHolder.BaseWaterFallViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;

/**
 * 特卖商品列表
 */

public class SpecialGoodsListViewHolder extends BaseWaterFallViewHolder<GoodsModule> {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(com.brirator.pzhiboplay.R.id.tv_special_money)
    TextView tv_special_money;
    @BindView(com.brirator.pzhiboplay.R.id.tv_pf_money)
    TextView tv_pf_money;
    @BindView(com.brirator.pzhiboplay.R.id.tv_pf_yuan)
    TextView tv_pf_yuan;
    @BindView(com.brirator.pzhiboplay.R.id.ll_bottom)
    View ll_bottom;

    SpecialGoodsListDelegate specialGoodsListDelegate;
    /**
     * Set by bindData and read by clickItem, so a tap reports whichever item was bound last; it is
     * null before the first bind.
     */
    GoodsModule goodsModule;
    Context mContext;

    public SpecialGoodsListViewHolder(Context context, View itemView, SpecialGoodsListDelegate specialGoodsListDelegate) {
        super(context, itemView, specialGoodsListDelegate);
        this.specialGoodsListDelegate = specialGoodsListDelegate;
    }

    @Override
    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        // Strike-through is ORed into the existing paint flags so other flags stay set; repeating
        // it on every rebind is harmless because OR is idempotent.
        tv_pf_yuan.setPaintFlags(tv_pf_yuan.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_pf_money.setPaintFlags(tv_pf_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoaderUtils.display(iv_pic, goodsModule.getGoods_img());
        tv_title.setText(goodsModule.getTitle());
        // The special price goes through StringUtils with 2 as the second argument, and + "" turns
        // the result into a String for setText.
        tv_special_money.setText(StringUtils.judgeStringAndConvertToJinDu(goodsModule.getPrivileged_price(), 2) + "");
        // The wholesale price is set without the StringUtils formatting used for the special
        // price.
        tv_pf_money.setText(goodsModule.getWhole_price());
    }

    @Override
    public View initMeasureView() {
        return ll_bottom;
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_bottom)
    public void clickItem() {
        if (specialGoodsListDelegate != null) {
            specialGoodsListDelegate.selectItem(goodsModule);
        }
    }

    /**
     * Extends BaseNormalDelegate so the same object can be given to the base constructor and still
     * receive selectItem.
     */
    public interface SpecialGoodsListDelegate extends BaseNormalViewHolder.BaseNormalDelegate {
        void selectItem(GoodsModule goodsModule);
    }
}
