/*
 * Shows the shop owner's dashboard. It fetches the user's shop details from the server, fills the
 * header, badges and type-specific panels, and sends taps on each entry to another screen.
 * onViewCreated sets up pull-to-refresh and registers for EventBus events and a "MSG_ACTION"
 * broadcast; doLogicFunc then shows a progress circle and runs the first fetch, and each pull
 * reruns it. The fetched UserInfoBean is kept in userInfoBean, which the click handlers read and
 * shopInfoChange patches. onDestroy undoes both registrations made in onViewCreated.
 */
package bom.brirator.pzhiboplay.activity.person;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsManager.GroupGoodsManagerActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsManager.SampleCoatGoodsManagerActivity;
import bom.brirator.pzhiboplay.activity.person.wallet.WalletActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.ShopManagerModule;
import com.common.retrofit.entity.result.KDSJBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.Activity.ChartCenterActivity;
import com.brirator.pzhiboplay.Activity.FeedBackActivity;
import com.brirator.pzhiboplay.Activity.KDSJActivity;
import com.brirator.pzhiboplay.Activity.Live_SetActivity;
import com.brirator.pzhiboplay.Activity.MyOrderActivity;
import com.brirator.pzhiboplay.Activity.MyPJActivity;
import com.brirator.pzhiboplay.Activity.Shop_Manage_Activity;
import com.brirator.pzhiboplay.Activity.productionManager.Goods_Manage_Activity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.MaxImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOperatorActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Expiry text; hidden whenever the fetched expire time is zero or less.
     */
    @BindView(R.id.tv_back_time)
    TextView tv_back_time;

    //头像
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    //店铺名称
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Filled with the server-supplied shop type title on every successful fetch.
     */
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;

    /**
     * Back arrow whose drawable is swapped as the network-error view is added or removed.
     */
    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.ll_free)
    View ll_free;

    @BindView(R.id.ll_mvp_renew)
    View ll_mvp_renew;

    //样衣版
    @BindView(R.id.ll_sample_clothes)
    View ll_sample_clothes;

    /**
     * Last user detail from the server. It is null until the first fetch succeeds, and the
     * handlers that need it return early until then.
     */
    UserInfoBean userInfoBean;
    /**
     * Order badge, shown only when the fetched order number is above zero.
     */
    @BindView(R.id.tv_order_count)
    View tv_order_count;
    /**
     * Unread-message badge, driven both by the broadcast receiver and by onResume.
     */
    @BindView(R.id.tv_message_count)
    View tv_message_count;
    @BindView(R.id.ll_announcement_manager1)
    View ll_announcement_manager1;

    @BindView(R.id.ll_announcement_manager2)
    View ll_announcement_manager2;
    @BindView(R.id.ll_group_goods)
    View ll_group_goods;

    /**
     * Receives shop edits posted on EventBus and copies each non-empty field into userInfoBean, so
     * a later tap on the shop manager entry passes the new values. Only the face image is redrawn
     * here. An event that arrives before the first fetch is dropped, because there is no bean to
     * patch yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopInfoChange(ShopManagerModule module) {
        if (module == null || userInfoBean == null) return;
        if (!TextUtils.isEmpty(module.getShop_face())) {
            userInfoBean.setShop_face(module.getShop_face());
            ImageLoaderUtils.displayCircle(iv_pic, userInfoBean.getShop_face());
        }
        if (!TextUtils.isEmpty(module.getPerson())) {
            userInfoBean.setShop_person(module.getPerson());
        }
        if (!TextUtils.isEmpty(module.getTel())) {
            userInfoBean.setShop_tel(module.getTel());
        }
        if (!TextUtils.isEmpty(module.getShop_img())) {
            userInfoBean.setShop_img(module.getShop_img());
        }
    }

    /**
     * While the error view covers the page, switches to the icon_black drawable and the
     * translateSetTextColerStatusBar status bar style.
     */
    @Override
    protected void addNetErrorView() {
        super.addNetErrorView();
        icon_back.setImageResource(R.mipmap.icon_black);
        ScreenUtils.translateSetTextColerStatusBar(((Activity) context));
    }

    /**
     * Restores the normal back icon and the same translucent status bar that getLayoutId sets.
     */
    @Override
    protected void removeNetErrorView() {
        super.removeNetErrorView();
        icon_back.setImageResource(R.mipmap.icon_back);
        ScreenUtils.translateStatusBar(((Activity) context));
    }

    /**
     * Applies the translucent status bar and TranslucentTheme as a side effect of supplying the
     * layout id.
     */
    @Override
    protected int getLayoutId() {
        ScreenUtils.translateStatusBar(((Activity) context));
        setTheme(R.style.TranslucentTheme);
        return R.layout.activity_shop_operator;
    }

    @Override
    protected void onViewCreated() {
        // Must stay paired with the unregister in onDestroy, or the activity keeps receiving
        // events after it is gone.
        EventBus.getDefault().register(this);
        smartRefreshLayout
                .setRefreshHeader(new MaterialHeader(this));
        // Only pull-to-refresh is used; loadComplete still finishes load-more so one helper covers
        // both states.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull refetches the whole user detail, not just the changed parts.
                initDataFromServer(true);
            }
        });
        if (isFinishing()) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction("MSG_ACTION");
        // Registers with the highest possible priority; every "MSG_ACTION" broadcast reaches
        // messageReceiver.
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(messageReceiver, filter);
    }

    /**
     * Passes a fixed count of 1, so a broadcast can only show the badge. Hiding it again waits for
     * onResume, which reads the real unread count.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            judgeAndShowMessageCount(1);
        }
    };

    @Override
    protected void doLogicFunc() {
        // The progress circle is shown only on the first load; a refresh relies on the header
        // instead. Both are stopped in loadComplete.
        ProgressUtil.showCircleProgress(this);
        initDataFromServer(true);
    }

    /**
     * Requests the user detail and adds the subscriber to rxManager. Both the success path and the
     * error path call loadComplete first, so the spinner and the refresh header stop either way.
     */
    @Override
    protected void initDataFromServer(boolean isFirst) {
        CommonSubscriber<UserInfoBean> commonSubscriber = new CommonSubscriber<UserInfoBean>(new SubscriberListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean t) {
                loadComplete();
                userInfoBean = t;
                if (null != userInfoBean) {
                    //头像
                    ImageLoaderUtils.displayCircle(iv_pic, userInfoBean.getShop_face());
                    // An empty shop name falls back to the placeholder label.
                    if (TextUtils.isEmpty(userInfoBean.getShop_name())) {
                        tv_name.setText("店铺名称");
                    } else {
                        tv_name.setText(userInfoBean.getShop_name());
                    }
                    judgeOrderCount(userInfoBean.getOrder_number());
                    judgeTypeAndShowPanel(userInfoBean.getShop_type());
                    // The expiry text is used only when getExpire_time() is positive. For example,
                    // 0 gives "", so judgeTimeAndShowPanel hides tv_back_time, while any positive
                    // value shows getExpire_at().
                    String time = userInfoBean.getExpire_time() <= 0 ? "" : userInfoBean.getExpire_at();
                    judgeTimeAndShowPanel(time);
                    tv_shop_type.setText(userInfoBean.getShop_type_title());
                }
            }

            @Override
            public void onError(String msg, int errorCode) {
                loadComplete();
                ToastManager.showShortToast(msg);
            }
        });
        UserMethods.getInstance().userDetail(commonSubscriber);
        rxManager.add(commonSubscriber);
    }

    /**
     * Dismisses the progress circle and ends both refresh and load-more, whichever of them is
     * running.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the chat SDK's unread count every time the screen returns to the front. A count
        // of 0 hides a badge that a broadcast turned on.
        judgeAndShowMessageCount(EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    private void judgeTimeAndShowPanel(String time) {
        // Visibility and text are set together, so an empty string both hides the view and clears
        // stale text.
        tv_back_time.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        tv_back_time.setText(time);
    }

    /**
     * Hides all five type panels first, then shows the set for the type. Type 1 shows renew and
     * announcement 2, type 2 shows sample clothes and announcement 2, and type 3 shows
     * announcement 1. Any other value leaves them all hidden. The reset matters when a refresh
     * returns a different type.
     */
    private void judgeTypeAndShowPanel(int shop_type) {
        ll_free.setVisibility(View.GONE);
        ll_mvp_renew.setVisibility(View.GONE);
        ll_sample_clothes.setVisibility(View.GONE);
        ll_announcement_manager1.setVisibility(View.GONE);
        ll_announcement_manager2.setVisibility(View.GONE);
        switch (shop_type) {
            case 1:
                ll_mvp_renew.setVisibility(View.VISIBLE);
                ll_announcement_manager2.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_sample_clothes.setVisibility(View.VISIBLE);
                ll_announcement_manager2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_announcement_manager1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    protected void judgeAndShowMessageCount(int count) {
        tv_message_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    protected void judgeOrderCount(int order_number) {
        if (order_number > 0) {
            tv_order_count.setVisibility(View.VISIBLE);
        } else {
            tv_order_count.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.icon_back)
    public void back() {
        onBackPressed();
    }

    //查看大图
    @OnClick(R.id.iv_pic)
    public void showPic() {
        // Nothing to enlarge before the first fetch succeeds.
        if (userInfoBean == null) {
            return;
        }
        MaxImageView.SingleImageView(this, userInfoBean.getShop_face());
    }

    /**
     * 店铺管理
     */
    @OnClick(R.id.ll_shop_manager)
    public void shopManager() {
        if (userInfoBean == null) {
            return;
        }
        // Passes face, person, shop image and phone as extras, taken from userInfoBean, which
        // shopInfoChange may already have patched.
        startActivity(new Intent(this, Shop_Manage_Activity.class).putExtra("face", userInfoBean.getShop_face()).putExtra("name", userInfoBean.getShop_person()).putExtra("shop_img", userInfoBean.getShop_img()).putExtra("phone", userInfoBean.getShop_tel()));
    }

    /**
     * 生产管理
     */
    @OnClick(R.id.ll_goods_manager)
    public void goodsManager() {
        gotoActivity(Goods_Manage_Activity.class);

    }

    /**
     * 直播管理
     */
    @OnClick(R.id.ll_live_manager)
    public void liveManager() {
        if (userInfoBean == null) {
            return;
        }
        // The shop id is sent as a string built by concatenation.
        startActivity(new Intent(this, Live_SetActivity.class).putExtra("shop_id", "" + userInfoBean.getShop_id()));

    }

    /**
     * 我的订单
     */
    @OnClick(R.id.ll_my_order)
    public void myOrder() {
        gotoActivity(MyOrderActivity.class);

    }

    /**
     * 我的钱包
     */
    @OnClick(R.id.ll_my_wallet)
    public void myWallet() {
        gotoActivity(WalletActivity.class);
    }

    /**
     * 公告管理
     */
    @OnClick({R.id.ll_announcement_manager1, R.id.ll_announcement_manager2})
    public void announcementManager() {
        gotoActivity(FeedBackActivity.class);
    }


    /**
     * 我的评价
     */
    @OnClick(R.id.ll_my_message)
    public void myMessage() {
        gotoActivity(MyPJActivity.class);
    }

    /**
     * 客服消息
     */
    @OnClick(R.id.ll_customer_service_news)
    public void customerServiceNews() {
        gotoActivity(ChartCenterActivity.class);
    }

    /**
     * 续费MVP特权
     */
    @OnClick(R.id.ll_mvp_renew)
    public void mupRenew() {
        // Calls paydata first and opens KDSJActivity only after it succeeds. The returned KDSJBean
        // is not passed on; an error shows its message instead.
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<KDSJBean> commonSubscriber = new CommonSubscriber<KDSJBean>(new SubscriberListener<KDSJBean>() {
            @Override
            public void onNext(KDSJBean t) {
                ProgressUtil.missCircleProgress();
                gotoActivity(KDSJActivity.class);
            }

            @Override
            public void onError(String msg, int errorCode) {
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });
        ShopMethods.getInstance().paydata(commonSubscriber);
        rxManager.add(commonSubscriber);

    }

    /**
     * 样衣生产管理
     */
    @OnClick(R.id.ll_sample_clothes)
    public void sampleClothes() {
        gotoActivity(SampleCoatGoodsManagerActivity.class);
    }

    /**
     * 拼团管理
     */
    @OnClick(R.id.ll_group_goods)
    public void groupGoodsManager() {
        gotoActivity(GroupGoodsManagerActivity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and the receiver registration from onViewCreated.
        EventBus.getDefault().unregister(this);
        context.unregisterReceiver(messageReceiver);
    }

    @Override
    protected boolean isSpecialTitleView() {
        return true;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
}
