/*
 * Lists live broadcasts in item_zb rows with title, start time, price and a thumbnail. A tap sends
 * the live id to Live_roomMethods.dolive. When the result arrives, the subscriber starts
 * StartLivePlayActivity with the room id, push URL, shop avatar and shop name taken from that
 * result. On failure it shows the error message as a toast. Each request's subscriber is added to
 * rxManager, which comes from CommonAdapter.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.common.module.LiveModule;
import com.common.retrofit.entity.result.ZBDetil;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.brirator.pzhiboplay.R;
import com.live.activity.StartLivePlayActivity;

import java.util.List;

/**
 * 类说明：直播列表适配器
 */

public class ZBOneAdapter extends CommonAdapter<LiveModule> {
    public ZBOneAdapter(Context mContext, List<LiveModule> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder,final LiveModule item, int position) {

        holder.setText(R.id.name, item.getTitle());
        holder.setText(R.id.time, item.getStart_time());
        // The price string is shown after a currency sign, for example ￥10.00.
        holder.setText(R.id.des, "￥"+item.getLive_price());
        ImageView mImg = (ImageView) holder.getParentView().findViewById(R.id.iv_picture);

        ImageLoaderUtils.displaySmallPhoto(mImg,item.getLive_img());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id becomes a string by concatenation because gotoReqs takes it as
                // text.
                String aaa=""+item.getId();
                gotoReqs(aaa);
            }
        });
    }
    private void gotoReqs(String id) {
        CommonSubscriber<ZBDetil> mSubscriber = new CommonSubscriber<ZBDetil>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ZBDetil result = (ZBDetil) o;
                // Only fields of the server result go to the player screen; nothing from the list
                // item is passed.
                mContext.startActivity(new Intent(mContext, StartLivePlayActivity.class)
                        .putExtra("roomid",result.getHx_room_id())
                        .putExtra("url",result.getPush_url())
                        .putExtra("face",result.getShop_face())
                        .putExtra("name",result.getShop_name()));
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        Live_roomMethods.getInstance().dolive(mSubscriber,id);
        rxManager.add(mSubscriber);
    }

    @Override
    protected int getItemViewLayoutId(int position, LiveModule item) {
        // Same row layout as the other live list adapters in this package.
        return R.layout.item_zb;
    }
}
