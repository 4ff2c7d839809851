/*
 * Header for a product detail screen. It inflates its layout and binds views in the constructor,
 * and resetGoodsInfo fills them from a GoodsModule: a grid of up to four service items, an
 * image/video banner, prices, view and sold counts, the latest comment and shop details. User
 * actions (collect, comments, location, services, banner taps and long presses) are passed to a
 * GoodsDetailHeaderDelegate, and collect first checks for a logged-in user. resetGoodsInfo must
 * run before any click handler, since those read goodsModule and picList. isImmerse changes what a
 * tap on a video slide does.
 */
package bom.hzxmkuar.pzhiboplay.view.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.util.DateStringUtils;
import bom.brirator.pzhiboplay.util.StringUtils;
import bom.brirator.pzhiboplay.viewHolder.server_select.ServerSimpleViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.CommentsModule;
import com.common.module.GoodsImgsBean;
import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import com.common.module.server_select.ServerSelectModule;
import com.common.retrofit.entity.DataCenter;
import com.common.widget.guideview.BGABanner;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.Activity.Video.VideoEventModule;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailHeaderView extends RelativeLayout {
    /**
     * When true, tapping a video slide posts a VideoEventModule on EventBus instead of calling
     * showVideo.
     */
    boolean isImmerse;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.iv_pl_face)
    ImageView iv_pl_face;
    @BindView(R.id.iv_shop_face)
    ImageView iv_shop_face;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_money_special)
    TextView tv_money_special;
    @BindView(R.id.tv_money_first)
    TextView tv_money_first;
    @BindView(R.id.tv_money_second)
    TextView tv_money_second;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.tv_read_num)
    TextView tv_read_num;
    @BindView(R.id.tv_sold_num)
    TextView tv_sold_num;
    @BindView(R.id.tv_pl_num)
    TextView tv_pl_num;
    @BindView(R.id.tv_pl_name)
    TextView tv_pl_name;
    @BindView(R.id.tv_pl_one)
    TextView tv_pl_one;
    @BindView(R.id.ll_pl_layout)
    View ll_pl_layout;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_location)
    TextView tv_shop_location;
    @BindView(R.id.tv_start_shop_time)
    TextView tv_start_shop_time;
    @BindView(R.id.tv_month_update_time)
    TextView tv_month_update_time;
    @BindView(R.id.tv_number_linshou)
    TextView tv_number_linshou;
    @BindView(R.id.tv_number_pifa)
    TextView tv_number_pifa;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.ll_server_bottom)
    View ll_server_bottom;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.recyclerView_server)
    RecyclerView recyclerView_server;


    /**
     * May be null; every call site checks it before use.
     */
    GoodsDetailHeaderDelegate goodsDetailHeaderDelegate;
    /**
     * Module from the latest resetGoodsInfo call; collect and serverClick read it.
     */
    GoodsModule goodsModule;
    /**
     * onBindViewHolder reads items from this field, so it must point at the adapter attached to
     * recyclerView_server.
     */
    BaseEmptyAdapter baseEmptyAdapter;
    /**
     * Image URLs in banner order, so a slide index is also an index into this list for
     * showAllPicture.
     */
    List<String> picList;

    public GoodsDetailHeaderView(Context context,boolean isImmerse, GoodsDetailHeaderDelegate goodsDetailHeaderDelegate) {
        super(context);
        this.isImmerse=isImmerse;
        this.goodsDetailHeaderDelegate = goodsDetailHeaderDelegate;
        LayoutInflater.from(context).inflate(R.layout.layout_goods_detail_header, this);
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    public void resetGoodsInfo(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        // A fresh adapter on each call, so items from an earlier product do not carry over.
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new ServerSimpleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.viewholder_serverinfo, viewGroup, false), new ServerSimpleViewHolder.ServerSimpleDelegate() {
                    @Override
                    public void clickItem() {
                        // Tapping any service cell acts like tapping the whole service row.
                        serverClick();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                ServerSimpleViewHolder serverSimpleViewHolder = (ServerSimpleViewHolder) viewHolder;
                ServerSelectModule serverSelectModule = (ServerSelectModule) baseEmptyAdapter.getItem(position);
                serverSimpleViewHolder.bindData(serverSelectModule);
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        List<ServerSelectModule> serverSelectModules = goodsModule.getService_description_info();
        // A null or empty service list hides the row; the empty adapter is still attached below.
        if (serverSelectModules == null || serverSelectModules.isEmpty()) {
            ll_server_bottom.setVisibility(GONE);
        } else {
            List<ServerSelectModule> shortList = new ArrayList<>();
            // At most four services are shown: six give the first four, three give all three.
            if (serverSelectModules.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    shortList.add(serverSelectModules.get(i));
                }
            } else {
                shortList.addAll(serverSelectModules);
            }
            ll_server_bottom.setVisibility(VISIBLE);
            // Span count equals item count, so all items share one row; three items give three
            // columns. The list is never empty here, so the span is at least 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), shortList.size());
            recyclerView_server.setLayoutManager(gridLayoutManager);
            baseEmptyAdapter.addAll(shortList);
        }
        recyclerView_server.setAdapter(baseEmptyAdapter);

        // Built from the same list as the banner data, so picList positions match slide positions.
        picList = new ArrayList<>();
        for (GoodsImgsBean goodsImgsBean : goodsModule.getGoods_imgs_all()) {
            picList.add(goodsImgsBean.getImg());
        }
        // The special-price label and amount are shown only when the parsed privileged price is
        // above zero.
        if (Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(goodsModule.getPrivileged_price(), 2)) > 0) {
            showSpecial();
        } else {
            missSpecial();
        }
        tv_number_linshou.setText(goodsModule.getRetail());
        tv_number_pifa.setText(goodsModule.getWholesales());
        tv_goods_name.setText(goodsModule.getTitle());
        // Is_fav 0 means not collected; collect later reads this label text back as the collected
        // state.
        tv_collect.setText(goodsModule.getIs_fav() == 0 ? "+ 收藏" : "已收藏");

        // 初始化广告条
        banner.setAdapter(new BGABannerAdapter());
        banner.setAutoPlayAble(true);
        // Banner models are GoodsImgsBean items, which fillBannerItem casts back.
        banner.setData(goodsModule.getGoods_imgs_all(), null);
        banner.setAllowUserScrollable(true);
        tv_money_special.setText("¥" + goodsModule.getPrivileged_price());
        tv_money_first.setText("¥" + goodsModule.getRetail_price());
        tv_money_second.setText("¥" + goodsModule.getWhole_price());
        tv_update_time.setText(DateStringUtils.getNormalString(goodsModule.getUpdate_time()));
        tv_read_num.setText(goodsModule.getRead_num() + "次浏览");
        tv_sold_num.setText("已卖出" + goodsModule.getSold_num() + "件");

        CommentsModule commentsModule = goodsModule.getComments();
        tv_pl_num.setText("宝贝评论（" + commentsModule.getComments_num() + "）");
        // With zero comments the preview block is hidden, though the count label still shows
        // "（0）".
        if (commentsModule.getComments_num() == 0) {
            ll_pl_layout.setVisibility(GONE);
        } else {
            ll_pl_layout.setVisibility(VISIBLE);
            ImageLoaderUtils.displayCircle(iv_pl_face, ImageLoaderUtils.getOriginImg(commentsModule.getFace()));
            tv_pl_name.setText(commentsModule.getNickname());
            tv_pl_one.setText(commentsModule.getComments());
        }

        ShopInfoModule shopInfoModule = goodsModule.getShopInfo();
        ImageLoaderUtils.displayCircle(iv_shop_face, shopInfoModule.getShop_face());
        tv_shop_name.setText(shopInfoModule.getShop_name());
        tv_shop_location.setText(shopInfoModule.getAddress());
        tv_start_shop_time.setText("开店时间\n" + shopInfoModule.getShop_time());
        tv_month_update_time.setText("本月上新\n" + shopInfoModule.getNew_time());
    }

    @OnClick(R.id.tv_collect)
    public void collect() {
        // State comes from the label text, so it must match the strings set here and in
        // resetGoodsInfo exactly.
        boolean isCollected = tv_collect.getText().equals("已收藏");
        // UserId 0 is treated as logged out: the login screen opens and the label stays unchanged.
        if (DataCenter.UserId == 0) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // The label toggles before the delegate call, and the delegate gets the new state: a label
        // of "已收藏" gives isCollected true, the label becomes "+ 收藏", and collectGoods receives
        // false.
        tv_collect.setText(isCollected ? "+ 收藏" : "已收藏");
        if (goodsDetailHeaderDelegate != null) {
            goodsDetailHeaderDelegate.collectGoods(!isCollected, goodsModule.getId());
        }
    }

    @OnClick(R.id.tv_pl_num)
    public void lookMorePL(){
        if (goodsDetailHeaderDelegate != null) {
            goodsDetailHeaderDelegate.lookMorePL();
        }
    }

    @OnClick(R.id.tv_shop_location)
    public void location(){
      if(goodsDetailHeaderDelegate!=null){
          // The coordinates are literals, the same for every product.
          goodsDetailHeaderDelegate.clickLocation("40.047669","116.313082");
      }
    }

    @OnClick(R.id.ll_server_bottom)
    public void serverClick() {
        if (goodsDetailHeaderDelegate != null) {
            goodsDetailHeaderDelegate.showServer(goodsModule);
        }
    }

    /**
     * The special label and its amount are shown and hidden together.
     */
    private void showSpecial() {
        tv_special.setVisibility(VISIBLE);
        tv_money_special.setVisibility(VISIBLE);
    }

    private void missSpecial() {
        tv_special.setVisibility(GONE);
        tv_money_special.setVisibility(GONE);
    }

    /**
     * Actions the header hands to its host; showAllPicture receives the tapped slide index and the
     * full picList.
     */
    public interface GoodsDetailHeaderDelegate {
        void showServer(GoodsModule goodsModule);

        void showAllPicture(int position, List<String> imgPaths);

        void showVideo(String videoPath);

        void lookMorePL();//查看更多评论

        void collectGoods(boolean isCollected, long goodsId);//收藏商品

        void showPictureSaveDialog(String path);//保存图片弹出框

        void showVideoSaveDialog(String path);//保存视频弹出框

        void clickLocation(String lat,String longl);//点击位置
    }

    /**
     * Fills each banner slide. The bottom image always shows the picture, and the top overlay is
     * visible only when the item has a src, which marks the slide as a video. Both click handlers
     * choose between video and picture by checking the overlay's visibility.
     */
    class BGABannerAdapter implements BGABanner.Adapter {

        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, final int position) {
            final GoodsImgsBean goodsImgsBean = (GoodsImgsBean) model;
            final ImageView iv_bottom = (ImageView) itemView.findViewById(com.easeui.R.id.ima);
            final ImageView iv_top = (ImageView) itemView.findViewById(com.easeui.R.id.ima1);
            ImageLoaderUtils.display(iv_bottom, goodsImgsBean.getImg());
            iv_top.setVisibility(TextUtils.isEmpty(goodsImgsBean.getSrc()) ? View.GONE : View.VISIBLE);
            iv_bottom.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (goodsDetailHeaderDelegate != null) {
                        // A long press on a video slide offers to save its src; otherwise it
                        // offers to save the image.
                        if (iv_top.getVisibility() == View.VISIBLE) {
                            goodsDetailHeaderDelegate.showVideoSaveDialog(goodsImgsBean.getSrc());
                        } else {
                            goodsDetailHeaderDelegate.showPictureSaveDialog(goodsImgsBean.getImg());
                        }
                    }
                    // Returning true consumes the long press, so the click listener does not
                    // also fire when the finger lifts.
                    return true;
                }
            });
            iv_bottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsDetailHeaderDelegate != null) {
                        if (iv_top.getVisibility() == View.VISIBLE) {
                            // In immersive mode the tap posts the event and returns without
                            // calling showVideo.
                            if(isImmerse){
                                EventBus.getDefault().post(new VideoEventModule(1,0,null));
                                return;
                            }
                            goodsDetailHeaderDelegate.showVideo(goodsImgsBean.getSrc());
                        } else {
                            // position is the slide index, which matches the same index in
                            // picList.
                            goodsDetailHeaderDelegate.showAllPicture(position, picList);
                        }
                    }
                }
            });
            iv_top.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the overlay is forwarded to the bottom image, so both respond the
                    // same way.
                    iv_bottom.callOnClick();
                }
            });
        }
    }
}
