/*
 * Shows the header of a group-buy goods detail page: an image and video banner, prices, group
 * counts, a scrolling list of open groups, a service row, the latest comment, shop info, and
 * either a countdown or a delivery date. Callers build it with a delegate, then call
 * resetGoodsInfo with a GoodsModule, which fills the views and picks between the two time modes.
 * In countdown mode a Timer posts a message every second to the handler, which recomputes the
 * remaining time from goodsModule's deadline on the handler's thread until stopAutoPlay cancels
 * it. Taps and long presses are passed to the delegate, which may be null.
 */
package bom.hzxmkuar.pzhiboplay.view.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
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
import bom.brirator.pzhiboplay.viewHolder.server_select.ServerSimpleViewHolder;
import bom.hzxmkuar.pzhiboplay.weight.CustomMarqueeView;
import bom.hzxmkuar.pzhiboplay.weight.MarqueBaseView;
import bom.hzxmkuar.pzhiboplay.weight.group.MarqueGroupDetailItemView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.CommentsModule;
import com.common.module.GoodsImgsBean;
import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import com.common.module.group.GroupListScrollModule;
import com.common.module.server_select.ServerSelectModule;
import com.common.widget.guideview.BGABanner;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.Activity.Video.VideoEventModule;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class GoodsGroupDetailHeaderView extends RelativeLayout {
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.marqueView)
    CustomMarqueeView marqueeView;
    @BindView(R.id.tv_group_number)
    TextView tv_group_number;
    @BindView(R.id.tv_group_finish_number)
    TextView tv_group_finish_number;
    @BindView(R.id.tv_money_yuan_single)
    TextView tv_money_yuan_single;
    @BindView(R.id.tv_money_group)
    TextView tv_money_group;
    @BindView(R.id.tv_money_single)
    TextView tv_money_single;
    @BindView(R.id.tv_sold_number)
    TextView tv_sold_number;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_pl_num)
    TextView tv_pl_num;
    @BindView(R.id.ll_pl_layout)
    View ll_pl_layout;
    @BindView(R.id.iv_pl_face)
    ImageView iv_pl_face;
    @BindView(R.id.tv_pl_name)
    TextView tv_pl_name;
    @BindView(R.id.tv_pl_one)
    TextView tv_pl_one;
    @BindView(R.id.iv_shop_face)
    ImageView iv_shop_face;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_location)
    TextView tv_shop_location;
    @BindView(R.id.tv_start_shop_time)
    TextView tv_start_shop_time;
    @BindView(R.id.tv_month_update_time)
    TextView tv_month_update_time;
    @BindView(R.id.recyclerView_server)
    RecyclerView recyclerView_server;
    @BindView(R.id.ll_group_bottom)
    View ll_group_bottom;

    @BindView(R.id.ll_server_bottom)
    View ll_server_bottom;

    @BindView(R.id.ll_pre_sale_time)
    View ll_pre_sale_time;
    @BindView(R.id.ll_open_group_time)
    View ll_open_group_time;

    @BindView(R.id.tv_time_day)
    TextView tv_time_day;
    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_min)
    TextView tv_time_min;
    @BindView(R.id.tv_time_second)
    TextView tv_time_second;

    @BindView(R.id.tv_time_pre_year)
    TextView tv_time_pre_year;
    @BindView(R.id.tv_time_pre_month)
    TextView tv_time_pre_month;
    @BindView(R.id.tv_time_pre_day)
    TextView tv_time_pre_day;
    @BindView(R.id.tv_status_info)
    TextView tv_status_info;


    /**
     * Image URLs from goods_imgs_all, in banner order, rebuilt by each resetGoodsInfo and handed
     * to showAllPicture along with the tapped position.
     */
    List<String> picList;
    /**
     * Set by resetGoodsInfo. The handler and serverClick read it, so before the first call the
     * countdown ticks do nothing and showServer receives null.
     */
    GoodsModule goodsModule;
    BaseEmptyAdapter baseEmptyAdapter;
    /**
     * When true, tapping a video banner item posts a VideoEventModule on EventBus instead of
     * calling showVideo.
     */
    boolean isImmerse;

    /**
     * Actions the header leaves to its owner; every call site in this class checks the delegate
     * for null first.
     */
    public interface GoodsGroupDetailHeaderDelegate {
        void clickLocation(String LATITUDE, String LONGITUDE);

        void showVideo(String videoPath);

        void showPictureSaveDialog(String Path);

        void showVideoSaveDialog(String videoPath);

        void showAllPicture(int nowPosition, List<String> allPicList);

        void lookMorePL();

        void showServer(GoodsModule goodsModule);

        void enterGroup(GroupListScrollModule enterGroupBean);
    }

    GoodsGroupDetailHeaderDelegate goodsGroupDetailHeaderDelegate;

    private Timer mTimer;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so ticks
     * sent from the Timer thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) // update the countdown
            {
                if (goodsModule != null) {
                    // The deadline is stored in seconds, hence the times 1000. resetCountTime
                    // reads entries 0 to 3 of the array as day, hour, minute and second.
                    resetCountTime(DateStringUtils.getCountDownArray(System.currentTimeMillis(), goodsModule.getGroup_deadline() * 1000L));
                }
            }
        }
    };

    public GoodsGroupDetailHeaderView(Context context, boolean isImmerse, GoodsGroupDetailHeaderDelegate goodsGroupDetailHeaderDelegate) {
        super(context);
        this.isImmerse = isImmerse;
        this.goodsGroupDetailHeaderDelegate = goodsGroupDetailHeaderDelegate;
        // Inflates into the header itself, so the header is the root that ButterKnife.bind
        // searches on the next line.
        LayoutInflater.from(context).inflate(R.layout.layout_group_goods_detail_header, this);
        ButterKnife.bind(this);
        // OR-ing in the strike-through flag keeps the existing paint flags; both single-buy price
        // views are drawn crossed out.
        tv_money_yuan_single.setPaintFlags(tv_money_yuan_single.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_money_single.setPaintFlags(tv_money_single.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @SuppressLint("SetTextI18n")
    public void resetGoodsInfo(GoodsModule goodsModule) {
        this.goodsModule = goodsModule;
        // Each call replaces the adapter, picture list, marquee items and time mode rather than
        // adding to the earlier ones.
        tv_sold_number.setText(goodsModule.getSold_num() + "件");

        // A new adapter is built on every call, with one item type shown by
        // ServerSimpleViewHolder; tapping any item runs serverClick, just like tapping the row
        // itself.
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new ServerSimpleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.viewholder_serverinfo, viewGroup, false), new ServerSimpleViewHolder.ServerSimpleDelegate() {
                    @Override
                    public void clickItem() {
                        serverClick();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                ((ServerSimpleViewHolder) viewHolder).bindData((ServerSelectModule) baseEmptyAdapter.getItem(i));
            }

            @Override
            public int getItemViewType(int i) {
                return 0;
            }
        });
        List<ServerSelectModule> datas = goodsModule.getService_description_info();
        if (datas != null && !datas.isEmpty()) {
            List<ServerSelectModule> displayData = new ArrayList<>();
            // At most the first four services are shown: six services give four items, and three
            // give three.
            if (datas.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    displayData.add(datas.get(i));
                }
            } else {
                displayData.addAll(datas);
            }
            ll_server_bottom.setVisibility(VISIBLE);
            // One column per shown item, so the row has between one and four equal columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), displayData.size());
            recyclerView_server.setLayoutManager(gridLayoutManager);
            baseEmptyAdapter.addAll(displayData);
        } else {
            ll_server_bottom.setVisibility(GONE);
        }
        // The new adapter is set even when there are no services, which replaces the one from any
        // earlier call.
        recyclerView_server.setAdapter(baseEmptyAdapter);

        picList = new ArrayList<>();
        for (GoodsImgsBean goodsImgsBean : goodsModule.getGoods_imgs_all()) {
            picList.add(goodsImgsBean.getImg());
        }
        tv_group_number.setText("" + goodsModule.getGroup_info().getPeople());
        tv_group_finish_number.setText("已拼" + goodsModule.getGroup_info().getNum() + "件");
        tv_money_group.setText(goodsModule.getGroup_whole_price());
        tv_money_single.setText(goodsModule.getRetail_price());
        tv_goods_name.setText(goodsModule.getTitle());
        // setData receives the GoodsImgsBean list itself, and BGABannerAdapter casts each model
        // back to GoodsImgsBean.
        banner.setAdapter(new BGABannerAdapter());
        banner.setAutoPlayAble(true);
        banner.setData(goodsModule.getGoods_imgs_all(), null);
        banner.setAllowUserScrollable(true);
        CommentsModule commentsModule = goodsModule.getComments();
        tv_pl_num.setText("宝贝评论（" + commentsModule.getComments_num() + "）");
        // With zero comments the preview block is hidden, and its face, name and text are left as
        // they were.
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

        // The open-group block is shown only when the group list is non-null and has entries.
        ll_group_bottom.setVisibility(goodsModule.getGroup_info().getList() == null || goodsModule.getGroup_info().getList().isEmpty() ? GONE : VISIBLE);
        resetMarqueView(goodsModule);
        if (!isPreSaleGoods()) {
            ll_open_group_time.setVisibility(VISIBLE);
            ll_pre_sale_time.setVisibility(GONE);
            tv_status_info.setText("距拼团结束");
            // startAutoPlay cancels any earlier timer before scheduling a new one, so repeated
            // resets in this mode keep a single timer.
            startAutoPlay();
        } else {
            ll_open_group_time.setVisibility(GONE);
            ll_pre_sale_time.setVisibility(VISIBLE);
            tv_status_info.setText("发货时间");
            // The delivery time is in seconds; resetPreTime shows its year, month and day in the
            // device's default time zone.
            resetPreTime(goodsModule.getGroup_delivery_time() * 1000L);
        }
    }

    /**
     * Pre-sale is decided by getCountDownStr returning null when given the delivery time in
     * milliseconds as the first argument and the current time as the second.
     */
    private boolean isPreSaleGoods() {
        return DateStringUtils.getCountDownStr(goodsModule.getGroup_delivery_time() * 1000L, System.currentTimeMillis()) == null;
    }

    /**
     * Builds one MarqueGroupDetailItemView per open group, treating a null list as empty, then
     * restarts the marquee with those items; each item's enterGroup action goes to the delegate.
     */
    private void resetMarqueView(GoodsModule goodsModule) {
        List<MarqueBaseView> dataList = new ArrayList<>();
        List<GroupListScrollModule> groups = goodsModule.getGroup_info().getList();
        for (GroupListScrollModule groupListScrollModule : groups == null ? new ArrayList<GroupListScrollModule>() : groups) {
            dataList.add(new MarqueGroupDetailItemView(getContext(), groupListScrollModule, new MarqueGroupDetailItemView.MarqueGroupDetailDelegate() {
                @Override
                public void enterGroup(GroupListScrollModule groupListScrollModule) {
                    if (goodsGroupDetailHeaderDelegate != null) {
                        goodsGroupDetailHeaderDelegate.enterGroup(groupListScrollModule);
                    }
                }
            }));
        }
        marqueeView.startWithListView(dataList);
    }

    @OnClick(R.id.tv_pl_more)
    public void lookMorePL() {
        if (goodsGroupDetailHeaderDelegate != null) {
            goodsGroupDetailHeaderDelegate.lookMorePL();
        }
    }

    @OnClick(R.id.ll_shop_layout)
    public void location() {
        if (goodsGroupDetailHeaderDelegate != null) {
            // Sends two fixed coordinate strings, not values taken from shopInfoModule.
            goodsGroupDetailHeaderDelegate.clickLocation("40.047669", "116.313082");
        }
    }

    @OnClick(R.id.ll_server_bottom)
    public void serverClick() {
        if (goodsGroupDetailHeaderDelegate != null) {
            // Passes the whole GoodsModule, which holds the full service list and not just the
            // four items shown.
            goodsGroupDetailHeaderDelegate.showServer(goodsModule);
        }
    }

    private void resetCountTime(long[] time) {
        // Returns early when the day view is null, leaving all four countdown fields unchanged.
        if (tv_time_day == null) {
            return;
        }
        tv_time_day.setText(time[0] + "");
        tv_time_hour.setText(time[1] + "");
        tv_time_min.setText(time[2] + "");
        tv_time_second.setText(time[3] + "");
    }

    private void resetPreTime(long end) {
        Date date = new Date(end);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tv_time_pre_year.setText(calendar.get(Calendar.YEAR) + "");
        // Calendar.MONTH counts from 0, so 1 is added: January is shown as 1.
        tv_time_pre_month.setText((calendar.get(Calendar.MONTH) + 1) + "");
        tv_time_pre_day.setText(calendar.get(Calendar.DATE) + "");
    }

    /**
     * Fills each banner page from its GoodsImgsBean. The image goes into the bottom view, and the
     * top overlay is shown only when src is non-empty; both click handlers use that visibility to
     * treat the item as a video.
     */
    class BGABannerAdapter implements BGABanner.Adapter {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, final Object model, final int position) {
            final GoodsImgsBean goodsImgsBean = (GoodsImgsBean) model;
            final ImageView iv_bottom = (ImageView) itemView.findViewById(com.easeui.R.id.ima);
            final ImageView iv_top = (ImageView) itemView.findViewById(com.easeui.R.id.ima1);
            ImageLoaderUtils.display(iv_bottom, goodsImgsBean.getImg());
            iv_top.setVisibility(TextUtils.isEmpty(goodsImgsBean.getSrc()) ? GONE : VISIBLE);
            iv_bottom.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (goodsGroupDetailHeaderDelegate != null) {
                        if (iv_top.getVisibility() == VISIBLE) {
                            goodsGroupDetailHeaderDelegate.showVideoSaveDialog(goodsImgsBean.getSrc());
                        } else {
                            goodsGroupDetailHeaderDelegate.showPictureSaveDialog(goodsImgsBean.getImg());
                        }
                    }
                    // Returning true consumes the long press, so lifting the finger does not also
                    // fire the click listener below.
                    return true;
                }
            });
            iv_bottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsGroupDetailHeaderDelegate != null) {
                        if (iv_top.getVisibility() == VISIBLE) {
                            // In immersive mode the video is not opened here; a VideoEventModule
                            // is posted instead for EventBus subscribers.
                            if (isImmerse){
                                EventBus.getDefault().post(new VideoEventModule(1, 0L, null));
                            }else{
                                goodsGroupDetailHeaderDelegate.showVideo(goodsImgsBean.getSrc());
                            }
                        } else {
                            // position is the banner page index, and it matches picList because
                            // both are built from goods_imgs_all in the same order.
                            goodsGroupDetailHeaderDelegate.showAllPicture(position, picList);
                        }
                    }
                }
            });
            iv_top.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the overlay are forwarded to the image beneath it, so both views
                    // behave the same.
                    iv_bottom.callOnClick();
                }
            });

        }
    }

    /**
     * Cancels any earlier timer, then fires at once and every 1000 ms after. The timer thread only
     * sends what=1, and the handler does the view updates.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * cancel ends the timer thread, and setting mTimer to null makes a repeat call a no-op. Until
     * this runs, the timer keeps ticking.
     */
    public void stopAutoPlay() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
