/*
 * Shows a shop's header and its goods list inside a live screen, loading data for the shop id that
 * arrives in a sticky EventBus event. One inflated header view carries shop info, three tabs and
 * an address link. It is moved between two adapters: a two-column goods grid for the "index" and
 * "hot" tabs, and a one-column list of titled groups for the middle tab. Paging state (page index,
 * refresh-or-load-more flag, no-more-data flag) is shared by both lists and reset whenever the
 * adapter is rebuilt. The tab strip is pinned to a fixed top container once the scroll offset
 * passes the header height. Tapping the address geocodes it over HTTP and opens a driving route
 * page.
 */
package com.brirator.pzhiboplay.Activity.Live;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.GoodCBean;
import com.common.retrofit.entity.result.GoodCTwoBean;
import com.common.retrofit.methods.FocusMethods;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.EmptyUtils;
import com.common.utils.LogUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.itemview.MyScrollView;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.Activity.DPDAActivity;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.SPFLActivity;
import com.brirator.pzhiboplay.Activity.SPHFActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.fragment.adapter.OnessssAdapter;
import com.brirator.pzhiboplay.utils.MaxImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to two scroll sources, the header's own MyScrollView through onScroll and the
 * XRecyclerView through an anonymous listener, and both move the same tab strip, mTopView, between
 * the header and the fixed top container.
 */
public class LiveShopFragment extends BaseMvpFragment implements MyScrollView.OnScrollListener {
    private MyScrollView mMMyScrollView;
    private LinearLayout mTabViewLayout;
    private LinearLayout mTopTabViewLayout;
    private TextView mDpda;
    private TextView mZbjl;

    private LinearLayout mTopView;
    private View mHeaderView;
    private ImageView mBack, mGw;
    private LinearLayout tabtitle;
    private TextView mTitle, mAbout, mSpfl;
    private LinearLayout linearLayout;
    private int mMHeight;//头部视图的高度
    private int mPos;//记录下滑距离
    /**
     * Backs the two-column grid; the span lookup reads this field directly, so the placeholder
     * item added by judgeAndAddEmptyBean is seen there.
     */
    private List<GoodsModule> bean = new ArrayList<>();
    /**
     * Backs the grouped list of the middle tab; goToHttpReq1 puts one group with an empty goods
     * list here when a response leaves it empty.
     */
    private List<GoodCTwoBean.ListsBean> bean1 = new ArrayList<>();
    private HomeOneAdapter adapter1;
    private LiveShopAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * type is the list kind sent to factorydetail, either "index" or "hot"; mUrl is the geocode
     * request built in setHearder and read when the address is tapped.
     */
    private String type = "index", face_url, mAddres, mUrl;
    /**
     * Shop id taken from the sticky event and sent with every request and with the extras of the
     * activities opened from here.
     */
    private long id;

    private TextView mText1, mText2, mText3, mBygx, mKdsj, mXl, mGg, mDw;

    /**
     * Being sticky, an event posted before registration is still delivered when onViewCreated
     * registers. Only type 1 with a positive id loads data, so the LiveEventModule(0, 0) this
     * fragment posts from the close icon is ignored here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void cancel(final LiveEventModule liveEventModule) {
        if (liveEventModule.type == 1) {
            if (liveEventModule.id > 0) {
                id = liveEventModule.id;
                goToHttpReq(type, id);
            }
        }
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh_dps;
    }

    @Override
    protected void onViewCreated(View rootView) throws IllegalAccessException {
        tabtitle = rootView.findViewById(R.id.shop_details_title);
        tabtitle.setVisibility(View.GONE);
        // Paired with the unregister in onDestroy, and done before anything else so a pending
        // sticky event can set id and start the first request.
        EventBus.getDefault().register(LiveShopFragment.this);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        mSpfl = rootView.findViewById(R.id.spfl);
        mDpda = rootView.findViewById(R.id.dpda);
        mZbjl = rootView.findViewById(R.id.zbjl);
        mBack = rootView.findViewById(R.id.btn_back);
        mTitle = rootView.findViewById(R.id.titles);
        linearLayout = rootView.findViewById(R.id.mine_dp);
        mGw = rootView.findViewById(R.id.gw);
        mTopTabViewLayout = rootView.findViewById(R.id.ll_tabTopView);
        // The header is inflated without a parent so it can be attached as the header of either
        // adapter; funk then finds the tab strip, shop fields and tab views inside it.
        mHeaderView = View.inflate(context, R.layout.activity_dp_center, null);
        funk(mHeaderView);
        mMMyScrollView.setOnScrollListener(this);

        //计算头部视图的高度,为大于该高度时menu置顶
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED in both directions gives the header's natural height with no
        // parent limit; that height is the scroll distance at which the tabs get pinned.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(width, height);
        mMHeight = mHeaderView.getMeasuredHeight();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // This is a running sum of dy. It is reset when the adapter is swapped, but not
                // on refresh.
                mPos += dy;
                System.out.println("aaaaa" + mPos + "bbbb" + mMHeight);
                // For example, with a measured header of 600 px, a total dy of 620 pins the tabs
                // to the top; scrolling back until the total is 590 puts them back under the
                // header.
                if (mPos > 0 && mPos >= mMHeight) {
                    System.out.println("aaaa1111");

                    //如果滑动距离大于该高度,则把tab添加到顶部
                    if (mTopView.getParent() != mTopTabViewLayout) {
                        // A view can have only one parent, so the strip is removed from the header
                        // before being added to the top container; the parent check above stops
                        // this from running again on every scroll event.
                        mTabViewLayout.removeView(mTopView);
                        mTopTabViewLayout.addView(mTopView);

                    }
                } else {
                    System.out.println("aaaa22222");
                    //如果滑动距离小于该高度,则把tab添加到列表头部下
                    if (mTopView.getParent() != mTabViewLayout) {

                        mTopTabViewLayout.removeView(mTopView);
                        mTabViewLayout.addView(mTopView);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
        // If the shown shop has the same id as the logged-in user, the mine_dp layout is hidden.
        if (id == DataCenter.UserId) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header's views and click handlers; it must run before onViewCreated sets the
     * scroll listener and measures the header, because mMMyScrollView is assigned here.
     */
    private void funk(final View mView) {
        mMMyScrollView = (MyScrollView) mView.findViewById(R.id.my_scrollview);
        mTabViewLayout = (LinearLayout) mView.findViewById(R.id.tv_topView);
        mTopView = (LinearLayout) mView.findViewById(R.id.ll_tabView);
        mBac = mView.findViewById(R.id.bac);
        mFace = mView.findViewById(R.id.face);
        mAbout = mView.findViewById(R.id.about);
        mIma1 = mView.findViewById(R.id.ima1);
        mIma2 = mView.findViewById(R.id.ima2);
        mIma3 = mView.findViewById(R.id.ima3);
        mName1 = mView.findViewById(R.id.name1);
        mName2 = mView.findViewById(R.id.name2);
        mDw = mView.findViewById(R.id.dw);
        mGg = mView.findViewById(R.id.gg);
        mKdsj = mView.findViewById(R.id.kdsj);
        mXl = mView.findViewById(R.id.xl);
        mBygx = mView.findViewById(R.id.bygx);
        mText1 = mView.findViewById(R.id.text1);
        mText2 = mView.findViewById(R.id.text2);
        mText3 = mView.findViewById(R.id.text3);
        mFace.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                MaxImageView.SingleImageView(getActivity(), face_url);
            }
        });
        mView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 tells other subscribers to close; this fragment's own handler skips it
                // because it needs type 1.
                EventBus.getDefault().post(new LiveEventModule(0, 0));
            }
        });
        // The first tab starts highlighted to match the starting type "index".
        setIma(mText1, mIma1);
        attachClickListener(mSpfl);
        attachClickListener(mAbout);
        attachClickListener(mDpda);
        attachClickListener(mZbjl);
        attachClickListener(mBack);
        attachClickListener(mGw);
        attachClickListener(mText1);
        attachClickListener(mText2);
        attachClickListener(mText3);
        attachClickListener(mDw);
    }

    /**
     * Sends the geocode request for the shop address; every call shares the cache key "cacheKey",
     * and tagging with the fragment lets the request be cancelled by tag. Nothing happens if the
     * body has no "location" text.
     */
    private void OkGoGet(String mUrl) {
        OkGo.get(mUrl)//
                .tag(this)//
                .cacheKey("cacheKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String aa, Call call, Response response) {
                        // location
                        if (aa.contains("location")) {
                            // Example: for the body part "location":"116.48,39.99" the split on
                            // "location" leaves ":"116.48,39.99"...; splitting that on ":" gives
                            // "116.48,39.99"... as the second part; splitting on quote marks gives
                            // 116.48,39.99 as the second part; the split on commas then yields lon
                            // 116.48 and lat 39.99.
                            String[] str = aa.split("location");
                            String[] sss = str[1].split(":");
                            String[] ss = sss[1].split("\"");

                            // 格式为 "经度,纬度"
                            String[] locations = ss[1].split(",");
                            String lon = locations[0];
                            String lat = locations[1];
                            // The start point is the name and coordinates kept in static fields of
                            // MainActivity, parsed as doubles.
                            Poi start = new Poi(MainActivity.mTitles1, new LatLng(Double.parseDouble(MainActivity.mLatitude), Double.parseDouble(MainActivity.mLongitude)), "");
                            // LatLng takes latitude first, so the two parsed values are passed in
                            // the reverse of their order in the response.
                            Poi end = new Poi(mAddres, new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), "");
                            // Opens the driving route page from start to end with no waypoint; the
                            // callback methods below are left empty and the two custom view hooks
                            // return null.
                            AmapNaviPage.getInstance().showRouteActivity(context, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), new INaviInfoCallback() {
                                @Override
                                public void onInitNaviFailure() {

                                }

                                @Override
                                public void onGetNavigationText(final String s) {

                                }

                                @Override
                                public void onLocationChange(final AMapNaviLocation aMapNaviLocation) {

                                }

                                @Override
                                public void onArriveDestination(final boolean b) {

                                }

                                @Override
                                public void onStartNavi(final int i) {

                                }

                                @Override
                                public void onCalculateRouteSuccess(final int[] ints) {

                                }

                                @Override
                                public void onCalculateRouteFailure(final int i) {

                                }

                                @Override
                                public void onStopSpeaking() {

                                }

                                @Override
                                public void onReCalculateRoute(final int i) {

                                }

                                @Override
                                public void onExitPage(final int i) {

                                }

                                @Override
                                public void onStrategyChanged(final int i) {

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
                                public void onArrivedWayPoint(final int i) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(final Call call, final Response response, final Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Fills the header from the shop info returned with every goods page and builds the state
     * later used by the address tap: face_url for the full-size avatar, mAddres and mUrl for the
     * geocode request.
     */
    private void setHearder(ShopInfoModule bean) {
        LogUtils.e(bean.getShop_img());
        LogUtils.e(bean.getFace());
        ImageLoaderUtils.displaySmallPhoto(mBac, bean.getShop_img());
        face_url = bean.getShop_face();
        ImageLoaderUtils.displayCircle(mFace, bean.getShop_face());
        mName1.setText(bean.getShop_name());
        // An empty notice shows a fixed "no notice" text instead of a blank line.
        if (bean.getNotice().equals("")) {
            mGg.setText("暂无公告");
        } else {
            mGg.setText(bean.getNotice());
        }
        mName2.setText(bean.getNickname());
        mDw.setText(bean.getAddress());
        mAddres = bean.getAddress();
        // The second "·" segment is used as the city, so "A·B·C" gives "B"; with no "·" it is "".
        String[] parts = mAddres.split("·");
        String mCity = parts.length > 1 ? parts[1] : "";
        // The address and city are joined into the query string as they are, with no URL encoding.
        mUrl = "http://restapi.amap.com/v3/geocode/geo?key=YOUR_AMAP_KEY&address=" + mAddres + "&city=" + mCity;


        mKdsj.setText(bean.getShop_time());
        mXl.setText("" + bean.getSold_num());
        mBygx.setText("" + bean.getMonth_update());
        // is_focus 0 draws the yellow "+ follow" style; any other value draws the white "followed"
        // style.
        if (bean.getIs_focus() == 0) {
            mAbout.setText("+关注");
            mAbout.setBackgroundResource(R.drawable.shape_corcer3);
            mAbout.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
        } else {
            mAbout.setBackgroundResource(R.drawable.shape_corcer);
            mAbout.setText("已关注");
            mAbout.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * On success the first page of the current type is fetched again, so the follow button is redrawn from
     * the server's state.
     */
    private void gotofocus() {
        CommonSubscriber focus = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(final Object model) {
                // Paging is reset only when the grid adapter exists. With the middle tab showing,
                // goToHttpReq still redraws the header from the response but then returns early,
                // so the grouped list is left alone.
                if (adapter != null) {
                    mPageIndex = 1;
                    mIsRefreshOrLoadMore = 0;
                }
                goToHttpReq(type, id);
            }

            @Override
            public void onError(final String exceptionMessage, final int errCode) {
                showToastMsg(exceptionMessage);
            }
        });
        FocusMethods.getInstance().focus(focus, id);
        rxManager.add(focus);
    }

    /**
     * Greys all three tab labels and hides all three indicators, then highlights only the given
     * pair, so exactly one tab looks selected after each call.
     */
    private void setIma(TextView mtext, ImageView mIma) {
        mText1.setTextColor(getResources().getColor(R.color.normal_text_color));
        mText2.setTextColor(getResources().getColor(R.color.normal_text_color));
        mText3.setTextColor(getResources().getColor(R.color.normal_text_color));
        mIma1.setVisibility(View.GONE);
        mIma3.setVisibility(View.GONE);
        mIma2.setVisibility(View.GONE);
        mtext.setTextColor(getResources().getColor(R.color.base_color));
        mIma.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onViewClicked(final View v) {
        // Views are matched by resource id, and a tap on the back button does nothing in this
        // fragment.
        if (v.getId() == mBack.getId()) {
            // 返回按钮在此不做处理
        } else if (v.getId() == mSpfl.getId()) {
            startActivity(new Intent(context, SPFLActivity.class).putExtra("id", id));
        } else if (v.getId() == mDpda.getId()) {
            startActivity(new Intent(context, DPDAActivity.class).putExtra("id", id));
        } else if (v.getId() == mGw.getId()) {
            gotoActivity(MainActivity.class);
            RxBus.getDefault().post(new RxKeyEvent("RANK_RESULT", 3));
        } else {
            // The two grid tabs clear bean, set type and rebuild the grid before fetching page 1.
            // The middle tab clears bean1 and builds the grouped list instead, leaving type
            // unchanged so gotofocus later reloads the previous grid type.
            if (v.getId() == mText1.getId()) {
                bean.clear();
                setIma(mText1, mIma1);
                type = "index";
                setRecyclerView();
                goToHttpReq(type, id);
            } else if (v.getId() == mText2.getId()) {
                bean1.clear();
                setIma(mText2, mIma2);
                setRecyclerViews();
                goToHttpReq1(id);
            } else if (v.getId() == mText3.getId()) {
                bean.clear();
                setIma(mText3, mIma3);
                type = "hot";
                setRecyclerView();
                goToHttpReq(type, id);
            } else if (v.getId() == mZbjl.getId()) {
                startActivity(new Intent(context, SPHFActivity.class).putExtra("id", id));
            } else if (v.getId() == mDw.getId()) {
                OkGoGet(mUrl);
            } else if (v.getId() == mAbout.getId()) {
                // UserId 0 means no user is logged in, so following opens the login screen
                // instead.
                if (DataCenter.UserId != 0) {
                    gotofocus();
                } else {
                    gotoActivity(LoginActivity.class);
                }
            }
        }
    }

    //获取数据
    private void goToHttpReq(String type, long id) {
        // Loads one page of the "index" or "hot" list along with the shop info; the request uses
        // the current mPageIndex, so callers set paging state before calling.
        CommonSubscriber<GoodCBean> mSubscriber = new CommonSubscriber<GoodCBean>(new SubscriberListener() {

            @Override
            public void onNext(Object o) {
                statusContent();
                dismissProgressDialog();
                GoodCBean model = (GoodCBean) o;
                List<GoodsModule> user = model.getLists();
                ShopInfoModule shopInfo = model.getShopInfo();
                // The header is refreshed from every response, before the adapter check, so it
                // stays current even when the grid is not showing.
                setHearder(shopInfo);
                // adapter is null while the grouped list is showing, so a response that arrives
                // then updates only the header.
                if (adapter == null) {
                    return;
                }
                recyclerView.loadMoreComplete();
                // 0 marks a refresh or first page, so old rows are cleared; 1 marks a load-more,
                // so the new page is appended.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(user)) {
                    // bean now points to this page's list only, which is the list the span lookup
                    // reads.
                    bean = user;
                    adapter.addAll(bean);
                    statusContent();
                }
                if (EmptyUtils.isEmpty(user)) {
                    recyclerView.setNoMore(true);
                } else {
                    // A page with fewer than 5 items is taken as the last one, so onLoadMore stops
                    // asking for more.
                    mIsHasNoData = user.size() < 5 ? true : false;
                    recyclerView.setNoMore(mIsHasNoData);
                }
                // Runs even after a load-more; it adds a full-width placeholder only when the
                // current page list is empty.
                judgeAndAddEmptyBean();
            }

            @Override
            public void onError(String exceptionMessage, int errCode) {
                statusContent();
                dismissProgressDialog();
                showToastMsg(exceptionMessage);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();

            }


        });
        ShopMethods.getInstance().factorydetail(mSubscriber, type, id, mPageIndex);
        rxManager.add(mSubscriber);
    }

    //获取数据
    private void goToHttpReq1(long id) {
        // Only this loader shows a progress dialog; both success and error dismiss it.
        showProgressingDialog();
        CommonSubscriber<GoodCTwoBean> mSubscriber = new CommonSubscriber<GoodCTwoBean>(new SubscriberListener() {

            @Override
            public void onNext(Object o) {
                statusContent();
                dismissProgressDialog();
                List<GoodCTwoBean.ListsBean> user = ((GoodCTwoBean) o).getLists();


                recyclerView.loadMoreComplete();
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    // Unlike the grid loader there is no null check, so this must run only after
                    // setRecyclerViews has built adapter1.
                    adapter1.clear();
                }
                if (EmptyUtils.isNotEmpty(user)) {
                    bean1 = user;
                    adapter1.addAll(bean1);
                    statusContent();
                }
                if (EmptyUtils.isEmpty(user)) {
                    recyclerView.setNoMore(true);
                } else {
                    mIsHasNoData = user.size() < 5 ? true : false;
                    recyclerView.setNoMore(mIsHasNoData);
                }
                // The placeholder group has an empty goods list, which HomeOneAdapter draws with
                // empty_layout.
                if (bean1.size() == 0) {
                    GoodCTwoBean.ListsBean bean = new GoodCTwoBean.ListsBean();
                    bean.setGoodsList(new ArrayList<GoodsModule>());
                    bean1.add(bean);
                }
            }

            @Override
            public void onError(String exceptionMessage, int errCode) {
                dismissProgressDialog();
                statusContent();
                showToastMsg(exceptionMessage);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();

            }


        });
        ShopMethods.getInstance().factorynew(mSubscriber, id, mPageIndex);
        rxManager.add(mSubscriber);
    }

    /**
     * Builds the two-column grid and makes it the list's adapter. Scroll offset and paging are
     * reset because the list starts again at the top with page 1.
     */
    private void setRecyclerView() {
        mPos = 0;
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        mIsHasNoData = false;
        // The shared header view is detached from the old grid adapter before a new one takes it.
        if (adapter != null) {
            adapter.removeHeaderView(mHeaderView);
            adapter = null;
        }
        adapter = new LiveShopAdapter(context, bean);
        // Two columns, with the placeholder item (id -1) spanning both so the empty view fills the
        // row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // position is checked against bean's size first, so any position past the list
                // falls back to one column.
                if (position < bean.size() && bean.get(position).getId() == -1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The grouped adapter also gives up the header and is set to null, which is what the null
        // checks in the loaders and in gotofocus test.
        if (adapter1 != null) {
            adapter1.removeHeaderView(mHeaderView);
            adapter1 = null;
        }
        // The header is added after both old adapters have released it.
        adapter.addHeaderView(mHeaderView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //重置页数
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                bean.clear();
                goToHttpReq(type, id);

            }

            @Override
            public void onLoadMore() {
                // Once a short page has set mIsHasNoData, further pull-ups just end the spinner
                // without another request.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq(type, id);
                }
            }
        });
    }

    /**
     * Builds the one-column grouped list for the middle tab, the mirror of setRecyclerView, and
     * releases the header and grid adapter in the same way.
     */
    private void setRecyclerViews() {
        mPos = 0;
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        mIsHasNoData = false;
        if (adapter1 != null) {
            adapter1.removeHeaderView(mHeaderView);
            adapter1 = null;
        }
        adapter1 = new HomeOneAdapter(context, bean1);
        // A grid of span 1 lays the groups out in a single column.
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 1);
        recyclerView.setHasFixedSize(true);
        if (adapter != null) {
            adapter.removeHeaderView(mHeaderView);
            adapter = null;
        }
        adapter1.addHeaderView(mHeaderView);
        recyclerView.setAdapter(adapter1);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //重置页数
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                // Unlike the grid refresh, bean1 is not cleared here; the success path clears
                // adapter1 when the refresh flag is 0.
                goToHttpReq1(id);

            }

            @Override
            public void onLoadMore() {
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq1(id);
                }
            }
        });
    }

    /**
     * Scroll callback from the header's MyScrollView: it pins the tab strip once scrollY reaches
     * the top of the strip's home container, using the same move as the list scroll listener.
     */
    @Override
    public void onScroll(int scrollY) {
        int mBuyLayout = mTabViewLayout.getTop(); //滑动到
        // For example, with the container's top at 400, a scrollY of 400 or more pins the tabs,
        // and anything below returns them.
        if (scrollY > 0 && scrollY >= mBuyLayout) {
            //如果滑动距离大于该高度,则把tab添加到顶部
            if (mTopView.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(mTopView);
                mTopTabViewLayout.addView(mTopView);
            }
        } else {
            //如果滑动距离小于该高度,则把tab添加到列表头部下
            if (mTopView.getParent() != mTabViewLayout) {
                mTopTabViewLayout.removeView(mTopView);
                mTabViewLayout.addView(mTopView);
            }
        }
    }

    /**
     * Draws each group as a title over its own two-column goods grid, or as the empty layout when
     * the group has no goods.
     */
    class HomeOneAdapter extends CommonAdapter<GoodCTwoBean.ListsBean> {
        public HomeOneAdapter(Context context, List<GoodCTwoBean.ListsBean> datas) {
            super(context, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final GoodCTwoBean.ListsBean bean, int position) {
            // Groups with no goods use empty_layout (see getItemViewLayoutId), which has no title
            // or inner list to fill.
            if (bean.getGoodsList() == null || bean.getGoodsList().size() == 0) {
                return;
            }


            holder.setText(R.id.name, bean.getTitle());
            // The inner list is stored in a field and read right away by setOneTypes, so the field
            // only carries the view between these two calls.
            mRecyclerView2 = (RecyclerView) holder.getParentView().findViewById(R.id.recyclerview2);
            setOneTypes(bean.getGoodsList());

        }

        @Override
        protected int getItemViewLayoutId(int position, GoodCTwoBean.ListsBean typesBean) {
            // Must match the check in convert, so that empty groups get the layout convert leaves
            // untouched.
            if (typesBean.getGoodsList() == null || typesBean.getGoodsList().size() == 0) {
                return R.layout.empty_layout;
            }
            return R.layout.item_footers;
        }

    }

    /**
     * Set by HomeOneAdapter.convert just before setOneTypes reads it.
     */
    private RecyclerView mRecyclerView2;

    /**
     * Gives the current group's inner list a new two-column vertical grid and a new OnessssAdapter
     * on each bind.
     */
    private void setOneTypes(List<GoodsModule> datas) {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView2.setLayoutManager(manager);
        OnessssAdapter adapter = new OnessssAdapter(context, datas);
        mRecyclerView2.setAdapter(adapter);
    }

    private ImageView mBac;
    private ImageView mFace;
    private TextView mName1, mName2;
    private ImageView mIma1, mIma2, mIma3;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onViewCreated, so no more sticky or posted events
        // reach the destroyed fragment.
        EventBus.getDefault().unregister(LiveShopFragment.this);
    }


    /**
     * Adds a single placeholder with id -1 when the page list is empty; the span lookup gives that
     * id the full row width.
     */
    private void judgeAndAddEmptyBean() {
        if (bean.size() == 0) {
            GoodsModule emptyBean = new GoodsModule();
            emptyBean.setId(-1);
            bean.add(emptyBean);
        }
    }

}
