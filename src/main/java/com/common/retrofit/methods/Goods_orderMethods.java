/*
 * Covers the goods order lifecycle: checking out cart lines, placing an order, listing and
 * detailing orders, cancelling, entering and reading logistics, and reading and replying to
 * comments. Calls whose subscriber takes a typed bean go through toSubscribe, while the writes
 * that take Subscriber<Object> (cancel, logistics entry, reply) go through toOtherSubscribe.
 * DataCenter.UserId and DataCenter.HashId are read when each call runs, so every request carries
 * whichever user is logged in at that moment.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.module.OrderDetailModule;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.MyOrderBean;
import com.common.retrofit.entity.result.PaySnBean;
import com.common.retrofit.entity.result.QRDDBean;
import com.common.retrofit.entity.result.SPPJBean;
import com.common.retrofit.entity.result.WLDetilBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 商品订单: singleton client for the "goods_order/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class Goods_orderMethods extends BaseMethods {
    private static Goods_orderMethods m_ins;

    /**
     * Same lazy, double-checked creation as the other Methods clients; the inner null test runs
     * under the class lock.
     */
    public static Goods_orderMethods getInstance() {
        if (m_ins == null) {
            synchronized (Goods_orderMethods.class) {
                if (m_ins == null)
                    m_ins = new Goods_orderMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "goods_order/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    public void cancelOrder(Subscriber<Object> subscriber, String id, String action, String content) {
        // getHash receives only the field names, never the values, so this hash is the same for
        // every cancel request whatever id, action or content is sent.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "action", "content"));
        toOtherSubscribe(initService().goodsOrderCancelOrder(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, action, content), subscriber);
    }

    /** id lists the cart lines to check out, e.g. "[12, 15]". */
    public void confirmOrder(Subscriber<QRDDBean> subscriber, String id) {
        // id is forwarded unparsed, so the bracketed list form is whatever string the caller
        // built.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toSubscribe(initService().goodsOrderConfirmOrder(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    public void getOrderComments(Subscriber<SPPJBean> subscriber, String goodsId, String star, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "goods_id", "star", "page"));
        toSubscribe(initService().goodsOrderGetOrderComments(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, goodsId, star, page), subscriber);
    }

    public void getlogistics(Subscriber<WLDetilBean> subscriber, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toSubscribe(initService().goodsOrderGetlogistics(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    /**
     * couponId and groupId are longs; the name list spells them coupon_id and group_id, the same
     * camelCase to snake_case mapping used for every field here.
     */
    public void goodsOrder(Subscriber<PaySnBean> subscriber, String addressId, long couponId, String comments,
                long groupId) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "address_id", "coupon_id", "comments",
                "group_id"));
        toSubscribe(initService().goodsOrderGoodsOrder(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, addressId, couponId, comments, groupId), subscriber);
    }

    /**
     * type and typePerson are strings here, while orderDetail takes typePerson as an int; both
     * send it under the name type_person.
     */
    public void listData(Subscriber<MyOrderBean> subscriber, String type, String typePerson, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type", "type_person", "page"));
        toSubscribe(initService().goodsOrderListData(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, type, typePerson, page), subscriber);
    }

    public void logistics(Subscriber<Object> subscriber, String id, String name, String num) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "name", "num"));
        toOtherSubscribe(initService().goodsOrderLogistics(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, name, num), subscriber);
    }

    /**
     * id is a long here, unlike the String id of getlogistics and cancelOrder, so a caller holding
     * a string id must parse it first.
     */
    public void orderDetail(Subscriber<OrderDetailModule> subscriber, long id, int typePerson) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "type_person"));
        toSubscribe(initService().goodsOrderOrderDetail(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, typePerson), subscriber);
    }

    /**
     * Both id and content go out as strings without checks; an empty content is sent as is.
     */
    public void reply(Subscriber<Object> subscriber, String id, String content) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "content"));
        toOtherSubscribe(initService().goodsOrderReply(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, content), subscriber);
    }
}
