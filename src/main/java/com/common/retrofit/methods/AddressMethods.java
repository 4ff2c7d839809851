package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.AddressBean;
import com.common.retrofit.entity.result.AddressResBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 收货地址: singleton client for the "address/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class AddressMethods extends BaseMethods {
    private static AddressMethods m_ins;

    public static AddressMethods getInstance() {
        if (m_ins == null) {
            synchronized (AddressMethods.class) {
                if (m_ins == null)
                    m_ins = new AddressMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "address/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void detaildata(Subscriber<AddressResBean> subscriber, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toSubscribe(initService().addressDetaildata(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    public void listData(Subscriber<AddressBean> subscriber, String search, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "search", "page"));
        toSubscribe(initService().addressListData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, search, page), subscriber);
    }

    /** Sets one field of an address: ("is_default", "1") makes it the default, ("status", "-1") deletes it. */
    public void quickEditData(Subscriber<Object> subscriber, String id, String field, String value) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "field", "value"));
        toOtherSubscribe(initService().addressQuickEditData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, field, value), subscriber);
    }

    /** An empty id adds a new address; otherwise the address with that id is changed. */
    public void saveData(Subscriber<Object> subscriber, String id, String person, String tel, String area,
                String address) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "person", "tel", "area", "address"));
        toOtherSubscribe(initService().addressSaveData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, person, tel, area, address), subscriber);
    }
}
