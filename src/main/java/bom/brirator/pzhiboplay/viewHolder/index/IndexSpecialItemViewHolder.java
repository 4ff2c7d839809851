/*
 * Shows one featured item as a single picture loaded from a GoodsModule's goods image. A tap on
 * the picture is reported to the delegate with the module bound last.
 */
package bom.brirator.pzhiboplay.viewHolder.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class IndexSpecialItemViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    Context context;
    GoodsModule goodsModule;
    IndexSpecialItemDelegate specialItemDelegate;

    public IndexSpecialItemViewHolder(Context mContext, View v, IndexSpecialItemDelegate specialItemDelegate) {
        super(v);
        context = mContext;
        this.specialItemDelegate = specialItemDelegate;
        // ButterKnife.bind fills iv_pic and attaches the click listener that calls clickItem.
        ButterKnife.bind(this, v);
    }

    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        // Uses the small photo loader rather than the plain display call.
        ImageLoaderUtils.displaySmallPhoto(iv_pic, goodsModule.getGoods_img());
    }

    public interface IndexSpecialItemDelegate {
        void selectItem(GoodsModule goodsModule);
    }

    @OnClick(R.id.iv_pic)
    public void clickItem() {
        // With no delegate a tap is ignored.
        if (specialItemDelegate != null) {
            specialItemDelegate.selectItem(goodsModule);
        }
    }
}
