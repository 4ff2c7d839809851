/* Stand-in for the app-customised EaseUI kit's EaseChatFragment (the kit is not served): the chat screen
   with one user (argument "userId"). It lists the conversation, sends typed text, and on first open sends
   the goods or order card passed as "chatMutiModule" / "muti_type". Sent messages carry the peer's
   "userAvatar" and "nickname" so the conversation list can show them. */
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;

import java.io.Serializable;

public class EaseChatFragment extends Fragment {

    protected String toChatUsername;
    private EaseMessageAdapter.EaseMessageAdapterDelegate autoMessageDelegate;
    private EaseMessageAdapter messageAdapter;
    private ListView listView;
    private EditText inputView;

    public void setAutoMessageDelegate(EaseMessageAdapter.EaseMessageAdapterDelegate delegate) {
        this.autoMessageDelegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This stub builds a plain message list and a one-line text box with a send button in
        // code, while the kit's chat fragment inflates its own layout with an input menu that also
        // offers emoji, voice and extras.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEBEBEB);
        listView = new ListView(getContext());
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setBackgroundColor(Color.WHITE);
        inputView = new EditText(getContext());
        inputView.setHint("输入消息");
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                    inputView.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        toChatUsername = args.getString("userId");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        messageAdapter = new EaseMessageAdapter(getContext(), conversation, autoMessageDelegate);
        listView.setAdapter(messageAdapter);
        Serializable card = args.getSerializable("chatMutiModule");
        if (savedInstanceState == null && card != null) {
            String type = args.getString("muti_type", "");
            EMMessage message = EMMessage.createTxtSendMessage("order".equals(type) ? "[订单]" : "[商品]", toChatUsername);
            message.setAttribute("json", new Gson().toJson(card));
            message.setAttribute("muti_type", type);
            sendMessage(message);
        }
    }

    private void sendMessage(EMMessage message) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        message.setAttribute("userAvatar", args.getString("userAvatar", ""));
        message.setAttribute("nickname", args.getString("nickname", ""));
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshList();
            }

            @Override
            public void onError(int code, String error) {
                refreshList();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshList();
    }

    private void refreshList() {
        if (messageAdapter != null && isAdded()) {
            messageAdapter.refresh();
        }
    }
}
