/*
 * Pairs a chat message type with a list of ChatGoodsModule items plus an order id and user type,
 * all Serializable so the object can be passed whole.
 */
package com.common.module;

import java.io.Serializable;
import java.util.List;

public class ChatMutiModule implements Serializable {

    String msg_type;
    /**
     * List itself is not Serializable; serialization succeeds only if the runtime list class is.
     */
    List<ChatGoodsModule> msg_info;
    /**
     * These fields are boxed, so after the no-arg constructor they are null. getOrderId and
     * getUser_type then return 0.
     */
    Long orderId;
    Integer user_type;

    public ChatMutiModule(){}

    public ChatMutiModule(long orderId, int user_type, String msg_type, List<ChatGoodsModule> msg_info){
        this.orderId = orderId;
        this.user_type = user_type;
        this.msg_type = msg_type;
        this.msg_info = msg_info;
    }

    public List<ChatGoodsModule> getMsg_info() {
        return msg_info;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public long getOrderId() {
        return orderId == null ? 0L : orderId;
    }

    public int getUser_type() {
        return user_type == null ? 0 : user_type;
    }
}
