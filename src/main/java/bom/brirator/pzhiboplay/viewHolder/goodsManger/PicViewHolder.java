/*
 * Grid cell for one picture string. The constructor sets the cell height from the grid width and
 * binds views, and bindData stores the string and loads it into iv_pic. Tapping the picture or the
 * delete area hands that same string to the delegate, so both actions refer to the latest bound
 * value.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class PicViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    PicViewHolderDelegate picViewHolderDelegate;

    Context c;

    /**
     * Null until bindData runs, so earlier taps pass null to the delegate.
     */
    String picStr;

    public PicViewHolder(Context c, GridLayoutManager gridLayoutManager, int margere, View itemView, PicViewHolderDelegate picViewHolderDelegate) {
        super(itemView);
        this.c = c;
        this.picViewHolderDelegate = picViewHolderDelegate;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Same sizing as the add cell, e.g. width 1080 over 4 spans gives 270, and minus margere
        // 10 gives 260.
        layoutParams.height = gridLayoutManager.getWidth() / gridLayoutManager.getSpanCount() - margere;
        itemView.setLayoutParams(layoutParams);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(String picStr) {
        this.picStr = picStr;
        ImageLoaderUtils.display(iv_pic, picStr);
    }

    @OnClick(R.id.iv_pic)
    public void picClick() {
        if (picViewHolderDelegate != null) {
            picViewHolderDelegate.clickItem(picStr);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.rl_delete)
    public void deleteItem() {
        if (picViewHolderDelegate != null) {
            picViewHolderDelegate.deleteItem(picStr);
        }
    }

    public interface PicViewHolderDelegate {
        void clickItem(String picStr);

        void deleteItem(String picStr);
    }
}
