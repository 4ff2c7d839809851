/*
 * Shows one group-buy goods card. bindData stores the module, fills the image, title and both
 * prices, then picks one of two panel layouts from the delivery time. A tap on the action text or
 * on the card hands the last bound module to the delegate given at construction. Fields are bound
 * in the constructor, and bindData has to run before a tap can carry a module.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.group_goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.util.DateStringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class GroupGoodsViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.common.R.id.tv_name)
    TextView tv_name;
    @BindView(com.brirator.pzhiboplay.R.id.tv_status)
    TextView tv_status;
    @BindView(com.brirator.pzhiboplay.R.id.tv_money_group)
    TextView tv_money_group;
    @BindView(com.brirator.pzhiboplay.R.id.tv_info)
    TextView tv_info;
    @BindView(com.brirator.pzhiboplay.R.id.tv_money_single)
    TextView tv_money_single;
    @BindView(com.brirator.pzhiboplay.R.id.tv_go_group)
    TextView tv_go_group;
    Context context;
    GroupGoodsDelegate groupGoodsDelegate;
    GoodsModule goodsModule;

    /**
     * Binds the annotated views against the row view. The delegate may be null, and then taps do
     * nothing.
     */
    public GroupGoodsViewHolder(Context context, View v, GroupGoodsDelegate groupGoodsDelegate) {
        super(v);
        this.groupGoodsDelegate = groupGoodsDelegate;
        this.context = context;
        ButterKnife.bind(this, v);
    }

    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;

        // The strike-through flag is OR-ed into the existing flags, so setting it again on each
        // rebind of a recycled holder keeps it set instead of toggling it.
        tv_money_single.setPaintFlags(tv_money_single.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageLoaderUtils.display(iv_pic, goodsModule.getGoods_img());
        tv_name.setText(goodsModule.getTitle());
        tv_money_group.setText(goodsModule.getGroup_whole_price());
        tv_money_single.setText(goodsModule.getRetail_price());
        // Runs last because it reads the goodsModule field stored above.
        judgeGroupModuleAndChangePanel();
    }

    private void judgeGroupModuleAndChangePanel() {
        //系统当前时间
        long currentTimeMillis = System.currentTimeMillis();
        // The delivery time is multiplied by 1000, so it is treated as seconds and compared in
        // milliseconds with the current clock. A non-null countdown string selects the first panel
        // and null selects the second.
        String countDownStr = DateStringUtils.getCountDownStr(goodsModule.getGroup_delivery_time() * 1000L, currentTimeMillis);
        if (countDownStr != null) {//已开团
            tv_status.setBackground(context.getResources().getDrawable(com.brirator.pzhiboplay.R.drawable.bg_solid_red));
            tv_status.setText(goodsModule.getGroup_number() + "人团");
            tv_info.setText("单买价：");
            tv_money_single.setVisibility(View.VISIBLE);
            tv_go_group.setText("去开团");
        } else {//预售中
            tv_status.setBackground(context.getResources().getDrawable(com.brirator.pzhiboplay.R.drawable.bg_stroke_red));
            tv_status.setText("预售中");
            tv_info.setText(DateStringUtils.timeLine2String(goodsModule.getGroup_delivery_time(), "yyyy-MM-dd") + " " + context.getString(com.brirator.pzhiboplay.R.string.group_deliver));
            // Both branches set the single price's visibility, so a recycled holder never keeps
            // the other branch's state.
            tv_money_single.setVisibility(View.GONE);
            tv_go_group.setText("抢先购");
        }
    }

    @OnClick({com.brirator.pzhiboplay.R.id.tv_go_group, com.brirator.pzhiboplay.R.id.cardView})
    public void goGroup() {
        // The module passed on is the one from the latest bindData, or null if no bind has
        // happened yet.
        if (groupGoodsDelegate != null)
            groupGoodsDelegate.goGroup(goodsModule);
    }

    public interface GroupGoodsDelegate {
        void goGroup(GoodsModule goodsModule);
    }
}
