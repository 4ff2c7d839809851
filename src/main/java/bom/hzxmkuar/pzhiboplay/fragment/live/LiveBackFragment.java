/*
 * Plays a live-show replay stream from the liveModule argument and lays shop actions and screen
 * recording over it. onViewCreated reads the module, sets up the player, the blurred cover and the
 * record buttons, then starts playback. initType asks the server for the stream's video info to
 * choose the display ratio and to attach the media controller. The buy, follow and goods-list
 * actions each show a progress circle, send a request through a subscriber kept in rxManager, and
 * update the UI in its callbacks. Recording runs through ScreenRecordUtils: startRecord asks for
 * capture, onActivityResult completes the grant, and listener callbacks drive the chronometer and
 * which overlay views are visible.
 */
package bom.hzxmkuar.pzhiboplay.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.dialog.CardBuyDialog;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.util.ImmerseUtils;
import bom.brirator.pzhiboplay.util.ScreenRecordUtils;
import bom.hzxmkuar.pzhiboplay.viewHolder.live.LiveGoodsItemViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.LiveModule;
import com.common.module.VideoInfoModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.GoodCBean;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.methods.FocusMethods;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.NetworkUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.dialog.BaseBottomDialog;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.example.qn_video_recod.view.MediaController;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.LogUtils;
import com.brirator.pzhiboplay.view.SharePopupWindow;
import com.live.view.CircleButtonView;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.shortvideo.PLScreenRecordStateListener;

import java.util.Iterator;
import java.util.List;

public class LiveBackFragment extends BaseFragment {
    @BindView(R.id.video_texture_view)
    PLVideoView videoView;  //播放视频的view

    @BindView(R.id.cover_image)
    ImageView coverImage;  //封面

    @BindView(com.example.live.R.id.iv_pic)
    ImageView iv_pic;  //主播头像

    @BindView(R.id.tv_shopName)
    TextView tv_shopName;  //主播名字

    @BindView(R.id.tv_focus)
    TextView tv_focus;   //主播是否关注

    @BindView(R.id.loading_view)
    View loadingView; //直播加载view

    @BindView(R.id.rl_controls)
    View rl_controls;

    @BindView(R.id.bt_recode)
    CircleButtonView bt_recode;

    @BindView(com.example.live.R.id.timer)
    Chronometer timer;

    @BindView(R.id.rl_recode)
    View rl_recode;  //录屏的按钮

    @BindView(com.example.live.R.id.rl_other)
    RelativeLayout rl_other;

    @BindView(R.id.bt_stop_record)
    CircleButtonView bt_stop_record;  //录屏的按钮


    /**
     * Read once from the "liveModule" argument; its is_focus flag is flipped locally after each
     * successful follow request.
     */
    LiveModule liveModule;   //主播资料
    private SharePopupWindow sharePopupWindow;  //分享的浮层

    /**
     * Also the base for the "?avinfo" info query and the cover-frame URL built in onViewCreated.
     */
    String live_url;   //直播的地址
    /**
     * Created in onViewCreated before any playback call, because startCurVideoView,
     * pauseCurVideoView and the info listener all call updatePausePlay on it.
     */
    MediaController mediaController;
    ShareBean shareBean; //分享的内容

    /**
     * Holds the goods list dialog so that a row's buy action can dismiss it before the buy dialog
     * opens.
     */
    private BaseBottomDialog sexDialog;  //弹窗
    private RecyclerView recyclerViewzb;

    /**
     * Set by startRecord for each new recording and read by finishRecord, so the watermark goes
     * onto that same file.
     */
    String SCREEN_RECORD_FILE_PATH;
    /**
     * Kept as a field because onBindViewHolder reads rows back through it.
     */
    BaseEmptyAdapter baseEmptyAdapter;

    @Override
    protected void addNetErrorView() {
        super.addNetErrorView();
        // Stops the stream while the network error view is up; initDataFromServer starts it again.
        pauseCurVideoView();  //暂停视频播放
    }

    @Override
    protected void initDataFromServer(boolean isShowProgress) {
        // Re-probes the stream so the display ratio and controller are set again, then resumes
        // playback unless it is already playing.
        initType(live_url + "?avinfo");  //直播视频分辨率
        startCurVideoView();
    }

    @Override
    protected void onViewCreated(View view) {
        // Requires the arguments bundle to carry a LiveModule under "liveModule"; without one, the
        // method returns before any view or player is set up.
        liveModule = getArguments().getParcelable("liveModule");
        if (liveModule == null) return;
        String shop_face = liveModule.getShop_face();
        ImageLoaderUtils.displayCircle(iv_pic, shop_face); //主播头像
        String title = liveModule.getTitle();
        tv_shopName.setText(title);
        live_url = liveModule.getPlay_rtmp_url();

        String share_title = liveModule.getShare_title();
        String share_url = liveModule.getShare_url();
        String share_img = liveModule.getShare_img();
        String share_content = liveModule.getShare_content();

        // An is_focus of 0 means not followed; any other value shows the followed label.
        tv_focus.setText(liveModule.getIs_focus() == 0 ? "关注" : "已关注");

        //分享内容
        shareBean = new ShareBean(share_title, share_img, share_content, share_url,
                DataCenter.UserId);

        videoView.setVideoPath(live_url);
        ImageLoaderUtils.displayBlur(coverImage, live_url + "?vframe/jpg/offset/0", 25);//用视频截帧做模糊封面
        videoView.setAVOptions(ImmerseUtils.createAVOptions());  //视频播放参数
        // Default ratio mode, which stays in place when initType finds no h264 stream.
        videoView.setDisplayAspectRatio(1);
        videoView.setBufferingIndicator(loadingView);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                //开始渲染或缓冲结束后隐藏封面
                if (what == 702 || what == 3) {
                    // Fading the cover out reveals the video; stopCurVideoView sets it back to
                    // full opacity.
                    ProgressUtil.missCircleProgress();
                    coverImage.animate().alpha(0f).start();
                    mediaController.updatePausePlay();
                }
            }
        });

        // The listener above only uses it once the player reports, so creating it here is early
        // enough, but it must exist before startCurVideoView below.
        mediaController = new MediaController(getActivity());
        mediaController.setShowPlayButton(true);
        // Sends the info request; the controller is attached only when that request answers,
        // whether with success or an error.
        initType(live_url + "?avinfo");  //直播视频分辨率
        videoView.setLooping(true);  //循环播
        //设置circle view的点击事件回调
        bt_recode.setOnClickListener(new CircleButtonView.OnClickListener() {
            @Override
            public void onClick() {
                // The same button starts a recording or, while one is running, finishes it through
                // the watermark step.
                if (ScreenRecordUtils.isRecording()) {
                    finishRecord();
                } else {
                    startRecord();
                }
            }
        });
        bt_stop_record.setOnClickListener(new CircleButtonView.OnClickListener() {
            @Override
            public void onClick() {
                stopRecord();
            }
        });
        startCurVideoView();
    }

    /**
     * Does nothing without a network, before views are bound, or while already playing, so
     * repeated calls don't restart the stream.
     */
    public void startCurVideoView() {
        if (!NetworkUtils.isAvailable(getContext()))
            return;

        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying())
            return;
        videoView.start();
        mediaController.updatePausePlay();
    }

    /**
     * Picks the first h264 stream in the reply and compares its height/width with the screen's.
     * Example: a 1280x720 video gives 720/1280 = 0.5625, which is below a 1080x1920 screen's
     * 1920/1080 ≈ 1.78, so ratio mode 1 is used; a 720x1280 video gives ≈ 1.78, which is not below
     * the screen's, so mode 2 is used. With no h264 stream, the ratio set earlier stays.
     */
    private void initType(String value) {
        // The subscriber goes into the fragment's rxManager, as in toBuy.

        CommonSubscriber commonSubscriber = new CommonSubscriber(new SubscriberListener<VideoInfoModule>() {
            @Override
            public void onNext(VideoInfoModule videoInfoModule) {
                VideoInfoModule.VideoChildModule videoInfoModuleStream = null;  //h264视频流
                Iterator<VideoInfoModule.VideoChildModule> streamIterator = videoInfoModule.getStreams().iterator();
                while (streamIterator.hasNext()) {
                    VideoInfoModule.VideoChildModule stream = streamIterator.next();
                    // Only the first stream with codec h264 counts; the loop stops there.
                    if (stream.getCodec_name().equals("h264")) {
                        videoInfoModuleStream = stream;
                        break;
                    }
                }
                //按视频与屏幕的宽高比选择显示模式
                if (videoInfoModuleStream != null) {
                    float video_scale = (float) videoInfoModuleStream.getHeight() / videoInfoModuleStream.getWidth();
                    // The screen size comes from the activity on top of ActivityStack.
                    float screen_scale = (float) ScreenUtils.getScreenHeight(ActivityStack.getInstance().currentActivity()) / ScreenUtils.getScreenWidth(ActivityStack.getInstance().currentActivity());
                    if (video_scale >= screen_scale) {
                        videoView.setDisplayAspectRatio(2);
                    } else {
                        videoView.setDisplayAspectRatio(1);
                    }
                }
                videoView.setMediaController(mediaController);   //控制条
            }

            @Override
            public void onError(String message, int errorCode) {
                ToastManager.showShortToast(message);
                // The controller is attached even when the info request fails, so playback
                // controls still appear.
                videoView.setMediaController(mediaController);//控制条
            }
        });
        NormalMethods.getInstance("").getVideoInfo(commonSubscriber, value);
        rxManager.add(commonSubscriber);
    }

    /**
     * Pauses without releasing the stream, so startCurVideoView can resume it.
     */
    public void pauseCurVideoView() {
        if (videoView != null) {
            videoView.pause();
            mediaController.updatePausePlay();
        }
    }

    /**
     * Unlike pausing, this ends playback and brings the cover back to full opacity so that it
     * hides the stopped video.
     */
    public void stopCurVideoView() {
        if (videoView != null) {
            videoView.stopPlayback();
            coverImage.setAlpha((float) 1);
            mediaController.updatePausePlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_back;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void doLogicFunc() {
        missRecord();
    }

    @OnClick(R.id.iv_car)
    public void toBuy() {  //购物车
        // The progress circle is closed in both callbacks.
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber commonSubscriber = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ProgressUtil.missCircleProgress();
                // The untyped listener receives the raw result, which is cast to GoodCBean; its
                // list feeds the goods dialog.
                GoodCBean goodCBean = (GoodCBean) o;
                showDialogInfo(goodCBean.getLists());
            }

            @Override
            public void onError(String message, int errorCode) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        // Requests the shop's goods list by the shop id in liveModule.
        ShopMethods.getInstance().factorydetail(commonSubscriber, "index", liveModule.getShop_id(),1);
        rxManager.add(commonSubscriber);
    }

    @OnClick(com.example.live.R.id.shares)
    public void share() {   //分享
        //没有分享的对象
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(context, videoView, shareBean);
        } else {
            sharePopupWindow.showAtLocation(videoView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick(R.id.iv_record)
    public void record() {   //录屏
        // Shows the recording panel first, then requests capture at once; the grant comes back
        // through onActivityResult.
        showRecord();
        startRecord();  //直接开启录屏
    }

    @OnClick(R.id.tv_focus)
    public void focus() {   //关注
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber commonSubscriber = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ProgressUtil.missCircleProgress();
                // The same focus call is sent in both directions; the label and the local flag
                // flip only when the request succeeds, so a failed request leaves both as they
                // were.
                if (liveModule.getIs_focus() == 0) {
                    tv_focus.setText("已关注");
                    liveModule.setIs_focus(1);
                } else {
                    tv_focus.setText("关注");
                    liveModule.setIs_focus(0);
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        FocusMethods.getInstance().focus(commonSubscriber, liveModule.getShop_id());
        rxManager.add(commonSubscriber);
    }

    @OnClick(R.id.icon_close)
    public void close() {  //关闭按钮
        getActivity().finish();
    }

    @OnClick(R.id.iv_again_record)
    public void againRecord() {  //重新录制
        // Discards the current take by stopping capture and returning to the normal controls.
        stopRecord();
    }

    @OnClick(R.id.iv_record_close)
    public void closeRecord() {  //关闭录屏
        missRecord();
    }

    private void showRecord() {
        // Swaps the normal control bar for the recording panel; missRecord does the reverse.
        rl_recode.setVisibility(View.VISIBLE);
        rl_controls.setVisibility(View.GONE);
    }

    private void missRecord() {
        rl_recode.setVisibility(View.GONE);
        rl_controls.setVisibility(View.VISIBLE);
        // Also resets the chronometer and fades the other overlay views back in.
        stopRecordTimer();
    }

    private void missOtherWithoutRecord() {  //只显示录屏按钮其他消失
        // Fades every child of rl_other out and the stop button in, so the stop button stands out
        // while recording.
        for (int i = 0; i < rl_other.getChildCount(); i++) {
            rl_other.getChildAt(i).animate().alpha(0);
        }
        bt_stop_record.animate().alpha(1f);
    }

    private void showAllView() { //显示其他控件，隐藏停止录屏按钮
        for (int i = 0; i < rl_other.getChildCount(); i++) {
            rl_other.getChildAt(i).animate().alpha(1f);
        }
        bt_stop_record.animate().alpha(0);
    }

    //开始视图计时器
    public void startRecordTimer() {
        missOtherWithoutRecord();
        // Setting the base to now makes the chronometer count from zero; onReady and
        // onRecordStarted both call this, so the count restarts when capture actually begins.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    //停止视图计时器
    public void stopRecordTimer() {
        showAllView();
        timer.stop();
        // Resetting the base after stopping returns the display to zero for the next recording.
        timer.setBase(SystemClock.elapsedRealtime());
    }

    public void stopRecord() {
        //如果是完成，则直接将屏幕录制停止即可。

        ScreenRecordUtils.stopRecordScreen();
        missRecord();  //回复到之前的控制条
        stopRecordTimer();
    }

    //录屏
    private void startRecord() {
        // A new path is fetched for each recording and kept for finishRecord.
        SCREEN_RECORD_FILE_PATH = ScreenRecordUtils.getRecordPath(getActivity());
        ScreenRecordUtils.requestRecordScreen(getActivity(), SCREEN_RECORD_FILE_PATH, new PLScreenRecordStateListener() {
            @Override
            public void onReady() {
                // Listener callbacks are posted to the UI thread because they change views and the
                // chronometer.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startRecordTimer();  //开启计时控件
                    }
                });
            }

            @Override
            public void onError(final int i) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showShortToast("录屏失败");
                        // A failed start resets the timer and brings the other overlay views back.
                        stopRecordTimer();
                    }
                });
            }

            @Override
            public void onRecordStarted() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showShortToast("正在进行录屏...");
                        startRecordTimer();
                    }
                });
            }

            @Override
            public void onRecordStopped() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showShortToast("停止录屏");
                        stopRecordTimer();
                    }
                });
            }
        });
    }

    public void finishRecord() {
        // Resets the timer and overlay before handing the recorded file to the watermark step.
        stopRecordTimer();
        //进行水印添加
        ScreenRecordUtils.editFileWithWater(getActivity(), SCREEN_RECORD_FILE_PATH);
    }

    //商品列表
    private void showDialogInfo(List<GoodsModule> data) {

        // The dialog and its adapter are rebuilt each time the goods list opens.
        sexDialog = BaseBottomDialog.newInstance(com.common.R.layout.base_dialog_choosenumss);
        sexDialog.show(getActivity().getSupportFragmentManager(), "sexDialog");

        if (sexDialog.getShowsDialog()) {
            LogUtils.e("是否显示");
        }
        // DialogFragment.show only schedules its commit; running pending transactions now gives
        // getDialog() a view for the lookup below.
        getActivity().getSupportFragmentManager().executePendingTransactions();

        recyclerViewzb = (RecyclerView) sexDialog.getDialog().findViewById(com.common.R.id.recyclerViewzb);
        recyclerViewzb.setLayoutManager(new LinearLayoutManager(context));

        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveGoodsItemViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_live_goods_list_item, null), new LiveGoodsItemViewHolder.LiveGoodsItemDelegate() {
                    @Override
                    public void buy(GoodsModule goodsModule) {  //购买
                        // The list dialog closes before the detail request, and the buy dialog
                        // opens only on success, with containBuyNow set.
                        sexDialog.dismiss();
                        ProgressUtil.showCircleProgress(getActivity());
                        CommonSubscriber commonSubscriber = new CommonSubscriber(new SubscriberListener<GoodsModule>() {
                            @Override
                            public void onNext(GoodsModule goodsModule) {
                                ProgressUtil.missCircleProgress();
                                CardBuyDialog cardBuyDialog = new CardBuyDialog();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("containBuyNow", true);
                                bundle.putParcelable("goodsModule", goodsModule);
                                cardBuyDialog.setArguments(bundle);
                                // Shown through the child fragment manager; executing pending
                                // transactions makes it appear at once.
                                cardBuyDialog.show(getChildFragmentManager(), "sexDialog");
                                getChildFragmentManager().executePendingTransactions();
                            }

                            @Override
                            public void onError(String msg, int errorCode) {
                                ProgressUtil.missCircleProgress();
                                ToastManager.showShortToast(msg);
                            }
                        });
                        GoodsMethods.getInstance().detailDataNew(commonSubscriber, goodsModule.getGoods_id() + "");
                        rxManager.add(commonSubscriber);
                    }
                });
            }


            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LiveGoodsItemViewHolder liveGoodsItemViewHolder = (LiveGoodsItemViewHolder) holder;
                GoodsModule goodsModule = (GoodsModule) baseEmptyAdapter.getItem(position);
                liveGoodsItemViewHolder.bindData(goodsModule);
            }

            @Override
            public int getItemViewType(int position) {
                // There is only one view type, so every row uses LiveGoodsItemViewHolder.
                return 0;
            }
        });

        recyclerViewzb.setAdapter(baseEmptyAdapter);
        // Clearing and then adding fills the new adapter with exactly this response's goods.
        baseEmptyAdapter.clear();
        baseEmptyAdapter.addAll(data);
    }


    //录屏后的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2008) {  //录屏申请的请求码
            // A null result is treated as refused capture: recording is stopped and the normal
            // controls are restored.
            if (data == null) {
                ToastManager.showShortToast("录屏申请启动失败！");
                ScreenRecordUtils.stopRecordScreen();
                missRecord();
                return;
            }
            // Recording starts only when ScreenRecordUtils accepts the result.
            if (ScreenRecordUtils.onRecordResult(requestCode, resultCode, data)) {
                ScreenRecordUtils.startRecordScreen();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any recording ends whenever the fragment stops, for example when the app goes to the
        // background.
        ScreenRecordUtils.stopRecordScreen();
    }
}
