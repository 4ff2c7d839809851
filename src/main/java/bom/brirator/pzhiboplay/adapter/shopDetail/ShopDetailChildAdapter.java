/*
 * Shows a shop's goods as cards and routes a tap either to an immersive video screen or to a goods
 * detail screen. The shop id, the viewed goods IDs and the page index are set before binding and
 * are copied into an ImmerseModule on each tap. The type given at construction picks the flow:
 * type 1 opens only the tapped item and checks whether it was viewed before, while any other type
 * passes the whole data list with auto loading on. A shop id above zero makes the module get
 * passed on and the play icon show.
 */
package bom.brirator.pzhiboplay.adapter.shopDetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.common.R;
import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.brirator.pzhiboplay.Activity.Video.Immerse_Activity;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailChildAdapter extends CommonAdapter<GoodsModule>{
      long shopuid;
      int type;
      boolean inImmerse;
      DetailChildDelegate detailChildDelegate;
      /**
       * Entries are parsed as longs when matching; blank or unparsable ones are skipped.
       */
      List<String> hasLookGoodsModule;//看过的商品ID
      int pageIndex;//页数

    public void setHasLookGoodsModule(List<String> hasLookGoodsModule) {
        this.hasLookGoodsModule = hasLookGoodsModule;
    }

    public void setShopuid(long shopuid) {
        this.shopuid = shopuid;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public ShopDetailChildAdapter(Context ctx, boolean inImmerse, int type, List<GoodsModule> list, DetailChildDelegate detailChildDelegate) {
        super(ctx, list);
        this.detailChildDelegate=detailChildDelegate;
        this.type=type;
        this.inImmerse=inImmerse;
        isRecyclerAdapter=true;
    }

    /**
     * Returns the item at pos through the base adapter's getItem.
     */
    public GoodsModule getBeanItem(int pos) {
        return super.getItem(pos);
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsModule item, int position) {
        // An item with id -1 is a placeholder drawn with the empty layout, so nothing is bound to
        // it.
        if(item.getId()==-1)
            return;
        holder.setText(R.id.name,item.getTitle());
        holder.setText(com.example.live.R.id.money,"￥"+item.getWhole_price());
        // The play icon shows only when a shop id above zero is set.
        holder.setVisible(com.brirator.pzhiboplay.R.id.iv_play,shopuid>0);
        ImageLoaderUtils.displaySmallPhoto((ImageView) holder.getView(com.brirator.pzhiboplay.R.id.iv_picture), item.getGoods_img());
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImmerseModule immerseModule=new ImmerseModule();
                immerseModule.setVideoBean(item);
                immerseModule.setShopUid(shopuid);
                immerseModule.setType(0);
                immerseModule.setPageIndex(pageIndex);
                // Type 1 opens only the tapped item, with auto loading off and refresh disabled.
                if(type==1){
                    immerseModule.setAutoLoad(false);
                    immerseModule.setNoRefresh(true);
                    immerseModule.setVideoList(new ArrayList<GoodsModule>(){{add(item);}});
                    // A viewed item opens its screen directly without the login-checked path: the
                    // immersive screen when a shop id is set, otherwise goods detail by goods id.
                    if(judgeInLookList(item,hasLookGoodsModule)){//看过
                        if(shopuid>0)
                            mContext.startActivity(new Intent(mContext,Immerse_Activity.class).putExtra("module",immerseModule));
                        else
                            mContext.startActivity(new Intent(mContext,GoodsDetailActivity.class).putExtra("id",item.getGoods_id()));
                    }else {//没看过
                        // Unviewed items go through isLoginAndToGoodsDetail together with the
                        // delegate; the module is passed only when a shop id is set.
                        if(shopuid>0)
                            GoodsDetailActivity.isLoginAndToGoodsDetail(mContext,true,item,immerseModule,detailChildDelegate);
                        else
                            GoodsDetailActivity.isLoginAndToGoodsDetail(mContext,true,item,null,detailChildDelegate);
                    }
                }else {
                    // Other types pass the adapter's whole data list and no delegate.
                    immerseModule.setAutoLoad(true);
                    immerseModule.setVideoList(mData);
                    if(shopuid>0)
                        GoodsDetailActivity.isLoginAndToGoodsDetail(mContext,false,item,immerseModule);
                    else
                        GoodsDetailActivity.isLoginAndToGoodsDetail(mContext,false,item,null);
                }
            }
        });
    }
    /**
     * Matches the goods id against the viewed IDs: with ["abc","12"] and goods id 12, "abc" fails
     * to parse, is logged and skipped, then "12" matches and true is returned. A null list gives
     * false.
     */
    private boolean judgeInLookList(GoodsModule goodsModule,List<String> model){
        if(model==null)
           return false;
        for(String str:model){
            if(!TextUtils.isEmpty(str)){
                try {
                    long id=Long.parseLong(str);
                    if(goodsModule.getGoods_id()==id)
                        return true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    private void gotoGoodsDetail(GoodsModule goodsModule, final ImmerseModule immerseModule){
        GoodsDetailActivity.isLoginAndToGoodsDetail(mContext,false,goodsModule,immerseModule);
    }

    @Override
    protected int getItemViewLayoutId(int position, GoodsModule item) {
        // Id -1 selects the empty-goods layout, matching the early return in convert.
        if(item.getId()==-1)
            return com.brirator.pzhiboplay.R.layout.layout_empty_goods;
        else
            return com.brirator.pzhiboplay.R.layout.item_all;
    }
    public interface DetailChildDelegate{
        void  notifyServiceLookGoods(GoodsModule goodsModule);
    }
}
