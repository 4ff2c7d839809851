/*
 * Runs one live-stream page. It plays the stream in a PLVideoView, joins the stream's Hyphenate
 * chat room, and shows chat lines, floating hearts and a viewer count, while switching between the
 * chat-input panel and the screen-recording panel. bindData must run before startLive, stopLive or
 * any chat call, because they all read the stream URL and room id from liveModule. Player info
 * code 3 triggers the chat join, and incoming room messages pass through the Handler before they
 * reach the views. Navigation, recording, follow, share and goods lookups go to
 * LiveInRoomViewHolderDelegate, and their results come back through focusBack and goodsBack.
 */
package bom.brirator.pzhiboplay.viewHolder.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.util.ImmerseUtils;
import bom.hzxmkuar.pzhiboplay.viewHolder.live.LiveInRoomBackDelegate;
import bom.hzxmkuar.pzhiboplay.viewHolder.live.LiveGoodsItemViewHolder;
import bom.hzxmkuar.pzhiboplay.util.LiveUtils;
import bom.hzxmkuar.pzhiboplay.util.LoginUtils;
import bom.brirator.pzhiboplay.util.ScreenRecordUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.LiveModule;
import com.common.module.VideoInfoModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.rxbus.RxManager;
import com.common.utils.ActivityStack;
import com.common.utils.ScreenUtils;
import com.common.widget.dialog.BaseBottomDialog;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.brirator.pzhiboplay.R;
import com.live.adapter.ChatRoomAdapter;
import com.live.entity.RoomChatContentInfo;
import com.live.view.CircleButtonView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.beldavio.tou.viewholder.BaseViewHolder;
import com.widget.heartview.HeartLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LiveInRoomBackDelegate so that the delegate's follow and goods requests can report
 * back to this holder. The context passed in is cast to Activity and FragmentActivity, so it must
 * be one.
 */
public class LiveInRoomViewHolder extends BaseViewHolder
        implements LiveInRoomBackDelegate {

    @BindView(R.id.cover_image)
    ImageView cover_image;

    @BindView(R.id.rl_heartLayout)
    HeartLayout rl_heartLayout;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.plv_live)
    PLVideoView plv_live;
    @BindView(R.id.loading_view)
    View loading_view;

    @BindView(R.id.lv_chat)
    ListView lv_chat;

    @BindView(R.id.et_input_content)
    EditText et_input_content;

    @BindView(R.id.rl_contain_chat)
    View rl_contain_chat;
    @BindView(R.id.rl_controls)
    View rl_controls;

    @BindView(R.id.rl_record_operator)
    View rl_record_operator;
    @BindView(R.id.ll_recode_time)
    View ll_recode_time;
    @BindView(R.id.bt_recode)
    CircleButtonView bt_recode;
    @BindView(R.id.rl_recode)
    View rl_recode;

    @BindView(R.id.rl_operator_bottom)
    View rl_operator_bottom;
    @BindView(R.id.bt_stop_record)
    CircleButtonView bt_stop_record;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.iv_buy)
    View iv_buy;

    @BindView(R.id.iv_like)
    ImageView iv_like;

    @BindView(com.example.live.R.id.timer)
    Chronometer timer;

    private static final int JoinMessage = 1;

    @BindView(com.example.live.R.id.money)
    TextView money;
    @BindView(com.example.live.R.id.iv_pic)
    ImageView iv_pic;

    Context context;
    LiveModule liveModule;

    private static final int JoinMember = 1000;

    /**
     * Player failure counter, raised by both the info listener (code 1) and the error listener,
     * and cleared on info code 3. The seventh raise, which takes it from 6 to 7, passes the limit
     * of 6.
     */
    int errorNumber;

    /** Chat room join failures in a row, reset by a successful join. */
    int joinErrorNumber;

    /**
     * Created lazily by the first setChatListMessage call over chatRoomContentList. After that,
     * new lines only need a notifyDataSetChanged.
     */
    private ChatRoomAdapter chatRoomAdapter;

    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the holder. That lets chat callbacks hand their data over before any views are
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj is the count from getCount. For example, a room with 4 listed members
                // gives 5, and the label shows 5 times LiveUtils.getLiveOnline() followed by the
                // viewer suffix.
                case JoinMember:
                    int count = (int) msg.obj;
                    tv_num.setText(count * LiveUtils.getLiveOnline() + "人观看");
                    break;
                // Returning on a null obj leaves the switch at once, so no chat line is added.
                case JoinMessage:
                    if (msg.obj == null) {
                        return;
                    }
                    EMMessage message = (EMMessage) msg.obj;
                    try {
                        String body = ((EMTextMessageBody) message.getBody()).getMessage();
                        String userName = message.getStringAttribute("userName");
                        // The sender's messageType attribute picks the action. Type 1 is a typed
                        // chat line and type 2 is a join notice, shown with a fixed text instead
                        // of the body. Type 4 puts the body into the money label. Type 3, sent by
                        // like(), matches no branch and is dropped.
                        int messageType = Integer.parseInt(message.getStringAttribute("messageType"));
                        if (messageType == 1) {
                            RoomChatContentInfo roomChatContentInfo = new RoomChatContentInfo(userName, body, messageType);
                            setChatListMessage(roomChatContentInfo);
                        } else if (messageType == 2) {
                            RoomChatContentInfo roomChatContentInfo = new RoomChatContentInfo(userName, "进入了房间", messageType);
                            setChatListMessage(roomChatContentInfo);
                        } else if (messageType == 4) {
                            money.setText("交易额：￥" + body);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Registered only after a successful joinChatRoom, and removed again in stopLive.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Keeps only chat-room messages addressed to the current stream's room id. Each
                // one is queued to the Handler on its own, so the views are updated there rather
                // than on the listener's calling thread.
                if (message.getChatType() == EMMessage.ChatType.ChatRoom
                        && TextUtils.equals(message.getTo(), liveModule.getHx_room_id())) {
                    handler.sendMessage(handler.obtainMessage(JoinMessage, message));
                }
            }
        }

        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        public void onMessageRead(List<EMMessage> messages) {
        }

        public void onMessageDelivered(List<EMMessage> messages) {
        }

        public void onMessageRecalled(List<EMMessage> messages) {
        }

        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Backing list shared with chatRoomAdapter. It only grows, and entries are appended in arrival
     * order.
     */
    private List<RoomChatContentInfo> chatRoomContentList = new ArrayList<>();


    View holderRootView;
    private DisplayImageOptions mDisplayImageOptions;

    LiveInRoomViewHolderDelegate liveInRoomViewHolderDelegate;

    public LiveModule getLiveModule() {
        return liveModule;
    }

    int type;

    /**
     * Views must be bound by ButterKnife before any listener is attached, because the fields are
     * null until bind runs. The final missAllOtherView call reaches the delegate without a null
     * check, so a non-null delegate is expected here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public LiveInRoomViewHolder(Context context, int type, View viewHolder,
                                LiveInRoomViewHolderDelegate liveInRoomViewHolderDelegate) {
        super(viewHolder);
        this.holderRootView = viewHolder;
        this.context = context;
        this.type = type;
        this.liveInRoomViewHolderDelegate = liveInRoomViewHolderDelegate;

        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.live_bg)            //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.live_bg)        //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.live_bg)        //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                    //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                        //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)                //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();                                //创建配置过得DisplayImageOption对象

        ButterKnife.bind(this, viewHolder);

        // Touching the chat area closes the input panel. Returning false leaves the event
        // unconsumed, so the view's normal touch handling still runs.
        rl_contain_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                missChartEditView();
                return false;
            }
        });

        bt_stop_record.setOnClickListener(new CircleButtonView.OnClickListener() {
            @Override
            public void onClick() {
                liveInRoomViewHolderDelegate.finishRecord(LiveInRoomViewHolder.this);
            }
        });

        // The record button acts as a toggle. It asks the delegate to finish when
        // ScreenRecordUtils reports an active recording, and to start one otherwise.
        if (liveInRoomViewHolderDelegate != null) {
            bt_recode.setOnClickListener(new CircleButtonView.OnClickListener() {
                @Override
                public void onClick() {
                    if (ScreenRecordUtils.isRecording()) {
                        liveInRoomViewHolderDelegate.finishRecord(LiveInRoomViewHolder.this);
                    } else {
                        liveInRoomViewHolderDelegate.startRecord(LiveInRoomViewHolder.this);
                    }
                }
            });
        }


        plv_live.setAVOptions(ImmerseUtils.createAVOptions());
        plv_live.setDisplayAspectRatio(1);
        // The loading view becomes the player's buffering indicator. startLive and the info
        // listener also show and hide it directly.
        View tempView = viewHolder.findViewById(R.id.loading_view);
        plv_live.setBufferingIndicator(tempView);

        plv_live.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int arg0, int arg1) {
                switch (arg0) {
                    // Code 1 counts toward the shared limit and retries through startLive.
                    // startLive only reloads when the player is not already playing. Past 6
                    // failures it shows a toast and exits, but only when a delegate is set.
                    case 1:
                        errorNumber++;
                        if (errorNumber > 6) {
                            if (liveInRoomViewHolderDelegate != null) {
                                ToastManager.showShortToast("连接失败");
                                liveInRoomViewHolderDelegate.exitActivity();
                            }
                        } else {
                            startLive();
                        }
                        break;
                    // Code 3 resets the failure count, hides loading, joins the chat room and
                    // fades the cover image out. This is the only place in this holder that starts
                    // a chat join.
                    case 3:
                        errorNumber = 0;
                        loading_view.setVisibility(View.GONE);
                        joinChatRoom();
                        cover_image.animate().alpha(0);
                        break;
                }
            }
        });

        // End of the stream closes the page through the delegate after a toast.
        plv_live.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                ToastManager.showShortToast("直播结束");
                if (liveInRoomViewHolderDelegate != null) {
                    liveInRoomViewHolderDelegate.exitActivity();
                }
            }
        });
        plv_live.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                // Each error raises the count shared with the info listener. Error -2008 first
                // resets the video path to the stored stream URL.
                errorNumber++;
                if (i == -2008) {
                    plv_live.setVideoPath(liveModule.getPlay_rtmp_url());
                }
                // On the seventh error, with a delegate set, the page exits and true is returned.
                // In every other case the code falls through, shows a retry toast numbered by
                // errorNumber when the limit is not yet passed, restarts through startLive and
                // returns false.
                if (errorNumber > 6) {
                    if (liveInRoomViewHolderDelegate != null) {
                        liveInRoomViewHolderDelegate.exitActivity();
                        return true;
                    }
                } else {
                    ToastManager.showShortToast("正在尝试重联第" + errorNumber + "次");
                }
                startLive();
                return false;
            }
        });
        missAllOtherView();
    }

    /**
     * The position is stored as the root view's tag, and the cover loads even when no stream URL
     * is present. With an empty URL the delegate is told and the method returns early, so the shop
     * face, buy button, follow label and shop name are left unchanged.
     */
    public void bindData(int position, LiveModule liveModule) {
        holderRootView.setTag(position);
        this.liveModule = liveModule;
        ImageLoader.getInstance().displayImage(liveModule.getLive_img(), cover_image, mDisplayImageOptions);
        if (TextUtils.isEmpty(liveModule.getPlay_rtmp_url())) {
            if (liveInRoomViewHolderDelegate != null) {
                liveInRoomViewHolderDelegate.errorPlayRtmpUrl(liveModule.getPlay_rtmp_url());
            }
            return;
        }
        ImageLoaderUtils.displayCircle(iv_pic, liveModule.getShop_face());

        // Both ids are turned into strings before comparing, so the live owner's uid matches the
        // current user's DataCenter.UserId whatever their declared types. The owner does not see
        // the buy button.
        iv_buy.setVisibility(String.valueOf(liveModule.getUid()).equals(String.valueOf(DataCenter.UserId)) ? View.GONE : View.VISIBLE);
        // Any non-zero is_focus counts as followed.
        tv_focus.setText(liveModule.getIs_focus() != 0 ? "已关注" : "关注");

        tv_shop_name.setText(liveModule.getShop_name());

    }

    /**
     * An empty stream URL closes the page instead of playing.
     */
    public void startLive() {
        if (TextUtils.isEmpty(liveModule.getPlay_rtmp_url())) {
            if (liveInRoomViewHolderDelegate != null) {
                liveInRoomViewHolderDelegate.exitActivity();
            }
            return;
        }

        // The isPlaying guard keeps a running stream from being reset. The cover fades back in
        // until info code 3 fades it out again.
        if (!plv_live.isPlaying()) {
            plv_live.setVideoPath(liveModule.getPlay_rtmp_url());
            plv_live.start();
            loading_view.setVisibility(View.VISIBLE);
            cover_image.animate().alpha(1);
        }

    }

    private void initType(String path) {
        RxManager rxManager = new RxManager();
        CommonSubscriber<VideoInfoModule> subscriber = new CommonSubscriber<>(new SubscriberListener<VideoInfoModule>() {
            @Override
            public void onNext(VideoInfoModule videoInfoModule) {
                VideoInfoModule.VideoChildModule module = (VideoInfoModule.VideoChildModule) videoInfoModule.getStreams().get(0);
                if (module.getWidth() == module.getHeight()) {
                    plv_live.setDisplayAspectRatio(1);
                } else {
                    if ((float) module.getHeight() / module.getWidth() >= (float) ScreenUtils.getScreenHeight(ActivityStack.getInstance().currentActivity())
                            / ScreenUtils.getScreenWidth(ActivityStack.getInstance().currentActivity())) {
                        plv_live.setDisplayAspectRatio(2);
                    } else {
                        plv_live.setDisplayAspectRatio(1);
                    }
                }
                plv_live.start();
                loading_view.setVisibility(View.VISIBLE);
                cover_image.animate().alpha(1);
            }

            @Override
            public void onError(String msg, int code) {
                ToastManager.showShortToast(msg);
                plv_live.start();
                loading_view.setVisibility(View.VISIBLE);
                cover_image.animate().alpha(1);
            }
        });
        NormalMethods.getInstance("").getVideoInfo(subscriber, path);
        rxManager.add(subscriber);
    }

    /**
     * Pausing only acts on a playing stream. The cover is shown over the frozen video.
     */
    public void pauseLive() {
        if (plv_live.isPlaying()) {
            plv_live.pause();
            cover_image.animate().alpha(1);
        }
    }

    /**
     * Besides stopping playback, this resets the record timer (which restores the bottom
     * controls), leaves the chat room and removes the message listener. A later start therefore
     * has to rejoin through info code 3.
     */
    public void stopLive() {
        plv_live.stopPlayback();
        cover_image.animate().alpha(1);
        stopRecordTimer();
        EMClient.getInstance().chatroomManager().leaveChatRoom(liveModule.getHx_room_id());
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Same cleanup as stopLive, after which the delegate closes the page.
     */
    public void exitLive() {
        stopLive();
        if (liveInRoomViewHolderDelegate != null) {
            liveInRoomViewHolderDelegate.exitActivity();
        }
    }

    /**
     * The delegate fetches the goods list and is expected to answer through goodsBack on this
     * holder.
     */
    @OnClick(R.id.iv_buy)
    public void buy() {
        if (liveInRoomViewHolderDelegate != null) {
            liveInRoomViewHolderDelegate.getGoodsModule(liveModule, this);
        }
    }

    @OnClick(R.id.tv_focus)
    public void focus() {
        if (liveInRoomViewHolderDelegate != null) {
            liveInRoomViewHolderDelegate.focus(liveModule, this);
        }
    }

    /**
     * Blank or whitespace-only input is ignored. Valid text is sent as type 1 and the input panel
     * closes right away; the text itself is cleared only after a successful send.
     */
    @OnClick(R.id.ll_message)
    public void sendContent() {
        String content = et_input_content.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            sendChatMessage(content, 1);
            missChartEditView();
        }
    }


    @OnClick(R.id.iv_create_chat)
    public void chat() {
        showChartEditView();
    }

    /**
     * Opens the record panel before asking the delegate to start recording. The delegate is called
     * here without a null check.
     */
    @OnClick(R.id.iv_create_recode)
    public void recode() {
        showRecordView();
        liveInRoomViewHolderDelegate.startRecord(this);
    }

    /**
     * Sends a type 3 message. sendChatMessage does not add type 3 to the local chat list, and
     * receiving holders drop it too, so only the heart animation is seen.
     */
    @OnClick(R.id.iv_like)
    public void like() {
        iv_like.setImageResource(R.mipmap.heart);
        rl_heartLayout.addFavor();
        // The heart is animated locally at once, whether or not the send succeeds.
        sendChatMessage("漂心", 3);
    }

    @OnClick(R.id.iv_share)
    public void share() {
        if (liveInRoomViewHolderDelegate != null) {
            liveInRoomViewHolderDelegate.share(liveModule);
        }
    }

    @OnClick(R.id.iv_close)
    public void closeRecord() {
        missAllOtherView();
    }


    /**
     * Any other error code rejoins at once, up to three times in a row; then the chat stays closed.
     */
    private void joinChatRoom() {
        EMClient.getInstance().chatroomManager().joinChatRoom(liveModule.getHx_room_id(), new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                // A successful join resets the retry budget, so later failures get three fresh
                // rejoins.
                joinErrorNumber = 0;
                // The listener is added only after joining, so no room messages are handled before
                // that. The join notice then goes out as type 2.
                EMClient.getInstance().chatManager().addMessageListener(messageListener);
                sendChatMessage("进入了房间", 2);

                Message msg = handler.obtainMessage();
                msg.what = JoinMember;
                // The count is computed on the SDK callback's thread but shown through the
                // Handler, like incoming chat messages.
                int count = getCount(emChatRoom);
                msg.obj = count;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(int code, String s) {
                if (code == 704) {
                    ToastManager.showShortToast("该人员房间已满");
                    if (liveInRoomViewHolderDelegate != null) {
                        liveInRoomViewHolderDelegate.roomHasSolid();
                    }
                } else if (code == 201) {
                    // Error code 201 logs into the chat service again through LoginUtils. On
                    // success it rejoins, and on failure it leaves the live with a not-logged-in
                    // toast. This path does not use joinErrorNumber.
                    LoginUtils.loginHXBack(context, new LoginUtils.LoginHXOKDelegate() {
                        @Override
                        public void loginFinish(boolean result) {
                            if (result) {
                                joinChatRoom();
                            } else {
                                ToastManager.showShortToast("尚未登录");
                                exitLive();
                            }
                        }
                    });

                } else if (++joinErrorNumber <= 3) {
                    joinChatRoom();
                } else {
                    ToastManager.showShortToast("聊天室连接失败");
                }
            }
        });
    }

    /**
     * 聊天室成员数加一
     */
    private int getCount(EMChatRoom emChatRoom) {
        return emChatRoom.getMemberList().size() + 1;
    }

    /**
     * 收集消息,组装数据
     */
    public void setChatListMessage(RoomChatContentInfo roomChatContentInfo) {

        // The entry is appended before the adapter exists, so the first adapter is created already
        // holding it.
        chatRoomContentList.add(roomChatContentInfo);

        if (chatRoomAdapter == null) {
            chatRoomAdapter = new ChatRoomAdapter(chatRoomContentList, context);//初始化适配器
            lv_chat.setAdapter(chatRoomAdapter);
        } else {
            chatRoomAdapter.notifyDataSetChanged();
        }
        // Selecting the position equal to the item count moves the list to its newest line.
        lv_chat.setSelection(chatRoomAdapter.getCount());

    }

    /**
     * The local nickname and the type travel as string attributes. The receiving Handler parses
     * the type back with Integer.parseInt.
     */
    private void sendChatMessage(String inputContent, int messageType) {
        EMMessage message = EMMessage.createTxtSendMessage(inputContent, liveModule.getHx_room_id());
        message.setAttribute("userName", DataCenter.nickName);
        message.setAttribute("messageType", messageType + "");
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 3 likes are not echoed. Every other type is added locally with the
                        // sender's own nickname, and then the input is cleared and all panels are
                        // closed. This posts through runOnUiThread, so context must be an
                        // Activity.
                        if (messageType != 3) {
                            RoomChatContentInfo roomChatContentInfo = new RoomChatContentInfo(DataCenter.nickName, inputContent, messageType);

                            setChatListMessage(roomChatContentInfo);
                            et_input_content.setText("");
                            missAllOtherView();
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                // A failed send triggers a fresh chat room join rather than a resend, so the
                // failed message is not retried.
                joinChatRoom();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * The chat list's visibility serves as the toggle state. A visible list hides everything and a
     * hidden one brings the controls back.
     */
    public void changePanelStatus() {
        if (lv_chat.getVisibility() == View.VISIBLE) {
            missAllView();
        } else {
            showOperatorView();
        }
    }

    /**
     * Closes the record and input panels and then hides the controls and chat list. Because
     * missAllOtherView shows rl_controls first, the final hide wins.
     */
    public void missAllView() {
        missAllOtherView();
        missOperatorView();
    }

    public void showOperatorView() {
        rl_controls.setVisibility(View.VISIBLE);
        lv_chat.setVisibility(View.VISIBLE);
    }

    public void missOperatorView() {
        rl_controls.setVisibility(View.GONE);
        lv_chat.setVisibility(View.GONE);
    }

    /**
     * Closing both panels also stops the record timer and turns refresh back on through the
     * delegate.
     */
    private void missAllOtherView() {
        missRecordView();
        missChartEditView();
    }

    /**
     * The record panel and the input panel are exclusive: opening one closes the other first.
     * Refresh stays off while either is open.
     */
    private void showRecordView() {
        missChartEditView();
        rl_recode.setVisibility(View.VISIBLE);
        rl_controls.setVisibility(View.GONE);
        liveInRoomViewHolderDelegate.changeRefreshEnable(false);
    }

    /**
     * Stopping the timer here means that closing the record panel always resets the chronometer
     * and restores the bottom operators.
     */
    private void missRecordView() {
        stopRecordTimer();
        rl_recode.setVisibility(View.GONE);
        rl_controls.setVisibility(View.VISIBLE);
        liveInRoomViewHolderDelegate.changeRefreshEnable(true);
    }

    /**
     * Only this open path checks the delegate for null; the close paths call it directly.
     */
    private void showChartEditView() {
        missRecordView();
        rl_contain_chat.setVisibility(View.VISIBLE);
        rl_controls.setVisibility(View.GONE);

        if (liveInRoomViewHolderDelegate != null) {
            liveInRoomViewHolderDelegate.changeRefreshEnable(false);
        }
    }

    /**
     * Runs on every touch of the chat area and after every send, and always shows rl_controls
     * again.
     */
    private void missChartEditView() {
        rl_contain_chat.setVisibility(View.GONE);
        rl_controls.setVisibility(View.VISIBLE);
        liveInRoomViewHolderDelegate.changeRefreshEnable(true);
    }

    /**
     * Both effects are alpha fades, not visibility changes, so the faded views keep their layout
     * space.
     */
    private void missAllOperator() {
        rl_operator_bottom.animate().alpha(0);
        bt_stop_record.animate().alpha(1);
    }

    /**
     * Reverses missAllOperator and makes rl_controls visible, which is why stopRecordTimer also
     * brings the controls back.
     */
    private void showAllOperator() {
        rl_controls.setVisibility(View.VISIBLE);
        rl_operator_bottom.animate().alpha(1);
        bt_stop_record.animate().alpha(0);
    }

    /**
     * The chronometer base is set to now, so the display counts up from zero when recording
     * starts.
     */
    public void startRecordTimer() {
        missAllOperator();
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    /**
     * The base is reset after stopping, so the next start, or the idle display, begins again from
     * zero.
     */
    public void stopRecordTimer() {
        showAllOperator();
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
    }


    /**
     * Called back by the delegate after focus(); true shows the followed label.
     */
    @Override
    public void focusBack(boolean attention) {
        tv_focus.setText(attention ? "已关注" : "关注");
    }

    PointF clickPoint;
    float previewAlpha;
    long clickTime;

    /**
     * Shows the goods list in a bottom dialog. Tapping an item's buy closes the dialog and
     * forwards the chosen goods together with the current live to the delegate.
     */
    @Override
    public void goodsBack(List<GoodsModule> goodsModules) {
        final BaseBottomDialog sexDialog = BaseBottomDialog.newInstance(com.common.R.layout.base_dialog_choosenumss);
        // Running the pending fragment transaction at once creates the dialog, so getDialog()
        // below is not null when the RecyclerView is looked up.
        sexDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "sexDialog");
        ((FragmentActivity) context).getSupportFragmentManager().executePendingTransactions();
        RecyclerView recyclerView = sexDialog.getDialog().findViewById(com.common.R.id.recyclerViewzb);
        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // The adapter has a single view type. Binding reads items back from the baseEmptyAdapter
        // field, which is assigned before setAdapter can trigger any bind.
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveGoodsItemViewHolder(context,
                        LayoutInflater.from(context).inflate(R.layout.viewholder_live_goods_list_item, null), new LiveGoodsItemViewHolder.LiveGoodsItemDelegate() {
                    @Override
                    public void buy(GoodsModule goodsModule) {
                        sexDialog.dismiss();
                        if (liveInRoomViewHolderDelegate != null) {
                            liveInRoomViewHolderDelegate.buy(goodsModule, liveModule);
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((LiveGoodsItemViewHolder) holder).bindData((GoodsModule) baseEmptyAdapter.getItem(position));
            }
        });

        recyclerView.setAdapter(baseEmptyAdapter);
        // Clearing before addAll replaces the list with exactly the goods passed in. An empty list
        // leaves an empty dialog.
        baseEmptyAdapter.clear();
        baseEmptyAdapter.addAll(goodsModules);
    }

    BaseEmptyAdapter baseEmptyAdapter;

    @OnClick(R.id.iv_rechoose)
    public void againRecord() {


    }


    /**
     * Host callbacks for navigation, recording, refresh locking, sharing, follow, goods lookup and
     * purchase. focus and getGoodsModule receive this holder as the LiveInRoomBackDelegate that
     * their results go back to.
     */
    public interface LiveInRoomViewHolderDelegate {
        void exitActivity();

        void startRecord(LiveInRoomViewHolder liveInRoomViewHolder);

        void finishRecord(LiveInRoomViewHolder liveInRoomViewHolder);

        void stopRecord(LiveInRoomViewHolder liveInRoomViewHolder);

        void changeRefreshEnable(boolean enable);

        void notifyToRightPanel(LiveModule liveModule);

        void share(LiveModule liveModule);

        void errorPlayRtmpUrl(String playRtmpUrl);

        void focus(LiveModule liveModule, LiveInRoomBackDelegate liveInRoomBackDelegate);

        void getGoodsModule(LiveModule liveModule, LiveInRoomBackDelegate liveInRoomBackDelegate);

        void buy(GoodsModule goodsModule, LiveModule liveModule);

        void roomHasSolid();
    }
}
