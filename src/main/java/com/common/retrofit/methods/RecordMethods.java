/*
 * Pages through two per-user records, browsing history and case records, each request carrying the
 * hash of uid, hashid and page plus the current millisecond time. Both methods send identical
 * field sets and differ only in the service call and the result bean, MyzjBean or WallBean.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.MyzjBean;
import com.common.retrofit.entity.result.WallBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 记录: singleton client for the "record/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class RecordMethods extends BaseMethods {
    private static RecordMethods m_ins;

    /**
     * Created on first use; the re-check under the lock prevents a second instance.
     */
    public static RecordMethods getInstance() {
        if (m_ins == null) {
            synchronized (RecordMethods.class) {
                if (m_ins == null)
                    m_ins = new RecordMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "record/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void browsehistory(Subscriber<MyzjBean> subscriber, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page"));
        toSubscribe(initService().recordBrowsehistory(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page), subscriber);
    }

    /**
     * Same three hashed names as browsehistory, so the two hashes are equal; only the endpoint
     * tells the server which record is wanted.
     */
    public void caseRecord(Subscriber<WallBean> subscriber, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page"));
        toSubscribe(initService().recordCaseRecord(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page), subscriber);
    }
}
