/*
 * Singleton for refund actions under "refund/". apply_refund and confirm_refund each send the
 * shared user id, the shared hash id and the caller's order id through toOtherSubscribe. Here the
 * user id is passed before the hash id, the reverse of the goods calls.
 */
package com.common.retrofit.methods;

import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.service.UserService;

import rx.Subscriber;

public class RefundOrderMethods extends BaseMethods {
    private static RefundOrderMethods m_ins;

    /**
     * Double-checked creation locked on this class; after the first call the lock is skipped.
     */
    public static RefundOrderMethods getInstance() {
        if (m_ins == null) {
            synchronized (RefundOrderMethods.class) {
                if (m_ins == null)
                    m_ins = new RefundOrderMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "refund/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * Requests a refund for orderId; the subscriber receives the result as an Object.
     */
    public void apply_refund(Subscriber<Object> mCommonobscriber, long orderId) {
        toOtherSubscribe(initService().apply_refund(DataCenter.UserId,DataCenter.HashId,orderId), mCommonobscriber);
    }
    /**
     * Same shape as apply_refund; only the service endpoint differs.
     */
    public void confirm_refund(Subscriber<Object> mCommonobscriber, long orderId) {
        toOtherSubscribe(initService().confirm_refund(DataCenter.UserId,DataCenter.HashId,orderId), mCommonobscriber);
    }
}
