/*
 * Grid cell holding an add button. Its constructor sets the cell height to one column width minus
 * a margin, binds the view with ButterKnife, and forwards taps on iv_add to the delegate supplied
 * at construction.
 */
package bom.brirator.pzhiboplay.viewHolder.goodsManger;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class AddViewHolder extends BaseViewHolder {

    AddViewHolderDelegate addViewHolderDelegate;

    public AddViewHolder(View itemView, GridLayoutManager gridLayoutManager, int margere, @NonNull AddViewHolderDelegate addViewHolderDelegate) {
        super(itemView);
        this.addViewHolderDelegate = addViewHolderDelegate;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Integer division, e.g. width 1000 over 3 spans gives 333, and minus margere 20 gives a
        // height of 313 pixels.
        layoutParams.height = gridLayoutManager.getWidth() / gridLayoutManager.getSpanCount() - margere;
        itemView.setLayoutParams(layoutParams);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.iv_add)
    public void addMore() {
        // There is no null check here because the constructor expects a non-null delegate.
        addViewHolderDelegate.addMore();
    }


    public interface AddViewHolderDelegate {
        void addMore();
    }
}
