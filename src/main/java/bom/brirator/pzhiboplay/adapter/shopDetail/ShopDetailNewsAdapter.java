/*
 * Shows shop goods grouped into titled sections, each holding its own two-column grid of goods. On
 * every bind a new ShopDetailChildAdapter is created over that section's goods and given the shop
 * id, viewed goods IDs, page index, type and delegate stored here. The setters therefore reach
 * only sections bound after they are called, so they need to be set before the list is shown or
 * refreshed.
 */
package bom.brirator.pzhiboplay.adapter.shopDetail;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.common.R;
import com.common.retrofit.entity.result.GoodCTwoBean;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;

import java.util.List;

public class ShopDetailNewsAdapter extends CommonAdapter<GoodCTwoBean.ListsBean> {
    long shopuid;
    Context context;
    int type;
    boolean inImmerse;
    ShopDetailChildAdapter.DetailChildDelegate detailChildDelegate;
    List<String> hasLookGoodsModule;
    int mPageIndex;

    public void setHasLookGoodsModule(List<String> hasLookGoodsModule) {
        this.hasLookGoodsModule = hasLookGoodsModule;
    }

    public void setmPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    public void setShopuid(long shopuid) {
        this.shopuid = shopuid;
    }

    public ShopDetailNewsAdapter(Context ctx, boolean inImmerse, int type, List<GoodCTwoBean.ListsBean> list, ShopDetailChildAdapter.DetailChildDelegate detailChildDelegate) {
        super(ctx, list);
        this.detailChildDelegate=detailChildDelegate;
        this.type=type;
        this.context=ctx;
        this.inImmerse=inImmerse;
    }

    @Override
    protected void convert(ViewHolder holder, GoodCTwoBean.ListsBean item, int position) {
        // Sections with no goods use the empty layout and get no title or grid.
        if(item.getGoodsList()==null||item.getGoodsList().size()==0)
            return;
        holder.setText(R.id.name,item.getTitle());
         final RecyclerView rvList=(RecyclerView)holder.getParentView().findViewById(com.brirator.pzhiboplay.R.id.rv_goods);
        // A new grid manager and child adapter replace whatever a recycled row held before, so a
        // reused row shows only this section's goods.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvList.setLayoutManager(gridLayoutManager);
        ShopDetailChildAdapter childAdapter=new ShopDetailChildAdapter(context,inImmerse,type,item.getGoodsList(),detailChildDelegate);
        childAdapter.setHasLookGoodsModule(hasLookGoodsModule);
        childAdapter.setShopuid(shopuid);
        childAdapter.setPageIndex(mPageIndex);
        rvList.setAdapter(childAdapter);
    }

    @Override
    protected int getItemViewLayoutId(int position, GoodCTwoBean.ListsBean item) {
        // Null and empty goods lists share the empty layout, matching the check in convert.
        if(item.getGoodsList()==null||item.getGoodsList().size()==0)
            return com.brirator.pzhiboplay.R.layout.layout_empty_goods;
        else
            return com.brirator.pzhiboplay.R.layout.layout_shop_news_detail_item;
    }
}
