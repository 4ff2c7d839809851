/*
 * Plays a vertically paged list of product videos on an immerse screen, and the list's source is
 * chosen by the type in the ImmerseModule passed as the "module" argument. onViewCreated fills the
 * adapter from that module and scrolls to the selected video. Each page selection then calls
 * judgeAndLoadMoreData, which either fetches the next page through initDataFromServer or, once
 * auto-loading is off, re-adds the current list. initDataFromServer picks one of seven endpoints
 * by type, and every response ends in onNextGoodsModuleList or onErrorGoods, which clear
 * isLoadNewData and adjust mPageIndex. Lifecycle callbacks pause, resume or stop the adapter's
 * current video, and the adapter's delegate turns taps into follow, like, share, download and
 * purchase requests.
 */
package bom.hzxmkuar.pzhiboplay.fragment.immerse.short_video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bom.brirator.pzhiboplay.dialog.CardBuyDialog;
import bom.hzxmkuar.pzhiboplay.fragment.immerse.ImmerseFragment;
import bom.hzxmkuar.pzhiboplay.service.DownLoadVideoService;
import bom.brirator.pzhiboplay.util.DefaultUtil;

import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.entity.result.HomeOneBean2;
import com.common.retrofit.entity.result.SPListBean;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.methods.CollectionMethods;
import com.common.retrofit.methods.FocusMethods;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.methods.HomeMethods;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.view.OnViewPagerListener;
import com.brirator.pzhiboplay.view.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ShortVideoListFragment extends ImmerseFragment {

    /**
     * Created in setAdapter and null before then, which is why the lifecycle callbacks check it
     * first.
     */
    private ShortVideoListAdapter mShortVideoListAdapter;
    private SharePopupWindow sharePopupWindow;
    /**
     * Set before each request and cleared on every response path. While it is true,
     * initDataFromServer returns at once, so only one page request runs at a time.
     */
    boolean isLoadNewData;//正在加载最新数据
    /**
     * Page number of the latest request. It starts at 1 or at the module's page,
     * judgeAndLoadMoreData increments it, onErrorGoods rolls it back after a failed load-more, and
     * publish resets it to 1.
     */
    int mPageIndex;
    /**
     * Read from the "module" argument. Its type picks the data source, and it carries the seed
     * list, the selected video and the auto-load flag. It is also handed to CardBuyDialog.
     */
    ImmerseModule immerseModule;

    /**
     * Adapter position of the video bound as current. -1 means none is bound, so the next
     * startCurVideoView stops whatever video was playing before binding a new one.
     */
    private int mCurrentPosition = -1;

    @Override
    public void onPause() {
        super.onPause();

        if (mShortVideoListAdapter != null) {

            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mShortVideoListAdapter != null) {

            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentPause() {

        if (mShortVideoListAdapter != null) {

            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {

        if (mShortVideoListAdapter != null) {

            mShortVideoListAdapter.startCurVideoView(false);
        } else {

            // With no adapter there is no video to start, so only the inherited mShouldPlay flag
            // is set.
            mShouldPlay = true;
        }
    }

    @Override
    public void onActivityPause() {

        if (mShortVideoListAdapter != null) {

            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {

        if (mShortVideoListAdapter != null) {

            mShortVideoListAdapter.startCurVideoView(true);
        }
    }

    public void initPath() {

        // Unlike the lifecycle callbacks this has no null check, so it may only be called after
        // setAdapter has run.
        mShortVideoListAdapter.initVideoPath();
    }

    @Override
    public void onActivityDestroy() {
        if (mShortVideoListAdapter != null) {

            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the whole host activity rather than just this fragment.
        getActivity().finish();
    }

    /**
     * 获取当前显示视频的商品id
     *
     * @return 商品id，无可见视频时为0
     */
    public long getGoodId() {

        if (recyclerView != null && mShortVideoListAdapter != null) {

            // The first visible adapter position selects the item. A result of -1 (nothing laid
            // out) or an index past the list end falls through to 0.
            int firstPositon = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (firstPositon >= 0 && mShortVideoListAdapter.getList().size() > firstPositon) {

                return mShortVideoListAdapter.getList().get(firstPositon).getGoods_id();
            }
            return 0;
        } else {

            return 0;
        }

    }

    /**
     * Same lookup as getGoodId but returns the shop id of the first visible item. It returns 0
     * when the recycler view or adapter is missing or no item is visible.
     */
    public long getShopUid() {

        if (recyclerView != null && mShortVideoListAdapter != null) {

            int firstPositon = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (firstPositon >= 0 && mShortVideoListAdapter.getList().size() > firstPositon) {

                return mShortVideoListAdapter.getList().get(firstPositon).getShop_id();
            }
            return 0;
        } else {

            return 0;
        }
    }

    @Override
    protected void startCurVideoView() {

        if (recyclerView != null) {

            // Uses the last completely visible position, so a half-scrolled page is not bound. -1
            // (nothing fully visible) leaves playback untouched.
            int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

            if (firstPosition >= 0) {

                // Moving to a new position stops the old video first. On the same position the
                // holder is simply bound again and restarted.
                if (mCurrentPosition != firstPosition) {

                    mShortVideoListAdapter.stopCurVideoView(); //停止不可见的视频
                }

                // The item view is found by a tag equal to its position. If no such view is
                // attached, nothing is bound and mCurrentPosition keeps its old value, so the next
                // call stops the video and tries again.
                View tempView = recyclerView.findViewWithTag(firstPosition);

                if (tempView != null) {

                    ShortVideoListAdapter.ViewHolder viewHolder = (ShortVideoListAdapter.ViewHolder) recyclerView.getChildViewHolder(tempView);
                    mShortVideoListAdapter.setCurViewHolder(viewHolder);
                    mCurrentPosition = firstPosition;

                    mShortVideoListAdapter.startCurVideoView(true);
                }
            }
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        mPageIndex = 1;
        immerseModule = getArguments().getParcelable("module");
        if (immerseModule != null) {
            // Pull-to-refresh follows the module's flag, and paging resumes from the module's page
            // index, so load-more continues after the pages already in the seed list.
            smartRefreshLayout.setEnableRefresh(!immerseModule.isNoRefresh());
            mPageIndex = immerseModule.getPageIndex();
            // Logs an analytics event whose key depends on the list type through getUMKey.
            MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), getUMKey(immerseModule.getType()));
        }

        // Fills the adapter from the module's list without any request. The loop finds the item
        // whose id matches the selected video, scrolls to its index and runs the load-more check
        // there. For example, with 5 items and the selection at index 3, 5 - 3 = 2 is under 4, so
        // more data is requested at once.
        mShortVideoListAdapter.clear();
        mShortVideoListAdapter.addAll(immerseModule.getVideoList());
        for (GoodsModule bean : immerseModule.getVideoList()) {
            if (bean != null && bean.getId() == immerseModule.getVideoBean().getId()) {

                int index = immerseModule.getVideoList().indexOf(bean);
                recyclerView.scrollToPosition(index);
                judgeAndLoadMoreData(index);
                break;
            }
        }

    }


    @Override
    protected void publish() {

        // Restarts paging at page 1 as a refresh. The list is only cleared once a response
        // arrives.
        mPageIndex = 1;
        initDataFromServer(true);
    }

    @Override
    public void initDataFromServer(final boolean refresh) {
        // If a request is already running, this call only ends the refresh or load indicator and
        // returns.
        if (isLoadNewData) {
            loadComplete();
            return;
        }

        if (refresh) {
            // Resetting to -1 makes the startCurVideoView call after the new list arrives stop the
            // old video and bind the first fully visible item.
            mCurrentPosition = -1;
        }

        isLoadNewData = true;
        // The page index is written back into the module so that it travels with it, for example
        // into CardBuyDialog.
        immerseModule.setPageIndex(mPageIndex);
        CommonSubscriber subscriber;
        switch (immerseModule.getType()) {
            case 0: //店铺
                // Without a positive shop uid there is nothing to query, so the flag is cleared
                // here, because no callback will run to clear it.
                if (immerseModule.getShopUid() <= 0) {
                    loadComplete();
                    isLoadNewData = false;
                    return;
                }

                subscriber = new CommonSubscriber<>(new SubscriberListener<GoodsManagerBean>() {
                    @Override
                    public void onNext(GoodsManagerBean goodsManagerBean) {
                        loadComplete();
                        ProgressUtil.missCircleProgress();
                        onNextGoodsModuleList(refresh, goodsManagerBean.getLists());
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        loadComplete();
                        onErrorGoods(refresh, msg);
                    }
                });
                // The shop uid is narrowed to int for this call, and pages of 10 are requested.
                MyGoodsMethods.getInstance().getMyGoods(subscriber, (int) immerseModule.getShopUid()
                        , "1", mPageIndex, 10);
                rxManager.add(subscriber);
                break;
            case 1: //全部
                subscriber = new CommonSubscriber<>(new SubscriberListener<SPListBean>() {
                    @Override
                    public void onNext(SPListBean spListBean) {
                        loadComplete();
                        ProgressUtil.missCircleProgress();
                        onNextGoodsModuleList(refresh, spListBean.getLists());
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        loadComplete();
                        onErrorGoods(refresh, msg);
                    }
                });
                GoodsMethods.getInstance().listVideo(subscriber, "video", mPageIndex, "");
                rxManager.add(subscriber);
                break;
            case 2: //首页视频
                subscriber = new CommonSubscriber<>(new SubscriberListener<HomeOneBean2>() {
                    @Override
                    public void onNext(HomeOneBean2 homeOneBean) {
                        loadComplete();
                        // This branch clears the flag itself because a null response skips
                        // onNextGoodsModuleList, the usual place it is cleared.
                        isLoadNewData = false;
                        if (homeOneBean != null) {

                            onNextGoodsModuleList(refresh, homeOneBean.getVideo());
                        }
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        onErrorGoods(refresh, msg);
                        loadComplete();
                    }
                });
                HomeMethods.getInstance().index(subscriber, mPageIndex);
                rxManager.add(subscriber);

                break;
            case 3: //分类视频

                subscriber = new CommonSubscriber<>(new SubscriberListener<SPListBean>() {
                    @Override
                    public void onNext(SPListBean goodsBean) {
                        loadComplete();
                        List<GoodsModule> goodsModuleList = goodsBean.getLists();
                        onNextGoodsModuleList(refresh, goodsModuleList);
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        loadComplete();
                        onErrorGoods(refresh, msg);
                    }
                });
                GoodsMethods.getInstance().listData(subscriber, immerseModule.getCategoryType(), mPageIndex, "");
                rxManager.add(subscriber);
                break;
            case 4: //店铺内分类
                subscriber = new CommonSubscriber<>(new SubscriberListener<SPListBean>() {
                    @Override
                    public void onNext(SPListBean spListBean) {
                        loadComplete();
                        List<GoodsModule> goodsModuleList = spListBean.getLists();
                        onNextGoodsModuleList(refresh, goodsModuleList);
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        loadComplete();
                        onErrorGoods(refresh, msg);
                    }
                });
                ShopMethods.getInstance().shopgoods(subscriber,
                        immerseModule.getShopId(), immerseModule.getCategoryId(), mPageIndex, "");
                rxManager.add(subscriber);
                break;
            case 5: //小样
                subscriber = new CommonSubscriber<>(new SubscriberListener<GoodsManagerBean>() {
                    @Override
                    public void onNext(GoodsManagerBean sampleBean) {
                        loadComplete();
                        List<GoodsModule> sampleModuleList = sampleBean.getLists();
                        onNextGoodsModuleList(refresh, sampleModuleList);
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        loadComplete();
                        onErrorGoods(refresh, msg);
                    }
                });
                // Requests the sample list in pages of 10.
                NormalMethods.getInstance("sample").getSampleCoatList(subscriber, "", 0, mPageIndex, 10);
                rxManager.add(subscriber);
                break;

            case 6: //搜索结果
                subscriber = new CommonSubscriber<>(new SubscriberListener<SearchBean>() {
                    @Override
                    public void onNext(SearchBean searchBean) {
                        loadComplete();
                        onNextGoodsModuleList(refresh, searchBean.getVideo());
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        loadComplete();
                        onErrorGoods(refresh, msg);
                    }
                });
                // Searches with the module's search key and takes the video list from the
                // response.
                SearchShopMethods.getInstance().SearchShop(subscriber, "2", immerseModule.getSearchKey(), mPageIndex);
                rxManager.add(subscriber);
            default:
                break;
        }

    }

    /**
     * 判定是否加载更多以及做其他一些判断
     */
    private void judgeAndLoadMoreData(int position) {

        // Fires when fewer than 4 items remain from the selected position. With 10 items, position
        // 7 gives 3 and triggers it, while position 6 gives 4 and does not.
        if (mShortVideoListAdapter.getList().size() - position < 4) {
            // Auto-load fetches the next page unless one is already loading. The page index is
            // only incremented when a request actually starts, and onErrorGoods rolls it back if
            // that request fails.
            if (immerseModule.isAutoLoad() && mShortVideoListAdapter.getList().size() > 1) {

                if (!isLoadNewData) {

                    mPageIndex++;
                    initDataFromServer(false);
                }
            } else if (mShortVideoListAdapter.getList().size() > 1) {

                // Auto-load is off, which happens once a page comes back empty, so the adapter's
                // own list is passed to addAll to add the current items again.
                mShortVideoListAdapter.addAll(mShortVideoListAdapter.getList());
            } else {

                // With one item or none, load-more on the refresh layout is switched off instead.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Linear scan comparing goods ids. It returns false when the adapter is null or no item
     * matches.
     */
    private boolean judgeBeanHasAdded(long id) {

        if (mShortVideoListAdapter != null) {

            for (GoodsModule bean : mShortVideoListAdapter.getList()) {

                if (id == bean.getGoods_id()) {

                    return true;
                }
            }

            return false;
        } else {

            return false;
        }

    }

    /**
     * Only a load-more failure rolls the page back. For example, a failed request for page 3 sets
     * mPageIndex back to 2, so the next selection near the end asks for page 3 again. A failed
     * refresh leaves the shown list unchanged.
     */
    private void onErrorGoods(boolean refresh, String msg) {
        isLoadNewData = false;
        if (!refresh) {
            mPageIndex--;
        }

        ProgressUtil.missCircleProgress();
        ToastManager.showShortToast(msg);
    }

    /**
     * On refresh, the old list is cleared only now that data has arrived. An empty page turns
     * auto-load off for the rest of this module's life, which sends judgeAndLoadMoreData to its
     * repeat or disable branches. After a refresh, playback restarts on the new fully visible
     * item.
     */
    private void onNextGoodsModuleList(boolean refresh, List<GoodsModule> moduleList) {
        isLoadNewData = false;

        if (refresh) {

            mShortVideoListAdapter.clear();
        }

        if (EmptyUtils.isNotEmpty(moduleList)) {

            mShortVideoListAdapter.addAll(moduleList);
        } else {

            //不再自动加载
            immerseModule.setAutoLoad(false);
        }

        if (refresh) {

            startCurVideoView();
        }
    }

    @Override
    public void setAdapter(RecyclerView recyclerView) {

        // The adapter forwards item taps to this delegate. Each network action's subscriber is
        // added to rxManager alongside the fragment's other requests.
        mShortVideoListAdapter = new ShortVideoListAdapter(new ShortVideoListAdapter.ShortVideoListDelegate() {
            @Override
            public void toLogin() {

                gotoActivity(LoginActivity.class);
            }

            @Override
            public void focus(GoodsModule bean) {

                // A successful follow is ignored, and only errors are shown as a toast.
                CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(String msg, int errorCode) {

                        ToastManager.showShortToast(msg);
                    }
                });
                FocusMethods.getInstance().focus(subscriber, bean.getShop_id());
                rxManager.add(subscriber);
            }

            @Override
            public void share(ShareBean bean) {

                // Built per tap, with the bean of the video shown, so each video shares its own
                // data.
                sharePopupWindow = new SharePopupWindow(context, smartRefreshLayout, bean);
            }

            @Override
            public void downLoad(GoodsModule goodsModule) {
                // The download runs in DownLoadVideoService with the video URL as the "url" extra,
                // and only when notifications are enabled. Otherwise DefaultUtil.wantToSetSystem
                // is called and nothing is downloaded.
                if (DefaultUtil.isNotificationEnabled(getActivity())) {

                    ToastManager.showShortToast("缓存视频");
                    Intent intent = new Intent(getActivity(), DownLoadVideoService.class);
                    intent.putExtra("url", goodsModule.getVideo_url());
                    getActivity().startService(intent);
                } else {

                    DefaultUtil.wantToSetSystem(getActivity());
                }
            }

            @Override
            public void like(GoodsModule bean) {

                CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(String msg, int errorCode) {

                        ToastManager.showShortToast(msg);
                    }
                });
                // Saves the like by sending the goods id as a string, and only failures are
                // reported.
                CollectionMethods.getInstance().saveData(subscriber, bean.getGoods_id() + "");
                rxManager.add(subscriber);
            }

            @Override
            public void car(final GoodsModule bean) {

                // The current list and the tapped video are stored in immerseModule before the
                // request, so the dialog receives the module as the list stands now. The progress
                // spinner is hidden on both success and error.
                immerseModule.setVideoList(mShortVideoListAdapter.getList());
                immerseModule.setVideoBean(bean);
                ProgressUtil.showCircleProgress(getActivity());
                CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener<GoodsModule>() {
                    @Override
                    public void onNext(GoodsModule goodsModule) {
                        ProgressUtil.missCircleProgress();
                        CardBuyDialog fragment = new CardBuyDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("containBuyNow", true);
                        bundle.putParcelable("goodsModule", goodsModule);
                        bundle.putParcelable("immerseModule", immerseModule);
                        fragment.setArguments(bundle);
                        fragment.show(getChildFragmentManager(), "sexDialog");

                        // Runs the queued show transaction right away instead of leaving it
                        // pending.
                        getChildFragmentManager().executePendingTransactions();
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        ProgressUtil.missCircleProgress();
                        ToastManager.showShortToast(msg);
                    }
                });
                GoodsMethods.getInstance().detailDataNew(subscriber, bean.getGoods_id() + "");
                rxManager.add(subscriber);
            }
        });
        recyclerView.setAdapter(mShortVideoListAdapter);
    }

    @Override
    protected OnViewPagerListener initViewPagerListener() {
        return new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            // Page selection is the only callback used, and it drives the load-more check for the
            // selected position.
            @Override
            public void onPageSelected(int position, boolean isLast) {
                judgeAndLoadMoreData(position);
            }
        };
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }


    /**
     * Maps list types 0 to 3 to analytics keys. Any other type, such as 4, 5 or 6, returns an
     * empty key.
     */
    private String getUMKey(int type) {
        switch (type) {

            case 0:  //店铺

                return "video_shop";
            case 1: //全部
                return "video_all";
            case 2: //首页视频
                return "video_index";
            case 3: //分类视频
                return "video_category";
        }

        return "";
    }
}
