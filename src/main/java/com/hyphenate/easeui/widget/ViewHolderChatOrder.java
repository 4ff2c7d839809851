/*
 * Binds one goods or order card in a chat list and sends taps on it to a host-supplied delegate.
 * The constructor caches the card's views once, and bindData fills them from a ChatGoodsModule. On
 * each bind, bindData also replaces the tap listener so that it refers to the current item.
 */
package com.hyphenate.easeui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.ChatGoodsModule;
import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.easeui.R;
import com.hyphenate.chat.EMMessage;

public class ViewHolderChatOrder extends RecyclerView.ViewHolder
{
    TextView tv_title;
    TextView tv_sku;
    TextView tv_money;
    ImageView iv_pic;
    LinearLayout ll_order;
    ViewHolderChatOrderDelegate viewHolderChatOrderDelegate;
    /**
     * The delegate may be null, in which case taps are ignored.
     */
    public ViewHolderChatOrder(View itemView, ViewHolderChatOrderDelegate viewHolderChatOrderDelegate)
    {
        super(itemView);
        this.viewHolderChatOrderDelegate = viewHolderChatOrderDelegate;
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_sku = itemView.findViewById(R.id.tv_sku);
        tv_money = itemView.findViewById(R.id.tv_money);
        iv_pic = itemView.findViewById(R.id.iv_pic);
        ll_order = itemView.findViewById(R.id.ll_order);
    }

    /**
     * chatGoodsModule must be non-null because its getters are called directly.
     */
    public void bindData(EMMessage emMessage,final ChatGoodsModule chatGoodsModule){
        ImageLoaderUtils.display(iv_pic,chatGoodsModule.getGoodImage());
        tv_title.setText(chatGoodsModule.getTitle());
        tv_sku.setText(chatGoodsModule.getContent());
        // The price is concatenated after the yuan sign, so a price of 12.50 displays as "¥12.50".
        tv_money.setText("¥"+chatGoodsModule.getPrice());
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap calls toOrderDetail first and then toGoodsDetail.
                if(viewHolderChatOrderDelegate!=null){
                    viewHolderChatOrderDelegate.toOrderDetail();
                    // Only the goods id and group flag are copied into the new GoodsModule.
                    GoodsModule goodsModule=new GoodsModule();
                    goodsModule.setGoods_id(chatGoodsModule.getGoodId());
                    goodsModule.setIs_group(chatGoodsModule.getIs_group());
                    viewHolderChatOrderDelegate.toGoodsDetail(goodsModule);
                }
            }
        });

    }
    public interface ViewHolderChatOrderDelegate
    {
        void toOrderDetail();
        void toGoodsDetail(GoodsModule goodsModule);
    }
}
