/*
 * Shows one short video card from a GoodsModule, with author avatar, cover, nickname, title and
 * update time, and hands a tap on the cover to the delegate. bindData stores the module that
 * videoClick passes on, so the callback receives whatever item was bound last.
 */
package bom.brirator.pzhiboplay.viewHolder.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.util.DateStringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class IndexShortVideoItemViewHolder extends BaseViewHolder {
    @BindView(R.id.video_bg)
    ImageView video_bg;
    @BindView(R.id.item_video_src)
    ImageView item_video_src;
    @BindView(R.id.video_name)
    TextView video_name;
    @BindView(R.id.video_time)
    TextView video_time;
    @BindView(R.id.video_title)
    TextView video_title;
    IndexShortVideoItemDelegate indexShortVideoItemDelegate;
    Context context;
    GoodsModule goodsModule;

    public IndexShortVideoItemViewHolder(Context mContext, View v, IndexShortVideoItemDelegate indexShortVideoItemDelegate) {
        super(v);
        ButterKnife.bind(this, v);
        this.indexShortVideoItemDelegate = indexShortVideoItemDelegate;
        context = mContext;
    }

    public void bindData(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        // The avatar is drawn through the circular loader, the cover through the plain one.
        ImageLoaderUtils.displayCircle(item_video_src, goodsModule.getAvatar());
        ImageLoaderUtils.display(video_bg, goodsModule.getGoods_img());
        video_name.setText(goodsModule.getNickname());
        video_title.setText(goodsModule.getTitle());
        // update_time is passed unchanged to DateStringUtils.getNormalString, whose result is the
        // shown text.
        long time = goodsModule.getUpdate_time();
        video_time.setText(DateStringUtils.getNormalString(time));
    }

    @OnClick(R.id.video_bg)
    public void videoClick() {
        // The delegate may be null, in which case taps do nothing; a tap before bindData would
        // pass a null module.
        if (indexShortVideoItemDelegate != null) {
            indexShortVideoItemDelegate.clickVideo(goodsModule);
        }
    }

    public interface IndexShortVideoItemDelegate {
        void clickVideo(GoodsModule goodsModule);
    }
}
