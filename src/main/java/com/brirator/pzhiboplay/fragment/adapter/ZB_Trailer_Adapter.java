/*
 * Lists live replays in item_zb rows with title, creation time, price and a thumbnail. Tapping a
 * row starts LiveBackActivity and passes the whole LiveModule of that row as the "liveModule"
 * extra. CommonAdapter calls convert for each row with the item at its position.
 * getItemViewLayoutId returns the same layout for every item.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import bom.hzxmkuar.pzhiboplay.activity.live.LiveBackActivity;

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
 * 类说明：直播回放列表适配器
 */

public class ZB_Trailer_Adapter extends CommonAdapter<LiveModule> {
    public ZB_Trailer_Adapter(Context mContext, List<LiveModule> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder,final LiveModule item, int position) {

        holder.setText(R.id.name, item.getTitle());
        // Uses the creation time, where the other live lists show the start time.
        holder.setText(R.id.time, item.getCreate_time());
        // The sign follows the number, for example 10.00¥, the reverse of the other live lists.
        holder.setText(R.id.des, item.getLive_price()+"¥");
        ImageView mImg = (ImageView) holder.getParentView().findViewById(R.id.iv_picture);

        ImageLoaderUtils.displaySmallPhoto(mImg,item.getLive_img());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is final so the listener keeps this row's module. Putting it as an
                // extra requires LiveModule to be Serializable or Parcelable.
                mContext.startActivity(new Intent(mContext, LiveBackActivity.class).putExtra("liveModule",item));
            }
        });
    }
    private void gotoReqs(String id) {
        CommonSubscriber<ZBDetil> mSubscriber = new CommonSubscriber<ZBDetil>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ZBDetil result = (ZBDetil) o;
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
        // Shared with ZBOneAdapter and ZBTwoAdapter, so the name, time, des and iv_picture ids
        // must exist in it.
        return R.layout.item_zb;
    }
}
