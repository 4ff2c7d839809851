/*
 * Binds one goods row in the same-style goods management list. bindData sets the shelf toggle
 * label from the list type fixed at construction, then fills in the style count, remark,
 * privileged price, image and title from a GoodsModule. The bound item is kept in goodsModule, so
 * look, redact, upOrDown and delete can pass it on to the detail screen or the
 * SameCoatGoodsDelegate. bindData must run before any click, and the checkbox writes the selection
 * into the item before reporting it.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger.sampleCoat;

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

public class SameCoatGoodsManagerViewHolder extends BaseViewHolder {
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
    @BindView(com.example.live.R.id.tv_sku)
    TextView tv_sku;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.ll_operator)
    View ll_operator;
    /**
     * delegate may be null, and each call to it is checked. type never changes after construction.
     */
    Context c;
    SameCoatGoodsDelegate delegate;
    GoodsModule goodsModule;
    int type;

    public SameCoatGoodsManagerViewHolder(Context context, View itemView, int type, SameCoatGoodsDelegate deleteDelegate) {
        super(itemView);
        c = context;
        delegate = deleteDelegate;
        this.type = type;
        ButterKnife.bind(this, itemView);
    }


    public void bindData(final GoodsModule data) {
        goodsModule = data;

        // Type 2 labels the toggle "上架", types 3 and 4 label it "下架", and any other type hides the
        // operation row. Since type is fixed per holder, a holder always takes the same branch.
        switch (type) {

            case 2:

                tv_upOrDown.setText("上架");
                break;
            case 3:
            case 4:
                tv_upOrDown.setText("下架");

                break;
            default:
                ll_operator.setVisibility(View.GONE);
                break;
        }
        // For example, a sku count of 3 is shown as "款式数量: 3".
        tv_sku.setText("款式数量: " + data.getSku_count());

        // A null remark is shown as an empty field.
        tv_reason.setText(data.getRemark() == null ? "" : data.getRemark());

        // The listener is cleared before restoring the checked state, so a reused holder does not
        // report the previous item's selection change.
        checkbox_item.setOnCheckedChangeListener(null);
        checkbox_item.setChecked(data.isHasSelected());
        // The checkbox is shown only while the item is in edit mode.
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
        // This list shows the privileged price, with a "¥" prefix.
        tv_money.setText("¥" + data.getPrivileged_price());
    }

    @OnClick(R.id.rl_look)
    public void look() {
        // Opens the goods detail for the bound item through GoodsDetailActivity.
        GoodsDetailActivity.isLoginAndToGoodsDetail(c,false,goodsModule,null);
    }

    @OnClick(R.id.tv_redact)
    public void redact() {
        if(delegate != null) {
            delegate.editItem(goodsModule);
        }
    }

    @OnClick(R.id.tv_upOrDown)
    public void upOrDown() {
        // type is passed on so the delegate knows which list triggered the toggle.
        if (delegate != null) delegate.upOrDown(goodsModule,type);
    }

    @OnClick(com.example.live.R.id.tv_delete)
    public void delete() {
        if(delegate != null) {
            delegate.deleteItem(goodsModule);
        }
    }

    /**
     * Callbacks for the list owner: row operations plus selection changes.
     */
    public interface SameCoatGoodsDelegate {
        void deleteItem(GoodsModule data);

        void editItem(GoodsModule data);

        void upOrDown(GoodsModule goodsModule, int type);

        void notifySelect(GoodsModule data);
    }

}
