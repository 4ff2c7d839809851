/*
 * Lazily created singleton that sends the live-playback list request. getLiveBack builds a
 * UserService proxy from the base class's Retrofit under the "live_play_back/" path and hands the
 * call to toSubscribe with the caller's subscriber. The user id and hash id are read from the
 * shared DataCenter fields at call time, so they must be set before calling.
 */
package com.common.retrofit.methods;

import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.Live_BackBean;
import com.common.retrofit.service.UserService;
import com.common.retrofit.subscriber.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

//直播回放
public class LiveBackMethods extends BaseMethods {

    private static LiveBackMethods m_ins;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test keeps two threads that both passed the first check from each building one.
     */
    public static LiveBackMethods getInstance() {
        if (null == m_ins) {
            synchronized (RecordMethods.class) {
                if (null == m_ins) {
                    m_ins = new LiveBackMethods();
                }
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "live_play_back/";
    }

    private UserService initService() {
        // A new service proxy is created on every request rather than kept.
        return getRetrofit().create(UserService.class);
    }

    public void getLiveBack(CommonSubscriber<Live_BackBean> subsciber, String search, int page, String shopId) {
        List<String> signatur = new ArrayList<String>();
        {
            signatur.add("uid");
            signatur.add("hashid");
        }
        // UserId is turned into a string by appending it to an empty string; search, page and
        // shopId pass through unchanged.
        toSubscribe(initService().getLiveBack(DataCenter.UserId + "", DataCenter.HashId, search, page, shopId), subsciber);
    }


}
