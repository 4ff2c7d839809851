/*
 * Singleton that requests the online-playback list under "live_play_back/". listData collects the
 * names of the signed fields and passes them to Constants.getHash to produce a signature. It sends
 * that signature with the current time in milliseconds as a string, a fixed key, the value 3, the
 * shared user id and the caller's shop id, search text and cType through toSubscribe.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.SPHFBean;
import com.common.retrofit.service.UserService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 线上回放
 *
 */

public class Live_play_backMethods extends BaseMethods {
    private static Live_play_backMethods m_ins;

    /**
     * Same double-checked creation as the other methods classes, locking on this class.
     */
    public static Live_play_backMethods getInstance() {
        if (m_ins == null) {
            synchronized (Live_play_backMethods.class) {
                if (m_ins == null)
                    m_ins = new Live_play_backMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "live_play_back/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }


    /**
     * @description-en 线上回放
     */
    public void listData(Subscriber<SPHFBean> subscriber, String shopId, int cType , String search) {
        // Only names go into this list, never values, so the signature depends on which names are
        // listed and in what order, not on what the caller passes.
        List<String> signatur = new ArrayList<String>();
        {
            signatur.add("uid");
            signatur.add("shop_id");
            signatur.add("search");
            signatur.add("page");
        }
        // The timestamp is taken at call time, so each request carries its own time value.
        toSubscribe(initService().listDatas(
                Constants.getHash(signatur),
                System.currentTimeMillis() + "",
                "YOUR_API_KEY",
                3,
                DataCenter.UserId,
                shopId  ,search,  cType), subscriber);
    }
}
