package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.SCListBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 收藏: singleton client for the "collection/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class CollectionMethods extends BaseMethods {
    private static CollectionMethods m_ins;

    public static CollectionMethods getInstance() {
        if (m_ins == null) {
            synchronized (CollectionMethods.class) {
                if (m_ins == null)
                    m_ins = new CollectionMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "collection/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void listData(Subscriber<SCListBean> subscriber, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "page"));
        toSubscribe(initService().collectionListData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, page), subscriber);
    }

    /** Collects the goods, or removes it when it is already collected. */
    public void saveData(Subscriber<Object> subscriber, String goodsId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "goods_id"));
        toOtherSubscribe(initService().collectionSaveData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, goodsId), subscriber);
    }
}
