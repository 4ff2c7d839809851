/* Stand-in for the EaseUI kit's EaseUserUtils (the kit is not served): the profile of a chat user, taken
   from the "nickname" attribute of the last message of the conversation with that user. */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /** Null when there is no conversation with {@code username} or it names no nickname. */
    public static EaseUser getUserInfo(String username) {
        if (username == null) {
            return null;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(username);
        if (conversation == null) {
            return null;
        }
        String nick = conversation.getLastMessage().getStringAttribute("nickname", "");
        return TextUtils.isEmpty(nick) ? null : new EaseUser(nick);
    }
}
