/*
 * Lists goods images, loading each image into a row and reporting taps, with the item and its
 * position, to an optional delegate. getImgs returns the image addresses of all rows in list
 * order.
 */
package bom.brirator.pzhiboplay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.module.GoodsImgsBean;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.example.live.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetilAdapter extends CommonAdapter<GoodsImgsBean> {
   private GoodsDetailAdapterDelegate detailAdapterDelegate;


    public GoodsDetilAdapter(Context mContext, GoodsDetailAdapterDelegate delegate) {
        super(mContext);
        this.detailAdapterDelegate=delegate;
    }

    @Override
    protected int getItemViewLayoutId(int position, GoodsImgsBean item) {
        return com.brirator.pzhiboplay.R.layout.item_bbxq;
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsImgsBean item, final int position) {
     // The item's image goes into the face view of the item_bbxq row layout.
     ImageLoaderUtils.displaySmallPhoto((ImageView) holder.getParentView().findViewById(R.id.face), item.getImg());
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null delegate is allowed; taps are then ignored.
                if(detailAdapterDelegate!=null){
                    detailAdapterDelegate.clickItem(item,position);
                }
            }
        });
    }
    public List<String> getImgs(){
        // Returns null when no data was set, but an empty list when the data list is empty.
        if(mData==null)
            return null;
        List<String> list=new ArrayList<>();
        for(GoodsImgsBean goodsImgsBean:mData){
            list.add(goodsImgsBean.getImg());
        }
        return  list;
    }
    /**
     * Callback for a tapped image, given its bean and adapter position.
     */
    public interface GoodsDetailAdapterDelegate{
        void clickItem(GoodsImgsBean item,int position);
    }
}
