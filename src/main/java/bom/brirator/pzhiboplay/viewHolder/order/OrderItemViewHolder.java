/*
 * Renders one order row in a list: it shows the shop name, status text and group info, lists the
 * order's goods in a nested RecyclerView, and shows only the action buttons whose numeric view tag
 * equals a status code derived from the order. The constructor binds the views and builds the
 * candidate button list and the child adapter once. bindData then stores the OrderModule that
 * every click handler later reads, so bindData must run before any click. Action clicks are
 * forwarded with that module to an OrderItemDelegate, while shop and order detail clicks start
 * activities directly.
 */
package bom.brirator.pzhiboplay.viewHolder.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.brirator.pzhiboplay.activity.group.GroupDetailActivity;
import bom.brirator.pzhiboplay.activity.order.OrderDetailActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.OrderModule;
import com.easeui.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderItemViewHolder extends BaseViewHolder {

    @BindView(com.common.R.id.tv_name)
    TextView tv_name;
    @BindView(com.brirator.pzhiboplay.R.id.tv_status)
    TextView tv_status;
    /**
     * Set by bindData and read by every click handler and by isGrouping; it stays null until the
     * first bind.
     */
    OrderModule orderModule;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(com.brirator.pzhiboplay.R.id.tv_edit_address)
    TextView tv_edit_address;
    @BindView(com.brirator.pzhiboplay.R.id.tv_pay)
    TextView tv_pay;
    @BindView(com.brirator.pzhiboplay.R.id.tv_apply_refund)
    TextView tv_apply_refund;
    @BindView(com.brirator.pzhiboplay.R.id.tv_call_kefu)
    TextView tv_call_kefu;

    @BindView(com.brirator.pzhiboplay.R.id.tv_notice_send)
    TextView tv_notice_send;
    @BindView(com.brirator.pzhiboplay.R.id.tv_show_logistics)
    TextView tv_show_logistics;
    @BindView(com.brirator.pzhiboplay.R.id.tv_delay_get)
    TextView tv_delay_get;
    @BindView(com.brirator.pzhiboplay.R.id.tv_confirm_get)
    TextView tv_confirm_get;

    @BindView(com.brirator.pzhiboplay.R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(com.brirator.pzhiboplay.R.id.tv_call_kefu_confirm)
    TextView tv_call_kefu_confirm;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;

    @BindView(com.brirator.pzhiboplay.R.id.tv_sold_cancel)
    TextView tv_sold_cancel;
    @BindView(com.brirator.pzhiboplay.R.id.tv_sold_go_send)
    TextView tv_sold_go_send;
    @BindView(com.brirator.pzhiboplay.R.id.tv_sold_confirm_refund)
    TextView tv_sold_confirm_refund;
    @BindView(com.brirator.pzhiboplay.R.id.tv_show_logistics_ok)
    TextView tv_show_logistics_ok;
    @BindView(com.brirator.pzhiboplay.R.id.tv_sold_show_logistics)
    TextView tv_sold_show_logistics;


    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;
    BaseEmptyAdapter baseEmptyAdapter;

    Context context;
    /**
     * Candidate action views scanned on each bind. Each one must carry a tag whose text parses as
     * an integer, or Integer.parseInt in bindData throws.
     */
    List<View> bottomButtonList;
    OrderItemDelegate orderItemDelegate;
    /**
     * A value of 1 selects the seller set of codes (offset +10) and is also passed to the detail
     * screens; any other value uses the buyer codes.
     */
    int type_person;

    @BindView(com.brirator.pzhiboplay.R.id.tv_group_detail)
    TextView tv_group_detail;
    @BindView(com.brirator.pzhiboplay.R.id.ll_group_ing)
    View ll_group_ing;
    @BindView(com.brirator.pzhiboplay.R.id.tv_invite)
    TextView tv_invite;
    @BindView(com.brirator.pzhiboplay.R.id.tv_group_info)
    TextView tv_group_info;

    public OrderItemViewHolder(Context context, int type_person, View itemView, OrderItemDelegate orderItemDelegate) {
        super(itemView);
        this.context = context;
        this.type_person = type_person;
        this.orderItemDelegate = orderItemDelegate;
        ButterKnife.bind(this, itemView);

        // 底部按钮, 每个按钮的 tag 是它对应的状态码
        bottomButtonList = new ArrayList<View>() {{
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

            // ll_group_ing is matched by its own tag, but bindData moves the background styling to
            // tv_invite inside it.
            add(ll_group_ing);
            add(tv_group_detail);

        }};
        // The child adapter holds the order's GoodsModule items. bindData clears and refills it on
        // every bind, so a recycled row never shows a previous order's goods.
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderChildViewHolder(OrderItemViewHolder.this.context, LayoutInflater.from(OrderItemViewHolder.this.context).inflate(com.brirator.pzhiboplay.R.layout.viewholder_order_item_child, parent, false), new OrderChildViewHolder.OrderChildViewDelegate() {
                    @Override
                    public void clickItem() {
                        // Tapping any goods row opens the same detail screen as tapping the order
                        // itself.
                        showOrderDetail();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                OrderChildViewHolder orderChildViewHolder = (OrderChildViewHolder) holder;
                // Items come only from getGoodsList in bindData, so the cast assumes that list
                // holds GoodsModule instances.
                GoodsModule _module = (GoodsModule) baseEmptyAdapter.getItem(position);
                orderChildViewHolder.bindData(_module);
            }

            @Override
            public int getItemViewType(int position) {
                // There is a single view type, so every child row uses the same layout.
                return 0;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(baseEmptyAdapter);
    }

    /**
     * Returns the raw group info string, which is also the value isGrouping tests.
     */
    private String getGroupInfoStr(OrderModule orderModule) {
        return orderModule.getGroup_info();
    }

    private boolean isGrouping() {
        // Reads the currently bound module, so it gives a valid answer only after bindData has
        // run.
        return !TextUtils.isEmpty(orderModule.getGroup_info());
    }

    public void bindData(OrderModule orderModule) {

        this.orderModule = orderModule;
        tv_name.setText(orderModule.getShop_name());
        tv_group_info.setText(getGroupInfoStr(orderModule));
        tv_status.setText(orderModule.getStatus_t());


        int statusCode = orderModule.getStatus();
        //是拼单 统一变为80
        if (isGrouping()) {
            statusCode = 80;
        }

        // The seller offset is applied after the group override, so a grouped order gives 80 for a
        // buyer and 90 for a seller.
        if (type_person == 1) {
            //卖家
            statusCode += 10;
        }

        // These checks run after the offset. A buyer order with status 6 and pay_status 1 becomes
        // 10. A seller order with raw status 6 arrives here as 16 and becomes 117 when pay_status
        // is 1; otherwise it keeps 16.
        if (statusCode == 6) {
            if (orderModule.getPay_status() == 1) {
                statusCode = 10;
            }
        }
        if (statusCode == 16) {
            if (orderModule.getPay_status() == 1) {
                statusCode = 117;
            }
        }

        // Tracks the last matching view so that only it gets the highlighted background after the
        // loop.
        View showLayoutView = null;
        bottom:
        for (View view : bottomButtonList) {
            // Each view's tag is compared with the code; more than one view may share a code, and
            // all matches are shown.
            int viewTag = Integer.parseInt(view.getTag().toString());
            if (viewTag == statusCode) {
                view.setVisibility(View.VISIBLE);
                // The container itself is made visible, but the styling and the highlight go to
                // tv_invite within it.
                if (view == ll_group_ing) {
                    //改为显示邀请
                    view = tv_invite;
                }
                view.setBackground(context.getResources().getDrawable(com.common.R.drawable.bg_gray_order_stroke_cornor));
                showLayoutView = view;
                // The labelled continue moves on to the next view, the same as a plain continue
                // here.
                continue bottom;
            } else {
                // Non-matching views are hidden so a recycled row does not keep buttons from an
                // earlier status.
                view.setVisibility(View.GONE);
            }

        }

        // 最后一个显示的按钮高亮
        if (showLayoutView != null) {
            // Replaces the gray stroke given in the loop. If nothing matched, no button is shown
            // and none is highlighted.
            showLayoutView.setBackground(context.getResources().getDrawable(com.common.R.drawable.bg_yellow_order_stroke_cornor));
        }
        // Refills the nested list from the newly bound order.
        baseEmptyAdapter.clear();
        baseEmptyAdapter.addAll(orderModule.getGoodsList());

    }

    /**
     * Both customer-service buttons share this handler. Like the other action handlers, it passes
     * the bound module and does nothing when no delegate was given.
     */
    @OnClick({com.brirator.pzhiboplay.R.id.tv_call_kefu, com.brirator.pzhiboplay.R.id.tv_call_kefu_confirm})
    public void callKeFu() {
        if (orderItemDelegate != null) {
            orderItemDelegate.callKeFu(orderModule);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancelOrder() {
        if (orderItemDelegate != null) {
            orderItemDelegate.cancelOrder(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_pay)
    public void pay() {
        if (orderItemDelegate != null) {
            orderItemDelegate.pay(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_apply_refund)
    public void applyRefund() {
        if (orderItemDelegate != null) {
            orderItemDelegate.applyRefund(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_notice_send)
    public void noticeSend() {
        if (orderItemDelegate != null) {
            orderItemDelegate.noticeSend(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_edit_address)
    public void editAddress() {
        if (orderItemDelegate != null) {
            orderItemDelegate.editAddress(orderModule);
        }
    }

    /**
     * Three logistics buttons, from buyer and seller states, share one delegate call.
     */
    @OnClick({com.brirator.pzhiboplay.R.id.tv_sold_show_logistics, com.brirator.pzhiboplay.R.id.tv_show_logistics, com.brirator.pzhiboplay.R.id.tv_show_logistics_ok})
    public void showLogistics() {
        if (orderItemDelegate != null) {
            orderItemDelegate.showLogistics(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_delay_get)
    public void delayGet() {
        if (orderItemDelegate != null) {
            orderItemDelegate.delayGet(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_confirm_get)
    public void confirmGet() {
        if (orderItemDelegate != null) {
            orderItemDelegate.confirmGet(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_evaluate)
    public void evaluate() {
        if (orderItemDelegate != null) {
            orderItemDelegate.evaluate(orderModule);
        }
    }


    //---------------------卖家---------------------------
    @OnClick(com.brirator.pzhiboplay.R.id.tv_sold_cancel)
    public void slodCancel() {
        if (orderItemDelegate != null) {
            orderItemDelegate.slodCancel(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_sold_confirm_refund)
    public void slodConfirmRefund() {
        if (orderItemDelegate != null) {
            orderItemDelegate.slodConfirmRefund(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_sold_go_send)
    public void slodSoldGoSend() {
        if (orderItemDelegate != null) {
            orderItemDelegate.slodSoldGoSend(orderModule);
        }
    }


    /**
     * tv_invite sits inside ll_group_ing, which bindData shows when the code matches that
     * container's tag.
     */
    @OnClick(com.brirator.pzhiboplay.R.id.tv_invite)
    public void inviteParent() {
        if (orderItemDelegate != null) {
            orderItemDelegate.inviteParent(orderModule);
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_group_detail)
    public void orderDetail() {
        if (orderItemDelegate != null) {
            orderItemDelegate.groupDetail(orderModule);
        }
    }

    /**
     * Starts the shop screen directly, without the delegate, passing the shop id under the key
     * "id".
     */
    @OnClick(R.id.tv_shop_detail)
    public void showShopDetail() {
        Intent intent = new Intent(context, ShopDetailDetailActivity.class);
        intent.putExtra("id", orderModule.getShop_id());
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_show_detail)
    public void showOrderDetail() {
        //判断是不是参团拼单
        if (isGrouping()) {
            // For grouped orders the order id is sent as "groupID", with isSold true only for the
            // seller view.
            Intent intent = new Intent(context, GroupDetailActivity.class);
            intent.putExtra("groupID", orderModule.getOrder_id());
            intent.putExtra("isSold", type_person == 1);//买家 卖家
            context.startActivity(intent);
        } else {
            // Ordinary orders open the order detail screen with the order id and the raw
            // type_person value.
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", orderModule.getOrder_id());
            intent.putExtra("type_person", type_person);
            context.startActivity(intent);
        }
    }


    /**
     * Implemented by the list's owner. Each method receives the OrderModule bound at click time
     * and performs the action for that button.
     */
    public interface OrderItemDelegate {
        void callKeFu(OrderModule orderModule);

        void cancelOrder(OrderModule orderModule);

        void pay(OrderModule orderModule);

        void applyRefund(OrderModule orderModule);

        void noticeSend(OrderModule orderModule);

        void editAddress(OrderModule orderModule);

        void showLogistics(OrderModule orderModule);

        void delayGet(OrderModule orderModule);

        void confirmGet(OrderModule orderModule);

        void evaluate(OrderModule orderModule);

        void slodCancel(OrderModule orderModule);
        void slodConfirmRefund(OrderModule orderModule);
        void slodSoldGoSend(OrderModule orderModule);

        void inviteParent(OrderModule orderModule);
        void groupDetail(OrderModule orderModule);
    }


}
