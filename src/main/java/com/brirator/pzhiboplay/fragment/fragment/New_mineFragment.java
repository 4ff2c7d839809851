/*
 * Shows the signed-in user's profile screen and routes taps on it to other screens. The screen
 * includes the avatar, nickname, points, balance, collection counters, order-stage badges and shop
 * status. Data comes only from initDataFromServer. It runs from doLogicFunc, from onResume and
 * pull-to-refresh when DataCenter.UserId is non-zero, and after a successful LoginEventModule
 * event through autoRefresh. Its success callback fills the views and caches shop fields that
 * goMyShop reads later. The EventBus registration made in onViewCreated is removed in
 * onDestroyView, and each click handler sends a user whose UserId is 0 to LoginActivity first.
 */
package com.brirator.pzhiboplay.fragment.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.MineWebViewActivity;
import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.brirator.pzhiboplay.activity.person.ShopOperatorActivity;
import bom.brirator.pzhiboplay.activity.person.SystemSetActivity;
import bom.brirator.pzhiboplay.activity.person.open_shop.MealSelectActivity;
import bom.brirator.pzhiboplay.activity.person.wallet.WalletActivity;
import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.util.H5Url;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.Constants;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.KDSJBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.SPUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.Activity_AllOrder;
import com.brirator.pzhiboplay.Activity.JFActivity;
import com.brirator.pzhiboplay.Activity.KDSJActivity;
import com.brirator.pzhiboplay.Activity.MainApplication;
import com.brirator.pzhiboplay.Activity.MyAboutDPActivity;
import com.brirator.pzhiboplay.Activity.MyAddressActivity;
import com.brirator.pzhiboplay.Activity.MyDPRZActivity;
import com.brirator.pzhiboplay.Activity.MyScActivity;
import com.brirator.pzhiboplay.Activity.MyZJActivity;
import com.brirator.pzhiboplay.Activity.PerSonalActivity;
import com.brirator.pzhiboplay.Activity.RZOneActivity;
import com.brirator.pzhiboplay.Activity.RZResultActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class New_mineFragment extends BaseFragment {
    @BindView(R.id.mine_src)
    ImageView mineSrc;
    @BindView(R.id.mine_name)
    TextView mine_name;
    @BindView(R.id.mine_money)
    LinearLayout mineMoney;
    @BindView(R.id.my_zuji)
    LinearLayout myZuji;
    @BindView(R.id.mine_collect)
    TextView mine_collect;
    @BindView(R.id.mine_focus)
    TextView mine_foces;
    @BindView(R.id.mine_track)
    TextView mine_track;
    @BindView(R.id.mine_kefu)
    RelativeLayout mineKefu;
    @BindView(R.id.fukuan)
    LinearLayout fukuan;
    @BindView(R.id.fahuo)
    LinearLayout fahuo;
    @BindView(R.id.queren)
    LinearLayout queren;
    @BindView(R.id.pingjia)
    LinearLayout pingjia;
    @BindView(R.id.shop_look)
    LinearLayout shopLook;
    @BindView(R.id.set)
    ImageView set;
    @BindView(R.id.bangzhu)
    RelativeLayout bangzhu;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_wait_pay_count)
    TextView tv_wait_pay_count;
    @BindView(R.id.tv_confirm_count)
    TextView tv_confirm_count;
    @BindView(R.id.tv_evaluate_count)
    TextView tv_evaluate_count;
    @BindView(R.id.tv_delivered_count)
    TextView tv_delivered_count;
    @BindView(R.id.All_dingdan)
    TextView AllDingdan;
    @BindView(R.id.wddp)
    RelativeLayout wddp;
    @BindView(R.id.my_shop)
    TextView my_shop;
    @BindView(R.id.jifen)
    LinearLayout jifen;
    @BindView(R.id.my_money)
    TextView mine_money;
    @BindView(R.id.mine_audit)
    TextView mine_audit;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.goods_collect)
    LinearLayout goodsCollect;
    @BindView(R.id.icon_service)
    ImageView iconService;
    @BindView(R.id.icon_help)
    ImageView iconHelp;
    @BindView(R.id.tv_special_number)
    TextView tv_special_number;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * Runs on the main thread because it touches views. autoRefresh fires the refresh listener set
     * in onViewCreated, which reloads only when a user id is present. Events with loginOK false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginBack(LoginEventModule eventModule) {
        if (eventModule.loginOK) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_minefragment;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    /**
     * Values cached from the last successful user-detail response; all stay null until the first
     * success. Numeric fields are turned into strings with + "", so a shop_status of 2 is stored
     * as "2". mShop_status and mIs_pay are assigned together, so mIs_pay is non-null whenever
     * mShop_status is.
     */
    private String mKefu_tel, mUser_type, mShop_status, mIs_pay, mShop_id, mShop_name, mShop_comments, mShop_face, mShMoney;
    @BindView(R.id.my_jifen)
    TextView myjifen;
    /**
     * Latest user-detail response, null until a request succeeds. Several click cases and goMyShop
     * return early when it is null.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected void onViewCreated(View view) {
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "person");
        // Registers for LoginEventModule; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        // Shows the default avatar until the server response supplies a face path.
        ImageLoaderUtils.displayCircle(mineSrc, R.mipmap.default_pic);

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // With no logged-in user, the refresh is ended at once so the header does not keep
                // spinning. Otherwise loadComplete ends it when the request returns.
                if (DataCenter.UserId != 0) {
                    initDataFromServer();
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });
        // Only pull-down refresh is used; the list never loads more.
        smartRefreshLayout.setEnableLoadMore(false);

        // 80dp is converted to pixels and used as the scroll distance over which the top bar fades
        // in.
        int highTop = DpUtil.dip2px(context, 80);
        scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                float scrollY = scroll_view.getScrollY();
                System.out.println("------------ " + scrollY);
                // Alpha grows linearly with scroll, then stays at 1. For example, if highTop is
                // 240px, a scrollY of 120 gives 120 / 240 = 0.5, and any scrollY above 240 gives
                // 1. scrollY is a float, so the division is not truncated.
                if (scrollY > highTop) {
                    view_top.setAlpha(1);
                } else {
                    float alpha = scrollY / highTop;
                    view_top.setAlpha(alpha);
                }
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // Shows the blocking spinner for the first load; loadComplete hides it in either callback.
        ProgressUtil.showCircleProgress(getActivity());
        initDataFromServer();
    }

    /**
     * The boolean overload does nothing; this fragment loads through the private no-argument
     * initDataFromServer below.
     */
    @Override
    protected void initDataFromServer(boolean initiateRefresh) {

    }

    /**
     * Requests the user details and applies them to the screen and caches. Both onNext and onError
     * call loadComplete first, so the refresh header and spinner are cleared whatever the outcome.
     */
    private void initDataFromServer() {
        CommonSubscriber<UserInfoBean> subscriber = new CommonSubscriber<UserInfoBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                loadComplete();
                // Stored in the field so the click handlers and goMyShop can use the latest data.
                New_mineFragment.this.userInfoBean = (UserInfoBean) o;
                // The push registration id is sent to the server only when it differs from the one
                // stored there. A null id on either side is compared as an empty string rather than
                // passed to equals().
                if (New_mineFragment.this.userInfoBean != null && !(New_mineFragment.this.userInfoBean.getJpush_id() == null ?
                        "" : New_mineFragment.this.userInfoBean.getJpush_id()).equals(MainApplication.mRegistrationId == null ?
                        "" : MainApplication.mRegistrationId)) {
                    // The result of this update is ignored on success; only an error message is
                    // shown.
                    NormalMethods.getInstance("user").updateJPushId(
                            new CommonSubscriber<>(new SubscriberListener() {
                                @Override
                                public void onNext(Object o) {
                                }

                                @Override
                                public void onError(String message, int code) {
                                    ToastManager.showShortToast(message);
                                }
                            }), MainApplication.mRegistrationId
                    );
                }
                // Called before the null check because judgeAndChangeCount handles a null bean by
                // hiding all four badges.
                judgeAndChangeCount(New_mineFragment.this.userInfoBean);
                if (New_mineFragment.this.userInfoBean != null) {
                    // An empty face path restores the default image; any other path is loaded as a
                    // circular image.
                    if (New_mineFragment.this.userInfoBean.getFace_path().equals("")) {
                        mineSrc.setImageResource(R.mipmap.default_pic);
                    } else {
                        String imgPath = New_mineFragment.this.userInfoBean.getFace_path();
                        ImageLoaderUtils.displayCircle(mineSrc, imgPath);
                    }

                    // An empty nickname shows a placeholder label and stores a separate
                    // placeholder under the "name" preference. Otherwise the real nickname is both
                    // shown and stored.
                    if (New_mineFragment.this.userInfoBean.getNickname().equals("")) {
                        mine_name.setText("昵称");
                        SPUtils.setShareString("name", "无名氏");
                    } else {
                        mine_name.setText(New_mineFragment.this.userInfoBean.getNickname());
                        SPUtils.setShareString("name", New_mineFragment.this.userInfoBean.getNickname());
                    }

                    // Numeric counts are converted to text with + "" because setText with an int
                    // would be read as a resource id.
                    tv_special_number.setText("特权次数：" + New_mineFragment.this.userInfoBean.getPrivileges());
                    tv_card_number.setText(New_mineFragment.this.userInfoBean.getCoupon_num() + "");

                    myjifen.setText(New_mineFragment.this.userInfoBean.getScore() + "");
                    mine_money.setText(New_mineFragment.this.userInfoBean.getAccount());
                    mine_collect.setText(New_mineFragment.this.userInfoBean.getGoods_collection() + "");
                    mine_foces.setText(New_mineFragment.this.userInfoBean.getShop_focus() + "");
                    mine_track.setText(New_mineFragment.this.userInfoBean.getBrowse_history() + "");

                    // Kept as strings so goMyShop can compare them with equals and pass them as
                    // intent extras.
                    mUser_type = New_mineFragment.this.userInfoBean.getUser_type() + "";
                    mShop_status = New_mineFragment.this.userInfoBean.getShop_status() + "";
                    mIs_pay = New_mineFragment.this.userInfoBean.getIs_pay() + "";
                    // Three states drive the shop row. shop_status "0" shows the open-a-shop text
                    // with a plain arrow. is_pay "1" with shop_status "2" shows the approved
                    // label. Any other combination shows the under-review label; for example,
                    // shop_status "2" with is_pay "0" falls to that last branch.
                    if (mShop_status.equals("0")) {
                        my_shop.setText("我要开店（厂）");
                        mine_audit.setText("");
                        iv_arrow.setImageResource(R.mipmap.arrow);
                    } else if (mIs_pay.equals("1") && mShop_status.equals("2")) {
                        my_shop.setText("我的店铺");
                        mine_audit.setText("审核通过");
                        mine_audit.setTextColor(getResources().getColor(R.color.colorAccent));
                        iv_arrow.setImageResource(R.mipmap.yellowarrow);
                    } else {
                        my_shop.setText("我的店铺");
                        mine_audit.setText("审核中");
                        mine_audit.setTextColor(getResources().getColor(R.color.colorAccent));
                        iv_arrow.setImageResource(R.mipmap.yellowarrow);
                    }
                    // Cached for the intents built in goMyShop.
                    mShop_comments = New_mineFragment.this.userInfoBean.getShop_comments();
                    mShop_id = New_mineFragment.this.userInfoBean.getShop_id() + "";
                    mShop_name = New_mineFragment.this.userInfoBean.getShop_person();
                    mShop_face = New_mineFragment.this.userInfoBean.getShop_face() + "";
                    mShMoney = New_mineFragment.this.userInfoBean.getMoney() + "";
                    mKefu_tel = New_mineFragment.this.userInfoBean.getKefu_tel();
                    // The service phone is saved to preferences; the mine_kefu click reads it back
                    // from there, not from mKefu_tel.
                    SPUtils.setShareString("tel", mKefu_tel);
                }
            }

            @Override
            public void onError(String message, int code) {
                loadComplete();
            }
        });
        // The subscriber is also handed to rxManager alongside the fragment's other subscriptions.
        UserMethods.getInstance().userDetail(subscriber);
        rxManager.add(subscriber);
    }

    /**
     * A null bean hides all four order badges. Otherwise each pending count is applied to its
     * badge by countViewChange.
     */
    private void judgeAndChangeCount(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            tv_wait_pay_count.setVisibility(View.GONE);
            tv_confirm_count.setVisibility(View.GONE);
            tv_delivered_count.setVisibility(View.GONE);
            tv_evaluate_count.setVisibility(View.GONE);

        } else {
            int pendingPayment = userInfoBean.getPending_payment();//待付款
            countViewChange(pendingPayment, tv_wait_pay_count);

            int pendingDeliver = userInfoBean.getPending_deliver();//待发货
            countViewChange(pendingDeliver, tv_delivered_count);

            int pendingConfirm = userInfoBean.getPending_confirm();//待确认
            countViewChange(pendingConfirm, tv_confirm_count);

            int pendingComment = userInfoBean.getPending_comment();//待评价
            countViewChange(pendingComment, tv_evaluate_count);
        }
    }

    /**
     * A count of zero or less hides the badge. A count from 1 to 99 shows the number, and anything
     * larger is capped as text: 7 shows "7", 150 shows "99+".
     */
    private void countViewChange(int countOfData, TextView targetCountView) {
        if (countOfData > 0) {
            targetCountView.setVisibility(View.VISIBLE);
            if (countOfData > 99) {
                targetCountView.setText("99+");
            } else {
                targetCountView.setText(countOfData + "");
            }
        } else {
            targetCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both refresh states and hides the spinner; shared by the success and error paths of
     * initDataFromServer.
     */
    private void loadComplete() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ProgressUtil.missCircleProgress();
    }

    /**
     * One handler serves many views and switches on the clicked view's id. A logged-out user is
     * sent to login before the switch, so no case runs while UserId is 0.
     */
    @OnClick({2131297854, 2131297364, 2131296624, 2131297371, 2131297071, 2131297048, 2131296257, 2131296614,
            2131296579, 2131297173, 2131297148, 2131296852, 2131297046, 2131296663, 2131296370, 2131297045, 2131297216,
            2131297234})
    public void onViewClicked(View v) {
        if (DataCenter.UserId == 0) {
            gotoActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            // Needs loaded data, since it passes the nickname, face path and is_auth (as a string)
            // to the next screen.
            case R.id.bangzhu://我要认证
                if (userInfoBean == null) return;
                startActivity(new Intent(context, RZOneActivity.class).putExtra("name", userInfoBean.getNickname())
                        .putExtra("face", userInfoBean.getFace_path()).putExtra("is", userInfoBean.getIs_auth() + ""));
                break;
            case R.id.set://设置
                gotoActivity(SystemSetActivity.class);
                break;
            case R.id.mine_src://头像
                if (userInfoBean == null) return;
                // A non-null nickname opens the personal screen with the nickname and face path;
                // otherwise the user is sent to login.
                if (userInfoBean.getNickname() != null) {
                    startActivity(new Intent(context, PerSonalActivity.class).putExtra("name", userInfoBean.getNickname())
                            .putExtra("face", userInfoBean.getFace_path()));
                } else
                    gotoActivity(LoginActivity.class);
                break;
            case R.id.mine_kefu:
                // ACTION_DIAL opens the dialer with the stored number without placing the call.
                // Any exception while building or starting the intent is reported with a toast
                // instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SPUtils.getShareString("tel"));
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastManager.showShortToast("电话格式不对");
                }
                break;
            case R.id.my_zuji://我的足迹
                gotoActivity(MyZJActivity.class);
                break;
            // Opens the wallet with a type extra of 1.
            case R.id.mine_money:
                Intent it = new Intent(getContext(), WalletActivity.class);
                it.putExtra("type", 1);
                startActivity(it);
                break;
            case R.id.shop_look:
                gotoActivity(MyAboutDPActivity.class);
                break;
            case R.id.goods_collect://我的商品收藏
                gotoActivity(MyScActivity.class);
                break;
            case R.id.jifen://积分
                if (DataCenter.UserId != 0) {
                    gotoActivity(JFActivity.class);
                } else
                    gotoActivity(LoginActivity.class);

                break;
            case R.id.renzheng:
                // Opens a web article built from the base web URL through JumpUtils.
                JumpUtils.parseIntentAndJump(context, Constants.BaseWebUrl + "hybird/article.html?id=2", "");
                break;
            case R.id.rl_address_manager:
                // Opens the address list with isJustManager set to true.
                if (userInfoBean == null) return;
                startActivity(new Intent(context, MyAddressActivity.class).putExtra("isJustManager", true));
                break;
            case R.id.All_dingdan:
                gotoActivity(Activity_AllOrder.class);
                break;
            // The four order-stage views each open the same order list, filtered by a type string.
            // pingjia passes "4", queren "3", fahuo "2" and fukuan "1", the same stages whose
            // counts judgeAndChangeCount shows as badges.
            case R.id.pingjia:
                startActivity(new Intent(getContext(), Activity_AllOrder.class).putExtra("type", "4"));
                break;
            case R.id.queren:
                startActivity(new Intent(getContext(), Activity_AllOrder.class).putExtra("type", "3"));
                break;
            case R.id.fahuo:
                startActivity(new Intent(getContext(), Activity_AllOrder.class).putExtra("type", "2"));
                break;
            case R.id.fukuan:
                startActivity(new Intent(getContext(), Activity_AllOrder.class).putExtra("type", "1"));
                break;
            case R.id.wddp:
                // goMyShop reads fields of userInfoBean, so it runs only after a successful load.
                if (userInfoBean == null) return;
                goMyShop();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the H5 page at Constants.BaseWebUrl + H5Url.GetPrice through JumpUtils, or sends a
     * logged-out user to login.
     */
    @OnClick(2131297261)
    public void getPrice() {
        if (DataCenter.UserId == 0) {
            gotoActivity(LoginActivity.class);
            return;
        }
        JumpUtils.parseIntentAndJump(context, Constants.BaseWebUrl + H5Url.GetPrice, "");
    }

    /**
     * Builds a single intent chosen by login state. A logged-in user gets MineWebViewActivity with
     * the coupon page URL in the MAIN_URL extra.
     */
    @OnClick(2131297064)
    public void toCard() {
        Intent intent;
        if (DataCenter.UserId == 0) {
            intent = new Intent(context, LoginActivity.class);
        } else {
            intent = new Intent(context, MineWebViewActivity.class);
            intent.putExtra("MAIN_URL", Constants.BaseWebUrl + H5Url.CouponPanel);
        }
        startActivity(intent);
    }

    /**
     * Chooses the shop screen from the cached status. With no successful load, mShop_status is
     * null and nothing happens. Status "0" opens MyDPRZActivity with face, name and id. When
     * is_pay is "1" and status is "2", an expire_time of 0 or less leads to KDSJActivity after
     * paydata succeeds if shop_type is 1, or to MealSelectActivity otherwise; a positive
     * expire_time opens ShopOperatorActivity. Any other combination, for example status "1", opens
     * RZResultActivity with status, comments, user type, money and id.
     */
    private void goMyShop() {
        if (mShop_status == null) {
            return;
        }
        if (mShop_status.equals("0")) {
            startActivity(new Intent(context, MyDPRZActivity.class).putExtra("face", mShop_face).putExtra("name", mShop_name).putExtra("id", mShop_id));
        } else if (mIs_pay.equals("1") && mShop_status.equals("2")) {
            if (userInfoBean.getExpire_time() <= 0) {
                if (userInfoBean.getShop_type() == 1) {
                    // The spinner shown here is hidden in both callbacks; the paydata response is
                    // only used as a success signal before opening KDSJActivity.
                    ProgressUtil.showCircleProgress(getActivity());
                    CommonSubscriber<KDSJBean> subscriber = new CommonSubscriber<KDSJBean>(new SubscriberListener() {
                        @Override
                        public void onNext(Object o) {
                            ProgressUtil.missCircleProgress();
                            gotoActivity(KDSJActivity.class);
                        }

                        @Override
                        public void onError(String message, int code) {
                            ProgressUtil.missCircleProgress();
                            ToastManager.showShortToast(message);
                        }
                    });
                    ShopMethods.getInstance().paydata(subscriber);
                    rxManager.add(subscriber);
                } else {
                    startActivity(new Intent(context, MealSelectActivity.class));
                }
            } else {
                startActivity(new Intent(context, ShopOperatorActivity.class));
            }
        } else {
            startActivity(new Intent(context, RZResultActivity.class).putExtra("status", mShop_status).putExtra("des", mShop_comments).putExtra("type", mUser_type)
                    .putExtra("money", mShMoney).putExtra("id", mShop_id));
        }

    }

    /**
     * Reloads every time the fragment resumes with a logged-in user, so counts and shop status
     * reflect changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DataCenter.UserId != 0) {
            initDataFromServer();
        }
    }

    /**
     * The isRegistered check guards the unregister, matching the registration made in
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
