package com.live.entity;

/**
 * One line of a live room's chat: who, what, and the kind (1 chat text, 2 joined the room).
 */
public class RoomChatContentInfo {
    private final String userName;
    private final String content;
    private final int messageType;

    public RoomChatContentInfo(String userName, String content, int messageType) {
        this.userName = userName;
        this.content = content;
        this.messageType = messageType;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getMessageType() {
        return messageType;
    }
}
