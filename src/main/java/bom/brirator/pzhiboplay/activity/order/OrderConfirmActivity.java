/*
 * Shows the order-confirmation screen. It fetches the pending order by the intent's "id" extra and
 * lists, in one RecyclerView, the delivery address, one row per shop's goods and a coupon row; pay
 * then submits the order. Every method relies on the adapter's row order: position 0 is the
 * address, the last position is the coupon, and every row between is a goods group. Picking an
 * address or a coupon replaces the matching end row in place, and the total and discount labels
 * are recomputed from the server total. A successful submit opens TopayActivity with the pay
 * number, and a PayFinishEventModule event closes this screen.
 */
package bom.brirator.pzhiboplay.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.dialog.CouponSelectDialog;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.brirator.pzhiboplay.util.StringUtils;
import bom.brirator.pzhiboplay.viewHolder.order.confirm.OrderAddressAddViewHolder;
import bom.brirator.pzhiboplay.viewHolder.order.confirm.OrderAddressViewHolder;
import bom.brirator.pzhiboplay.viewHolder.order.confirm.OrderOtherCashViewHolder;
import bom.brirator.pzhiboplay.viewHolder.order.confirm.OrderShopViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.CouponChildModule;
import com.common.module.GoodsModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.JsonBean;
import com.common.retrofit.entity.result.PaySnBean;
import com.common.retrofit.entity.result.QRDDBean;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.google.gson.Gson;
import com.brirator.pzhiboplay.Activity.MyAddressActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseActivity {


    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.example.live.R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_discount_money)
    TextView tv_discount_money;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Holds the address, the goods groups and the coupon in that fixed order; initDataFromServer
     * rebuilds it and every other method reads it by position.
     */
    BaseEmptyAdapter baseEmptyAdapter;

    /**
     * Group-buy id from the "groupID" extra; it stays 0 when the extra is absent and is sent
     * unchanged with the order submit.
     */
    long groupId;
    /**
     * Read from the "isGroup" extra and only forwarded to TopayActivity after a successful submit.
     */
    boolean isGroup;//拼团的商品
    /**
     * 未使用优惠券前原始价格
     */
    double totalPriceOrigin;

    /**
     * Active between the register in onViewCreated and the unregister in onDestroy; a
     * payment-finished event posted in that time closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayFinishEventModule payFinishEventModule) {
        finish();
    }


    @Override
    protected void onViewCreated() {
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "goods_order");
        setNavigationBack("确认订单");
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("groupID")) {
            groupId = bundle.getLong("groupID");
        }
        if (bundle != null && bundle.containsKey("isGroup")) {
            isGroup = bundle.getBoolean("isGroup", false);
        }
        // Row types: -1 is the add-address prompt, 0 a filled address, 1 a goods group and 2 the
        // coupon row.
        baseEmptyAdapter = new BaseEmptyAdapter(OrderConfirmActivity.this, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public int getItemViewType(int position) {
                // Position 0 is the address slot; a null bean or an id of 0 or less shows the add
                // prompt instead of the address.
                if (position == 0) {
                    QRDDBean.AddressBean item = (QRDDBean.AddressBean) baseEmptyAdapter.getItem(position);
                    if (item != null && item.getId() > 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    // With four rows (address, two shops, coupon), position 3 gets type 2 and
                    // positions 1 and 2 get type 1; with no goods, position 1 is the last row and
                    // becomes the coupon row.
                    if ((baseEmptyAdapter.getItemCount() - 1) == position) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case -1:
                        // Both address row types open the same picker, whose result is handled in
                        // onActivityResult.
                        return new OrderAddressAddViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_address_add, parent, false), new OrderAddressAddViewHolder.OrderAddressAddDelegate() {
                            @Override
                            public void addAddress() {
                                selectAddress();
                            }
                        });
                    case 0:
                        return new OrderAddressViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_address_show, parent, false), new OrderAddressViewHolder.OrderAddressViewDelegate() {
                            @Override
                            public void clickAddressItem() {
                                selectAddress();
                            }
                        });
                    case 1:
                        return new OrderShopViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_order_shop, parent, false));
                    case 2:
                        return new OrderOtherCashViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_order_other_cash, parent, false), new OrderOtherCashViewHolder.OrderOtherCaseDelegate() {
                            @Override
                            public void selectCoupon() {
                                // The dialog receives the current coupon row as "module" and the
                                // largest single-shop amount as "totalMoney".
                                CouponSelectDialog sexDialog = new CouponSelectDialog();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("module", (CouponChildModule) baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1));
                                bundle.putDouble("totalMoney", getMaxShopMoney());
                                sexDialog.setArguments(bundle);
                                sexDialog.setCouponSelectDialogDelegate(new CouponSelectDialog.CouponSelectDialogDelegate() {
                                    @Override
                                    public void select(CouponChildModule couponChildModule) {
                                        // The chosen coupon replaces the last row, and both labels
                                        // are then recomputed from it.
                                        baseEmptyAdapter.insteadObject(baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1), couponChildModule);
                                        resetTotalPrice();
                                        resetDiscountPrice();
                                    }
                                });
                                sexDialog.show(getSupportFragmentManager(), "sexDialog");
                                // Runs the show transaction at once instead of waiting for the
                                // next main-loop pass.
                                getSupportFragmentManager().executePendingTransactions();
                            }
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each branch binds only when both the holder and the item have the expected type.
                if (holder instanceof OrderAddressViewHolder && baseEmptyAdapter.getItem(position) instanceof QRDDBean.AddressBean) {
                    ((OrderAddressViewHolder) holder).bindData((QRDDBean.AddressBean) baseEmptyAdapter.getItem(position));
                }
                if (holder instanceof OrderShopViewHolder && baseEmptyAdapter.getItem(position) instanceof QRDDBean.GoodsListBean) {
                    ((OrderShopViewHolder) holder).bindData((QRDDBean.GoodsListBean) baseEmptyAdapter.getItem(position));
                }
                if (holder instanceof OrderOtherCashViewHolder && baseEmptyAdapter.getItem(position) instanceof CouponChildModule) {
                    ((OrderOtherCashViewHolder) holder).bindData((CouponChildModule) baseEmptyAdapter.getItem(position));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(baseEmptyAdapter);

    }

    private void selectAddress() {
        // Opens the address list with request code 1 and the "name" extra "1".
        startActivityForResult(new Intent(context, MyAddressActivity.class).putExtra("name", "1"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 is read as a picked address. Its extras build a new bean, with the
        // "id" string parsed as an int, which replaces row 0; the row type then changes from -1 to
        // 0 when that id is positive.
        if (resultCode == 2) {
            QRDDBean.AddressBean addressBean = new QRDDBean.AddressBean();
            addressBean.setId(Integer.parseInt(data.getStringExtra("id")));
            addressBean.setAddress(data.getStringExtra("address"));
            addressBean.setTel(data.getStringExtra("tel"));
            addressBean.setPerson(data.getStringExtra("name"));

            baseEmptyAdapter.insteadObject(baseEmptyAdapter.getItem(0), addressBean);
        }
    }


    @Override
    protected void doLogicFunc() {
        initDataFromServer(true);
    }


    /**
     * Sums the item money of each goods group and returns the largest sum. Each amount goes
     * through the two-digit StringUtils conversion and is parsed back first. For example, groups
     * summing 30.00 and 45.50 give 45.50.
     */
    private double getMaxShopMoney() {
        List<Double> list = new ArrayList<>();
        // The bounds skip row 0 (the address) and the last row (the coupon), so each row cast here
        // is a goods group.
        for (int i = 1; i < baseEmptyAdapter.getItemCount() - 1; i++) {
            QRDDBean.GoodsListBean goodsListBean = (QRDDBean.GoodsListBean) baseEmptyAdapter.getItem(i);
            double money = 0;
            for (GoodsModule goodsModule : goodsListBean.getLists()) {
                money = money + Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(goodsModule.getMoney(), 2));

            }
            list.add(money);
        }
        return Collections.max(list);
    }

    /**
     * 重设计优惠券的价格
     */
    private void resetTotalPrice() {
        if (baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1) instanceof CouponChildModule) {
            // Example: a server total of 100 and a coupon amount of 20 show "¥" followed by 80 in
            // two-digit form.
            tv_money.setText("¥" + StringUtils.judgeStringAndConvertToJinDu(Double.valueOf(totalPriceOrigin - Double.parseDouble(StringUtils
                    .judgeStringAndConvertToJinDu(((CouponChildModule) baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1)).getAmount(), 2))), 2));

        }
    }

    /**
     * 重设置优惠券的钱
     */
    private void resetDiscountPrice() {
        // The discount of each item is its retail price times its quantity minus the charged
        // money; for example, 50 × 2 − 90 gives 10.
        BigDecimal totalDiscountPrice = new BigDecimal(0);
        for (int i = 1; i < baseEmptyAdapter.getItemCount() - 1; i++) {
            QRDDBean.GoodsListBean goodsListBean = (QRDDBean.GoodsListBean) baseEmptyAdapter.getItem(i);
            for (GoodsModule goodsModule : goodsListBean.getLists()) {//获取每条商品的money
                // BigDecimal keeps these sums exact, unlike the double arithmetic used for the
                // total.
                BigDecimal originPrice = new BigDecimal(goodsModule.getRetail_price());
                BigDecimal goodsCount = new BigDecimal(goodsModule.getNum());
                BigDecimal afterMoney = new BigDecimal(goodsModule.getMoney());
                totalDiscountPrice = totalDiscountPrice.add(originPrice.multiply(goodsCount).subtract(afterMoney));
            }
        }

        if (baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1) instanceof CouponChildModule) {
            String money = ((CouponChildModule) baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1)).getAmount();
            // An empty or null amount counts as 0. Example: a goods discount of 10 plus a coupon
            // of 5 shows 优惠15元 in two-digit form.
            totalDiscountPrice = totalDiscountPrice.add(new BigDecimal(TextUtils.isEmpty(money) ? "0" : money));
        }
        tv_discount_money.setText("优惠" + StringUtils.judgeStringAndConvertToJinDu(totalDiscountPrice, 2) + "元");
        // A discount of zero or less hides the label.
        if (totalDiscountPrice.compareTo(new BigDecimal(0)) <= 0) {
            tv_discount_money.setVisibility(View.GONE);
        } else {
            tv_discount_money.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDataFromServer(boolean isShowDialog) {
        // The circle is shown whatever isShowDialog says, and loadComplete dismisses it on both
        // success and error.
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<QRDDBean> subscriber = new CommonSubscriber<QRDDBean>(new SubscriberListener<QRDDBean>() {

            @Override
            public void onNext(QRDDBean qrddBean) {
                loadComplete();
                // Clearing first and then adding the address, the goods and the placeholder coupon
                // restores the fixed row order that every other method indexes by.
                baseEmptyAdapter.clear();
                // Kept apart from the label so that coupon amounts are subtracted from the server
                // value; a second coupon pick then does not stack on the first.
                totalPriceOrigin = qrddBean.getTotal_price();
                QRDDBean.AddressBean addressBean = qrddBean.getAddress();
                // Added even when null, so row 0 stays the address slot and shows the add prompt.
                baseEmptyAdapter.add(addressBean);
                List<QRDDBean.GoodsListBean> list = qrddBean.getGoods_list();
                if (EmptyUtils.isNotEmpty(list)) {
                    baseEmptyAdapter.addAll(list);
                }
                // A placeholder titled 不使用优惠 (no coupon) keeps the last row a CouponChildModule
                // before any coupon is picked.
                CouponChildModule couponChildModule = new CouponChildModule();
                couponChildModule.setTitle("不使用优惠");
                baseEmptyAdapter.add(couponChildModule);
                resetTotalPrice();
                resetDiscountPrice();
            }


            @Override
            public void onError(String msg, int code) {
                loadComplete();
                ToastManager.showShortToast(msg);
            }


        });
        // The order to confirm is named by the intent's "id" extra.
        Goods_orderMethods.getInstance().confirmOrder(subscriber, getIntent().getStringExtra("id"));
        rxManager.add(subscriber);
    }

    private void loadComplete() {

        ProgressUtil.missCircleProgress();
    }


    @OnClick(R.id.tv_pay)
    public void pay() {
        // Submitting needs row 0 to hold an address with a positive id; otherwise the 请选择地址 toast
        // stops the submit here.
        QRDDBean.AddressBean addressBean = (QRDDBean.AddressBean) baseEmptyAdapter.getItem(0);
        int address_id = addressBean == null ? 0 : addressBean.getId();
        if (address_id <= 0) {
            ToastManager.showShortToast("请选择地址");
            return;
        }
        JsonBean json = new JsonBean();
        List<Integer> list = new ArrayList<>();
        // The "name" extra is a comma-separated id list; for example, "12,34" becomes [12, 34] in
        // the JSON id field.
        String[] birthday = getIntent().getStringExtra("name").split(",");
        for (String anAtBirthday : birthday) {
            list.add(Integer.parseInt(anAtBirthday));
        }
        json.setId(list);
        List<JsonBean.CommentsBean> commentsBeanList = new ArrayList<>();
        // Collects each goods group's shop id and buyer message, sending a null message as an
        // empty string; the instanceof check skips the coupon row at the end.
        for (int i = 1; i < baseEmptyAdapter.getData().size(); i++) {
            if (baseEmptyAdapter.getItem(i) instanceof QRDDBean.GoodsListBean) {
                JsonBean.CommentsBean commentsBean = new JsonBean.CommentsBean();
                QRDDBean.GoodsListBean goodsListBean = (QRDDBean.GoodsListBean) baseEmptyAdapter.getItem(i);
                commentsBean.setShop_id(goodsListBean.getShop_id());
                commentsBean.setComment(goodsListBean.getMessage() == null ? "" : goodsListBean.getMessage());
                commentsBeanList.add(commentsBean);
            }
        }
        json.setComments(commentsBeanList);
        String comments = new Gson().toJson(json);
        long couponId = 0;
        // The coupon id is taken from the last row, whether it is a picked coupon or the
        // placeholder.
        if (baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1) instanceof CouponChildModule) {
            CouponChildModule couponChildModule = (CouponChildModule) baseEmptyAdapter.getItem(baseEmptyAdapter.getItemCount() - 1);
            couponId = couponChildModule.getId();
        }
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener<PaySnBean>() {
            @Override
            public void onNext(PaySnBean paySnBean) {
                loadComplete();
                String sn_data = paySnBean.getPay_sn();
                String money = paySnBean.getMoney();

                // Passes on the pay number and amount returned by the server together with the
                // isGroup flag, then finishes so that back navigation does not return here.
                startActivity(new Intent(context, TopayActivity.class).putExtra("data", sn_data).putExtra("is_sn", "1")
                        .putExtra("money", money).putExtra("name", "0").putExtra("isGroup", isGroup));
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                loadComplete();
                showToastMsg(msg);
            }
        });

        // The address id is sent as a string; the coupon id, the comments JSON and groupId are
        // sent as built above.
        Goods_orderMethods.getInstance().goodsOrder(subscriber, address_id + "", couponId, comments, groupId);
        rxManager.add(subscriber);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is used; the network calls go straight through Goods_orderMethods.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

}
