/*
 * Wraps message, coupon, product, shop, payout account, withdrawal, order address, group-buy and
 * push-id endpoints on one shared client whose path prefix comes from the caller. getInstance
 * stores the given path in a static field on every call, and getHttpUrl appends "/" to it. The
 * prefix used is therefore the one from the most recent getInstance call at the time getHttpUrl is
 * read. These requests carry no hash or timestamp. Most pass DataCenter.HashId and
 * DataCenter.UserId read at call time, and each hands its Observable to toSubscribe or
 * toOtherSubscribe.
 */
package com.common.retrofit.methods.newMethods;

import com.common.module.CouponModule;
import com.common.module.MessageModule;
import com.common.module.MsgModule;
import com.common.module.PayChildModule;
import com.common.module.VideoInfoModule;
import com.common.module.WithdrawListModule;
import com.common.module.WithdrawModule;
import com.common.module.group.GroupListScrollModule;
import com.common.module.push.JPushModule;
import com.common.module.server_select.ServerSelectModule;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.service.UserService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NormalMethods extends BaseMethods {

    private static NormalMethods m_ins;
    /**
     * Static and shared by every caller; it is not tied to construction of the singleton and can
     * change after the instance exists.
     */
    private static String httpUrl;

    public static NormalMethods getInstance(String http) {
        // Assigned before the null check, so even calls that return the existing instance replace
        // the prefix, and two callers passing different paths overwrite each other.
        httpUrl = http;
        if (m_ins == null) {
            synchronized (NormalMethods.class) {
                if (m_ins == null)
                    m_ins = new NormalMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        // For example, getInstance("Message") makes this return "Message/"; a null prefix gives
        // "null/" through string concatenation.
        return httpUrl + "/";
    }

    private UserService initService() {
        UserService userService = getRetrofit().create(UserService.class);
        return userService;
    }

    public void messageList(Subscriber<MessageModule> sub, int status, int type) {
        // The page size is fixed at 10. status and type are forwarded as given, and no page or
        // offset value is sent.
        Observable<MessageModule> mobileObservable = initService().messageList(DataCenter.HashId, DataCenter.UserId, status, 10, type);
        toSubscribe(mobileObservable, sub);
    }

    public void messageDelete(Subscriber<Integer> sub, long messageId, int type) {
        // Sends the caller's HashId and UserId with the message id and type; the reply is emitted
        // as an Integer.
        Observable<Integer> mobileObservable = initService().messageDelete(DataCenter.HashId, DataCenter.UserId, messageId, type);
        toSubscribe(mobileObservable, sub);
    }

    public void messageAll_read(Subscriber<Integer> sub, long lastId, int type) {
        Observable<Integer> mobileObservable = initService().messageAll_read(DataCenter.HashId, DataCenter.UserId, lastId, type);
        toSubscribe(mobileObservable, sub);
    }

    public void messageDetail(Subscriber<MsgModule> sub, long messageId) {
        // Only the message id is sent, with no user identity.
        Observable<MsgModule> mobileObservable = initService().messageDetail(messageId);
        toSubscribe(mobileObservable, sub);
    }

    public void getVideoInfo(Subscriber<VideoInfoModule> sub, String url) {
        Observable<VideoInfoModule> mobileObservable = initService().getVideoInfo(url);
        // The url is forwarded as given, and the result goes through toOtherSubscribe rather than
        // toSubscribe.
        toOtherSubscribe(mobileObservable, sub);
    }


    /**
     * 查询优惠券
     *
     * @param status 优惠券的状态:1-可领取
     */
    public void getCouponList(Subscriber<CouponModule> sub, int status, int page, int pagesize) {
        // Sends UserId but not HashId; status, page and pagesize pass through unchanged.
        Observable<CouponModule> mobileObservable = initService().codeList(DataCenter.UserId, status, page, pagesize);
        toSubscribe(mobileObservable, sub);
    }

    /**
     * 获取产品列表
     * @param keyword 搜索关键词
     * @param page    当前页
     * @param size    分页大小
     * @param sort    1-默认，2-价格（由高到低），3-价格（由低到高），4-佣金（由高到低），5-佣金（由低到高），6-销量（由高到低），7-销量（由低到高）
     */
    public void getSampleCoatList(Subscriber<GoodsManagerBean> sub, String keyword, int page, int size, int sort) {
        // sort takes the codes 1 to 7 described above and is forwarded without a range check, so
        // any other int reaches the server as is.
        Observable<GoodsManagerBean> mobileObservable = initService().getSampleCoatList(DataCenter.HashId, DataCenter.UserId, keyword, page, size, sort);
        toSubscribe(mobileObservable, sub);
    }

    //免费开通店铺
    public void freeOpenShop(Subscriber sub, int type) {
        // The subscriber is raw-typed, so whatever the Object stream emits is delivered without a
        // compile-time type check.
        Observable<Object> mobileObservable = initService().openFreeShop(DataCenter.HashId, DataCenter.UserId, type);
        toOtherSubscribe(mobileObservable, sub);
    }

    //获取收款信息--展示页
    public void withdrawPage(Subscriber<WithdrawModule> sub) {
        Observable<WithdrawModule> mobileObservable = initService().payPage(DataCenter.HashId, DataCenter.UserId);
        toSubscribe(mobileObservable, sub);
    }

    //获取收款信息列表
    public void withdrawList(Subscriber<WithdrawListModule> sub, int page, int size) {
        // page and size are sent unchanged; nothing here checks for zero or negative values.
        Observable<WithdrawListModule> mobileObservable = initService().payList(DataCenter.HashId, DataCenter.UserId,page,size);
        toSubscribe(mobileObservable, sub);
    }

    //删除收款方式
    public void deleteAccount(Subscriber sub, long accountId) {
        Observable<Object> mobileObservable = initService().deleteWithdraw(DataCenter.HashId, DataCenter.UserId, accountId);
        toOtherSubscribe(mobileObservable, sub);
    }

    //绑定收款方式
    public void editAccount(Subscriber<PayChildModule> sub, long accountId, int type,
                             String realName,String accountNo,String bankName) {
        // accountId, type and the three strings are forwarded in this order, and the call is
        // positional, so reordering arguments would send values under the wrong fields.
        Observable<PayChildModule> mobileObservable = initService().editWithdraw(DataCenter.HashId,
                DataCenter.UserId, accountId,type,realName,accountNo,bankName);
        toSubscribe(mobileObservable, sub);
    }

    /**
     * 设置默认收款方式
     * @param type  收款方式类型(1-微信，2-支付宝，3-银行卡)
     */
    public void defaultWithdrawPanel(Subscriber<PayChildModule> sub,long type){
        // type is declared long here, although the codes listed are 1, 2 and 3; the value passes
        // through as given.
        Observable<PayChildModule> observable = initService().defaultWithdrawPanel(DataCenter.HashId,DataCenter.UserId,type);
        toSubscribe(observable,sub);
    }

    //提现
    public void withdraw(Subscriber<PayChildModule> sub, String accountNo, String realName, String accountType,
                         int accountId,String withDrawAmount) {
        // The amount travels as a String, so no numeric parsing or rounding happens on this side.
        Observable<PayChildModule> mobileObservable = initService().withdraw(DataCenter.HashId,
                DataCenter.UserId, accountNo, realName,accountType,accountId,withDrawAmount);
        toSubscribe(mobileObservable, sub);
    }

    /**
     * 修改订单地址
     */
    public void updateOrderAddress(Subscriber observable,  long orderId, String address, String tel, String receiverName) {
        // Sends orderId, address, tel and receiverName with the user's ids; the reply goes through
        // toOtherSubscribe as an Object.
        Observable<Object> mobileObservable = initService().update_address(DataCenter.HashId,
                DataCenter.UserId, orderId,address,tel,receiverName);
        toOtherSubscribe(mobileObservable, observable);
    }


    /**
     * 编辑地址信息
     */
    public void editGoods(Subscriber observable, long id, String goodName,
                                            float weightTo, float volume, float freight, int goodId,
                                            String huodao, int huodaoId, int customsCodeId,
                                            String period, String receiverName, String tel, int freightType,
                                            int orderType, String specs, int weightType, int goodFreight,
                                            int serviceType, String remittanceType, int cardType,
                                            float startFreight, float addFreight,
                                            int freightLimit, int limitType, long startTime, long endTime) {
        // Every parameter after id is forwarded in declaration order to edit_address. The freight
        // values stay floats and startTime and endTime stay longs, with no conversion.
        Observable<Object> mobileObservable = initService().edit_address(DataCenter.HashId, DataCenter.UserId, id,
                goodName, weightTo, volume,freight,goodId,huodao,huodaoId,customsCodeId,period,receiverName,tel,
                freightType, orderType,specs,weightType,goodFreight,serviceType,remittanceType,cardType,
                startFreight, addFreight,freightLimit, limitType, startTime, endTime);
        toOtherSubscribe(mobileObservable, observable);
    }

    /**
     * 新增地址
     */
    public void addNewGoods(Subscriber observable, String goodName,
                       float weightTo, float volume, float freight, int goodId,
                       String huodao, int huodaoId, int customsCodeId,
                       String period, String receiverName, String tel, int freightType,
                       int orderType, String specs, int weightType, int goodFreight,
                       int serviceType, String remittanceType, int cardType,
                       float startFreight, float addFreight,
                       int freightLimit, int limitType, long startTime, long endTime) {
        // Takes the same fields as editGoods minus id and forwards them to add_address; unlike
        // editGoods, it hands the result to toSubscribe instead of toOtherSubscribe.
        Observable<Object> orderObservable = initService().add_address(DataCenter.HashId, DataCenter.UserId, goodName,
                weightTo,volume,freight,goodId,huodao,huodaoId,customsCodeId,period,receiverName,tel,
                freightType,orderType,specs,weightType,goodFreight,serviceType,remittanceType,cardType,
                startFreight,addFreight,freightLimit, limitType, startTime, endTime);
        toSubscribe(orderObservable, observable);
    }

    /**
     * 拼团（艺人）商品列表
     */
    public void groupList(Subscriber observable, String goodsName, int page,int size,int type){
        // The raw subscriber receives GoodsManagerBean results, the same type that
        // getSampleCoatList produces.
        Observable<GoodsManagerBean>groupObservable=initService().groupGoodsList(DataCenter.HashId,DataCenter.UserId,goodsName, page, size,type);
        toSubscribe(groupObservable,observable);
    }

    /**
     * 设拼团（艺人）置列表--描述
     */
    public void groupDetail(Subscriber<GroupListScrollModule> observable, long id){
        Observable<GroupListScrollModule> groupObservable=initService().groupDetail(DataCenter.HashId, DataCenter.UserId,id);
        toSubscribe(groupObservable,observable);
    }

    /**
     * 拼团成功描述滚动列表
     */
    public void groupSuccessList(Subscriber<List<GroupListScrollModule>> observable){
        // Sends no user ids or paging values, and the result is delivered as a List.
        Observable<List<GroupListScrollModule>> groupObservable=initService().groupSuccessList();
        toSubscribe(groupObservable,observable);
    }

    /**
     * 服务说明
     */
    public void serviceDescription(Subscriber<List<ServerSelectModule>> observable){
        Observable<List<ServerSelectModule>> groupObservable=initService().get_service_description();
        toSubscribe(groupObservable,observable);
    }

    //推送ID上传
    public void updateJPushId(Subscriber<List<JPushModule>> sub,String jpushId) {
        // Sends the given push id with the user's ids; the reply is typed as a list of
        // JPushModule.
        Observable<List<JPushModule>> mobileObservable = initService().update_jpush_id(DataCenter.HashId, DataCenter.UserId, jpushId);
        toSubscribe(mobileObservable, sub);
    }



}
