/* Stand-in for the Hyphenate chat SDK's EMMessage (not served): one chat message kept in memory, with its
   string attributes, direction, send status and status callback. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Type { TXT, IMAGE, VOICE }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    public enum ChatType { Chat, ChatRoom }

    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private final long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private int progress;
    private boolean unread;
    private EMCallBack statusCallback;

    EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.unread = direct == Direct.RECEIVE;
    }

    /** A text message from the logged-in user to {@code to} (a user name or a chat room id). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, Direct.SEND, EMClient.getInstance().getCurrentUser(), to,
                new EMTextMessageBody(content));
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    /** The other side of the conversation: the recipient of a sent message, the sender of a received one. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    /** The recipient: a user name, or a chat room's id. */
    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public int progress() {
        return progress;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    void setStatus(Status status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    EMCallBack getStatusCallback() {
        return statusCallback;
    }
}
