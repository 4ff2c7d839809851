/*
 * Shows the logged-in user's shopping cart as a paged list of shops, each with a nested list of
 * goods, loaded from the cart service and reloaded from page 1 after every quantity edit or
 * deletion. Selection is held in the hasSelected flags of the shop and goods models. Goods boxes,
 * shop boxes and the select-all box push changes to each other, and the checkForShop flag stops
 * the select-all listener from re-applying a state it only mirrors. Each selection change
 * recomputes the total and discount labels, and the pay button sends the selected cart ids to
 * order confirmation. A floating video window, opened by EventBus events or a fragment argument,
 * is hidden on resume, pause, logout and close, and shown again only under the hasClose and
 * forceShowFloat rules.
 */
package com.brirator.pzhiboplay.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.message.MessageActivity;
import bom.brirator.pzhiboplay.activity.order.OrderConfirmActivity;
import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.hzxmkuar.pzhiboplay.module.FloatVideoModule;
import bom.hzxmkuar.pzhiboplay.util.CartUtils;
import bom.brirator.pzhiboplay.util.StringUtils;
import bom.hzxmkuar.pzhiboplay.view.floatView.FloatVideoView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.module.ShopInfoModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShopCarBean;
import com.common.retrofit.methods.Shop_carMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.DialogUtils;
import com.common.utils.SPUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.common.widget.toast.ToastManager;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.MainApplication;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.umeng.analytics.MobclickAgent;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.yhao.floatwindow.ViewStateListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourFragment extends BaseMvpFragment {

    private View mMsg;
    private XRecyclerView recyclerView;
    View empty_view, ll_tips;
    LinearLayout ll_bottom;
    private TextView mMoney, youhui, mPay, tv_message_count, tv_select_all;
    private CheckBox cb_all_select;
    private ShopAdapter shopAdapter;
    /**
     * Gate for the select-all listener. When true, a change of cb_all_select spreads to every shop
     * and goods item. When false, the next change is a mirror set by notifyShopChecked, which the
     * listener consumes before resetting the flag to true.
     */
    boolean checkForShop = true;
    /**
     * Special-price allowance from the latest cart response. Any value above zero turns on special
     * pricing and the special-item limit at checkout.
     */
    int privileges;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carVideoChange(FloatVideoModule event) {
        missVideo();

        // Kept in a field because the delayed runnable, onResume and the float view's clickItem
        // callback all read it later. A null module also replaces the stored one before the early
        // return.
        immerseModuleVideoFloat = event.getImmerseModule();
        if (immerseModuleVideoFloat == null) return;

        if (event.isShow()) {
            // The show waits 300 ms and then re-reads the field. If a later event has replaced or
            // nulled the module by then, that later value decides what plays.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (immerseModuleVideoFloat != null && immerseModuleVideoFloat.getVideoBean() != null) {
                        showVideo(immerseModuleVideoFloat.getVideoBean().getVideo_url());
                    }
                }
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LoginEventModule event) {
        if (!event.loginOK) {
            missVideo();
            hasClose = true;
        }
    }

    FloatVideoView floatVideoView;
    ImmerseModule immerseModuleVideoFloat;
    /**
     * Tag that registers the float window with FloatWindow. Every get, show and hide in this class
     * looks the window up by it.
     */
    private static final String FloatTagVideo = "video";
    /**
     * Set when the user closes or taps the floating video, or logs out. While it is true,
     * showVideo hides the window and returns unless forceShowFloat is set.
     */
    boolean hasClose;

    /**
     * Shows the float window playing the given URL, and builds the view and the window on first
     * use. An empty URL only resumes a window that already exists and never creates one. The
     * forceShowFloat preference is cleared on every call that gets past the hasClose check, so it
     * overrides hasClose exactly once.
     */
    public void showVideo(String video_url) {
        if (!SPUtils.getShareBoolean("forceShowFloat") && hasClose) {
            missVideo();
            return;
        } else {
            hasClose = false;
        }

        SPUtils.setShareBoolean("forceShowFloat", false);

        if (TextUtils.isEmpty(video_url)) {
            if (FloatWindow.get(FloatTagVideo) != null && FloatWindow.get(FloatTagVideo).getView() != null) {
                FloatWindow.get(FloatTagVideo).show();
                floatVideoView.start();
            }
            return;
        }

        // The view is created once and reused, and later calls only rebind the URL. Both delegate
        // callbacks hide the window and set hasClose, and clickItem then opens the goods detail
        // for the stored module.
        if (floatVideoView == null) {
            floatVideoView = new FloatVideoView(getContext(), new FloatVideoView.FloatVideoDelegate() {
                @Override
                public void close() {
                    missVideo();
                    hasClose = true;
                }

                @Override
                public void clickItem() {
                    missVideo();
                    hasClose = true;
                    GoodsDetailActivity.isLoginAndToGoodsDetail(getContext(), false, null, immerseModuleVideoFloat);
                }
            });
        }
        floatVideoView.bindData(video_url);
        floatVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatVideoView.clickVideo();
            }
        });
        // The window is built only when none exists under the tag. Its size, page filter and drag
        // listener therefore come from the first build alone.
        if (FloatWindow.get(FloatTagVideo) == null) {
            int width_float = DpUtil.dip2px(getContext(), 120);
            // The height is one and a half times the width. For example, a 120 dp width of 360 px
            // gives a height of 540 px.
            int height_float = width_float * 3 / 2;

            ImageView buleLogoImageView = new ImageView(getContext());
            buleLogoImageView.setImageResource(R.mipmap.app_logo);

            FloatWindow
                    .with(MainApplication.getAppContext())
                    .setView(floatVideoView)
                    .setTag(FloatTagVideo)
                    .setWidth(width_float) //设置悬浮控件宽高
                    .setHeight(height_float)
                    .setFilter(true, MainActivity.class) //设置出现与隐藏的页面
                    .setMoveType(3) //设置拖动方式
                    .setViewStateListener(new ViewStateListener() {
                        @Override
                        public void onPositionUpdate(int x, int y) {
                            // Clamps the dragged window vertically. y may go no higher than minus
                            // the status bar height and no lower than the screen height minus the
                            // status bar height minus the window height. With a 1920 px screen, a
                            // 60 px status bar and a 540 px window, y is held within -60 to 1320.
                            IFloatWindow window = FloatWindow.get(FloatTagVideo);
                            //随时保持必须在StatusBar的下方
                            if (window.getY() < -ScreenUtils.getStatusBarHeight(getActivity())) {
                                window.updateY(-ScreenUtils.getStatusBarHeight(getActivity()));
                            }
                            //保持底部View一直显示
                            int bottom_limit = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getActivity()) - height_float;
                            if (window.getY() > bottom_limit) {
                                window.updateY(bottom_limit);
                            }
                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onHide() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onMoveAnimStart() {

                        }

                        @Override
                        public void onMoveAnimEnd() {

                        }

                        @Override
                        public void onBackToDesktop() {

                        }
                    })
                    .setMoveStyle(300, new AccelerateInterpolator())
                    .build();
        }
        // Reached both for a newly built window and for an existing one, so a rebound URL starts
        // playing in the same window.
        FloatWindow.get(FloatTagVideo).show();
        floatVideoView.start();
    }

    /**
     * Hides and pauses only when the window exists and is showing. Otherwise it does nothing, so
     * it can be called before any window has been built.
     */
    public void missVideo() {
        if (FloatWindow.get(FloatTagVideo) != null && FloatWindow.get(FloatTagVideo).isShowing()) {
            FloatWindow.get(FloatTagVideo).hide();
            if (floatVideoView != null) {
                floatVideoView.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (floatVideoView != null) {
            floatVideoView.destroy();
            FloatWindow.destroy();
        }
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is used, and the fragment calls the cart service directly.
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        // Registration must happen before the argument-driven carVideoChange call at the end of
        // this method runs, and before any event can be delivered.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "car_list");
        mMsg = view.findViewById(R.id.msg);
        tv_message_count = view.findViewById(R.id.tv_message_count);
        recyclerView = view.findViewById(R.id.recyclerview);
        cb_all_select = view.findViewById(R.id.checkboxs);
        tv_select_all = view.findViewById(R.id.tv_select_all);
        mMoney = view.findViewById(R.id.money);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        youhui = view.findViewById(R.id.youhui);
        mPay = view.findViewById(R.id.pay);
        empty_view = view.findViewById(R.id.empty_view);
        ll_tips = view.findViewById(R.id.ll_tips);
        // The label toggles the box, so a tap on the label goes through the same listener as a
        // direct tap on the box.
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_all_select.setChecked(!cb_all_select.isChecked());
            }
        });
        cb_all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // True means the user toggled select-all, so every shop and its goods take its
                // state. False means notifyShopChecked changed the box to mirror the shops; the
                // event is swallowed and the flag re-armed.
                if (checkForShop) {
                    // shopAdapter is created in setRecyclerView from doLogicFunc. This loop relies
                    // on that having run before the box first changes.
                    for (int i = 0; i < shopAdapter.getItemCount(); i++) {
                        shopAdapter.getShopModule(i).setHasSelected(isChecked);
                        for (GoodsModule goods : shopAdapter.getShopModule(i).getGoodsList()) {
                            goods.setHasSelected(isChecked);
                        }
                    }
                    shopAdapter.notifyDataSetChanged();
                    reSetTotalPrice();
                } else {
                    checkForShop = true;
                }
            }
        });

        //视频弹窗
        if (getArguments() != null && getArguments().containsKey("immerseModule")) {
            // A fragment opened with an immerseModule argument starts the video as if an event
            // with isShow true had arrived.
            carVideoChange(new FloatVideoModule((ImmerseModule) (getArguments().getParcelable("immerseModule")), true));
        }
    }

    /**
     * Shared final step for a list load, whether it succeeded or failed. It dismisses the
     * progress, ends the refresh and load-more states, and then calls statusContent.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        statusContent();
    }

    /**
     * Requests one page of the cart. A refresh resets mPageIndex to 1, and its success handler
     * clears the adapter before adding. A load-more advances the index and appends. The index
     * moves before the request, so a failed load-more steps it back and the next attempt asks for
     * the same page again.
     */
    private void initDataFromServer(final boolean refresh) {
        if (refresh) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        // Unchecking select-all runs its listener. When the box was checked and checkForShop is
        // true, this clears every current shop and goods selection and resets the labels.
        cb_all_select.setChecked(false);
        CommonSubscriber<ShopCarBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                loadComplete();
                ShopCarBean shopCarBean = (ShopCarBean) o;
                enableRefresh(recyclerView, shopCarBean.getPage(), shopCarBean.getLimit(), shopCarBean.getTotal());
                // Replaced on every successful page, so later price and limit checks follow the
                // latest response.
                privileges = shopCarBean.getPrivileges();
                List<ShopInfoModule> lists = shopCarBean.getLists();
                if (refresh) {
                    shopAdapter.clear();
                }
                shopAdapter.addAll(lists);
                // Visibility follows the whole adapter contents, not just this page. An empty
                // load-more page therefore keeps the list and bottom bar shown.
                if (shopAdapter.mData == null || shopAdapter.mData.size() == 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    ll_tips.setVisibility(View.GONE);
                } else {
                    empty_view.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_tips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                if (!refresh) {
                    // Undoes the early increment so that paging stays in step with what was
                    // actually loaded.
                    mPageIndex--;
                }
                loadComplete();
            }
        });
        Shop_carMethods.getInstance().listdata(commonSubscriber, mPageIndex, "");
        rxManager.add(commonSubscriber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    protected void doLogicFunc() {
        // Routes the message and pay buttons to onViewClicked and creates the shop adapter that
        // every selection and price method reads.
        attachClickListener(mMsg);
        attachClickListener(mPay);
        setRecyclerView();
    }

    /**
     * Set from outside through setVisible. onResume restores the float video only while it is
     * true.
     */
    boolean isVisible;

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The window is hidden on every resume. It is shown again only when a view and a module
        // already exist and the fragment is marked visible.
        missVideo();
        if (floatVideoView != null && immerseModuleVideoFloat != null && isVisible) {
            carVideoChange(new FloatVideoModule(immerseModuleVideoFloat, true));
        }

        // With a user id, the badge shows the chat client's unread count plus the stored
        // allUnReadNumber, and the cart reloads from page 1 on every resume. Without a user id,
        // the badge is cleared and no cart request is made.
        if (DataCenter.UserId != 0) {
            int unReadMessageCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            int allUnReadNumber = SPUtils.getShareInt("allUnReadNumber");
            resetMessageCount(allUnReadNumber + unReadMessageCount);
            initDataFromServer(true);
        } else {
            resetMessageCount(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (floatVideoView != null) {
            floatVideoView.pause();
        }
    }

    /**
     * Hides the badge for zero or negative counts and caps its text, so 150 shows 99+ and 42 shows
     * 42. A logged-out user always gets 0, whatever the argument.
     */
    private void resetMessageCount(int unReadMessageCount) {
        if (DataCenter.UserId == 0) {
            unReadMessageCount = 0;
        }
        tv_message_count.setVisibility(unReadMessageCount <= 0 ? View.GONE : View.VISIBLE);
        if (unReadMessageCount > 99) {
            tv_message_count.setText("99+");
        } else {
            tv_message_count.setText(String.valueOf(unReadMessageCount));
        }
    }

    /**
     * Builds the single shop adapter in a one-column layout. Pull-to-refresh reloads from page 1
     * and load-more fetches the next page.
     */
    private void setRecyclerView() {
        shopAdapter = new ShopAdapter(context);
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(shopAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initDataFromServer(true);
            }

            @Override
            public void onLoadMore() {
                initDataFromServer(false);
            }
        });
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == mMsg.getId()) {
            if (DataCenter.UserId == 0) {
                gotoActivity(LoginActivity.class);
                return;
            }

            Intent intent = new Intent(getActivity(), MessageActivity.class);
            //开启
            startActivity(intent);

        } else if (view.getId() == mPay.getId()) {
            if (getSpecialNumber() > 0) {
                //判断特价数量
                int tejiaNumber = 0;
                // Sums the quantities of selected goods whose privileged price is above zero, and
                // more than 10 units in total stops checkout with a dialog. For example, two
                // selected special items with quantities 6 and 5 give 11 and are refused.
                for (int i = 0; i < shopAdapter.getItemCount(); i++) {
                    List<GoodsModule> goodsAdapterMData = shopAdapter.getShopModule(i).getGoodsList();
                    for (GoodsModule aGoodsAdapterMData : goodsAdapterMData) {
                        if (aGoodsAdapterMData.isHasSelected()
                                && getSpecialNumber() > 0
                                && Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(aGoodsAdapterMData.getPrivileged_price(), 2)) > 0) {
                            tejiaNumber += aGoodsAdapterMData.getNum();
                        }
                    }
                }
                if (tejiaNumber > 10) {
                    DialogUtils.showSingleDialog(getActivity(), "您选择的特价商品数量超过10个,请重新选择。", new DialogUtils.DialogButtonModule("确定"));
                    return;
                }
            }
            //组件数据
            List<String> listId = new ArrayList<>();
            // Collects the car_id of every selected item across all shops, in shop order and then
            // goods order.
            initWantBuyGoods(listId, shopAdapter.mData);

            if (listId.size() > 0) {
                // name joins the ids with commas, so ids 3, 8 and 12 give "3,8,12". The id extra
                // instead carries the List toString form, "[3, 8, 12]".
                String name = "";
                for (int i = 0; i < listId.size(); i++) {
                    if (i == 0) {
                        name = listId.get(i);
                    } else {
                        name = name + "," + listId.get(i);
                    }
                }
                startActivity(new Intent(context, OrderConfirmActivity.class)
                        .putExtra("id", listId.toString())
                        .putExtra("name", name));

                // After launch only the two labels are reset, and the hasSelected flags of the
                // models are left as they were.
                listId.clear();
                mMoney.setText("¥0");
                youhui.setText("优惠0元");
            } else {
                showToastMsg("请选择要买的商品");
            }
        }
    }

    /**
     * Compares whether every shop is selected with the state of the select-all box. When they
     * agree, checkForShop stays true and the box is left alone. When they differ, the flag is
     * cleared before setChecked, so the listener treats that change as a mirror and does not push
     * it down to the shops. With no shops, allChecked stays true, so an unchecked box becomes
     * checked.
     */
    private void notifyShopChecked() {
        boolean allChecked = true;
        for (int i = 0; i < shopAdapter.getItemCount(); i++) {
            if (!shopAdapter.getShopModule(i).isHasSelected()) {
                allChecked = false;
            }
            if (!allChecked) {
                break;
            }
        }
        if (cb_all_select.isChecked() && allChecked) {
            checkForShop = true;
        } else if (!cb_all_select.isChecked() && !allChecked) {
            checkForShop = true;
        } else {
            checkForShop = false;
            cb_all_select.setChecked(allChecked);
        }
    }

    /**
     * Returns privileges from the last successful load. Callers treat any value above zero as
     * special pricing being on.
     */
    protected int getSpecialNumber() {
        return privileges;
    }

    /**
     * Sums quantity times the price CartUtils picks for each selected item, given the shop's whole
     * goods list and whether special pricing is on. Each line passes through StringUtils with two
     * places and is parsed to a double before it is added. The sum is formatted with two decimals,
     * so lines of 2 × 9.90 and 1 × 5.00 give "24.80".
     */
    protected String calculateTotalPrice() {
        Double money = 0.0;
        for (int i = 0; i < shopAdapter.getItemCount(); i++) {
            ShopInfoModule shopInfoModule = shopAdapter.getShopModule(i);
            for (GoodsModule entity : shopInfoModule.getGoodsList()) {
                if (entity.isHasSelected()) {
                    BigDecimal shouldUsePrice = CartUtils.getSingleGoodsShouldUsePrice(getSpecialNumber() > 0, shopInfoModule.getGoodsList(), entity);
                    BigDecimal bigDecimal = new BigDecimal(entity.getNum()).multiply(shouldUsePrice);
                    money += Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(bigDecimal, 2));
                }
            }
        }
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    /**
     * For each selected item, adds quantity times the retail price minus the chosen price. The
     * value stays in BigDecimal and is returned with toPlainString, so no fixed scale is forced.
     * For example, retail 12.00, chosen 9.90 and quantity 3 add 6.30.
     */
    protected String calculateYouHuiPrice() {
        BigDecimal yOHuiPrice = new BigDecimal(0);
        for (int i = 0; i < shopAdapter.getItemCount(); i++) {
            ShopInfoModule shopInfoModule = shopAdapter.getShopModule(i);
            for (GoodsModule entity : shopInfoModule.getGoodsList()) {
                if (entity.isHasSelected()) {
                    //获取单个商品现在应该采用的价格
                    BigDecimal singleGoodsShouldUsePrice = CartUtils.getSingleGoodsShouldUsePrice(getSpecialNumber() > 0, shopInfoModule.getGoodsList(), entity);
                    //单个商品优惠价格
                    BigDecimal tempPrice = new BigDecimal(StringUtils.judgeStringAndConvertToJinDu(entity.getRetail_price(), 2)).subtract(singleGoodsShouldUsePrice);
                    yOHuiPrice = yOHuiPrice.add(new BigDecimal(entity.getNum()).multiply(tempPrice));
                }
            }
        }
        return yOHuiPrice.toPlainString();
    }

    /**
     * Appends to the caller's list rather than returning a new one, so the caller owns and clears
     * it.
     */
    private void initWantBuyGoods(List<String> listId, List<ShopInfoModule> modules) {
        for (int i = 0; i < modules.size(); i++) {
            List<GoodsModule> goodsEntities = modules.get(i).getGoodsList();
            for (GoodsModule entity : goodsEntities) {
                if (entity.isHasSelected()) {
                    listId.add(entity.getCar_id() + "");
                }
            }
        }
    }

    private void reSetTotalPrice() {
        // Called after every selection change so that both labels follow the current flags.
        String total = calculateTotalPrice();
        mMoney.setText("¥" + total);
        String yOHuiPrice = calculateYouHuiPrice();
        // The comparison is on the numeric value, so the label hides whenever the discount is zero.
        if (new BigDecimal(yOHuiPrice).compareTo(BigDecimal.ZERO) == 0) {
            youhui.setVisibility(View.GONE);
        } else {
            youhui.setVisibility(View.VISIBLE);
            youhui.setText("优惠" + yOHuiPrice + "元");
        }
    }

    /**
     * Load-more stays on while page times limit is below total. For example, page 2 with limit 10
     * and total 25 gives 20, so more can load, while page 3 gives 30 and switches it off.
     */
    protected void enableRefresh(@NonNull XRecyclerView recyclerView, int page, int limit, int total) {
        if (page * limit >= total) {
            recyclerView.setLoadMoreEnabled(false);
        } else {
            recyclerView.setLoadMoreEnabled(true);
        }
    }

    /**
     * Outer list with one row per shop. Each row builds its own GoodsAdapter over that shop's
     * goods list, and the totals are computed by walking these shops.
     */
    public class ShopAdapter extends CommonAdapter<ShopInfoModule> {
        @Override
        protected int getItemViewLayoutId(int position, ShopInfoModule item) {
            return R.layout.item_m_f_item;
        }

        public ShopAdapter(Context context) {
            super(context);
        }

        /**
         * The rebind sets the shop box with its listener detached, so no checkbox event follows and
         * the select-all box is updated here for a changed shop.
         */
        public void setBoxCheck(int position, boolean flag) {
            // The early return skips notifyShopChecked and a full redraw when the shop already has
            // this state. Every goods box change reaches this method through notifyItemChecked.
            if (getItem(position).isHasSelected() == flag) {
                return;
            }
            getItem(position).setHasSelected(flag);
            notifyShopChecked();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final ShopInfoModule shopInfoEntity, final int position) {
            //商家名称
            holder.setText(R.id.name, shopInfoEntity.getShop_name());
            final CheckBox box = holder.getParentView().findViewById(R.id.checkbox2);
            // Tapping anywhere on the shop row toggles its box, so the tap goes through the
            // listener set below.
            holder.getParentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    box.setChecked(!box.isChecked());
                }
            });
            RecyclerView recyclerView = holder.getParentView().findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(FourFragment.this.context);
            recyclerView.setLayoutManager(layoutManager);
            final GoodsAdapter goodsAdapter = new GoodsAdapter(FourFragment.this.context, shopInfoEntity.getGoodsList(), position);
            recyclerView.setAdapter(goodsAdapter);

            // The listener is removed before the bound state is set, so the recycled box does not
            // fire the previous row's listener.
            box.setOnCheckedChangeListener(null);
            box.setChecked(shopInfoEntity.isHasSelected());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A shop toggle selects or clears all of its goods. notifyShopChecked runs
                    // first, so the select-all box can follow without cascading back.
                    getItem(position).setHasSelected(isChecked);
                    notifyShopChecked();
                    for (int i = 0; i < goodsAdapter.getItemCount(); i++) {
                        goodsAdapter.getGoodsItem(i).setHasSelected(isChecked);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    reSetTotalPrice();
                }
            });
        }

        public ShopInfoModule getShopModule(int position) {
            return this.getItem(position);
        }
    }

    /**
     * Inner list for one shop's goods. shopPosition ties it to the parent row for pricing and for
     * updating the shop box.
     */
    class GoodsAdapter extends CommonAdapter<GoodsModule> {
        int shopPosition;

        public GoodsAdapter(Context context, List<GoodsModule> data, int shopPosition) {
            super(context, data);
            this.shopPosition = shopPosition;
        }

        @Override
        protected int getItemViewLayoutId(int position, GoodsModule item) {
            return R.layout.item_main_four;
        }

        public GoodsModule getGoodsItem(int position) {
            return this.getItem(position);
        }

        /**
         * Reads the quantity currently in the field as an int, and null text counts as 0.
         */
        private int getNumber(TextView num) {
            CharSequence text = num.getText();
            if (text != null) {
                return Integer.parseInt(text.toString());
            } else {
                return 0;
            }
        }

        @Override
        protected void convert(final ViewHolder holder, final GoodsModule goodsModule, int position) {
            // The row price uses the same CartUtils rule as the totals, multiplied by the
            // quantity.
            BigDecimal singleGoodsShouldUsePrice = CartUtils.getSingleGoodsShouldUsePrice(getSpecialNumber() > 0, shopAdapter.getShopModule(shopPosition).getGoodsList(), goodsModule);
            holder.setText(R.id.price, "¥" + StringUtils.judgeStringAndConvertToJinDu(new BigDecimal(goodsModule.getNum()).multiply(singleGoodsShouldUsePrice), 2));
            holder.setText(R.id.one, "x " + goodsModule.getNum());
            holder.setText(R.id.des, goodsModule.getSku());
            holder.setText(R.id.name, goodsModule.getGoods_name());
            // The special tag shows only when special pricing is on and the item's privileged
            // price is above zero, which is the same test the checkout limit counts.
            holder.setVisible(R.id.tv_special, getSpecialNumber() > 0 && Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(goodsModule.getPrivileged_price(), 2)) > 0);
            final CheckBox cb_check = (CheckBox) holder.getView(R.id.checkbox);
            final TextView et_number = holder.getView(R.id.num);
            // The previous watcher is stored in the view's tag under R.id.num and removed before
            // setText. Rebinding a recycled row therefore neither triggers an old row's watcher
            // nor stacks watchers.
            Object oldNumberWatcher = et_number.getTag(R.id.num);
            if (oldNumberWatcher instanceof TextWatcher) {
                et_number.removeTextChangedListener((TextWatcher) oldNumberWatcher);
            }
            et_number.setText(goodsModule.getNum() + "");
            final View iv_edit = holder.getView(R.id.ones);
            final TextView tv_confirm = holder.getView(R.id.twos);
            final TextView tv_number = holder.getView(R.id.one);
            final LinearLayout ll_edit = holder.getView(R.id.two);
            //初始值
            tv_number.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.GONE);
            iv_edit.setVisibility(View.VISIBLE);
            tv_confirm.setVisibility(View.GONE);
            ImageLoaderUtils.displaySmallPhoto(holder.<ImageView>getView(R.id.face), goodsModule.getGoods_img());
            holder.getParentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_check.setChecked(!cb_check.isChecked());
                }
            });
            holder.setOnClickListener(R.id.face, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.isLoginAndToGoodsDetail(mContext, false, goodsModule, null);
                }
            });
            holder.setOnClickListener(R.id.fl_contain, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_check.setChecked(!cb_check.isChecked());
                }
            });

            // Plus stops at sku_num and shows the stock in a toast, and minus never goes below 1.
            // Both only change the field, and nothing is sent until confirm is pressed.
            holder.setOnClickListener(R.id.jia, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int sku_num = getItem(position).getSku_num();
                    if (getNumber(et_number) >= sku_num) {
                        ToastManager.showShortToast("库存量:" + sku_num);
                    } else {
                        et_number.setText(getNumber(et_number) + 1 + "");
                    }
                }
            });
            holder.setOnClickListener(R.id.jian, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getNumber(et_number) > 1) {
                        et_number.setText(getNumber(et_number) - 1 + "");
                    }
                }
            });
            // Sends the field's quantity for this cart id, and a success reloads the whole cart.
            holder.setOnClickListener(R.id.twos, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToHttpReqUp(goodsModule.getCar_id() + "", getNumber(et_number) + "");
                }
            });
            holder.setOnClickListener(R.id.del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A successful delete reloads the cart from page 1, which rebuilds every row.
                    goToHttpReqDel(goodsModule.getCar_id() + "", position);
                }
            });

            holder.setOnClickListener(R.id.ones, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换到编辑数量状态
                    tv_number.setVisibility(View.GONE);
                    ll_edit.setVisibility(View.VISIBLE);
                    iv_edit.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                }
            });
            TextWatcher numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s) && !s.toString().equals("0")) {
                        int sku_num = getItem(position).getSku_num();
                        if (getNumber(et_number) > sku_num) {
                            ToastManager.showShortToast("库存量:" + sku_num);
                            //不会造成死循环
                            et_number.removeTextChangedListener(this);
                            et_number.setText(sku_num + "");
                            et_number.addTextChangedListener(this);
                        }
                    } else {
                        et_number.setText("1");
                    }
                }
            };
            et_number.addTextChangedListener(numberWatcher);
            et_number.setTag(R.id.num, numberWatcher);
            //设置选中状态
            CheckBox checkbox = holder.getView(R.id.checkbox);
            // Detached first, as with the shop box, so restoring the stored state is not taken as
            // a user change.
            checkbox.setOnCheckedChangeListener(null);
            holder.<CheckBox>getView(R.id.checkbox)
                    .setChecked(goodsModule.isHasSelected());
            //控制其内部的勾选，到改变商家按钮
            holder.<CheckBox>getView(R.id.checkbox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //checked父级
                    goodsModule.setHasSelected(isChecked);
                    notifyDataSetChanged();
                    notifyItemChecked();
                    reSetTotalPrice();
                }
            });
        }

        /**
         * An empty goods list counts as all selected.
         */
        private void notifyItemChecked() {
            //判断Adapter是否已经全部选择
            boolean allChecked = true;
            for (int i = 0; i < this.getItemCount(); i++) {
                if (!this.getItem(i).isHasSelected()) {
                    allChecked = false;
                }
                if (!allChecked) {
                    break;
                }
            }
            notifyParentChecked(allChecked);
        }

        /**
         * The null check covers a goods change arriving before the shop adapter exists.
         * setBoxCheck then ignores reports that leave the shop's state unchanged.
         */
        private void notifyParentChecked(boolean allChecked) {
            if (shopAdapter != null) {
                shopAdapter.setBoxCheck(shopPosition, allChecked);
            }
        }

    }


    /**
     * Sends the new quantity as a string. A success reloads page 1, while a failure shows the
     * server message and leaves the field as typed.
     */
    private void goToHttpReqUp(String car_id, String sku_num) {
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ProgressUtil.missCircleProgress();
                initDataFromServer(true);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                ProgressUtil.missCircleProgress();
                showToastMsg(errorMessage);
            }
        });
        Shop_carMethods.getInstance().quickEditData(commonSubscriber, car_id, sku_num);
        rxManager.add(commonSubscriber);
    }


    /**
     * Sends the delete for one cart id, with the same progress, reload and error handling as the
     * quantity update.
     */
    private void goToHttpReqDel(String car_id, final int position) {
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ProgressUtil.missCircleProgress();
                initDataFromServer(true);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                ProgressUtil.missCircleProgress();
                showToastMsg(errorMessage);
            }
        });
        Shop_carMethods.getInstance().delData(commonSubscriber, car_id);
        rxManager.add(commonSubscriber);

    }
}
