/*
 * Shows one goods search result: its title, its price after a yen sign and a small photo. Taps on
 * the view whose id is given in the click annotation go to the delegate together with the bound
 * goods item.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class SearchResultVideoViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(com.common.R.id.name)
    TextView name;
    @BindView(com.example.live.R.id.money)
    TextView money;

    /**
     * Set by bindData and passed to the delegate on click, so bindData must run before any tap.
     */
    GoodsModule goodsModule;
    SearchResultVideoDelegate searchResultVideoDelegate;


    public SearchResultVideoViewHolder(View itemView, SearchResultVideoDelegate searchResultVideoDelegate) {
        super(itemView);
        this.searchResultVideoDelegate = searchResultVideoDelegate;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        name.setText(goodsModule.getTitle());
        // A whole price of 99 shows as ¥99.
        money.setText("¥" + goodsModule.getWhole_price());
        ImageLoaderUtils.displaySmallPhoto(iv_picture, goodsModule.getGoods_img());
    }

    @OnClick(2131296949)
    public void clickItem() {
        // The delegate is used without a null check, so the constructor must receive one.
        searchResultVideoDelegate.clickItem(goodsModule);
    }

    public interface SearchResultVideoDelegate {
        void clickItem(GoodsModule goodsModule);
    }
}
