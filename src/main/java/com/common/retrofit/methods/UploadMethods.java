/*
 * Requests an upload token for the current user under the "Upload/" path. The request carries a
 * hash built from the field names uid and hashid, the current time in milliseconds, a fixed sign
 * string and platform code 3. It also carries the user id and hash id read from DataCenter at call
 * time, and the result is passed to toSubscribe.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.service.UserService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UploadMethods extends BaseMethods {
    private static UploadMethods m_ins;
    public static UploadMethods getInstance() {
        if (m_ins == null) {
            synchronized (UploadMethods.class) {
                if (m_ins == null)
                    m_ins = new UploadMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "Upload/";
    }
    private UserService initService() {
        UserService userService = getRetrofit().create(UserService.class);
        return userService;
    }

    public void getqiniutoken(Subscriber<TokenBean> subscriber) {
        List<String> list = new ArrayList<>();
        list.add("uid");
        list.add("hashid");
        String hash = Constants.getHash(list);
        String sign_first = "" + System.currentTimeMillis();
        String sign_second = "YOUR_SIGN_KEY";
        int platform = 3;
        // uid and hashid are read from the static DataCenter fields on each call, so the token is
        // requested for whichever user is stored there at that moment.
        int uid = DataCenter.UserId;
        String hashid = DataCenter.HashId;
        Observable<TokenBean> mobileObservable = initService().getqiniutoken(hash, sign_first, sign_second, platform, uid, hashid);
        toSubscribe(mobileObservable, subscriber);
    }
}
