/*
 * Renders one goods line inside an order from a GoodsModule: thumbnail, name with a group-buy
 * prefix, sku, total price, quantity, and an optional delivery-time note. getGroupOrderType sorts
 * a good into three cases that decide the name prefix. Tapping the image opens the goods detail
 * screen with the bound module. Tapping the bottom area is forwarded to OrderChildViewDelegate.
 */
package bom.brirator.pzhiboplay.viewHolder.order;

import android.content.Context;
import android.text.TextUtils;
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

public class OrderChildViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.common.R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(com.brirator.pzhiboplay.R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_sku)
    TextView tv_sku;
    @BindView(com.brirator.pzhiboplay.R.id.tv_pre_deliver_time)
    TextView tv_pre_deliver_time;

    OrderChildViewDelegate orderChildViewDelegate;
    Context c;
    GoodsModule goodsModule;

    public OrderChildViewHolder(Context context, View itemView, OrderChildViewDelegate orderChildViewDelegate) {
        super(itemView);
        this.orderChildViewDelegate = orderChildViewDelegate;
        this.c = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        ImageLoaderUtils.displaySmallPhoto(iv_pic, goodsModule.getGoods_img());
        // The name is built by GroupUtils from the group order type computed below, so group goods
        // can carry a marker before the name.
        tv_name.setText(GroupUtils.getGroupString(c, getGroupOrderType(goodsModule), goodsModule.getGoods_name()) );
        tv_sku.setText(goodsModule.getSku());
        // Shows the line's total price, not the unit price, prefixed with ¥. The quantity shows
        // as, for example, "x3".
        tv_money.setText("¥"+goodsModule.getTotal_price());
        tv_num.setText("x" + goodsModule.getNum());
        // The delivery note is shown only when it has text. Otherwise it is GONE, so recycled rows
        // do not keep an old note.
        if (!TextUtils.isEmpty(goodsModule.getGroup_delivery_time_info())) {
            tv_pre_deliver_time.setVisibility(View.VISIBLE);
            tv_pre_deliver_time.setText(goodsModule.getGroup_delivery_time_info());
        }else{
            tv_pre_deliver_time.setVisibility(View.GONE);
        }

    }

    /**
     * Returns -1 when group_deadline is 0 or less (not a group good). Otherwise it returns 1 while
     * the delivery time is still ahead and 0 once it has passed. The delivery time is in seconds,
     * so it is multiplied by 1000L to compare with currentTimeMillis. For example, 1,700,000,000
     * becomes 1,700,000,000,000 ms, and the L keeps that product in long arithmetic.
     */
    public static int getGroupOrderType(GoodsModule goodsModule) {
        if (goodsModule.getGroup_deadline() > 0) {
            if (goodsModule.getGroup_delivery_time() * 1000L > System.currentTimeMillis())
                return 1;
            else
                return 0;
        } else {
            return -1;
        }
    }

    /**
     * An image tap goes to goods detail with the module stored by bindData, so bindData must run
     * before the tap.
     */
    @OnClick(R.id.iv_pic)
    public void showDetail() {
        GoodsDetailActivity.isLoginAndToGoodsDetail(c, true, goodsModule, null);
    }

    /**
     * A tap on the bottom area is forwarded with no arguments. It is ignored when no delegate was
     * given.
     */
    @OnClick(com.brirator.pzhiboplay.R.id.ll_bottom)
    public void clickBottom() {
        if (orderChildViewDelegate != null)
            orderChildViewDelegate.clickItem();
    }


    public interface OrderChildViewDelegate {
        void clickItem();
    }
}
