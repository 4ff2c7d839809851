/*
 * Deletes a message by id and pages through the user's message list, signing each request with a
 * hash of its field names and the current millisecond time. Deletion goes through toOtherSubscribe
 * with an Object subscriber; the list goes through toSubscribe into a MsgBena.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.MsgBena;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 消息: singleton client for the "message/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class MessageMethods extends BaseMethods {
    private static MessageMethods m_ins;

    /**
     * Lazy single instance; the inner null test under the class lock stops two first callers from
     * each creating one.
     */
    public static MessageMethods getInstance() {
        if (m_ins == null) {
            synchronized (MessageMethods.class) {
                if (m_ins == null)
                    m_ins = new MessageMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "message/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void delData(Subscriber<Object> subscriber, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toOtherSubscribe(initService().messageDelData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    /**
     * page is an int sent as given; no lower bound is checked here, so a zero or negative page
     * reaches the server unchanged.
     */
    public void listData(Subscriber<MsgBena> subscriber, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page"));
        toSubscribe(initService().messageListData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page), subscriber);
    }
}
