/*
 * Shows one page-by-page list of orders, filtered by the "type" and "type_person" fragment
 * arguments, and turns each row's button taps into server actions or screen launches.
 * Pull-to-refresh and load-more both go through initDataFromServer, which tracks the page in
 * pageIndex and fills the shared baseEmptyAdapter. Each successful row action (cancel, refund,
 * confirm receipt and so on) calls smartRefreshLayout.autoRefresh(), which fires the refresh
 * listener and reloads page 1. EventBus events about payments, deliveries and order changes
 * trigger the same reload. Bus registration happens in onViewCreated and is undone in
 * onDestroyView.
 */
package bom.hzxmkuar.pzhiboplay.fragment.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.activity.group.GroupDetailActivity;
import bom.brirator.pzhiboplay.activity.order.OrderAddressActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.eventBus.DeliverFinishEventModule;
import bom.brirator.pzhiboplay.eventBus.OrderEventModule;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.brirator.pzhiboplay.viewHolder.order.OrderItemViewHolder;

import butterknife.BindView;

import com.common.module.ChatGoodsModule;
import com.common.module.ChatMutiModule;
import com.common.module.GoodsModule;
import com.common.module.OrderModule;
import com.common.module.ShareInfoBean;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.MyOrderBean;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.methods.RefundOrderMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.brirator.pzhiboplay.Activity.ChatActivity;
import com.brirator.pzhiboplay.Activity.PJActivity;
import com.brirator.pzhiboplay.Activity.WLActivity;
import com.brirator.pzhiboplay.Activity.WLDetileActivity;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.brirator.pzhiboplay.view.SharePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number sent to listData. A refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more decrements it again so the same page is asked for
     * next time. Example: after pages 1 and 2 it is 2; load-more makes it 3; if that request
     * errors it goes back to 2.
     */
    int pageIndex;


    /**
     * Only status 0 triggers a reload; any other payment status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayFinishEventModule payFinishEventModule) {
        if (payFinishEventModule.getStatus() == 0)
            smartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackDeliver(DeliverFinishEventModule deliverFinishEventModule) {
        // Same status-0 rule as the payment event, but the user is also told by toast before the
        // list reloads.
        if (deliverFinishEventModule.getStatus() == 0) {
            ToastManager.showShortToast("您有新的订单了");
            smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callRefreshOrderList(OrderEventModule orderEventModule) {
        // Reloads only when the event says something changed, so empty notifications cost no
        // request.
        if (orderEventModule.isHasChange())
            smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; without it the bus keeps delivering
        // events to this fragment after its views are released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewCreated(View view) {
        // The check is needed because registering an already-registered subscriber makes EventBus
        // throw. It also re-registers the fragment when its view is rebuilt after onDestroyView
        // unregistered it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Both values default to 0 when the key is absent and are later sent as strings to
        // listData. A type_person of 1 is what groupDetail treats as the selling side.
        type_person = getArguments().getInt("type_person", 0);
        type = getArguments().getInt("type", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // One view type only. Each holder gets type_person and a delegate whose callbacks all
        // receive that row's OrderModule, so every action below works on the tapped order.
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderItemViewHolder(getContext(), type_person, LayoutInflater.from(getContext()).inflate(com.brirator.pzhiboplay.R.layout.viewholder_order_item, null), new OrderItemViewHolder.OrderItemDelegate() {
                    @Override
                    public void callKeFu(OrderModule orderModule) {
                        turnToKufe(orderModule);
                    }

                    @Override
                    public void cancelOrder(OrderModule orderModule) {
                        // The dialog offers only a confirm button, so the cancel request is sent
                        // only after the user confirms. The three-argument overload sends an empty
                        // reason.
                        DialogUtils.showDialog(getActivity(), "取消订单", "您是否要取消该订单？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                orderOperator(orderModule, "cancel", "订单取消成功");
                            }
                        }));
                    }

                    @Override
                    public void pay(OrderModule orderModule) {
                        // The order id is sent as a string. "is_sn" and "name" are fixed values
                        // for every order paid from this list, and the amount is the order's total
                        // price.
                        startActivity(new Intent(getContext(), TopayActivity.class)
                                .putExtra("data", orderModule.getOrder_id() + "")
                                .putExtra("is_sn", "2")
                                .putExtra("money", orderModule.getTotal_price())
                                .putExtra("name", "0")
                        );
                    }

                    @Override
                    public void applyRefund(OrderModule orderModule) {
                        DialogUtils.showDialog(getActivity(), "申请退款", "您确认要申请退款？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                apply_refund(orderModule);
                            }
                        }));
                    }

                    @Override
                    public void noticeSend(OrderModule orderModule) {
                        // Unlike cancel or confirm, this action and delayGet send their request at
                        // once, with no confirmation dialog.
                        orderOperator(orderModule, "send", "催促发货成功");
                    }

                    @Override
                    public void editAddress(OrderModule orderModule) {
                        final Intent intent = new Intent(context, OrderAddressActivity.class);
                        intent.putExtra("orderID", orderModule.getOrder_id());
                        // Opened for a result with request code 1001.
                        startActivityForResult(intent, 1001);
                    }

                    @Override
                    public void showLogistics(OrderModule orderModule) {
                        startActivity(new Intent(getContext(), WLDetileActivity.class)
                                .putExtra("id", orderModule.getOrder_id() + ""));
                    }

                    @Override
                    public void delayGet(OrderModule orderModule) {
                        orderOperator(orderModule, "extend", "延时收货成功");
                    }

                    @Override
                    public void confirmGet(OrderModule orderModule) {
                        DialogUtils.showDialog(getActivity(), "确认收货", "您是否收到该订单商品？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                orderOperator(orderModule, "confirm", "确认收货成功");
                            }
                        }));
                    }

                    @Override
                    public void evaluate(OrderModule orderModule) {
                        startActivity(new Intent(getContext(), PJActivity.class)
                                .putExtra("id", orderModule.getOrder_id() + ""));
                    }

                    @Override
                    public void slodCancel(OrderModule orderModule) {
                        DialogUtils.showDialog(getActivity(), "取消订单", "您是否要取消该订单？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                // Seller-side cancel uses the same "cancel" operation as the
                                // buyer-side one, but passes a fixed explanatory text as the fail
                                // reason instead of an empty string.
                                orderOperator(orderModule, "cancel", "取消订单成功", "由于货物问题，卖家已经取消订单 买家付款后商家取消订单");
                            }
                        }));
                    }

                    @Override
                    public void slodConfirmRefund(OrderModule orderModule) {
                        DialogUtils.showDialog(getActivity(), "确认退款", "您是否确认退款给该订单买家？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                // Refund confirmation uses the refund endpoint, not the
                                // cancelOrder endpoint that orderOperator calls.
                                confirm_refund(orderModule);
                            }
                        }));
                    }


                    @Override
                    public void slodSoldGoSend(OrderModule orderModule) {
                        startActivity(new Intent(getContext(), WLActivity.class)
                                .putExtra("id", orderModule.getOrder_id() + ""));
                    }

                    @Override
                    public void inviteParent(OrderModule orderModule) {
                        ShareInfoBean shareInfoBean = orderModule.getShare();
                        // The share payload comes from the row's own share info, plus the
                        // logged-in user id from DataCenter.
                        ShareBean shareBean = new ShareBean(shareInfoBean.getTitle(), shareInfoBean.getImg(), shareInfoBean.getContent(), shareInfoBean.getUrl(), DataCenter.UserId);
                        // Built per tap: each row shares its own group.
                        if (sharePopupWindow != null) {
                            // The previous popup is dismissed first, so replacing the field's
                            // reference does not leave an earlier popup open with nothing pointing
                            // to it.
                            sharePopupWindow.dismiss();
                        }
                        sharePopupWindow = new SharePopupWindow(context, smartRefreshLayout, shareBean);
                    }

                    @Override
                    public void groupDetail(OrderModule orderModule) {
                        // Group screens are keyed by getId(), while the other row actions use
                        // getOrder_id(). isSold is true only when type_person is 1.
                        final Intent intent = new Intent(context, GroupDetailActivity.class)
                                .putExtra("groupID", orderModule.getId());
                        intent.putExtra("isSold", type_person == 1);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                OrderItemViewHolder orderItemViewHolder = (OrderItemViewHolder) holder;
                // The cast holds because the adapter is filled only through addAll with
                // List<OrderModule> pages.
                orderItemViewHolder.bindData((OrderModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);

        // Pull-down reloads from page 1; the load-more listener below asks for the next page. Both
        // share initDataFromServer and its callbacks.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(false);
            }
        });


    }

    BaseEmptyAdapter baseEmptyAdapter;
    int type_person;
    int type;

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void doLogicFunc() {
        // The spinner shown here is hidden by loadComplete in either callback, or at once if
        // rxManager is missing.
        ProgressUtil.showCircleProgress(getContext());
        //初始化请求数据
        initDataFromServer(true);
    }

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.fragment_order;
    }

    /**
     * 刷新列表的方法
     */
    @Override
    protected void initDataFromServer(final boolean refresh) {

        // With no rxManager, the request is skipped and pageIndex is left unchanged; only the
        // spinner is hidden.
        if (rxManager == null) {
            ProgressUtil.missCircleProgress();
            return;
        }
        if (refresh)
            pageIndex = 1;
        else
            pageIndex++;
        CommonSubscriber<MyOrderBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                loadComplete();
                // Old rows are cleared only once a refresh succeeds, so a failed refresh keeps the
                // current list on screen.
                if (refresh)
                    baseEmptyAdapter.clear();

                final List<OrderModule> dataLists = ((MyOrderBean) obj).getLists();
                // A null or empty page turns load-more off, and any non-empty page turns it back
                // on. Example: page 3 comes back empty, so load-more stays off until a later
                // refresh returns rows.
                if (EmptyUtils.isNotEmpty(dataLists)) {
                    baseEmptyAdapter.addAll(dataLists);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else
                    smartRefreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onError(String message, int resultCode) {
                loadComplete();
                // Rolls back the increment made before this load-more request; a failed refresh
                // leaves pageIndex at 1.
                if (!refresh)
                    pageIndex--;

                ToastManager.showShortToast(message);
            }
        });
        Goods_orderMethods.getInstance().listData(
                commonSubscriber,
                String.valueOf(type),
                String.valueOf(type_person),
                pageIndex
        );
        // The subscriber is handed to the fragment's rxManager alongside those created by the
        // order actions below.
        rxManager.add(commonSubscriber);
        // Logs an "order_list" analytics event, against the current activity, for every page
        // request, whether refresh or load-more.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "order_list");

    }


    private void loadComplete() {
        // Both are finished because the same callbacks end either kind of load, and the code does
        // not track which one is running.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        ProgressUtil.missCircleProgress();
    }

    public void publish() {
        // Re-runs the first-load path: it shows the spinner and reloads page 1.
        doLogicFunc();
    }

    private void orderOperator(OrderModule orderModule, final String operation, final String successToast) {
        // Sends an empty fail reason; only seller-side cancel supplies a text.
        orderOperator(orderModule, operation, successToast, "");
    }

    /**
     * Every status change (cancel, send reminder, extend receipt, confirm receipt) goes to the
     * same cancelOrder endpoint, told apart only by the operation string. On success the list
     * reloads from page 1 through autoRefresh, and the toast appears only when successToast is
     * non-empty. On failure only the server message is shown and the list is left as it is.
     */
    private void orderOperator(OrderModule orderModule, final String operation, final String successToast, final String failReason) {
        ProgressUtil.showCircleProgress(getContext());
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                ProgressUtil.missCircleProgress();
                //刷新界面
                smartRefreshLayout.autoRefresh();
                if (!TextUtils.isEmpty(successToast))
                    ToastManager.showShortToast(successToast);
            }

            @Override
            public void onError(String message, int resultCode) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        Goods_orderMethods.getInstance().cancelOrder(commonSubscriber,
                orderModule.getOrder_id() + "",
                operation,
                failReason
        );
        rxManager.add(commonSubscriber);
    }

    //申请退款
    private void apply_refund(OrderModule orderModule) {
        // Works like orderOperator but calls the refund endpoint. The order id is passed as
        // returned by the model rather than turned into a string, and the success toast is fixed.
        ProgressUtil.showCircleProgress(getContext());
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                ProgressUtil.missCircleProgress();
                //刷新界面
                smartRefreshLayout.autoRefresh();
                ToastManager.showShortToast("申请退款成功");
            }

            @Override
            public void onError(String message, int resultCode) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        RefundOrderMethods.getInstance().apply_refund(commonSubscriber, orderModule.getOrder_id());
        rxManager.add(commonSubscriber);
    }


    //确认退款
    private void confirm_refund(OrderModule orderModule) {
        // Same shape as apply_refund: spinner, refund-confirm call, then a reload from page 1 on
        // success or the server message on error.
        ProgressUtil.showCircleProgress(getContext());
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                ProgressUtil.missCircleProgress();
                //刷新界面
                smartRefreshLayout.autoRefresh();
                ToastManager.showShortToast("确认退款成功");
            }

            @Override
            public void onError(String message, int resultCode) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        RefundOrderMethods.getInstance().confirm_refund(commonSubscriber, orderModule.getOrder_id());
        rxManager.add(commonSubscriber);
    }

    /**
     * The last popup created by inviteParent; it stays null until the first share tap.
     */
    private SharePopupWindow sharePopupWindow;

    /**
     * The logged-in user's profile is fetched first so the chat screen gets this user's nickname
     * and avatar, while the other side's name, avatar and chat id come from the order itself. If
     * the profile request fails, only the error toast appears and no chat opens.
     */
    private void turnToKufe(OrderModule orderModule) {
        ProgressUtil.showCircleProgress(getActivity());

        final CommonSubscriber<UserInfoBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                ProgressUtil.missCircleProgress();
                UserInfoBean detailBean = (UserInfoBean) obj;

                final Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", orderModule.getHx_username());
                intent.putExtra("nickname", orderModule.getShop_name());
                intent.putExtra("minenickname", detailBean.getNickname());
                intent.putExtra("userAvatar", orderModule.getShop_face());
                intent.putExtra("minephoto", detailBean.getFace_path());

                final List<ChatGoodsModule> chatGoodsModules = new ArrayList<>();
                // Each goods line of the order becomes a ChatGoodsModule. The list is then sent
                // with the order's getId(), type_person and the "order" tag, so the chat screen
                // receives the whole order as context.
                for (GoodsModule goodsModule : ((OrderModule) orderModule).getGoodsList()) {
                    chatGoodsModules.add(new ChatGoodsModule(goodsModule.getGoods_id(),
                            goodsModule.getGoods_name(),
                            goodsModule.getSku(),
                            goodsModule.getGoods_img(),
                            goodsModule.getTotal_price()));
                }

                intent.putExtra("chatMutiModule", new ChatMutiModule(orderModule.getId(), type_person
                        , "order", chatGoodsModules));
                intent.putExtra("muti_type", "order");
                startActivity(intent);
            }

            @Override
            public void onError(String message, int resultCode) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        // The chat activity is started only inside onNext, so nothing opens until the profile
        // request succeeds.
        UserMethods.getInstance().userDetail(commonSubscriber);
        rxManager.add(commonSubscriber);
    }
}
