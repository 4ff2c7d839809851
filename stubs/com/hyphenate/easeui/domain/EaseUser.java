/* Stand-in for the EaseUI kit's EaseUser (the kit is not served): a chat user and the nickname shown for it. */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String nick;

    public EaseUser(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }
}
