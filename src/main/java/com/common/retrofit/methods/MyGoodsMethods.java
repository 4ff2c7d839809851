/*
 * Singleton wrapper for goods and video-payment requests under "goods/". Each method builds a
 * fresh UserService proxy and forwards the shared DataCenter hash id and user id together with the
 * caller's arguments. The two getMyGoods overloads and noticeServerVideoLook use toSubscribe, and
 * the rest use toOtherSubscribe. RedactGoods alone adds a signature built by Constants.getHash
 * from a list of field names, plus a millisecond timestamp, a fixed key and the value 3.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.module.PaySelectModule;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.entity.result.PayBeansss;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.service.UserService;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 我的商品
 *
 */

public class MyGoodsMethods extends BaseMethods {
    private static MyGoodsMethods m_ins;

    public static MyGoodsMethods getInstance() {
        if (null == m_ins) {
            synchronized (RecordMethods.class) {
                if (null == m_ins) {
                    m_ins = new MyGoodsMethods();
                }
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "goods/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * Lists the logged-in user's goods, taking the user id from DataCenter; state, page and
     * pageSize pass through unchanged.
     */
    public void getMyGoods(CommonSubscriber<GoodsManagerBean> subsciber, String state, int page, int pageSize) {
        LogUtils.e(String.valueOf(DataCenter.UserId));
        toSubscribe(initService().getMyGoods(DataCenter.HashId,DataCenter.UserId, state, page, pageSize), subsciber);
    }

    /**
     * Reports a view of videoId; the reply reaches the subscriber as an HttpRespBean.
     */
    public void noticeServerVideoLook(Subscriber<HttpRespBean> subsciber, long videoId) {
        toSubscribe(initService().add_video_number(DataCenter.HashId,DataCenter.UserId, videoId), subsciber);
    }



    /***
     * 获取某个店铺的商品列表
     * @param subsciber
     * @param userId
     * @param status
     * @param page
     * @param pageSize
     */
    public void getMyGoods(CommonSubscriber<GoodsManagerBean> subsciber,int userId, String status, int page, int pageSize) {
        // Same service call as the other overload, but the userId argument replaces
        // DataCenter.UserId in the request, while this log line still prints the logged-in user's
        // id.
        LogUtils.e(String.valueOf(DataCenter.UserId));
        toSubscribe(initService().getMyGoods(DataCenter.HashId,userId, status, page, pageSize), subsciber);
    }


    /**
     * 产品删除
     */
    public void GoodsDelete(CommonSubscriber<Object> mCommonobscriber, String GoodsId) {
        // The goods id is sent as a string, and the subscriber is typed as Object, so it receives
        // whatever the service call emits.
        toOtherSubscribe(initService()
                        .GoodsDelete(DataCenter.HashId,DataCenter.UserId, GoodsId)
                , mCommonobscriber);
    }
    /**
     * 产品上下架
     */
    public void GoodsShelves(CommonSubscriber<Object> mCommonobscriber, String GoodsId,int page) {
        // The int named page is forwarded as the last argument of GoodsShelves, after the goods
        // id.
        toOtherSubscribe(initService()
                        .GoodsShelves(DataCenter.HashId,DataCenter.UserId, GoodsId,page)
                , mCommonobscriber);
    }

    /**
     * 修改商品
     * @param mSubscriber
     * @param goodsImgs
     * @param wholePrice
     * @param categoryId
     * @param goodsNum
     * @param terminal
     * @param desc
     * @param color
     * @param title
     * @param goodsSn
     * @param descImgs
     * @param size
     * @param fullCutId
     */
    public void RedactGoods(Subscriber<Object> mSubscriber,  String goodsImgs,   String wholePrice,
                            String categoryId, String goodsNum,  String terminal,
                            String desc,  String color,  String title,
                            String goodsSn,   String descImgs,  String size,
                            String fullCutId,  String retailPrice) {
        // The signature is computed from these names alone, so adding, removing or reordering one
        // changes the hash for every call, whatever field values are sent.
        List<String> signatur = new ArrayList<String>();
        {
            signatur.add("goods_imgs");
            signatur.add("whole_price");
            signatur.add("uid");
            signatur.add("category_id");
            signatur.add("goods_num");
            signatur.add("time");
            signatur.add("terminal");
            signatur.add("desc");
            signatur.add("color");
            signatur.add("title");
            signatur.add("goods_sn");
            signatur.add("desc_imgs");
            signatur.add("size");
            signatur.add("apiId");
            signatur.add("hashid");
            signatur.add("goods_video");
            signatur.add("retail_price");
        }
        // Logs the computed signature; getHash runs again on the same list for the request below.
        LogUtils.e("接口签名" + Constants.getHash(signatur));
        // Arguments are positional against the service method: after the hash, time, key and 3
        // come the user id, the hash id and the thirteen caller values, and these must stay in
        // this order.
        toOtherSubscribe(initService().RedactGoods(Constants.getHash(signatur),
                        System.currentTimeMillis() + "",
                        "YOUR_API_KEY", 3,
                        DataCenter.UserId,DataCenter. HashId,
                        goodsImgs,
                        wholePrice,
                        categoryId,
                        goodsNum,
                        terminal,
                        desc,
                        color,
                        title,
                        goodsSn,
                        descImgs,
                        size,
                        fullCutId,
                        retailPrice),
                mSubscriber);
    }

    /**
     * 获取视频支付方式
     * @param mSubscriber
     */
    public void Video_payment_method(Subscriber<HttpRespBean<List<PaySelectModule>>> mSubscriber) {
        // Fetches the available payment choices for videos, delivered as an HttpRespBean wrapping
        // a list of PaySelectModule.
        toOtherSubscribe(initService()
                        .video_payment_method(DataCenter.HashId,DataCenter.UserId)
                , mSubscriber);
    }

    /**
     * 视频支付
     * @param mSubscriber
     * @param videoId
     * @param payMethod
     * @param type
     */
    public void video_pay(Subscriber<HttpRespBean<PayBeansss>> mSubscriber,  int videoId, String payMethod, int type ) {
        // Pays for videoId using payMethod and type, and the reply wraps a PayBeansss.
        toOtherSubscribe(initService()
                        .video_pay(DataCenter.HashId,DataCenter.UserId,videoId,payMethod,type)
                , mSubscriber);
    }



}
