/* Stand-in for the Hyphenate chat SDK's EMChatManager (not served): the logged-in user's conversations,
   kept in memory per user. Sending appends the message to its conversation and reports the send as done;
   there is no server, so nothing is ever received. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, LinkedHashMap<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager() {
    }

    private LinkedHashMap<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return new LinkedHashMap<>();
        }
        LinkedHashMap<String, EMConversation> map = conversationsByUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversationsByUser.put(user, map);
        }
        return map;
    }

    /** The conversation with {@code username}, created empty when there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        LinkedHashMap<String, EMConversation> map = conversations();
        EMConversation conversation = map.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            if (EMClient.getInstance().getCurrentUser() != null) {
                map.put(username, conversation);
            }
        }
        return conversation;
    }

    /** Conversations that hold at least one message, oldest first. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        for (Map.Entry<String, EMConversation> entry : conversations().entrySet()) {
            if (entry.getValue().getLastMessage() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Everything is already in memory. */
    public void loadAllConversations() {
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations().remove(username) != null;
    }

    public void sendMessage(final EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        String to = message.getUserName();
        final int error;
        final String errorText;
        if (user == null) {
            error = EMChatRoomManager.ERROR_NOT_LOGGED_IN;
            errorText = "User is not logged in";
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom
                && !EMClient.getInstance().chatroomManager().isMember(to, user)) {
            error = EMChatRoomManager.ERROR_NOT_IN_ROOM;
            errorText = "Not a member of chat room " + to;
        } else {
            error = 0;
            errorText = null;
            getConversation(to).appendMessage(message);
        }
        message.setStatus(EMMessage.Status.INPROGRESS, 0);
        // Reported later, so a status callback set right after sendMessage still hears the result.
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getStatusCallback();
                if (error == 0) {
                    message.setStatus(EMMessage.Status.SUCCESS, 100);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    message.setStatus(EMMessage.Status.FAIL, 0);
                    if (callback != null) {
                        callback.onError(error, errorText);
                    }
                }
            }
        });
    }

    /** Nothing arrives, so a listener is never called and need not be kept. */
    public void addMessageListener(EMMessageListener listener) {
    }

    public void removeMessageListener(EMMessageListener listener) {
    }
}
