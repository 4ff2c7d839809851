/*
 * Shows one order's details to either party of the sale and drives the actions allowed on it. A
 * load (on first show, on pull-to-refresh, or when a pay or deliver event with status 0 arrives)
 * fetches the order by orderId and type_person. It stores the result in orderDetailModule, then
 * redraws the goods list, the info rows, the group block, the address block and the bottom buttons
 * from it. Every click handler reads that stored order and does nothing until a load has
 * succeeded. Actions that change the order show a progress circle and call the server; on success
 * they trigger autoRefresh, so the screen is redrawn from fresh data.
 */
package bom.hzxmkuar.pzhiboplay.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.brirator.pzhiboplay.activity.group.GroupDetailActivity;
import bom.brirator.pzhiboplay.activity.order.OrderAddressActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.eventBus.DeliverFinishEventModule;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.brirator.pzhiboplay.util.StringUtils;
import bom.brirator.pzhiboplay.viewHolder.order.OrderDetailGoodsItemViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.ChatGoodsModule;
import com.common.module.ChatMutiModule;
import com.common.module.GoodsModule;
import com.common.module.OrderDetailModule;
import com.common.module.ShareInfoBean;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.AddressBean;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.methods.RefundOrderMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.DialogUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.ChatActivity;
import com.brirator.pzhiboplay.Activity.PJActivity;
import com.brirator.pzhiboplay.Activity.WLActivity;
import com.brirator.pzhiboplay.Activity.WLDetileActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.brirator.pzhiboplay.view.SharePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs fragment arguments "type_person" and "orderId", both read in onViewCreated.
 */
public class OrderDetailFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_person)
    ImageView iv_person;
    @BindView(R.id.tv_send_money)
    TextView tv_send_money;

    @BindView(R.id.iv_pic_main)
    ImageView iv_pic_main;

    /**
     * Placeholder avatar slot shown only when group_number is neither 2 nor 3.
     */
    @BindView(R.id.iv_other_default)
    View iv_other_default;

    /**
     * Placeholder avatar slot shown only when group_number is 3.
     */
    @BindView(R.id.iv_one_default)
    View iv_one_default;

    /**
     * Order to load; defaults to 0 when the argument is absent.
     */
    long orderId;

    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_order_money)
    TextView tv_order_money;

    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;

    @BindView(R.id.tv_discount_money)
    TextView tv_discount_money;

    @BindView(R.id.tv_free_money)
    TextView tv_free_money;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_tel)
    TextView tv_tel;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;

    @BindView(R.id.tv_order_pay_number)
    TextView tv_order_pay_number;

    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;

    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R.id.tv_send_time)
    TextView tv_send_time;

    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.tv_apply_refund)
    TextView tv_apply_refund;

    @BindView(R.id.tv_call_kefu)
    TextView tv_call_kefu;

    @BindView(R.id.tv_notice_send)
    TextView tv_notice_send;

    @BindView(R.id.tv_show_logistics)
    TextView tv_show_logistics;

    @BindView(R.id.tv_delay_get)
    TextView tv_delay_get;

    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;

    @BindView(R.id.tv_call_kefu_confirm)
    TextView tv_call_kefu_confirm;

    @BindView(R.id.tv_confirm_get)
    TextView tv_confirm_get;

    @BindView(R.id.tv_show_logistics_ok)
    TextView tv_show_logistics_ok;

    @BindView(R.id.tv_sold_cancel)
    TextView tv_sold_cancel;

    @BindView(R.id.tv_sold_go_send)
    TextView tv_sold_go_send;

    @BindView(R.id.tv_sold_show_logistics)
    TextView tv_sold_show_logistics;

    @BindView(R.id.tv_sold_confirm_refund)
    TextView tv_sold_confirm_refund;

    @BindView(R.id.tv_group_info)
    TextView tv_group_info;

    @BindView(R.id.tv_group_detail)
    TextView tv_group_detail;

    @BindView(R.id.tv_edit_address)
    TextView tv_edit_address;

    @BindView(R.id.tv_invite)
    TextView tv_invite;

    @BindView(R.id.ll_group_info)
    View ll_group_info;

    @BindView(R.id.ll_group_ing)
    View ll_group_ing;

    @BindView(R.id.rl_coupon)
    View rl_coupon;

    @BindView(R.id.rl_free)
    View rl_free;

    @BindView(R.id.rl_real_pay)
    View rl_real_pay;

    @BindView(R.id.ll_address)
    View ll_address;

    @BindView(R.id.iv_address_arrow)
    View iv_address_arrow;

    /**
     * 订单信息 ------ start
     */
    @BindView(R.id.ll_order_sn)
    View ll_order_sn;

    @BindView(R.id.order_pay_sn)
    View order_pay_sn;

    @BindView(R.id.order_create_time)
    View order_create_time;

    @BindView(R.id.order_pay_time)
    View order_pay_time;

    @BindView(R.id.order_send_time)
    View order_send_time;

    @BindView(R.id.order_finish_time)
    View order_finish_time;

    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    /**
     * 订单信息 ------ end
     */


    OrderDetailModule orderDetailModule;

    /**
     * Holds the order's GoodsModule items; it is cleared and refilled on every successful load.
     */
    BaseEmptyAdapter baseEmptyAdapter;

    /**
     * Every candidate bottom action view; controlBottomButton shows those whose integer tag
     * matches the computed status code and hides the rest.
     */
    List<View> bottomButtonList;

    //判断是用户的哪个类型: 1销售 2 用户
    int type_person;

    /**
     * Left empty; loading goes through the private no-argument initDataFromServer instead.
     */
    @Override
    protected void initDataFromServer(boolean isShowErrorView) {

    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    /**
     * Runs on the main thread; a status of 0 reloads the order through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayFinishEventModule payFinishEventModule) {
        if (payFinishEventModule.getStatus() == 0) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Same reload rule as callBackPay, for delivery events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackDeliver(DeliverFinishEventModule deliverFinishEventModule) {
        if (deliverFinishEventModule.getStatus() == 0) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        // Paired with the unregister in onDestroy; without it both event callbacks would never
        // fire.
        EventBus.getDefault().register(this);
        // The default of 1 takes the seller branch in controlBottomButton, which adds 10 to the
        // status code.
        type_person = getArguments().getInt("type_person", 1);
        orderId = getArguments().getLong("orderId", 0);
        // Reads the bound view fields, so they must already be bound here. List order matters: the
        // last visible match gets the highlight background.
        bottomButtonList = new ArrayList<View>() {
            {
                add(tv_cancel);
                add(tv_pay);
                add(tv_edit_address);
                add(tv_apply_refund);
                add(tv_call_kefu);
                add(tv_notice_send);
                add(tv_show_logistics);
                add(tv_delay_get);
                add(tv_confirm_get);
                add(tv_show_logistics_ok);
                add(tv_evaluate);
                add(tv_call_kefu_confirm);

                add(tv_sold_cancel);
                add(tv_sold_go_send);
                add(tv_sold_show_logistics);
                add(tv_sold_confirm_refund);
                add(ll_group_ing);
                add(tv_group_detail);
            }
        };

        // The order is a single fixed record, so only pull-to-refresh is used.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Calls the private no-argument loader, not the empty boolean override.
                initDataFromServer();
            }
        });
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each goods row is inflated from viewholder_order_detail_goods_item and bound in
                // onBindViewHolder.
                return new OrderDetailGoodsItemViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.viewholder_order_detail_goods_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                OrderDetailGoodsItemViewHolder orderDetailGoodsItemViewHolder = (OrderDetailGoodsItemViewHolder) holder;
                // Items are assumed to be GoodsModule; the cast fails for anything else added to
                // the adapter.
                orderDetailGoodsItemViewHolder.bindData((GoodsModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // All rows share one layout, so a single view type is returned.
                return 0;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseEmptyAdapter);
    }

    @Override
    protected void doLogicFunc() {
        // The circle is dismissed by loadComplete, on both success and error.
        ProgressUtil.showCircleProgress(getActivity());
        initDataFromServer();
    }

    //显示拼团信息, 未付款时隐藏
    private void judgeGroupAndResetInfo(OrderDetailModule orderDetailModule) {
        if (orderDetailModule.getIs_group() == 1) {
            ll_group_info.setVisibility(View.VISIBLE);
            List<String> group_user = orderDetailModule.getGroup_user();
            if (group_user.size() > 0) {
                if (group_user.size() > 1) {
                    ImageLoaderUtils.displayCircle(iv_pic_main, ImageLoaderUtils.getOriginImg(group_user.get(0)));
                    if (TextUtils.isEmpty(group_user.get(1))) {
                        iv_person.setImageDrawable(context.getResources().getDrawable(R.mipmap.shouweituanyuan));
                    } else {
                        ImageLoaderUtils.displayCircle(iv_person, ImageLoaderUtils.getOriginImg(group_user.get(1)));
                    }
                } else {
                    ImageLoaderUtils.displayCircle(iv_pic_main, ImageLoaderUtils.getOriginImg(group_user.get(0)));
                    iv_person.setImageDrawable(context.getResources().getDrawable(R.mipmap.shouweituanyuan));
                }
            }
            //根据拼团人数显示默认头像
            switch (orderDetailModule.getGroup_number()) {
                case 2:
                    iv_one_default.setVisibility(View.GONE);
                    iv_other_default.setVisibility(View.GONE);
                    break;
                case 3:
                    iv_one_default.setVisibility(View.VISIBLE);
                    iv_other_default.setVisibility(View.GONE);
                    break;
                default:
                    iv_one_default.setVisibility(View.GONE);
                    iv_other_default.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            ll_group_info.setVisibility(View.GONE);
        }

        // Applied last so it overrides the visibility set above: a status of 2 or an unpaid order
        // hides the group block even for group orders.
        if (orderDetailModule.getStatus() == 2 || orderDetailModule.getPay_status() == 0) {
            ll_group_info.setVisibility(View.GONE);
        }
    }

    //仅状态为2时可修改地址
    private void controlAddress(OrderDetailModule orderDetailModule) {
        // Status 2 shows the arrow and enables the address row; any other status hides the arrow
        // and disables the row.
        boolean isEdit = orderDetailModule.getStatus() == 2 ? true : false;
        iv_address_arrow.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A disabled view dispatches no clicks, so selectAddress is only reachable while the
        // status is 2.
        ll_address.setEnabled(isEdit);
    }

    private void initDataFromServer() {
        CommonSubscriber<OrderDetailModule> dataSubscriber = new CommonSubscriber<OrderDetailModule>(new SubscriberListener<OrderDetailModule>() {
            @Override
            public void onNext(OrderDetailModule data) {
                // Stops the refresh spinner and progress circle before drawing, so they close even
                // if drawing fails.
                loadComplete();
                // Must be stored first: controlBottomButton and controlLineOrder read the field,
                // not the data parameter.
                orderDetailModule = data;
                controlBottomButton();
                controlLineOrder();
                judgeGroupAndResetInfo(data);
                controlAddress(data);
                tv_shop_title.setText(data.getShop_name());
                tv_status.setText(data.getStatus_t());
                // Amounts are shown as sent by the server with a currency prefix; discount lines
                // use a "-¥" prefix.
                tv_order_money.setText("¥" + data.getTotal_price());
                tv_pay_money.setText("¥" + data.getPay_money());
                tv_discount_money.setText("-¥" + data.getCoupon_money());
                tv_free_money.setText("-¥" + data.getFree_money());
                tv_name.setText("收货人：" + data.getPerson());
                tv_tel.setText(data.getTel());
                tv_address.setText("收货地址:" + data.getAddress());
                // The coupon row shows only when the amount, after conversion to 2 decimals, is
                // above 0. Double.parseDouble throws if the converted text is not numeric.
                rl_coupon.setVisibility(Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(data.getCoupon_money(), 2)) > 0 ? View.VISIBLE : View.GONE);
                rl_free.setVisibility(Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(data.getFree_money(), 2)) > 0 ? View.VISIBLE : View.GONE);
                // Clearing first keeps goods from earlier loads from piling up on each refresh.
                baseEmptyAdapter.clear();
                baseEmptyAdapter.addAll(data.getGoodsList());
            }

            @Override
            public void onError(String msg, int code) {
                loadComplete();
                ToastManager.showShortToast(msg);
            }
        });
        // type_person is sent with the request, so the server answers for either seller or buyer.
        Goods_orderMethods.getInstance().orderDetail(dataSubscriber, orderId, type_person);
        // Registers the subscriber with rxManager alongside the other requests in this fragment.
        rxManager.add(dataSubscriber);
        // Records an "order_detail" analytics event with the current activity on every load,
        // including refreshes.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "order_detail");
    }

    /**
     * Ends both refresh and load-more states and hides the progress circle; safe to call when none
     * is active.
     */
    private void loadComplete() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        ProgressUtil.missCircleProgress();
    }

    //取消,提醒发货,延时,确认,卖家取消
    private void orderOperator(OrderDetailModule orderDetailModule, String value, String toast) {
        orderOperator(orderDetailModule, value, toast, "");
    }

    /**
     * Sends one order action through cancelOrder, with the order id as a string. The value names
     * the action ("cancel", "send", "extend", "confirm") and content is an optional note. On
     * success the screen reloads and the toast text is shown if not empty; on error the server
     * message is shown.
     */
    private void orderOperator(OrderDetailModule orderDetailModule, String value, String toast, String content) {
        ProgressUtil.showCircleProgress(getContext());
        CommonSubscriber dataSubscriber = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object data) {
                ProgressUtil.missCircleProgress();
                smartRefreshLayout.autoRefresh();
                if (!TextUtils.isEmpty(toast)) {
                    ToastManager.showShortToast(toast);
                }
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        Goods_orderMethods.getInstance().cancelOrder(dataSubscriber, orderDetailModule.getId() + "", value, content);
        rxManager.add(dataSubscriber);
    }

    //申请退款
    private void apply_refund(OrderDetailModule orderDetailModule) {
        ProgressUtil.showCircleProgress(getContext());
        CommonSubscriber<Object> dataSubscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object data) {
                ProgressUtil.missCircleProgress();
                smartRefreshLayout.autoRefresh();
                ToastManager.showShortToast("申请退款成功");
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        RefundOrderMethods.getInstance().apply_refund(dataSubscriber, orderDetailModule.getId());
        rxManager.add(dataSubscriber);
    }

    //卖家确认退款
    private void confirm_refund(OrderDetailModule orderDetailModule) {
        ProgressUtil.showCircleProgress(getContext());
        CommonSubscriber<Object> dataSubscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object data) {
                ProgressUtil.missCircleProgress();
                smartRefreshLayout.autoRefresh();
                ToastManager.showShortToast("确认退款成功");
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        RefundOrderMethods.getInstance().confirm_refund(dataSubscriber, orderDetailModule.getId());
        rxManager.add(dataSubscriber);
    }

    /**
     * Fetches the current user's profile first, because the chat screen needs the user's own
     * nickname and avatar. The shop's chat username, name and face come from the order.
     */
    private void turnToKufe(OrderDetailModule orderDetail) {
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber<UserInfoBean> dataSubscriber = new CommonSubscriber<UserInfoBean>(new SubscriberListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean data) {
                ProgressUtil.missCircleProgress();
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", orderDetail.getHx_username());
                intent.putExtra("nickname", orderDetail.getShop_name());
                intent.putExtra("minenickname", data.getNickname());
                intent.putExtra("userAvatar", orderDetail.getShop_face());
                intent.putExtra("minephoto", data.getFace_path());

                // Copies each ordered goods item into a ChatGoodsModule so the chat can show the
                // order's goods; an empty goods list yields an empty card list.
                List<ChatGoodsModule> chatGoodsModuleList = new ArrayList<>();
                for (GoodsModule goodsModule : orderDetailModule.getGoodsList()) {
                    ChatGoodsModule chatGoodsModule = new ChatGoodsModule(goodsModule.getGoods_id(), goodsModule.getGoods_name(), goodsModule
                            .getSku(), goodsModule.getGoods_img(), goodsModule.getPrice());
                    chatGoodsModuleList.add(chatGoodsModule);
                }
                // Tags the chat payload as "order" with the order id and type_person, matching the
                // muti_type extra below.
                ChatMutiModule chatMutiModule = new ChatMutiModule(orderDetailModule.getId(), type_person, "order", chatGoodsModuleList);
                intent.putExtra("chatMutiModule", chatMutiModule);
                intent.putExtra("muti_type", "order");
                startActivity(intent);
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        UserMethods.getInstance().userDetail(dataSubscriber);
        rxManager.add(dataSubscriber);
    }

    /**
     * Builds one status code and shows only the bottom views whose tag equals it. Base is the
     * order status. Any non-empty group_info replaces it with 80. Seller view (type_person 1) adds
     * 10. Two paid cases are then remapped: 6 becomes 10 and 16 becomes 117. Example: a seller
     * viewing status 6 with pay_status 1 gives 6+10=16, remapped to 117. A buyer viewing a group
     * order gives 80, a seller 90.
     */
    private void controlBottomButton() {
        if (null == orderDetailModule) {
            return;
        }
        // This code is separate from the status checks in judgeGroupAndResetInfo and
        // controlAddress, which use the raw status.
        int status = orderDetailModule.getStatus();

        if (!TextUtils.isEmpty(orderDetailModule.getGroup_info())) {
            status = 80;//拼团板块
        }
        if (type_person == 1) {
            status += 10;//卖家板块
        }
        if (status == 6 && orderDetailModule.getPay_status() == 1) {//付款成功
            status = 10;
        }
        if (status == 16 && orderDetailModule.getPay_status() == 1) {//付款成功
            status = 117;
        }
        View lastVisButton = null;
        for (View view : bottomButtonList) {
            // Every view in bottomButtonList needs a tag whose text parses as an int; a null tag
            // or non-numeric text throws here.
            if (Integer.parseInt(view.getTag().toString()) == status) {
                view.setVisibility(View.VISIBLE);
                //将其他所有按钮改为默认色 最后将可见的按钮改为主题色
                if (view == ll_group_ing)//拼团中找到邀请好友
                    view = tv_invite;
                // Each match is first reset to the gray style, so only the chosen last one ends up
                // highlighted.
                view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_order_stroke_cornor));

                //过虑待支付时, 编辑地址的缺省
                if (2 == status && view == tv_edit_address) {
                    view.setVisibility(View.GONE);
                } else {
                    lastVisButton = view;
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }

        // The last visible match in list order gets the yellow style. When nothing matches, no
        // button is highlighted.
        if (null != lastVisButton) {
            lastVisButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_yellow_order_stroke_cornor));
        }
    }

    //订单详情订单, 支付, 创建...
    private void controlLineOrder() {
        if (null == orderDetailModule) {
            return;
        }

        ll_order_sn.setVisibility(isEmpty(orderDetailModule.getOrder_sn()) ? View.GONE : View.VISIBLE);
        tv_order_sn.setText(safeStr(orderDetailModule.getOrder_sn()));

        order_pay_sn.setVisibility(isEmpty(orderDetailModule.getOut_trade_no()) ? View.GONE : View.VISIBLE);
        tv_order_pay_number.setText(safeStr(orderDetailModule.getOut_trade_no()));

        order_create_time.setVisibility(isEmpty(orderDetailModule.getCreate_time()) ? View.GONE : View.VISIBLE);
        tv_order_create_time.setText(safeStr(orderDetailModule.getCreate_time()));

        order_pay_time.setVisibility(isEmpty(orderDetailModule.getPay_time()) ? View.GONE : View.VISIBLE);
        tv_pay_time.setText(safeStr(orderDetailModule.getPay_time()));

        order_send_time.setVisibility(isEmpty(orderDetailModule.getDelivery_time()) ? View.GONE : View.VISIBLE);
        tv_send_time.setText(safeStr(orderDetailModule.getDelivery_time()));

        order_finish_time.setVisibility(isEmpty(orderDetailModule.getTransaction_time()) ? View.GONE : View.VISIBLE);
        tv_finish_time.setText(safeStr(orderDetailModule.getTransaction_time()));
    }

    //空串或"0"视为无值
    private boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.trim().equals("0");
    }

    /**
     * Opens the shop page by shop_id from the loaded order.
     */
    @OnClick(R.id.shop_detail)
    public void shopDetail() {
        if (null == orderDetailModule) {
            return;
        }
        Intent intent = new Intent(context, ShopDetailDetailActivity.class);
        intent.putExtra("id", orderDetailModule.getShop_id());
        startActivity(intent);
    }

    /**
     * Starts address selection with request code 1001; the result is handled in onActivityResult.
     */
    @OnClick(R.id.ll_address)
    public void selectAddress() {
        if (null == orderDetailModule) {
            return;
        }
        Intent intent = new Intent(context, OrderAddressActivity.class);
        intent.putExtra("orderID", orderDetailModule.getId());
        startActivityForResult(intent, 1001);
    }

    /**
     * Opens the group page, passing the order id as groupID and whether the viewer is the seller.
     */
    @OnClick(R.id.ll_group_info)
    public void lookGroupDetail() {
        if (null == orderDetailModule) {
            return;
        }
        Intent intent = new Intent(context, GroupDetailActivity.class).putExtra("groupID", orderDetailModule.getId());
        intent.putExtra("isSold", type_person == 1);
        startActivity(intent);
    }

    //联系客服
    @OnClick({R.id.tv_call_kefu, R.id.tv_call_kefu_confirm})
    public void callKeFu() {
        if (null == orderDetailModule) {
            return;
        }
        turnToKufe(orderDetailModule);
    }

    //取消订单
    @OnClick(R.id.tv_cancel)
    public void cancelOrder() {
        if (null == orderDetailModule) {
            return;
        }
        DialogUtils.showDialog(getActivity(), "取消订单", "您是否要取消该订单？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule b) {
                orderOperator(orderDetailModule, "cancel", "订单取消成功");
            }
        }));
    }

    //支付
    @OnClick(R.id.tv_pay)
    public void pay() {
        if (null == orderDetailModule) {
            return;
        }
        startActivity(new Intent(getContext(), TopayActivity.class)
                .putExtra("data", orderDetailModule.getId() + "")
                .putExtra("is_sn", "2")
                .putExtra("money", orderDetailModule.getPay_money())
                .putExtra("name", "0"));
    }


    //买家申请退款
    @OnClick(R.id.tv_apply_refund)
    public void applyRefund() {
        if (null == orderDetailModule) {
            return;
        }
        DialogUtils.showDialog(getActivity(), "申请退款", "您确认要申请退款？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule b) {
                apply_refund(orderDetailModule);
            }
        }));
    }

    //提醒发货
    @OnClick(R.id.tv_notice_send)
    public void noticeSend() {
        if (null == orderDetailModule) {
            return;
        }
        orderOperator(orderDetailModule, "send", "催促发货成功");
    }

    //查看物流
    @OnClick({R.id.tv_show_logistics, R.id.tv_show_logistics_ok, R.id.tv_sold_show_logistics})
    public void showLogistics() {
        if (null == orderDetailModule) {
            return;
        }
        startActivity(new Intent(getContext(), WLDetileActivity.class).putExtra("id", orderDetailModule.getId() + ""));
    }

    //延迟收货
    @OnClick(R.id.tv_delay_get)
    public void delayGet() {
        if (null == orderDetailModule) {
            return;
        }
        orderOperator(orderDetailModule, "extend", "延时收货成功");
    }

    //确认收货
    @OnClick(R.id.tv_confirm_get)
    public void confirmGet() {
        if (null == orderDetailModule) {
            return;
        }
        DialogUtils.showDialog(getActivity(), "确认收货", "您是否收到该订单商品？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule b) {
                orderOperator(orderDetailModule, "confirm", "确认收货成功");
            }
        }));
    }

    /**
     * Opens the evaluation screen with the order id as text.
     */
    @OnClick(R.id.tv_evaluate)
    public void evaluate() {
        if (null == orderDetailModule) {
            return;
        }
        startActivity(new Intent(getContext(), PJActivity.class).putExtra("id", orderDetailModule.getId() + ""));
    }

    //卖家取消订单
    @OnClick(R.id.tv_sold_cancel)
    public void slodCancel() {
        if (null == orderDetailModule) {
            return;
        }
        DialogUtils.showDialog(getActivity(), "取消订单", "您是否要取消该订单？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule b) {
                orderOperator(orderDetailModule, "cancel", "取消订单成功", "由于货物问题，卖家已经取消订单 买家付款后商家取消订单");
            }
        }));
    }

    //卖家确认退款
    @OnClick(R.id.tv_sold_confirm_refund)
    public void slodConfirmRefund() {
        if (null == orderDetailModule) {
            return;
        }
        DialogUtils.showDialog(getActivity(), "确认退款", "您是否确认退款给该订单买家？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule b) {
                confirm_refund(orderDetailModule);
            }
        }));
    }

    //去发货
    @OnClick(R.id.tv_sold_go_send)
    public void slodSoldGoSend() {
        if (null == orderDetailModule) {
            return;
        }
        startActivity(new Intent(getContext(), WLActivity.class).putExtra("id", orderDetailModule.getId() + ""));
    }

    /**
     * Same flow and request code as selectAddress, but reached from the bottom button.
     */
    @OnClick(R.id.tv_edit_address)
    public void editAddress() {
        if (null == orderDetailModule) {
            return;
        }
        Intent intent = new Intent(context, OrderAddressActivity.class);
        intent.putExtra("orderID", orderDetailModule.getId());
        startActivityForResult(intent, 1001);
    }

    /**
     * Builds share content from the order's share info plus the current user id from DataCenter.
     */
    @OnClick(R.id.ll_group_ing)
    public void inviteParent() {
        if (null == orderDetailModule) {
            return;
        }
        ShareInfoBean shareInfoBean = orderDetailModule.getShare();
        ShareBean shareBean = new ShareBean(shareInfoBean.getTitle(), shareInfoBean.getImg(), shareInfoBean.getContent(), shareInfoBean
                .getUrl(), DataCenter.UserId);
        // Dismisses any earlier popup before a new one replaces the reference, so repeated taps
        // leave at most one open.
        if (null != sharePopupWindow) {
            sharePopupWindow.dismiss();
        }
        sharePopupWindow = new SharePopupWindow(context, smartRefreshLayout, shareBean);
    }


    /**
     * Same navigation as lookGroupDetail, reached from the bottom button.
     */
    @OnClick(R.id.tv_group_detail)
    public void groupDetail() {
        if (null == orderDetailModule) {
            return;
        }
        Intent intent = new Intent(context, GroupDetailActivity.class).putExtra("groupID", orderDetailModule.getId());
        intent.putExtra("isSold", type_person == 1);
        startActivity(intent);
    }

    /**
     * Kept so the next invite can dismiss the previous popup.
     */
    private SharePopupWindow sharePopupWindow;

    /**
     * Updates the receiver labels locally from the chosen address without refetching the order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results from the 1001 address requests that finished with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // Expects the picker to return the chosen address as a serializable "data" extra.
            AddressBean.ListsBean listsBean = (AddressBean.ListsBean) data.getSerializableExtra("data");
            tv_name.setText("收货人：" + listsBean.getPerson());
            tv_tel.setText(listsBean.getTel());
            tv_address.setText("收货地址:" + listsBean.getAddress());
        }
    }

    /**
     * Unregistering here balances the register in onViewCreated, so events stop reaching a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps null to an empty string so setText never gets null.
     */
    private String safeStr(String str) {
        return null == str ? "" : str;
    }
}
