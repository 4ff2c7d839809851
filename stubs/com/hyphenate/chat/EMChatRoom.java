/* Stand-in for the Hyphenate chat SDK's EMChatRoom (not served): a chat room and the users who joined it
   through this client. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMChatRoom {

    private final Set<String> members = new LinkedHashSet<>();

    EMChatRoom() {
    }

    public synchronized List<String> getMemberList() {
        return new ArrayList<>(members);
    }

    synchronized void addMember(String user) {
        members.add(user);
    }

    synchronized void removeMember(String user) {
        members.remove(user);
    }

    synchronized boolean hasMember(String user) {
        return members.contains(user);
    }
}
