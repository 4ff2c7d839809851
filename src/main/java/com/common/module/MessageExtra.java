/*
 * Holds message metadata (id, type, style, user type, jump type and a url) read through getters.
 * Only msg_style has a setter, so the other fields keep 0 or null unless they are assigned from
 * within this package.
 */
package com.common.module;

public class MessageExtra {
    long id;
    int type;
    int msg_style;
    int user_type;
    int jump_type;
    String url;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setMsg_style(int msg_style) {
        this.msg_style = msg_style;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getUrl() {
        return url;
    }

    public int getMsg_style() {
        return msg_style;
    }
}
