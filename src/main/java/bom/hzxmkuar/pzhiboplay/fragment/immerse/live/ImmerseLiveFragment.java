/*
 * Shows live rooms as a paged vertical list in which the last fully visible item is treated as the
 * current room, and the lifecycle hooks start, pause or stop only that room. The list is seeded
 * from an ImmerseModule passed in the arguments and scrolled to the room matching that module's
 * live bean. When fewer than four items remain ahead, it either pages more rooms from the server
 * or repeats the list it already has. Room view holders call back through one delegate built in
 * setAdapter, which runs the detail, goods, share, follow and screen-recording requests. The
 * EventBus registration made in onViewCreated is undone in onDestroy.
 */
package bom.hzxmkuar.pzhiboplay.fragment.immerse.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import bom.brirator.pzhiboplay.dialog.CardBuyDialog;
import bom.hzxmkuar.pzhiboplay.fragment.immerse.ImmerseFragment;
import bom.brirator.pzhiboplay.util.ScreenRecordUtils;
import bom.hzxmkuar.pzhiboplay.viewHolder.live.LiveInRoomBackDelegate;
import bom.brirator.pzhiboplay.viewHolder.live.LiveInRoomViewHolder;

import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.module.LiveModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.entity.result.ZBDetilBean;
import com.common.retrofit.entity.result.ZBListBean;
import com.common.retrofit.methods.FocusMethods;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.Live.LiveEventModule;
import com.brirator.pzhiboplay.view.OnViewPagerListener;
import com.brirator.pzhiboplay.view.SharePopupWindow;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.shortvideo.PLScreenRecordStateListener;
import com.qiniu.pili.droid.streaming.StreamingEnv;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 沉浸式直播
 */
public class ImmerseLiveFragment extends ImmerseFragment {
    /**
     * Next server page to request: it is incremented before a load-more request, decremented again
     * if that request fails, and reset to 1 on refresh.
     */
    int mPageIndex;//分页
    private LiveListAdapter liveListAdapter;
    /**
     * A value of -1 means no item has been chosen yet; a refresh puts it back to -1, so the next
     * chosen index always differs from it.
     */
    private int mCurrentPosition = -1;//当前播放视频的位置

    /**
     * Set just before a list request is sent and cleared in onNextLiveModuleList or onErrorGoods,
     * so only one list request runs at a time.
     */
    boolean isLoadNewData;//是否正在加载数据
    ImmerseModule immerseModule;
    ImmerseLiveFragmentDelegate immerseLiveFragmentDelegate;

    private SharePopupWindow sharePopupWindow;//分享的变量
    /**
     * Room id that the current sharePopupWindow was built for; share() compares it with the
     * requested room to decide whether to build a new popup.
     */
    private long shareLiveId;//分享弹窗对应的直播间id

    /**
     * 通知清屏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearPanel(LiveEventModule liveEventModule) {
        // Only the marker event whose type and id are both -1 toggles the current room's panel;
        // any other LiveEventModule is ignored here.
        if (liveEventModule.type == -1 && liveEventModule.id == -1L) {
            LiveInRoomViewHolder currentViewHolder = getCurrentViewHolder();
            if (currentViewHolder != null) {
                currentViewHolder.changePanelStatus();
            }
        }
    }

    @Override
    public void onFragmentPause() {
        // A fragment-level pause only pauses the current room, whereas activity pause and activity
        // destroy stop it.
        if (liveListAdapter != null) {
            liveListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
        if (liveListAdapter != null) {
            liveListAdapter.startCurVideoView();
        } else {
            // With no adapter yet there is nothing to start, so the inherited mShouldPlay flag is
            // set instead.
            mShouldPlay = true;
        }
    }

    @Override
    public void onActivityPause() {
        if (liveListAdapter != null) {
            liveListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {
        if (liveListAdapter != null) {
            liveListAdapter.startCurVideoView();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (liveListAdapter != null) {
            liveListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        //初始化七牛云
        StreamingEnv.init(getActivity());
        EventBus.getDefault().register(this);

        mPageIndex = 1;
        // The module is read from the arguments under the key "module"; if it is null, the refresh
        // setting is left unchanged and the page index stays at 1.
        immerseModule = getArguments().getParcelable("module");

        if (immerseModule != null) {
            smartRefreshLayout.setEnableRefresh(!immerseModule.isNoRefresh());
            mPageIndex = immerseModule.getPageIndex();
        }

        // Expects setAdapter to have created liveListAdapter already; the initial room list
        // replaces whatever the adapter held before.
        liveListAdapter.clear();
        liveListAdapter.addAll(immerseModule.getLiveModuleList());
        // Looks for the room whose id equals the live bean's id, scrolls to it and runs the
        // end-of-list check for that position, so a start near the end fetches or repeats items at
        // once; the search stops at the first match.
        for (LiveModule liveModule : immerseModule.getLiveModuleList()) {
            if (liveModule != null) {
                if (liveModule.getId() == immerseModule.getLiveBean().getId()) {
                    int position = immerseModule.getLiveModuleList().indexOf(liveModule);
                    recyclerView.scrollToPosition(position);
                    judgeAndLoadMoreData(position);
                    break;
                }
            }
        }
    }

    @Override
    protected void startCurVideoView() {
        if (recyclerView != null) {
            // The last completely visible item counts as current. A negative index means no item
            // is completely visible, and then nothing is stopped or started.
            int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (index >= 0) {
                // When the position has changed, the previous holder is stopped before the new one
                // becomes current, so the old and new rooms do not play together.
                if (mCurrentPosition != index) {
                    liveListAdapter.stopCurVideoView();
                }
                // Item views are found by a tag equal to their adapter position, boxed as an
                // Integer. If no attached view has that tag, the method returns without updating
                // mCurrentPosition, even though the old room may already have been stopped.
                View view = recyclerView.findViewWithTag(index);
                if (view == null) {
                    return;
                }
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                liveListAdapter.setCurViewHolder((LiveInRoomViewHolder) holder);
                mCurrentPosition = index;
                liveListAdapter.startCurVideoView();
            }
        }
    }

    /**
     * Returns the room bound to the holder that getCurrentViewHolder finds, or null when no holder
     * is found.
     */
    public LiveModule getCurrentLiveModule() {
        LiveInRoomViewHolder currentViewHolder = getCurrentViewHolder();
        if (currentViewHolder != null) {
            return currentViewHolder.getLiveModule();
        } else {
            return null;
        }
    }

    /**
     * Uses the same lookup as startCurVideoView but leaves playback alone. It also stores the
     * found index in mCurrentPosition, which startCurVideoView compares against when deciding
     * whether to stop the previous holder.
     */
    public LiveInRoomViewHolder getCurrentViewHolder() {
        if (recyclerView != null) {
            int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (index >= 0) {
                mCurrentPosition = index;
                View view = recyclerView.findViewWithTag(mCurrentPosition);
                if (view == null) {
                    return null;
                }
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                return (LiveInRoomViewHolder) holder;
            }
        }
        return null;
    }

    @Override
    protected void publish() {
        // Publishing always reloads the list from the first page.
        initDataFromServer(true);
    }

    @Override
    public void initDataFromServer(boolean isRefresh) {
        // If a request is already in flight, loadComplete is called and this call returns without
        // sending anything.
        if (isLoadNewData) {
            loadComplete();
            return;
        }

        // A refresh restarts paging at page 1 and forgets the current position.
        if (isRefresh) {
            mPageIndex = 1;
            mCurrentPosition = -1;
        }

        isLoadNewData = true;
        CommonSubscriber<ZBListBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                loadComplete();
                ProgressUtil.missCircleProgress();
                ZBListBean zhuboBean = (ZBListBean) o;
                onNextLiveModuleList(isRefresh, zhuboBean.getLists());
            }

            @Override
            public void onError(String msg, int code) {
                loadComplete();
                // A failed load-more undoes the increment made before the request: page 3 goes
                // back to 2, so the next attempt asks for page 3 again. A failed refresh leaves
                // the page at 1.
                if (!isRefresh) {
                    mPageIndex--;
                }
                onErrorGoods(msg);
            }
        });
        // Live type 0 sends DataCenter.HashId, and any other type sends null in its place; the
        // type and the current page are always passed.
        Live_roomMethods.getInstance().liveList(subscriber,
                immerseModule.getLiveType() != 0 ? null : DataCenter.HashId,
                immerseModule.getLiveType(), mPageIndex);
        rxManager.add(subscriber);
    }

    /**
     * Runs for each position that becomes current and acts only when fewer than 4 items lie
     * between that position and the end. With 10 items, position 7 gives 10 - 7 = 3 and triggers;
     * position 6 gives 4 and does not. With auto-load on and more than one item, it requests the
     * next page. Otherwise a list of two or more items is appended to itself so it loops, and a
     * single item turns load-more off.
     */
    private void judgeAndLoadMoreData(int position) {
        if (liveListAdapter.getList().size() - position < 4) {
            if (immerseModule.isAutoLoad() && liveListAdapter.getList().size() > 1) {
                //加载更多
                if (!isLoadNewData) {
                    mPageIndex++;
                    initDataFromServer(false);
                }
            } else {
                //重复循环
                if (liveListAdapter.getList().size() > 1) {
                    // getList returns the adapter's own backing list; ArrayList.addAll copies its
                    // argument to an array first, so this doubles the list exactly once (3 rooms
                    // become 6).
                    liveListAdapter.addAll(liveListAdapter.getList());
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    /**
     * 判断这个直播间在列表中是否有相同ID的直播间
     *
     * @param liveId 需要判断的id
     */
    private boolean judgeBeanHasAdded(long liveId) {
        if (liveListAdapter != null) {
            for (LiveModule liveModule : liveListAdapter.getList()) {
                if (liveModule.getId() == liveId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Failure path for list loading: it clears the in-flight flag so the next end-of-list check
     * can request again, closes the progress circle and shows the server's message.
     */
    private void onErrorGoods(String msg) {
        isLoadNewData = false;
        ProgressUtil.missCircleProgress();
        ToastManager.showShortToast(msg);
    }

    /**
     * A refresh replaces the list and a load-more appends to it. When EmptyUtils.isNotEmpty
     * rejects the page, auto-load is turned off in the module, so later end-of-list checks loop
     * the existing rooms instead of asking the server again.
     */
    private void onNextLiveModuleList(boolean isRefresh, List<LiveModule> liveModuleList) {
        isLoadNewData = false;
        if (isRefresh) {
            liveListAdapter.clear();
        }
        if (EmptyUtils.isNotEmpty(liveModuleList)) {
            liveListAdapter.addAll(liveModuleList);
        } else {
            immerseModule.setAutoLoad(false);
        }
    }

    @Override
    public void setAdapter(RecyclerView recyclerView) {
        // Every room holder the adapter creates shares this one delegate instance.
        // SCREEN_RECORD_FILE_PATH lives in it so that finishRecord works on the path chosen by the
        // most recent startRecord; the path is null if startRecord has never run.
        liveListAdapter = new LiveListAdapter(getActivity(), new LiveInRoomViewHolder.LiveInRoomViewHolderDelegate() {
            String SCREEN_RECORD_FILE_PATH;

            @Override
            public void notifyToRightPanel(LiveModule liveModule) {
                if (immerseLiveFragmentDelegate != null) {
                    immerseLiveFragmentDelegate.notifyToRightPanel(liveModule);
                }
            }

            @Override
            public void errorPlayRtmpUrl(String msg) {
                // A stream that cannot be played closes the whole screen rather than moving on to
                // another room.
                exitActivity();
            }

            @Override
            public void getGoodsModule(LiveModule liveModule, LiveInRoomBackDelegate liveInRoomBackDelegate) {
                ProgressUtil.showCircleProgress(getActivity());
                CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        loadComplete();
                        ZBDetilBean detilBean = (ZBDetilBean) o;
                        if (detilBean != null) {
                            liveInRoomBackDelegate.goodsBack(detilBean.getLists());
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        loadComplete();
                        ToastManager.showShortToast(msg);
                    }
                });
                Live_roomMethods.getInstance().detail(subscriber, "" + liveModule.getId());
                rxManager.add(subscriber);
            }

            @Override
            public void buy(GoodsModule goodsModule, LiveModule liveModule) {
                ProgressUtil.showCircleProgress(getActivity());
                CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener<GoodsModule>() {
                    @Override
                    public void onNext(GoodsModule goodsModule) {
                        ProgressUtil.missCircleProgress();
                        CardBuyDialog cardBuyDialog = new CardBuyDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("containBuyNow", true);
                        bundle.putParcelable("goodsModule", goodsModule);
                        bundle.putString("fid", "" + liveModule.getId());
                        cardBuyDialog.setArguments(bundle);
                        cardBuyDialog.show(getChildFragmentManager(), "sexDialog");
                        // Forces the dialog's pending transaction to run immediately rather than
                        // later in the message loop.
                        getChildFragmentManager().executePendingTransactions();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        ProgressUtil.missCircleProgress();
                        ToastManager.showShortToast(msg);
                    }
                });
                GoodsMethods.getInstance().detailDataNew(subscriber, "" + goodsModule.getGoods_id());
                rxManager.add(subscriber);
            }

            @Override
            public void roomHasSolid() {
                exitActivity();
            }

            @Override
            public void exitActivity() {
                getActivity().finish();
            }

            @Override
            public void share(LiveModule liveModule) {
                ProgressUtil.showCircleProgress(getActivity());
                CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        loadComplete();
                        ZBDetilBean detilBean = (ZBDetilBean) o;
                        if (detilBean != null) {
                            // The share data combines the room detail's share info with
                            // DataCenter.UserId.
                            ZBDetilBean.ShareInfoBean shareInfoBean = detilBean.getShareInfo();

                            //设置分享
                            ShareBean data = new ShareBean(shareInfoBean.getTitle(), shareInfoBean.getImg(),
                                    shareInfoBean.getContent(), shareInfoBean.getUrl(), DataCenter.UserId);

                            // The first share of a room creates the popup; later shares of the
                            // same room re-show that window.
                            if (sharePopupWindow == null || shareLiveId != liveModule.getId()) {
                                // Builds a popup for a first share or for a different room; this
                                // branch does not call showAtLocation itself, unlike the re-show
                                // branch below.
                                sharePopupWindow = new SharePopupWindow(context, smartRefreshLayout, data);
                                shareLiveId = liveModule.getId();
                            } else {
                                sharePopupWindow.showAtLocation(smartRefreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        loadComplete();
                        ToastManager.showShortToast(msg);
                    }
                });
                Live_roomMethods.getInstance().detail(subscriber, "" + liveModule.getId());
                rxManager.add(subscriber);
            }

            @Override
            public void focus(LiveModule liveModule, LiveInRoomBackDelegate liveInRoomBackDelegate) {
                // Chains two requests: first the follow call on the room's shop_id, then, only if
                // that succeeds, a fresh room detail whose is_focus value decides what focusBack
                // receives (0 means not followed, any other value means followed).
                ProgressUtil.showCircleProgress(getActivity());
                CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
                            @Override
                            public void onNext(Object o) {
                                loadComplete();
                                ZBDetilBean detilBean = (ZBDetilBean) o;
                                if (detilBean != null) {
                                    ZBDetilBean.LiveInfoBean liveInfoBean = detilBean.getLiveInfo();
                                    liveInRoomBackDelegate.focusBack(liveInfoBean.getIs_focus() != 0);
                                }
                            }

                            @Override
                            public void onError(String msg, int code) {
                                loadComplete();
                                ToastManager.showShortToast(msg);
                            }
                        });
                        Live_roomMethods.getInstance().detail(subscriber, "" + liveModule.getId());
                        // The inner detail subscriber is registered with rxManager as well as the
                        // outer follow subscriber.
                        rxManager.add(subscriber);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        loadComplete();
                        ToastManager.showShortToast(msg);
                    }
                });
                FocusMethods.getInstance().focus(subscriber, liveModule.getShop_id());
                rxManager.add(subscriber);
            }

            @Override
            public void startRecord(LiveInRoomViewHolder liveInRoomViewHolder) {
                //录屏功能
                SCREEN_RECORD_FILE_PATH = ScreenRecordUtils.getRecordPath(getActivity());
                ScreenRecordUtils.requestRecordScreen(getActivity(), SCREEN_RECORD_FILE_PATH, new PLScreenRecordStateListener() {
                    @Override
                    public void onReady() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                liveInRoomViewHolder.startRecordTimer();
                            }
                        });
                    }

                    @Override
                    public void onError(int i) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.showShortToast("录屏失败");
                                liveInRoomViewHolder.stopRecordTimer();
                            }
                        });
                    }

                    @Override
                    public void onRecordStarted() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.showShortToast("正在进行录屏...");
                                liveInRoomViewHolder.startRecordTimer();
                            }
                        });
                    }

                    @Override
                    public void onRecordStopped() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.showShortToast("停止录屏");
                                liveInRoomViewHolder.stopRecordTimer();
                            }
                        });
                    }
                });
            }

            @Override
            public void stopRecord(LiveInRoomViewHolder liveInRoomViewHolder) {
                //停止录屏
                ScreenRecordUtils.stopRecordScreen();

                liveInRoomViewHolder.stopRecordTimer();
            }

            @Override
            public void finishRecord(LiveInRoomViewHolder liveInRoomViewHolder) {
                //结束录屏
                liveInRoomViewHolder.stopRecordTimer();

                ScreenRecordUtils.editFileWithWater(getActivity(), SCREEN_RECORD_FILE_PATH);
            }

            @Override
            public void changeRefreshEnable(boolean enable) {
                // Lets a holder switch pull-to-refresh on or off; the call is ignored when the
                // layout is absent.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableRefresh(enable);
                }
            }
        });
        recyclerView.setAdapter(liveListAdapter);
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

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Every page change reruns the end-of-list check, so paging or looping stays ahead
                // of the user.
                judgeAndLoadMoreData(position);
            }
        };
    }

    public void setImmerseLiveFragmentDelegate(ImmerseLiveFragmentDelegate immerseLiveFragmentDelegate) {
        this.immerseLiveFragmentDelegate = immerseLiveFragmentDelegate;
    }

    public interface ImmerseLiveFragmentDelegate {
        void notifyToRightPanel(LiveModule liveModule);
    }

    @Override
    public void close() {
        // Exit requires confirmation. This dialog is given a single confirm button, and confirming
        // asks the current holder to leave the live room.
        DialogUtils.showDialog(getActivity(), "退出直播", "您确定退出直播吗？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule module) {
                if (liveListAdapter != null && liveListAdapter.getmCurViewHolder() != null) {
                    liveListAdapter.getmCurViewHolder().exitLive();
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RTC streaming manager and unregisters from EventBus, matching the
        // registration in onViewCreated.
        RTCMediaStreamingManager.deinit();

        EventBus.getDefault().unregister(this);
    }

    //录屏信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2008 are handled here; all results also reach the
        // superclass first.
        if (requestCode == 2008) {
            // A null result means the capture request returned nothing, so the recorder is stopped
            // and the current holder's timer is reset.
            if (data == null) {
                ToastManager.showShortToast("录屏申请启动失败！");
                ScreenRecordUtils.stopRecordScreen();
                getCurrentViewHolder().stopRecordTimer();
                return;
            }
            // Recording starts only when ScreenRecordUtils accepts the result.
            if (ScreenRecordUtils.onRecordResult(requestCode, resultCode, data)) {
                ScreenRecordUtils.startRecordScreen();
            }
        }
    }

    private String getUMKey(int integer) {
        String s;
        switch (integer) {
            case 1:
                s = "收费";
                break;
            case 2:
                s = "免费";
                break;

            case 4:
                s = "过期";
                break;
            default:
                s = "";
        }

        return s;
    }

    @Override
    protected boolean isWantControlNetError() {
        // This fragment answers false to the base class's network-error control query.
        return false;
    }
}
