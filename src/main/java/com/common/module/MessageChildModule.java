/*
 * Data holder for one message record: id, title, body text, creation time as a string, type,
 * status and an extras object. Only status can change after construction, via setStatus; the rest
 * have getters only.
 */
package com.common.module;

public class MessageChildModule {
    private long id;
    private String title;
    private String msg;
    private String create_time;
    private int type;
    private int status;
    private MessageExtra extras;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MessageExtra getExtras() {
        return extras;
    }
}
