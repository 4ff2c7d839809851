/* Stand-in for the app-customised EaseUI kit's EaseMessageAdapter (the kit is not served): the rows of one
   conversation, oldest first. Text messages show their text; goods and order cards (attribute "muti_type"
   "goodsDetail" / "order", data in attribute "json") use the kit's chat rows and report taps to the
   app's delegate. */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.GoodsModule;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowGoodsDetail;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowOrder;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends BaseAdapter {

    private final Context context;
    private final EMConversation conversation;
    private final EaseMessageAdapterDelegate delegate;
    private List<EMMessage> messages = new ArrayList<>();

    public EaseMessageAdapter(Context context, EMConversation conversation, EaseMessageAdapterDelegate delegate) {
        this.context = context;
        this.conversation = conversation;
        this.delegate = delegate;
        refresh();
    }

    /** Reloads the conversation's messages and redraws the list. */
    public void refresh() {
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        String type = message.getStringAttribute("muti_type", "");
        try {
            if ("order".equals(type)) {
                return new EaseChatRowOrder(context, message, position, this, new EaseChatRowOrder.EaseChatRowOrderDelegate() {
                    @Override
                    public void toOrderDetail(long orderId, int role) {
                        if (delegate != null) {
                            delegate.showOrderDetail(orderId, role);
                        }
                    }
                });
            } else if ("goodsDetail".equals(type)) {
                return new EaseChatRowGoodsDetail(context, message, position, this, new EaseChatRowGoodsDetail.EaseChatRowGoodsDetailDelegate() {
                    @Override
                    public void toGoodsDetail(GoodsModule goodsModule) {
                        if (delegate != null) {
                            delegate.toGoodsDetail(goodsModule);
                        }
                    }
                });
            }
        } catch (RuntimeException e) {
            // The card layout could not be built; the message is shown as text below.
            e.printStackTrace();
        }
        return textRow(message);
    }

    private View textRow(EMMessage message) {
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(sent ? Gravity.END : Gravity.START);
        int pad = dp(8);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView text = new TextView(context);
        CharSequence body = message.getBody() instanceof EMTextMessageBody
                ? EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()) : "";
        text.setText(body);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(sent ? 0xFFA0E75A : Color.WHITE);
        text.setPadding(pad, pad, pad, pad);
        if (sent && message.status() == EMMessage.Status.FAIL) {
            TextView failed = new TextView(context);
            failed.setText("发送失败");
            failed.setTextColor(Color.RED);
            failed.setPadding(0, 0, pad, 0);
            row.addView(failed);
        }
        row.addView(text);
        return row;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Taps on order and goods cards. */
    public interface EaseMessageAdapterDelegate {
        void showOrderDetail(long orderId, int type);

        void toGoodsDetail(GoodsModule goodsModule);
    }
}
