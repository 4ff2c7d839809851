/* Stand-in for the Hyphenate chat SDK's EMClient (not served): log-in and log-out of the chat user on this
   device. Any non-empty user name and password log in (there is no chat server); results are reported on
   the main thread. */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final int ERROR_INVALID_USER = 101;
    private static final EMClient INSTANCE = new EMClient();
    private static Handler mainHandler;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(final String username, String password, final EMCallBack callback) {
        final boolean ok = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
        if (ok) {
            currentUser = username;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERROR_INVALID_USER, "用户名或密码为空");
                }
            }
        });
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    String getCurrentUser() {
        return currentUser;
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
