/*
 * Pairs a list of MessageChildModule entries with an unread count, both exposed read-only.
 */
package com.common.module;

import java.util.List;

public class MessageModule {
    List<MessageChildModule> list;
    int unread;

    public List<MessageChildModule> getList() {
        return list;
    }

    public int getUnread() {
        return unread;
    }
}
