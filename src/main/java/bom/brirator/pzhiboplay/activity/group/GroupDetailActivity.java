/*
 * Shows one group-buy order, fetched by the "groupID" extra: goods, both prices, expected delivery
 * info, up to four service badges, member avatars and a countdown that updates every second until
 * the group ends. doLogicFunc shows a progress circle and calls the private initDataFromServer,
 * and pull-to-refresh repeats the same call. Its success callback stores the GroupListScrollModule
 * that every click handler and the countdown read, then restarts a Timer. The Timer posts message
 * 1 to the main-thread handler each second, so resetInfo can rewrite the countdown text or stop
 * the timer once the end time has passed. The bottom button builds a share popup for members, and
 * for anyone else it fetches goods details and opens a buy dialog.
 */
package bom.brirator.pzhiboplay.activity.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsGroupDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.activity.order.OrderAddressActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.dialog.CardBuyDialog;
import bom.brirator.pzhiboplay.dialog.ServerInfoDialog;
import bom.hzxmkuar.pzhiboplay.util.DateStringUtils;
import bom.brirator.pzhiboplay.viewHolder.server_select.ServerSimpleViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.ShareInfoBean;
import com.common.module.group.GroupListScrollModule;
import com.common.module.server_select.ServerSelectModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.AddressBean;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.view.SharePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupDetailActivity extends BaseActivity {


    /**
     * Drives the countdown. It is non-null only while a countdown runs, startAutoPlay replaces it
     * and stopAutoPlay cancels and clears it.
     */
    private Timer mTimer;
    /**
     * Created on the main thread with the no-arg constructor, so it is bound to the main looper.
     * The Timer thread must not touch views, so it sends what=1 here and resetInfo runs on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//每秒刷新倒计时
                resetInfo();
            }
        }
    };


    BaseEmptyAdapter baseEmptyAdapter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_money_single)
    TextView tv_money_single;
    @BindView(R.id.ll_address)
    View ll_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_money_group)
    TextView tv_money_group;
    @BindView(R.id.recyclerView_server)
    RecyclerView recyclerView_server;
    @BindView(R.id.ll_server_bottom)
    View ll_server_bottom;
    @BindView(R.id.tv_group_info)
    TextView tv_group_info;
    @BindView(R.id.ll_status)
    View ll_status;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.iv_pic_main)
    ImageView iv_pic_main;
    @BindView(R.id.iv_one_default)
    View iv_one_default;
    @BindView(R.id.iv_other_default)
    View iv_other_default;
    @BindView(R.id.iv_person)
    ImageView iv_person;
    @BindView(R.id.iv_address_arrow)
    View iv_address_arrow;
    @BindView(R.id.tv_pre_deliver_time)
    TextView tv_pre_deliver_time;

    SharePopupWindow sharePopupWindow;
    /**
     * Read from the "groupID" extra, and 0 when that extra is missing. It is sent with the detail
     * request and passed as "orderID" to the address picker.
     */
    long groupID;
    /**
     * From the "isSold" extra. When true, the address row is disabled and the arrow and bottom
     * button are hidden at creation.
     */
    boolean isSoldPerson;

    /**
     * Last successful server response. It stays null until the first load succeeds, so the click
     * handlers and resetInfo return early while it is null.
     */
    GroupListScrollModule groupListScrollModule;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        setNavigationBack("拼团详情");
        groupID = getIntent().getLongExtra("groupID", 0);
        isSoldPerson = getIntent().getBooleanExtra("isSold", false);
        // ORs in the strike-through flag so the paint flags already set are kept and the single
        // price shows as crossed out.
        tv_money_single.setPaintFlags(tv_money_single.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer();
            }
        });
        // Only pull-to-refresh is used; this screen has no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        ll_address.setEnabled(!isSoldPerson);
        iv_address_arrow.setVisibility(isSoldPerson ? View.GONE : View.VISIBLE);
        tv_button.setVisibility(isSoldPerson ? View.GONE : View.VISIBLE);
        // Every row is a ServerSimpleViewHolder, and tapping any row calls serverClick, which
        // opens the full service list.
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ServerSimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_serverinfo, parent, false), new ServerSimpleViewHolder.ServerSimpleDelegate() {
                    @Override
                    public void clickItem() {
                        serverClick();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ServerSimpleViewHolder) holder).bindData((ServerSelectModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // A single view type, so onCreateViewHolder never branches.
                return 0;
            }
        });

        recyclerView_server.setAdapter(baseEmptyAdapter);
    }

    /**
     * Left empty; this screen loads through the private no-argument overload instead.
     */
    @Override
    protected void initDataFromServer(boolean pullToRefresh) {

    }

    @Override
    protected void doLogicFunc() {
        // The progress circle is dismissed by loadComplete in either callback.
        ProgressUtil.showCircleProgress(context);
        initDataFromServer();
    }

    private void initDataFromServer() {
        CommonSubscriber<GroupListScrollModule> subscriber = new CommonSubscriber<>(new SubscriberListener<GroupListScrollModule>() {
            @Override
            public void onNext(GroupListScrollModule groupModule) {
                // Ends the progress circle and the pull-to-refresh animation before the views are
                // filled.
                loadComplete();
                groupListScrollModule = groupModule;
                tv_name.setText(groupModule.getPerson());
                tv_tel.setText(groupModule.getTel());
                tv_address.setText(groupModule.getAddress());
                ImageLoaderUtils.display(iv_pic, groupModule.getGoods_img());
                tv_goods_name.setText(groupModule.getGoods_name());
                tv_status.setText(groupModule.getGroup_number() + "人团");
                tv_money_group.setText(groupModule.getPrice());
                tv_money_single.setText(groupModule.getRetail_price());
                String dateStr = groupModule.getGroup_delivery_time_info();
                tv_pre_deliver_time.setVisibility(TextUtils.isEmpty(dateStr) ? View.GONE : View.VISIBLE);
                tv_pre_deliver_time.setText(dateStr);
                // Cleared before refilling so a refresh does not append a second copy of the
                // badges.
                baseEmptyAdapter.clear();
                List<ServerSelectModule> list = groupModule.getService_description_info();
                if (list != null && !list.isEmpty()) {
                    List<ServerSelectModule> showList = new ArrayList<>();
                    // At most four badges are shown. With six items, for example, only the first
                    // four reach the adapter, while serverClick still passes all six to the
                    // dialog.
                    if (list.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            showList.add(list.get(i));
                        }
                    } else {
                        showList.addAll(list);
                    }
                    ll_server_bottom.setVisibility(View.VISIBLE);
                    // Span count equals the number shown so all badges share one row, e.g. three
                    // items give three columns. This branch only runs for a non-empty list, so the
                    // count is at least 1.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, showList.size());
                    recyclerView_server.setLayoutManager(gridLayoutManager);
                    baseEmptyAdapter.addAll(showList);
                } else {
                    ll_server_bottom.setVisibility(View.GONE);
                }
                // The countdown line is shown only when getPeople() is positive; resetInfo puts
                // the same count into its text.
                tv_group_info.setVisibility(groupModule.getPeople() > 0 ? View.VISIBLE : View.GONE);
                // Restarts the timer on every load. The first tick has no delay, so the countdown
                // text is filled at once.
                startAutoPlay();
                // The first entry goes to iv_pic_main. The second goes to iv_person, or the
                // placeholder mipmap is used when it is empty or when only one entry exists. An
                // empty list leaves both images as they were.
                List<String> images = groupListScrollModule.getGroup_user();
                if (images.size() > 0) {
                    if (images.size() > 1) {
                        ImageLoaderUtils.displayCircle(iv_pic_main, ImageLoaderUtils.getOriginImg(images.get(0)));
                        if (TextUtils.isEmpty(images.get(1))) {
                            iv_person.setImageDrawable(context.getResources().getDrawable(R.mipmap.shouweituanyuan));
                        } else {
                            ImageLoaderUtils.displayCircle(iv_person, ImageLoaderUtils.getOriginImg(images.get(1)));
                        }
                    } else {
                        ImageLoaderUtils.displayCircle(iv_pic_main, ImageLoaderUtils.getOriginImg(images.get(0)));
                        iv_person.setImageDrawable(context.getResources().getDrawable(R.mipmap.shouweituanyuan));
                    }
                }
                // Non-members get the address row hidden and the "join group" label. Members see
                // the address row and the "invite friends" label, and inviteParent branches on the
                // same check.
                if (!isInGroup()) {
                    ll_address.setVisibility(View.GONE);
                    tv_button.setText("我要参团");
                } else {
                    ll_address.setVisibility(View.VISIBLE);
                    tv_button.setText("邀请好友拼团");
                }
            }

            @Override
            public void onError(String message, int code) {
                loadComplete();
                ToastManager.showShortToast(message);
            }
        });
        // The subscriber is registered with rxManager after the request is started.
        NormalMethods.getInstance("group").groupDetail(subscriber, groupID);
        rxManager.add(subscriber);
    }

    private boolean isInGroup() {
        // Membership is the in_group flag equal to 1. Callers must make sure the module is
        // non-null first.
        return groupListScrollModule.getIn_group() == 1;
    }

    /**
     * Runs once per second from the handler and returns early before the first load.
     */
    private void resetInfo() {
        if (groupListScrollModule == null) {
            return;
        }
        // update_time is in seconds and is scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000. The long literal keeps the product in long arithmetic. A null result is
        // treated as the end time having passed.
        String desc = DateStringUtils.getCountDownStr(System.currentTimeMillis(), groupListScrollModule.getUpdate_time() * 1000L);
        if (desc == null) {
            // Once the group has ended, the timer is stopped, the "ended" text is shown and the
            // button is hidden.
            stopAutoPlay();
            tv_group_info.setText("已结束");
            tv_button.setVisibility(View.GONE);
        } else {
            tv_group_info.setText("还差" + groupListScrollModule.getPeople() + "人拼团成功，" + desc + "后结束");
            tv_button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stopping first means repeated loads or refreshes never leave two timers posting ticks.
     */
    private void startAutoPlay() {
        stopAutoPlay();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message and the handler does
                // the view work.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }, 0, 1000);
    }


    /**
     * Does nothing when no timer is running, so it can be called repeatedly.
     */
    public void stopAutoPlay() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before queued what=1 messages are removed, so no new tick can be
        // enqueued after the cleanup and no resetInfo runs during teardown.
        stopAutoPlay();
        handler.removeMessages(1);
        super.onDestroy();
    }

    @OnClick(R.id.tv_button)
    public void inviteParent() {
        if (groupListScrollModule == null) {
            return;
        }
        // Members get a share popup. Non-members get the goods details fetched, then either the
        // login screen or the buy dialog.
        if (isInGroup()) {//已经参团了
            ShareInfoBean shareInfoBean = groupListScrollModule.getShare();
            if (shareInfoBean == null) {
                return;
            }
            // The share payload carries the current DataCenter.UserId.
            ShareBean shareBean = new ShareBean(shareInfoBean.getTitle(), shareInfoBean.getImg(),
                    shareInfoBean.getContent(), shareInfoBean.getUrl(), DataCenter.UserId);
            // Built per tap, so share data from a refresh is picked up.
            if (sharePopupWindow != null) {
                // Any earlier popup is dismissed before the field is replaced, so only the newest
                // one stays referenced.
                sharePopupWindow.dismiss();
            }
            sharePopupWindow = new SharePopupWindow(context, smartRefreshLayout, shareBean);
        } else {
            ProgressUtil.showCircleProgress(context);
            CommonSubscriber<GoodsModule> subscriber = new CommonSubscriber<>(new SubscriberListener<GoodsModule>() {
                @Override
                public void onNext(GoodsModule goodsModule) {
                    loadComplete();
                    // A UserId of 0 is treated as not logged in, so the login screen opens instead
                    // of the dialog.
                    if (DataCenter.UserId == 0){
                        gotoActivity(LoginActivity.class);
                    }else {
                        // The dialog is told to hide buy-now, is given type 2, and is given the
                        // group id from the loaded module rather than the intent extra.
                        CardBuyDialog dialog = new CardBuyDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("containBuyNow", false);
                        bundle.putParcelable("goodsModule", goodsModule);
                        bundle.putInt("type", 2);
                        bundle.putLong("groupID", groupListScrollModule.getGroup_id());
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "sexDialog");
                        // Forces the show transaction to run now instead of on a later frame.
                        getSupportFragmentManager().executePendingTransactions();
                    }
                }

                @Override
                public void onError(String message, int code) {
                    ProgressUtil.missCircleProgress();
                    ToastManager.showShortToast(message);
                    loadComplete();
                }
            });
            // The goods id is turned into a string by concatenation because detailDataNew takes a
            // String.
            GoodsMethods.getInstance().detailDataNew(subscriber, "" + groupListScrollModule.getGoods_id());
            rxManager.add(subscriber);
        }
    }

    @OnClick(R.id.ll_address)
    public void selectAddress() {
        // The request code 1001 is matched in onActivityResult to read the chosen address.
        Intent intent = new Intent(context, OrderAddressActivity.class);
        intent.putExtra("orderID", groupID);
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.card_goods)
    public void showGoods() {
        if (groupListScrollModule != null) {
            startActivity(new Intent(context, GoodsGroupDetailActivity.class).putExtra("id", groupListScrollModule.getGoods_id()));
        }
    }

    @OnClick(R.id.ll_server_bottom)
    public void serverClick() {
        // The list shown here is the full service list, not the four-item slice in the adapter.
        if (groupListScrollModule == null || groupListScrollModule.getService_description_info() == null) {
            return;
        }
        ServerInfoDialog dialog = new ServerInfoDialog();
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the list is cast to one.
        bundle.putParcelableArrayList("module", (ArrayList) groupListScrollModule.getService_description_info());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "sexServer");
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both RESULT_OK and request 1001. These lines add the consignee and address
        // labels, while the server load sets raw values.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            AddressBean.ListsBean listsBean = (AddressBean.ListsBean) data.getSerializableExtra("data");
            tv_name.setText("收货人：" + listsBean.getPerson());
            tv_tel.setText(listsBean.getTel());
            tv_address.setText("收货地址:" + listsBean.getAddress());
        }
    }

    /**
     * Shared by both callbacks of each request. The null check matters because unbind sets
     * smartRefreshLayout to null.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
