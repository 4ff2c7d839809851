/*
 * Shows one shop's page with three tabs (index, hot and news) over two refreshable lists: index
 * and hot share a two-column goods grid, and news has its own one-column list. A tab click from a
 * header view sets type and calls publish. publish resets paging to page 1, shows the matching
 * list and starts its loader; load-more raises the shared mPageIndex and calls the same loader.
 * The two header views always receive the same selection, shop info and focus changes, so they
 * stay in step. EventBus events feed into this flow: a sticky video event reloads for a new shop,
 * and a payment event refreshes the current tab.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import bom.brirator.pzhiboplay.adapter.shopDetail.ShopDetailChildAdapter;
import bom.brirator.pzhiboplay.adapter.shopDetail.ShopDetailNewsAdapter;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.view.header.ShopDetailHeaderView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.GoodCBean;
import com.common.retrofit.entity.result.GoodCTwoBean;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.methods.FocusMethods;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.DPDAActivity;
import com.brirator.pzhiboplay.Activity.Live.LiveEventModule;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.SPFLActivity;
import com.brirator.pzhiboplay.Activity.SPHFActivity;
import com.brirator.pzhiboplay.Activity.Video.VideoEventModule;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家详情界面
 */
public class ShopDetailFragment extends BaseFragment implements ShopDetailHeaderView.ShopDetailHeaderDelegate, ShopDetailChildAdapter.DetailChildDelegate {
    @BindView(R.id.recyclerView_index_hot)
    RecyclerView recyclerView_Index_Hot;
    @BindView(R.id.recyclerView_news)
    RecyclerView recyclerView_News;
    @BindView(R.id.smartRefreshLayout_index_hot)
    SmartRefreshLayout smartRefreshLayout_index_hot;
    @BindView(R.id.smartRefreshLayout_new)
    SmartRefreshLayout smartRefreshLayout_new;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * There is one header per list, so both lists show the shop header; resetHeadView,
     * resetShopInfo and the focus toggle always update both headers together.
     */
    ShopDetailHeaderView mHeaderView_Index_Hot;
    ShopDetailHeaderView mHeaderView_News;
    ShopDetailChildAdapter shopDetailIndexOrHotAdapter_Index_Hot;
    ShopDetailNewsAdapter shopDetailAdapter_News;

    /**
     * Read from the "type" argument and passed to both adapters; a value of 1 makes both loaders
     * send a logged-out user to login instead of requesting data.
     */
    int shopType;
    /**
     * The tab key, one of "index", "hot" or "news". It chooses which list is visible and which
     * loader runs, and for index and hot it is sent unchanged to factorydetail.
     */
    String type = "index";

    @Override
    protected void addNetErrorView() {
        super.addNetErrorView();
        // Uses a different back icon while the net error view is shown; removeNetErrorView puts
        // the usual icon back.
        iv_back.setImageResource(R.mipmap.icon_black);
    }

    @Override
    protected void removeNetErrorView() {
        super.removeNetErrorView();
        iv_back.setImageResource(com.example.live.R.mipmap.icon_back);
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void initDataFromServer(boolean isFrist) {
        // The first-load flag is ignored here; every call goes through doLogicFunc.
        doLogicFunc();
    }

    /**
     * Because the subscription is sticky, a VideoEventModule posted before this fragment
     * registered is still delivered when onViewCreated registers it. Only type 2 is handled. After
     * 300 ms, the event's id becomes the current shop and the index tab reloads with a progress
     * spinner; an id of 0 or less changes shopId but loads nothing.
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void cancel(final VideoEventModule videoEventModule){
        if (videoEventModule.type == 2){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopId = videoEventModule.id;
                    if (shopId > 0){
                        ProgressUtil.showCircleProgress(getActivity());
                        clickIndex();
                    }
                }
            } , 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayFinishEventModule event) {
        // Only status 0 reloads the current tab from page 1; any other status is ignored.
        if (event.getStatus() == 0) {
            publish();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; the isRegistered check there prevents a
        // second registration when the view is created again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read from the "inImmerse" argument and passed to both adapters. When true, clickBack posts
     * events instead of finishing the activity.
     */
    boolean inImmerse;

    @Override
    protected void onViewCreated(View v) {
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity() , "shopDetail");
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null && getArguments().containsKey("inImmerse")) {
            inImmerse = getArguments().getBoolean("inImmerse");
        }
        if (getArguments() != null && getArguments().containsKey("type")) {
            shopType = getArguments().getInt("type");
        }
        shopDetailIndexOrHotAdapter_Index_Hot = new ShopDetailChildAdapter(getContext(), inImmerse, shopType, new ArrayList<GoodsModule>(), this);
        shopDetailAdapter_News = new ShopDetailNewsAdapter(getContext(), inImmerse, shopType, new ArrayList<GoodCTwoBean.ListsBean>(), this);
        // A placeholder item with id -1 fills both columns of the two-column grid; every other
        // goods item takes one column.
        shopDetailIndexOrHotAdapter_Index_Hot.setSpanSizeLookup(new CommonAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return shopDetailIndexOrHotAdapter_Index_Hot.getBeanItem(position).getId() == -1 ? 2 : 1;
            }
        });
        recyclerView_Index_Hot.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView_News.setLayoutManager(new GridLayoutManager(context, 1));
        mHeaderView_Index_Hot = new ShopDetailHeaderView(getContext(), this);
        mHeaderView_News = new ShopDetailHeaderView(getContext(), this);
        shopDetailIndexOrHotAdapter_Index_Hot.addHeaderView(mHeaderView_Index_Hot);
        recyclerView_Index_Hot.setAdapter(shopDetailIndexOrHotAdapter_Index_Hot);
        shopDetailAdapter_News.addHeaderView(mHeaderView_News);
        recyclerView_News.setAdapter(shopDetailAdapter_News);
        // shopId must be above 0 for doLogicFunc to load anything.
        if (getArguments() != null && getArguments().containsKey("id")) {
            shopId = getArguments().getLong("id");
        }
        smartRefreshLayout_index_hot.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                publish();
            }
        });
        smartRefreshLayout_new.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                publish();
            }
        });
        // Both load-more listeners behave the same way: they choose the loader by type, not by
        // which layout fired. The page is raised before the request, so the first load-more after
        // publish asks for page 2.
        smartRefreshLayout_index_hot.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageIndex++;
                if (type.equals("news")) {
                    initNewsDataFromServer(false);
                } else {
                    initIndexOrHotDataFromServer(false);
                }
            }
        });
        smartRefreshLayout_new.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageIndex++;
                if (type.equals("news")) {
                    initNewsDataFromServer(false);
                } else {
                    initIndexOrHotDataFromServer(false);
                }
            }
        });
        // Marks tab 0 as selected on both headers before any data arrives.
        resetHeadView(0);
    }

    /**
     * Example for type "hot": mPageIndex becomes 1, the index/hot layout is shown, and
     * initIndexOrHotDataFromServer(true) replaces that list's contents when the response arrives.
     */
    public void publish() {
        mPageIndex = 1;
        resetRecycler(!type.equals("news"));
        if (type.equals("news")) {
            initNewsDataFromServer(true);
        } else {
            initIndexOrHotDataFromServer(true);
        }
    }

    /**
     * Keeps exactly one of the two refresh layouts visible: true shows the index/hot layout, false
     * shows the news layout.
     */
    private void resetRecycler(boolean isFor1) {
        smartRefreshLayout_index_hot.setVisibility(isFor1 ? View.VISIBLE : View.GONE);
        smartRefreshLayout_new.setVisibility(!isFor1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void doLogicFunc() {
        // Nothing is requested while shopId is 0, which is the case when neither the "id" argument
        // nor a video event has supplied one.
        if (shopId > 0){
            clickIndex();
        }
    }

    /**
     * mPageIndex is shared by all three tabs: publish sets it to 1 and each load-more adds 1.
     */
    int mPageIndex;
    long shopId;

    private void initIndexOrHotDataFromServer(final boolean isFrist) {
        // For shopType 1 with no logged-in user (UserId 0), the spinner and any refresh or
        // load-more animation are stopped before opening login, so the list is not left stuck in a
        // loading state.
        if (shopType == 1 && DataCenter.UserId == 0) {
            ProgressUtil.missCircleProgress();
            smartRefreshLayout_index_hot.finishRefresh();
            smartRefreshLayout_index_hot.finishLoadMore();
            gotoActivity(LoginActivity.class);
            return;
        }
        CommonSubscriber<GoodCBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                ProgressUtil.missCircleProgress();
                GoodCBean bean = (GoodCBean) obj;
                // The adapter receives the shop owner's uid, the current page and the response's
                // goods list before any rows are added.
                shopDetailIndexOrHotAdapter_Index_Hot.setShopuid(bean.getShopInfo().getUid());
                shopDetailIndexOrHotAdapter_Index_Hot.setPageIndex(mPageIndex);
                shopDetailIndexOrHotAdapter_Index_Hot.setHasLookGoodsModule(bean.getGoodList());
                List<GoodsModule> lists = bean.getLists();
                ShopInfoModule shopInfoModule = bean.getShopInfo();
                // Both headers get the shop info here because the news loader never sets it; this
                // keeps the news header filled once index or hot has loaded.
                mHeaderView_Index_Hot.resetShopInfo(shopInfoModule);
                mHeaderView_News.resetShopInfo(shopInfoModule);
                smartRefreshLayout_index_hot.finishRefresh();
                smartRefreshLayout_index_hot.finishLoadMore();
                // A first-page load replaces the rows, while load-more appends to them.
                if (isFrist) {
                    shopDetailIndexOrHotAdapter_Index_Hot.clear();
                }
                // An empty page turns load-more off. For example, if page 3 comes back empty, the
                // list stops asking for page 4 until a later non-empty response turns it back on.
                if (EmptyUtils.isNotEmpty(lists)) {
                    shopDetailIndexOrHotAdapter_Index_Hot.addAll(lists);
                    smartRefreshLayout_index_hot.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout_index_hot.setEnableLoadMore(false);
                }
                // Runs after clearing, so a first page with no goods still ends with the
                // full-width placeholder row.
                judgeIndexOrHotAndAddEmptyBean();
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                // Load-more stays off after an error until a later successful non-empty page turns
                // it back on; this loader shows no message.
                smartRefreshLayout_index_hot.setEnableLoadMore(false);
                smartRefreshLayout_index_hot.finishRefresh();
                smartRefreshLayout_index_hot.finishLoadMore();
            }
        });
        ShopMethods.getInstance().factorydetail(subscriber, type, shopId, mPageIndex);
        rxManager.add(subscriber);
    }

    private void initNewsDataFromServer(final boolean isFrist) {
        if (shopType == 1 && DataCenter.UserId == 0) {
            ProgressUtil.missCircleProgress();
            smartRefreshLayout_new.finishRefresh();
            smartRefreshLayout_new.finishLoadMore();
            gotoActivity(LoginActivity.class);
            return;
        }
        CommonSubscriber<GoodCTwoBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                ProgressUtil.missCircleProgress();
                GoodCTwoBean bean = (GoodCTwoBean) obj;
                List<GoodCTwoBean.ListsBean> lists = bean.getLists();
                // Works like the index/hot loader, except that shop info is not updated and an
                // error is shown as a toast.
                shopDetailAdapter_News.setmPageIndex(mPageIndex);
                shopDetailAdapter_News.setHasLookGoodsModule(bean.getGoodList());
                smartRefreshLayout_new.finishLoadMore();
                smartRefreshLayout_new.finishRefresh();
                if (isFrist) {
                    shopDetailAdapter_News.clear();
                }
                if (EmptyUtils.isNotEmpty(lists)) {
                    shopDetailAdapter_News.addAll(lists);
                    smartRefreshLayout_new.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout_new.setEnableLoadMore(false);
                }
                judgeNewsAndAddEmptyBean();
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
                smartRefreshLayout_new.setEnableLoadMore(false);
                smartRefreshLayout_new.finishLoadMore();
                smartRefreshLayout_new.finishRefresh();
            }
        });
        ShopMethods.getInstance().factorynew(subscriber, shopId, mPageIndex);
        rxManager.add(subscriber);
    }

    private void shopFocus() {
        CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                // The response body is not used: on success each header inverts its own current
                // focused flag.
                mHeaderView_News.setFocusChange(!mHeaderView_News.getFocused());
                mHeaderView_Index_Hot.setFocusChange(!mHeaderView_Index_Hot.getFocused());
            }

            @Override
            public void onError(String msg, int code) {
                ToastManager.showShortToast(msg);
            }
        });
        FocusMethods.getInstance().focus(subscriber, shopId);
        rxManager.add(subscriber);
    }


    //当只有一个头部的时候添加一个空的bean
    private void judgeIndexOrHotAndAddEmptyBean() {
        // The placeholder is marked by id -1, which the span lookup in onViewCreated widens to a
        // full row.
        if (shopDetailIndexOrHotAdapter_Index_Hot.getItemCount() <= 1) {
            GoodsModule goodsModule = new GoodsModule();
            goodsModule.setId(-1);
            List<GoodsModule> lists = new ArrayList<>();
            lists.add(goodsModule);
            shopDetailIndexOrHotAdapter_Index_Hot.addAll(lists);
        }
    }

    /**
     * The news placeholder is a default ListsBean with no marker field set; the news grid has a
     * single column, so it needs no span rule.
     */
    private void judgeNewsAndAddEmptyBean() {
        if (shopDetailAdapter_News.getItemCount() <= 1) {
            GoodCTwoBean.ListsBean listsBean = new GoodCTwoBean.ListsBean();
            List<GoodCTwoBean.ListsBean> lists = new ArrayList<>();
            lists.add(listsBean);
            shopDetailAdapter_News.addAll(lists);
        }
    }

    @OnClick(R.id.tv_productionType)
    public void showProductionType() {
        // The shop id is passed as a long extra here and to the shop-info page, but as a string to
        // the live-record page.
        startActivity(new Intent(context, SPFLActivity.class).putExtra("id", shopId));
    }

    @OnClick(R.id.tv_shopInfo)
    public void showShopInfo() {
        startActivity(new Intent(context, DPDAActivity.class).putExtra("id", shopId));
    }

    @OnClick(R.id.tv_live_record)
    public void showLiveRecord() {
        startActivity(new Intent(context, SPHFActivity.class).putExtra("id", shopId + ""));
    }

    @Override
    public void clickBack() {
        // In immersive mode, sticky VideoEventModule(1, 0, null) and LiveEventModule(0, 0) events
        // are posted in place of finishing the activity.
        if (inImmerse) {
            EventBus.getDefault().postSticky(new VideoEventModule(1, 0 , null));
            EventBus.getDefault().postSticky(new LiveEventModule(0 , 0));
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void clickFocus() {
        // UserId 0 is treated as logged out, so following a shop requires login first.
        if (DataCenter.UserId != 0) {
            shopFocus();
        } else {
            gotoActivity(LoginActivity.class);
        }
    }

    @Override
    public void clickIndex() {
        // publish calls resetRecycler again with its own value, so visibility ends up decided by
        // type: the news layout for "news" and the index/hot layout for "index" and "hot". This
        // holds even though clickNews passes true here and clickHot passes false.
        type = "index";
        resetHeadView(0);
        ProgressUtil.showCircleProgress(getContext());
        resetRecycler(true);
        publish();
    }

    @Override
    public void clickNews() {
        type = "news";
        resetHeadView(1);
        ProgressUtil.showCircleProgress(getContext());
        resetRecycler(true);
        publish();
    }

    @Override
    public void clickHot() {
        type = "hot";
        resetHeadView(2);
        ProgressUtil.showCircleProgress(getContext());
        resetRecycler(false);
        publish();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        clickBack();
    }

    @Override
    public void clickLocation(String mAddres, String mTitles1) {
        OkGoGet(mAddres ,  mTitles1);
    }

    /**
     * The parameter is a tab index (0 index, 1 news, 2 hot, as the click methods pass them) and
     * hides the String field type inside this method.
     */
    private void resetHeadView(int type) {
        if (mHeaderView_Index_Hot != null) {
            mHeaderView_Index_Hot.resetSelect(type);
        }
        if (mHeaderView_News != null) {
            mHeaderView_News.resetSelect(type);
        }
    }

    /**
     * The second argument is the URL that is fetched, and the first is used only as the
     * destination name in the route.
     */
    private void OkGoGet(final String mAddres, String mTitles1) {
        // Every request uses the same fixed cache key "cacheKey" with OkGo's DEFAULT cache mode.
        OkGo.get(mTitles1)
                .tag(this)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Example: for a body containing location":"120.1,30.2", the text after
                        // "location" split on ':' gives "120.1,30.2"…, the part between the first
                        // pair of quotes is 120.1,30.2, and splitting on the comma gives s3 =
                        // 120.1 as longitude and s4 = 30.2 as latitude. A body without "location"
                        // does nothing.
                        if (s.contains("location")) {
                            String s1 = s.split("location")[1];
                            String str = s1.split(":")[1];
                            String str1 = str.split("\"")[1];
                            String[] s2 = str1.split(",");
                            String s3 = s2[0];
                            String s4 = s2[1];
                            // The start point is built from MainActivity's static title, latitude
                            // and longitude strings, which are parsed as doubles.
                            Poi start = new Poi(MainActivity.mTitles1, new LatLng(Double.parseDouble(MainActivity.mLatitude), Double.parseDouble(MainActivity.mLongitude)), "");
                            Poi end = new Poi(mAddres, new LatLng(Double.parseDouble(s4), Double.parseDouble(s3)), "");
                            // Opens AMap's driving route page from start to end with no waypoint;
                            // every navigation callback below is left empty.
                            AmapNaviPage.getInstance().showRouteActivity(context, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), new INaviInfoCallback() {
                                @Override
                                public void onInitNaviFailure() {

                                }

                                @Override
                                public void onGetNavigationText(String s) {

                                }

                                @Override
                                public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

                                }

                                @Override
                                public void onArriveDestination(boolean b) {

                                }

                                @Override
                                public void onStartNavi(int i) {

                                }

                                @Override
                                public void onCalculateRouteSuccess(int[] ints) {

                                }

                                @Override
                                public void onCalculateRouteFailure(int i) {

                                }

                                @Override
                                public void onStopSpeaking() {

                                }

                                @Override
                                public void onReCalculateRoute(int i) {

                                }

                                @Override
                                public void onExitPage(int i) {

                                }

                                @Override
                                public void onStrategyChanged(int i) {

                                }

                                @Override
                                public View getCustomNaviView() {
                                    return null;
                                }

                                @Override
                                public View getCustomNaviBottomView() {
                                    return null;
                                }

                                @Override
                                public void onArrivedWayPoint(int i) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only goes to the default callback handling, so the user
                        // sees no message.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void notifyServiceLookGoods(GoodsModule goodsModule) {
        // Reports that a goods item was viewed. Success is ignored, and only failures show a
        // toast.
        CommonSubscriber<HttpRespBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {

            }

            @Override
            public void onError(String msg, int code) {
                ToastManager.showShortToast(msg);
            }
        });
        MyGoodsMethods.getInstance().noticeServerVideoLook(subscriber, goodsModule.getGoods_id());
        rxManager.add(subscriber);
    }

}
