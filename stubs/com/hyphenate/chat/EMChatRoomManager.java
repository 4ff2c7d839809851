/* Stand-in for the Hyphenate chat SDK's EMChatRoomManager (not served): joining and leaving chat rooms,
   kept in memory. Joining needs a logged-in user. */
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatRoomManager {

    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_NOT_IN_ROOM = 603;
    private static final int ERROR_INVALID_ROOM_ID = 600;

    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    EMChatRoomManager() {
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final String user = EMClient.getInstance().getCurrentUser();
        // Any non-null id makes a room on the spot, unlike the SDK, which asks the server and
        // fails for a room that does not exist.
        final EMChatRoom room = user == null || roomId == null ? null : room(roomId);
        if (room != null) {
            room.addMember(user);
        }
        // The result reaches the callback on the main thread, while the SDK calls it on its own
        // worker thread.
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (user == null) {
                    callback.onError(ERROR_NOT_LOGGED_IN, "User is not logged in");
                } else if (room == null) {
                    callback.onError(ERROR_INVALID_ROOM_ID, "Chat room id is empty");
                } else {
                    callback.onSuccess(room);
                }
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        String user = EMClient.getInstance().getCurrentUser();
        EMChatRoom room;
        synchronized (this) {
            room = roomId == null ? null : rooms.get(roomId);
        }
        if (room != null && user != null) {
            room.removeMember(user);
        }
        if (roomId != null) {
            EMClient.getInstance().chatManager().deleteConversation(roomId, true);
        }
    }

    synchronized EMChatRoom room(String roomId) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            room = new EMChatRoom();
            rooms.put(roomId, room);
        }
        return room;
    }

    synchronized boolean isMember(String roomId, String user) {
        EMChatRoom room = rooms.get(roomId);
        return room != null && room.hasMember(user);
    }
}
