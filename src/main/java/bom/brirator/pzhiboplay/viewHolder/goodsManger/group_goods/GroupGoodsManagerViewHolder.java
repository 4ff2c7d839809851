/*
 * Binds one group-buy goods row in a goods-management list. bindData copies a GoodsModule into the
 * views and picks the status label, badge background and operation controls from the list type
 * given at construction. The bound item is kept in goodsModule, so the click handlers look,
 * redact, upOrDown and delete can pass it to the detail screen or to the GroupGoodsDelegate.
 * bindData must run before any click, because the handlers read goodsModule. The checkbox writes
 * the selection straight into the item and then reports it through notifySelect.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger.group_goods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.util.DateStringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

/**
 * 拼团商品
 */


public class GroupGoodsManagerViewHolder extends BaseViewHolder {
    @BindView(R.id.checkbox_item)
    CheckBox checkbox_item;
    @BindView(com.example.live.R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.example.live.R.id.tv_title)
    TextView tv_title;
    @BindView(com.example.live.R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_upOrDown)
    TextView tv_upOrDown;
    @BindView(R.id.tv_info)
    TextView tv_info;
    /**
     * Row of operation controls; bindData shows or hides it as a whole for each list type.
     */
    @BindView(R.id.ll_operator)
    View ll_operator;
    /**
     * Shows the retail price, struck through by the constructor so it reads as the old price
     * beside tv_money.
     */
    @BindView(R.id.tv_del)
    TextView tv_del;
    /**
     * Wrapper around the shelf toggle; it can be hidden while the rest of ll_operator stays
     * visible.
     */
    @BindView(R.id.ll_upOrDown)
    View ll_upOrDown;
    @BindView(R.id.tv_info_pre_sale)
    TextView tv_info_pre_sale;
    /**
     * Used for drawables, strings and detail navigation. delegate may be null, and every call to
     * it is guarded.
     */
    Context c;
    GroupGoodsDelegate delegate;
    /**
     * The item from the latest bindData call, read by the click handlers.
     */
    GoodsModule goodsModule;
    /**
     * Fixed for the life of the holder: it selects the bindData branch and is passed on in
     * upOrDown.
     */
    int type;

    /**
     * Only an is_open value of 1 counts as started; any other value takes the not-started branch.
     */
    private boolean hasStartGroup(GoodsModule groupGoodsModule) { // true 为已开团
        return groupGoodsModule.getIs_open() == 1;
    }

    public GroupGoodsManagerViewHolder(Context context, View itemView, int type, GroupGoodsDelegate deleteDelegate) {
        super(itemView);
        c = context;
        delegate = deleteDelegate;
        this.type = type;
        // Binding must come before setPaintFlags, because tv_del stays null until ButterKnife
        // fills it. ORing the strike flag keeps the flags already set.
        ButterKnife.bind(this, itemView);
        tv_del.setPaintFlags(tv_del.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    public void bindData(final GoodsModule data) {
        goodsModule = data;

        // Reset on every bind because holders are reused. Only case 3 turns the pre-sale line back
        // on.
        tv_info_pre_sale.setVisibility(View.GONE); // 预售的时候显示的 布局
        // For example, type 1 with is_open 1 hides the operations and shows a solid red "已开团".
        // With is_open 0 it shows the operations, a "下架" toggle and an outlined "未开团".
        switch (type) {
            case 1:
                if (hasStartGroup(data)) {
                    ll_operator.setVisibility(View.GONE);
                    tv_info.setBackground(ContextCompat.getDrawable(c,R.drawable.bg_solid_red));
                    tv_info.setText("已开团");
                } else {
                    ll_operator.setVisibility(View.VISIBLE);
                    ll_upOrDown.setVisibility(View.VISIBLE);
                    tv_upOrDown.setText("下架");
                    tv_info.setBackground(ContextCompat.getDrawable(c,R.drawable.bg_stroke_red));
                    tv_info.setText("未开团");
                }

                break;
            // Same controls as the type 1 unstarted branch, but the toggle reads "上架" and the
            // label depends on the delivery time, not on is_open.
            case 2:

                ll_operator.setVisibility(View.VISIBLE);
                ll_upOrDown.setVisibility(View.VISIBLE);
                tv_upOrDown.setText("上架");
                // A positive delivery time is shown as a yyyy-MM-dd date followed by the
                // group_deliver string. Zero or a negative value falls back to the outlined "未开团".
                if (data.getGroup_delivery_time() > 0) {
                    // The background is cleared because a reused holder may still carry the red
                    // drawable from an earlier item.
                    tv_info.setBackground(null);
                    tv_info.setText(DateStringUtils.timeLine2String(data.getGroup_delivery_time(), "yyyy-MM-dd") + " " + c.getString(R.string.group_deliver));
                } else {
                    tv_info.setBackground(ContextCompat.getDrawable(c,R.drawable.bg_stroke_red));
                    tv_info.setText("未开团");
                }

                break;
            // Same label logic as case 2, but the shelf toggle is hidden, so only the other
            // operations remain.
            case 4:
                ll_operator.setVisibility(View.VISIBLE);
                ll_upOrDown.setVisibility(View.GONE);
                if (data.getGroup_delivery_time() > 0) {
                    tv_info.setBackground(null);
                    tv_info.setText(DateStringUtils.timeLine2String(data.getGroup_delivery_time(), "yyyy-MM-dd") + " " + c.getString(R.string.group_deliver));
                } else {
                    tv_info.setBackground(ContextCompat.getDrawable(c,R.drawable.bg_stroke_red));
                    tv_info.setText("未开团");
                }

                break;
            // Both branches also fill the pre-sale line with the formatted delivery time.
            // Otherwise this mirrors case 1.
            case 3:
                tv_info_pre_sale.setVisibility(View.VISIBLE);
                if (hasStartGroup(data)) {
                    ll_operator.setVisibility(View.GONE);
                    tv_info.setBackground(ContextCompat.getDrawable(c,R.drawable.bg_solid_red));
                    tv_info.setText("已开团");
                    tv_info_pre_sale.setText(DateStringUtils.timeLine2String(data.getGroup_delivery_time(), "yyyy-MM-dd") + " " + c.getString(R.string.group_deliver));

                } else {
                    ll_operator.setVisibility(View.VISIBLE);
                    ll_upOrDown.setVisibility(View.VISIBLE);
                    tv_upOrDown.setText("下架");
                    tv_info.setBackground(ContextCompat.getDrawable(c,R.drawable.bg_stroke_red));
                    tv_info.setText("未开团");
                    tv_info_pre_sale.setText(DateStringUtils.timeLine2String(data.getGroup_delivery_time(), "yyyy-MM-dd") + " " + c.getString(R.string.group_deliver));

                }

                break;
            // Any other type hides all operations and drops the badge background.
            default:
                ll_operator.setVisibility(View.GONE);
                tv_info.setBackground(null);
                break;
        }
        // Each price is prefixed with "¥" and concatenated exactly as its getter returns it, with
        // no formatting.
        tv_money.setText("¥" + data.getGroup_whole_price());
        tv_del.setText("¥" + data.getRetail_price());
        // The old listener is detached first, so restoring the checked state on a reused holder
        // does not fire the previous item's listener and overwrite its selection.
        checkbox_item.setOnCheckedChangeListener(null);
        checkbox_item.setChecked(data.isHasSelected());
        // The checkbox is visible only while the item is in edit mode.
        checkbox_item.setVisibility(data.isEditItem() ? View.VISIBLE : View.GONE);
        checkbox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // The selection is stored on the model, so it survives rebinding after scrolling.
                data.setHasSelected(isChecked);
                if (delegate != null) delegate.notifySelect(data);
            }
        });


        ImageLoaderUtils.display(iv_pic, data.getGoods_img());
        tv_title.setText(data.getTitle());

    }

    @OnClick(R.id.rl_look)
    public void look() {
        // Opens the goods detail for the bound item through GoodsDetailActivity.
        GoodsDetailActivity.isLoginAndToGoodsDetail(c,false,goodsModule,null);
    }

    @OnClick(R.id.tv_redact)
    public void redact() {
        if(delegate!=null)delegate.editItem(goodsModule);
    }

    @OnClick(R.id.tv_upOrDown)
    public void upOrDown() {
        // type is passed along so the delegate can tell which list the toggle came from.
        if (delegate != null) delegate.upOrDown(goodsModule,type);
    }

    @OnClick(com.example.live.R.id.tv_delete)
    public void delete() {
        if(delegate!=null)delegate.deleteItem(goodsModule);
    }

    /**
     * Callbacks for the list owner: row operations plus selection changes.
     */
    public interface GroupGoodsDelegate {
        void deleteItem(GoodsModule data);

        void editItem(GoodsModule data);

        void upOrDown(GoodsModule goodsModule, int type);

        void notifySelect(GoodsModule data);
    }

}
