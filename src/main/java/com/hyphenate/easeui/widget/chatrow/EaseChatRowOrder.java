/*
 * Chat row that lists the goods of an order message, read from the message's "json" attribute, and
 * opens the order's detail on tap. onFindViewById creates the adapter and list that onSetUpView
 * refills from the Gson-parsed payload and onUpdateView redraws, so it must run first. A tap sends
 * the payload's order id and a role derived from the message direction to the delegate.
 * handleSendMessage reflects the send status in the progress, percentage and status views.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.common.module.ChatGoodsModule;
import com.common.module.ChatMutiModule;
import com.common.module.GoodsModule;
import com.common.utils.SizeUtils;
import com.common.widget.DividerDecoration.MarginDecoration;
import com.easeui.R;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import com.hyphenate.easeui.widget.ViewHolderChatOrder;
import com.hyphenate.exceptions.HyphenateException;
import com.beldavio.tou.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 商品消息
 */
public class EaseChatRowOrder extends EaseChatRow {

    LinearLayout ll_order;
    RecyclerView recyclerView;
    BaseEmptyAdapter adapter;
    /**
     * Set by onSetUpView; the order id for taps comes from here.
     */
    ChatMutiModule chatMutiModule;
    /**
     * Optional; when it is null, order taps do nothing.
     */
    EaseChatRowOrderDelegate easeChatRowOrderDelegate;

    public EaseChatRowOrder(Context context, EMMessage message, int position, BaseAdapter adapter, EaseChatRowOrderDelegate easeChatRowOrderDelegate) {
        super(context, message, position, adapter);
        this.easeChatRowOrderDelegate = easeChatRowOrderDelegate;
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_chat_list_order, this);
    }

    @Override
    protected void onFindViewById() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);

        // Items are ViewHolderChatOrder rows bound to this message; the delegate below reads the
        // outer adapter field once items exist.
        adapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolderChatOrder(LayoutInflater.from(EaseChatRowOrder.this.getContext()).inflate(R.layout.ease_chat_row_order, parent, false), new ViewHolderChatOrder.ViewHolderChatOrderDelegate() {
                    @Override
                    public void toOrderDetail() {
                        // The role is 1 for a received message and 2 for one sent from this side,
                        // e.g. tapping a received order passes its order id with role 1.
                        int role;
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            role = 1;
                        } else {
                            role = 2;
                        }
                        // Requires chatMutiModule to have been set by a successful onSetUpView; if
                        // parsing failed it is null and the tap throws.
                        if (easeChatRowOrderDelegate != null)
                            easeChatRowOrderDelegate.toOrderDetail(chatMutiModule.getOrderId(), role);
                    }

                    @Override
                    public void toGoodsDetail(GoodsModule goodsModule) {

                    }
                });
            }

            // Casts each item to ChatGoodsModule, which is the only type onSetUpView adds.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                ((ViewHolderChatOrder) holder).bindData(message, (ChatGoodsModule) adapter.getItem(i));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A 1 dp gap between items, converted to pixels.
        recyclerView.addItemDecoration(new MarginDecoration(1, (int) SizeUtils.dp2px(context, 1)));
    }

    @Override
    protected void onUpdateView() {
        // Only redraws the items that onSetUpView loaded.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        try {
            // A thrown read or parse leaves the adapter's earlier items untouched. A null result
            // fails at getMsg_info after the clear, so the list ends up empty.
            this.chatMutiModule = new Gson().fromJson(message.getStringAttribute("json"), ChatMutiModule.class);
            adapter.clear();
            List<ChatGoodsModule> moduleList = chatMutiModule.getMsg_info();
            adapter.addAll(moduleList);
        } catch (HyphenateException e) {
            // Failures are printed and swallowed, so setup never throws to the caller.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * handle send message
     */
    protected void handleSendMessage() {
        setMessageSendCallback();
        // The branch depends on the status at call time; percentageView may be absent, hence the
        // null checks.
        switch (message.status()) {
            case SUCCESS: // 发送成功
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            case FAIL: // 发送失败
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS: // 发送中
                progressBar.setVisibility(View.VISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.VISIBLE);
                    // Shows the integer progress with a percent sign, e.g. 75 becomes "75%".
                    percentageView.setText(message.progress() + "%");
                }
                statusView.setVisibility(View.INVISIBLE);
                break;
            // Unlisted statuses, such as a newly created message, show the status view as a
            // failure does.
            default: // 准备发送
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens order detail for the given order id and the viewer's role, 1 for receiver or 2 for
     * sender.
     */
    public interface EaseChatRowOrderDelegate {

        void toOrderDetail(long orderId, int role);
    }
}
