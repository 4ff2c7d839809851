/*
 * Row for one goods item in a management list. bindData fills the image, title and price, sets the
 * status button label from type, and syncs a selection checkbox with the item. Taps on the row,
 * edit, status and delete controls are each passed, with the bound item, to the
 * GoodsManagerDelegate or to GoodsDetailActivity. The holder keeps the last bound item, so these
 * handlers act on whatever bindData set most recently.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class GoodsManagerViewHolder extends BaseViewHolder {
    /**
     * May be null. Every call through it is guarded, so actions are then ignored, though checkbox
     * changes still update the item.
     */
    GoodsManagerDelegate delegate;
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

    /**
     * Null until the first bindData, so clicks before that pass null onward.
     */
    GoodsModule goodsModule;

    Context c;
    int type; //0下架 1 上架

    public GoodsManagerViewHolder(Context c, View itemView, int type, GoodsManagerDelegate delegate) {
        super(itemView);
        this.c = c;
        this.delegate = delegate;
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        // Any type other than 0 gets the second label, so 1 and 2 both show it.
        String upOrd = "下架";
        if (type != 0) {
            upOrd = "上架";
        }
        tv_upOrDown.setText(upOrd);
        // Detach the old listener first. On a recycled holder, setChecked would otherwise fire it
        // for the previously bound item and report a selection change that never happened.
        checkbox_item.setOnCheckedChangeListener(null);
        checkbox_item.setChecked(goodsModule.isHasSelected());
        // The checkbox only shows for items flagged as being edited.
        checkbox_item.setVisibility(goodsModule.isEditItem() ? View.VISIBLE : View.GONE);
        checkbox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goodsModule.setHasSelected(isChecked);
                if (delegate != null) {
                    delegate.notifySelect(goodsModule);
                }
            }
        });
        ImageLoaderUtils.display(iv_pic, goodsModule.getGoods_img());
        tv_title.setText(goodsModule.getTitle());
        tv_money.setText("¥" + goodsModule.getWhole_price());
    }

    @OnClick(R.id.rl_look)
    public void look() {
        GoodsDetailActivity.isLoginAndToGoodsDetail(c, false, goodsModule, null);
    }


    @OnClick(R.id.tv_redact)
    public void redact() {
        if (delegate != null) {
            delegate.editItem(goodsModule);
        }
    }

    @OnClick(R.id.tv_upOrDown)
    public void upOrDown() {
        if (delegate != null) {
            delegate.upOrDown(goodsModule, type);
        }
    }

    @OnClick(com.example.live.R.id.tv_delete)
    public void delete() {
        if (delegate != null) {
            delegate.deleteItem(goodsModule);
        }
    }

    public interface GoodsManagerDelegate {
        void editItem(GoodsModule goodsModule);

        void deleteItem(GoodsModule goodsModule);

        void upOrDown(GoodsModule goodsModule, int type);

        void notifySelect(GoodsModule goodsModule);

    }
}
