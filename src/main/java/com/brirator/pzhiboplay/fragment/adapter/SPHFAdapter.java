/*
 * Lists live or recorded streams as cards with a title, a price and a cover, and starts playback
 * on tap. A stored price of exactly "0.00" shows a fixed free label. Any other price gets a yuan
 * sign. The pay state decides which screen opens.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import bom.hzxmkuar.pzhiboplay.activity.live.LiveBackActivity;

import com.common.module.LiveModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.brirator.pzhiboplay.Activity.Play_Video_Activity;
import com.brirator.pzhiboplay.R;

import java.util.List;

public class SPHFAdapter extends CommonAdapter<LiveModule> {
    private int is_focus;

    public SPHFAdapter(Context context, List<LiveModule> mDatas, int is_focus) {
        super(context, mDatas);
        this.is_focus = is_focus;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, LiveModule module) {
        return R.layout.item_all;
    }

    @Override
    protected void convert(ViewHolder holder, final LiveModule item, int position) {
        holder.setText(R.id.name, item.getTitle());
        // This compares strings, not numbers: "0.00" shows the free label, while "0" would display
        // as ￥0. For example, "9.90" shows ￥9.90.
        if (item.getLive_price().equals("0.00")) {
            holder.setText(R.id.money, "免费直播");
        } else {
            holder.setText(R.id.money, "￥" + item.getLive_price());
        }

        ImageView view = holder.getParentView().findViewById(R.id.iv_picture);
        ImageLoaderUtils.displaySmallPhoto(view, item.getLive_img());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pay state 2 plays the stream URL directly in Play_Video_Activity. Every other
                // value hands the whole LiveModule to LiveBackActivity.
                if (item.getIs_pay() == 2) {
                    Intent intent = new Intent(mContext, Play_Video_Activity.class);
                    intent.putExtra("path", item.getPlay_rtmp_url());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LiveBackActivity.class);
                    intent.putExtra("liveModule", item);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
