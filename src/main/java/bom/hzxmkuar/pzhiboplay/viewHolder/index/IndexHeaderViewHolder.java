/*
 * Builds the home page header: a cover-flow banner pager with a dot indicator, a two-column live
 * grid, a horizontal strip of special goods, a group-buy entrance and fixed category shortcuts.
 * The constructor wires every adapter once. bindData then refills the parallel image and URL lists
 * behind the pager and dots, the live and special adapters, section visibility and the group
 * entrance. It also restarts a timer that moves the banner on every three seconds through a
 * Handler. Page selection writes banner_index, which the dot adapter reads to pick the highlighted
 * dot. Live visibility depends on both the data and the app panel settings, which resetLive can
 * replace later.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bom.brirator.pzhiboplay.activity.FactoryActivity;
import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsList.SpecialGoodsListActivity;
import bom.hzxmkuar.pzhiboplay.activity.index.FiveMainEntranceActivity;
import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.hzxmkuar.pzhiboplay.activity.live.ImmerseLiveActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.index.IndexLiveItemViewHolder;
import bom.brirator.pzhiboplay.viewHolder.index.IndexSpecialItemViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.module.LiveModule;
import com.common.retrofit.entity.result.HomeOneBean2;
import com.common.retrofit.entity.result.system_check.AppPanelBottoms;
import com.common.retrofit.entity.result.system_check.AppPanelModule;
import com.common.utils.SPUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.Activity.Live_ClassifyActivity;
import com.brirator.pzhiboplay.Activity.Video_Activity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.beldavio.tou.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

public class IndexHeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.rl_more_short_video)
    View rl_more_short_video;
    @BindView(R.id.rv_live)
    RecyclerView rv_live;
    @BindView(R.id.ll_live)
    View ll_live;
    @BindView(R.id.ll_special)
    View ll_special;
    @BindView(R.id.iv_group_enter)
    ImageView iv_group_enter;
    @BindView(R.id.rl_group)
    View rl_group;

    BaseEmptyAdapter baseEmptyAdapter_live;
    BaseEmptyAdapter baseEmptyAdapter_special;
    Context context;
    MyPagerAdapter pagerAdapter;
    ViewPager viewPager;
    IndexHeaderDelegate indexHeaderDelegate;
    /**
     * Parallel lists filled together in bindData: index i holds the banner image and the jump URL
     * for the same page.
     */
    private ArrayList<String> imageList;
    private ArrayList<String> urlList;

    /**
     * Non-null only while auto-play is running; stopAutoPlay cancels it and resets it to null.
     */
    private Timer mTimer;
    /**
     * Position of the selected banner page. Set by the pager listener and read by the dot adapter.
     */
    private int banner_index;
    AppPanelModule appPanelModule;

    @BindView(R.id.rv_special)
    RecyclerView rv_special;
    @BindView(R.id.pager_container)
    PagerContainer pager_container;
    @BindView(R.id.banner_rv)
    RecyclerView banner_rv;
    Banner_Adapter banner_adapter;

    public IndexHeaderViewHolder(Context context, View v, IndexHeaderDelegate indexHeaderDelegate, AppPanelModule appPanelModule) {
        super(v);
        // Views are bound first because every setup step below touches them; appPanelModule is
        // stored before isContainLive reads it.
        ButterKnife.bind(this, v);
        this.appPanelModule = appPanelModule;
        this.context = context;
        this.indexHeaderDelegate = indexHeaderDelegate;

        imageList = new ArrayList<>();
        urlList = new ArrayList<>();

        // 初始化直播板块
        ll_live.setVisibility(isContainLive() ? View.VISIBLE : View.GONE);
        rv_live.setLayoutManager(new GridLayoutManager(this.context, 2));
        baseEmptyAdapter_live = new BaseEmptyAdapter(this.context, new BaseRecyclerAdapter.NormalAdapterDelegate() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new IndexLiveItemViewHolder(IndexHeaderViewHolder.this.context,
                        LayoutInflater.from(IndexHeaderViewHolder.this.context).inflate(R.layout.new_home_live_item, null),
                        new IndexLiveItemViewHolder.IndexLiveItemDelegate() {

                            @Override
                            public void clickItem(LiveModule liveModule, int index) {
                                // Opens the live screen with the tapped item, its type index and
                                // the whole list currently in the grid, with automatic loading
                                // turned off.
                                ImmerseModule module = new ImmerseModule();
                                module.setLiveBean(liveModule);
                                module.setAutoLoad(false);
                                module.setLiveType(index);
                                module.setLiveModuleList(baseEmptyAdapter_live.getData());
                                //因为传的第一页的数据
                                module.setPageIndex(1);
                                Intent intent = new Intent(IndexHeaderViewHolder.this.context, ImmerseLiveActivity.class);
                                intent.putExtra("module", module);
                                IndexHeaderViewHolder.this.context.startActivity(intent);
                            }

                        });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((IndexLiveItemViewHolder) holder).bindData((LiveModule) baseEmptyAdapter_live.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // One view type only, so each row is created as the same item holder.
                return 0;
            }

        });
        rv_live.setAdapter(baseEmptyAdapter_live);


        baseEmptyAdapter_special = new BaseEmptyAdapter(this.context, new BaseRecyclerAdapter.NormalAdapterDelegate() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new IndexSpecialItemViewHolder(IndexHeaderViewHolder.this.context, LayoutInflater.from(IndexHeaderViewHolder.this.context).inflate(R.layout.viewholder_index_special_item, parent, false), new IndexSpecialItemViewHolder.IndexSpecialItemDelegate() {
                    @Override
                    public void selectItem(GoodsModule goodsModule) {
                        // Hands the tapped goods and the full special list to the detail entry
                        // point, which receives the login flag false.
                        ImmerseModule immerseModule = new ImmerseModule();
                        immerseModule.setVideoBean(goodsModule);
                        immerseModule.setVideoList(baseEmptyAdapter_special.getData());
                        immerseModule.setAutoLoad(false);
                        GoodsDetailActivity.isLoginAndToGoodsDetail(IndexHeaderViewHolder.this.context, false, goodsModule, immerseModule);
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((IndexSpecialItemViewHolder) holder).bindData((GoodsModule) baseEmptyAdapter_special.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

        });
        rv_special.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        rv_special.setAdapter(baseEmptyAdapter_special);
        // The gap is given as 10 dp and converted to pixels for this screen's density.
        final int space = DpUtil.dip2px(this.context, 10);
        rv_special.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only items after the first get a left offset, so the gaps fall between items.
                // For three items the offsets are 0, space and space.
                if (parent.getChildLayoutPosition(view) != 0)
                    outRect.left = space;
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        banner_rv.setLayoutManager(layoutManager);
        banner_adapter = new Banner_Adapter();
        banner_rv.setAdapter(banner_adapter);

        //翻转CoverFlow ViewPager
        pager_container.setOverlapEnabled(true);
        // The pager belongs to the cover-flow container, so its adapter and transformer are set
        // through this reference.
        viewPager = pager_container.getViewPager();
        // 默认的有三页，因为offscreenpagelimit默认是1，一边一个。给他设为2就缓存两边两个
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redrawing the dots after storing the index makes the dot at the new position
                // white and the rest gray.
                banner_index = position;
                banner_adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The cover-flow effect is on by default.
        changeTransformerStatus(true);

    }

    /**
     * 开启或关闭CoverFlow切换效果
     *
     * @param isEnable {@link Boolean}
     */
    public void changeTransformerStatus(boolean isEnable) {
        // Nothing to change until the pager exists.
        if (viewPager == null) return;
        if (isEnable) {
            // The builder applies the scale and margin effect to the pager; the disable branch
            // removes the page transformer altogether.
            new CoverFlow.Builder()
                    .with(viewPager)
                    .scale(0.3f)
                    .pagerMargin(context.getResources().getDimensionPixelSize(R.dimen.overlap_pager_margin))
                    .spaceSize(0f)
                    .build();
        } else {
            viewPager.setPageTransformer(false, null);
        }
    }

    /**
     * Returns false when no panel settings are present. Otherwise it scans the bottom buttons for
     * the first one whose nid is "live", and that button's status decides: any nonzero status
     * shows the section. For example, buttons "shop" then "live" with status 0 give false.
     */
    private boolean isContainLive() {
        boolean isContain = false;
        if (appPanelModule != null) {
            List<AppPanelBottoms> bottom = appPanelModule.getButtons().getBottom();
            for (AppPanelBottoms bottoms : bottom) {
                if (bottoms.getNid().equals("live")) {
                    isContain = bottoms.getStatus() != 0;
                    break;
                }
            }
        }
        return isContain;
    }

    /**
     * Both adapters take their counts from imageList, so both must be refreshed whenever it
     * changes.
     */
    private void notifyAdapter() {
        pagerAdapter.notifyDataSetChanged();
        banner_adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the panel settings and recomputes live visibility; the null check skips views that
     * are not bound.
     */
    public void resetLive(AppPanelModule appPanelModule) {
        this.appPanelModule = appPanelModule;
        if (ll_live != null)
            ll_live.setVisibility(isContainLive() ? View.VISIBLE : View.GONE);
    }

    /**
     * Dot indicator for the banner, with one dot per banner image.
     */
    class Banner_Adapter extends RecyclerView.Adapter<Banner_Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Compared on every bind, so a full notify after a page change repaints the whole row.
            if (position == banner_index) {
                holder.imageView.setImageResource(R.drawable.bg_circle_white);
            } else {
                holder.imageView.setImageResource(R.drawable.bg_circle_deep_gray);

            }
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.banner_iv);

            }
        }

    }

    /**
     * Refills every section from one response. It needs bean.getAd() to be present, since both the
     * top and center ads are read from it.
     */
    public void bindData(HomeOneBean2 bean) {
        imageList.clear();
        urlList.clear();
        // Notifying right after clearing lets both adapters drop their pages before the lists are
        // refilled; each add notifies again, so counts always match the list size.
        notifyAdapter();
        for (HomeOneBean2.AdBean.TopBean categroryGuanggaoListModule : bean.getAd().getTop()) {
            imageList.add(categroryGuanggaoListModule.getImg());
            urlList.add(categroryGuanggaoListModule.getUrls());
            notifyAdapter();
        }

        // The adapters are cleared first so that a second bind replaces the items instead of
        // appending to them.
        baseEmptyAdapter_live.clear();
        baseEmptyAdapter_special.clear();
        if (bean.getLive() != null && bean.getLive().size() != 0) {
            // Live items need both a non-empty list and the panel switch; either missing hides the
            // section.
            ll_live.setVisibility(isContainLive() ? View.VISIBLE : View.GONE);
            baseEmptyAdapter_live.addAll(bean.getLive());
        } else
            ll_live.setVisibility(View.GONE);

        if (bean.getSpecial() != null && bean.getSpecial().size() != 0) {
            ll_special.setVisibility(View.VISIBLE);
            baseEmptyAdapter_special.addAll(bean.getSpecial());
        } else
            ll_special.setVisibility(View.GONE);

        if (bean.getVideo() != null && bean.getVideo().size() != 0) {
            rl_more_short_video.setVisibility(View.VISIBLE);
        } else
            rl_more_short_video.setVisibility(View.GONE);

        // Stores the unread count in shared preferences under the key "allUnReadNumber".
        SPUtils.setShareInt("allUnReadNumber", bean.getUnread());

        // 自动播放
        startAutoPlay();


        // 团购入口
        List<HomeOneBean2.AdBean.CenterBean> centerList = bean.getAd().getCenter();
        // Only the first center ad drives the entrance. Its bean is stored as the image tag, so
        // enterGroup can read the jump URL later.
        if (centerList == null || centerList.isEmpty()) {
            rl_group.setVisibility(View.GONE);
        } else {
            rl_group.setVisibility(View.VISIBLE);
            //先清空
            iv_group_enter.setTag(null);
            //设置图片
            ImageLoaderUtils.display(iv_group_enter, centerList.get(0).getImg());
            //设置tag数据
            iv_group_enter.setTag(centerList.get(0));
        }
    }

    //更多专题
    @OnClick(R.id.rl_more_special)
    public void moreSpecial() {
        context.startActivity(new Intent(context, SpecialGoodsListActivity.class));
    }

    /**
     * @describe：服饰
     */
    @OnClick(R.id.ll_tab_clothes)
    public void cloth() {
        // Opens the shared entrance screen with a category label in the "type" extra. The
        // neighbouring shortcut handlers differ only in that label, except the factory handler,
        // which opens its own screen.
        context.startActivity(new Intent(this.context, FiveMainEntranceActivity.class).putExtra("type", "服装"));
    }

    /**
     * @describe：面料
     */
    @OnClick(R.id.ll_tab_mianliao)
    public void mianliao() {
        context.startActivity(new Intent(this.context, FiveMainEntranceActivity.class).putExtra("type", "面料"));
    }

    /**
     * @describe：辅料
     */
    @OnClick(R.id.ll_tab_fuliao)
    public void fuliao() {
        context.startActivity(new Intent(this.context, FiveMainEntranceActivity.class).putExtra("type", "辅料"));
    }

    /**
     * @describe：工厂
     */
    @OnClick(R.id.ll_tab_gongchang)
    public void gongchang() {
        context.startActivity(new Intent(this.context, FactoryActivity.class));
    }

    /**
     * @describe：设计
     */
    @OnClick(R.id.ll_tab_sheji)
    public void sheji() {
        context.startActivity(new Intent(this.context, FiveMainEntranceActivity.class).putExtra("type", "设计师"));
    }

    @OnClick(R.id.rl_more_live)
    public void more_live() {
        context.startActivity(new Intent(this.context, Live_ClassifyActivity.class));
    }

    @OnClick(R.id.rl_more_short_video)
    public void more_short_video() {
        context.startActivity(new Intent(this.context, Video_Activity.class));
    }


    @OnClick(R.id.ll_group_enter)
    public void enterGroup() {
        // The tag is null until bindData has seen a center ad, and then the tap does nothing;
        // otherwise the ad's URL string is parsed and followed.
        Object tag = iv_group_enter.getTag();
        if (tag != null && tag instanceof HomeOneBean2.AdBean.CenterBean) {
            String urls = ((HomeOneBean2.AdBean.CenterBean) tag).getUrls();
            JumpUtils.parseIntentAndJump(context, urls, "");
        }
    }


    public interface IndexHeaderDelegate {

    }

    /**
     * The no-argument Handler uses the looper of the thread that builds this holder, so messages
     * from the timer thread are handled there, where changing the pager is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (viewPager != null) {
                        int currentItem = viewPager.getCurrentItem();
                        // Moves on one page and wraps to the first after the last. With 3 pages,
                        // page 2 goes to 0; with no pages the first test fails and 0 is set.
                        if (viewPager.getAdapter().getCount() > currentItem + 1)
                            viewPager.setCurrentItem(currentItem + 1);
                        else
                            viewPager.setCurrentItem(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始广告的自动转换
     */
    private void startAutoPlay() {
        // Cancelling any earlier timer first keeps repeated bindData calls from stacking several
        // timers.
        stopAutoPlay();
        mTimer = new Timer();
        // The timer task runs on a background thread, so it only posts message 1; the first post
        // comes after 3000 ms and then every 3000 ms.
        mTimer.schedule(new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 3000, 3000);
    }

    /**
     * 停止自动播放
     */
    public void stopAutoPlay() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Banner pages built from imageList. Each page loads its image and on tap follows the URL at
     * the same index.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.item_cover, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_cover);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setMaxWidth(100);
            //设置图片
            ImageLoaderUtils.display(imageView, imageList.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check keeps a tap from reading past the URL list.
                    if (urlList.size() > position) {
                        String url = urlList.get(position);
                        JumpUtils.parseIntentAndJump(context, url, "");
                    }
                }
            });
            // The inflated view is added to the container and returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Built pages are rebuilt on every notify, so they pick up the current lists.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the page view created for this position in instantiateItem.
            container.removeView((View) object);
        }
    }


}
