/*
 * Declares the backend calls as a Retrofit interface. A methods class turns it into a proxy with
 * getRetrofit().create, invokes one method to get an Observable, and passes that Observable to its
 * subscribe helper; the request goes out only when the Observable is subscribed. Calls come in
 * three shapes: signed ones, unsigned ones that send hashid and uid (in varying order, with uid as
 * int or String) plus their own fields, and a few with no fields at all. Each @Field value is
 * form-encoded, non-String values through their toString form, and a null value is left out. The
 * declared return type decides how the response body is parsed.
 */
package com.common.retrofit.service;

import com.common.module.CarModule;
import com.common.module.CouponModule;
import com.common.module.GoodsModule;
import com.common.module.MessageModule;
import com.common.module.MsgModule;
import com.common.module.OrderDetailModule;
import com.common.module.PayChildModule;
import com.common.module.PaySelectModule;
import com.common.module.VideoInfoModule;
import com.common.module.WithdrawListModule;
import com.common.module.WithdrawModule;
import com.common.module.group.GroupListScrollModule;
import com.common.module.push.JPushModule;
import com.common.module.server_select.ServerSelectModule;
import com.common.retrofit.entity.result.AboutBean;
import com.common.retrofit.entity.result.AddressBean;
import com.common.retrofit.entity.result.AddressResBean;
import com.common.retrofit.entity.result.CCBean;
import com.common.retrofit.entity.result.ChooseFLBean;
import com.common.retrofit.entity.result.DPDABean;
import com.common.retrofit.entity.result.FLBean;
import com.common.retrofit.entity.result.FLTwoBean;
import com.common.retrofit.entity.result.GGBean;
import com.common.retrofit.entity.result.GoodCBean;
import com.common.retrofit.entity.result.GoodCTwoBean;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.entity.result.HomeOneBean2;
import com.common.retrofit.entity.result.JFBean;
import com.common.retrofit.entity.result.KDSJBean;
import com.common.retrofit.entity.result.Live_BackBean;
import com.common.retrofit.entity.result.MsgBena;
import com.common.retrofit.entity.result.MyOrderBean;
import com.common.retrofit.entity.result.MyzjBean;
import com.common.retrofit.entity.result.PayBeansss;
import com.common.retrofit.entity.result.PaySnBean;
import com.common.retrofit.entity.result.QRDDBean;
import com.common.retrofit.entity.result.SCListBean;
import com.common.retrofit.entity.result.SHBean;
import com.common.retrofit.entity.result.SPFLBean;
import com.common.retrofit.entity.result.SPHFBean;
import com.common.retrofit.entity.result.SPListBean;
import com.common.retrofit.entity.result.SPPJBean;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.entity.result.ShopCarBean;
import com.common.retrofit.entity.result.ThreeBean;
import com.common.retrofit.entity.result.TimeBean;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.entity.result.TwoBean;
import com.common.retrofit.entity.result.UserBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.entity.result.WLDetilBean;
import com.common.retrofit.entity.result.WallBean;
import com.common.retrofit.entity.result.YSBean;
import com.common.retrofit.entity.result.ZBDetil;
import com.common.retrofit.entity.result.ZBDetilBean;
import com.common.retrofit.entity.result.ZBListBean;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SKUMyManagerModule;
import com.common.retrofit.entity.result.system_check.AppPanelModule;
import com.common.retrofit.entity.result.system_check.SystemCheckBean;
import com.common.retrofit.entity.resultImpl.HttpRespBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The backend's endpoints, for every methods class: each one builds its Retrofit on the base URL
 * plus its own prefix ("User/", "goods/", ...), so a path here is relative to that prefix.
 * Signed calls start with hash, time, apiId and platform. Java names of endpoints that several
 * prefixes share carry the prefix (collectionListData is "collection/listData").
 */
public interface UserService {

    // ---- User/ (UserMethods)
    @FormUrlEncoded
    @POST("mobileSmsLogin")
    Observable<UserBean> mobileSmsLogin(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                        @Field("platform") int platform, @Field("mobile") String mobile,
                                        @Field("sms_code") String smsCode, @Field("jpush_id") String jpushId,
                                        @Field("invite_code") String inviteCode);

    /**
     * Signed, yet it carries no uid or hashid: the request names the account through thirdType and
     * authId, with authName, authHead and jpush_id alongside. The reply parses into the same
     * UserBean as the SMS log-in.
     */
    @FormUrlEncoded
    @POST("thirdPartyLogin")
    Observable<UserBean> thirdPartyLogin(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                         @Field("platform") int platform, @Field("thirdType") int thirdType,
                                         @Field("authId") String authId, @Field("authName") String authName,
                                         @Field("authHead") String authHead, @Field("jpush_id") String jpushId);

    /**
     * Sends mobile and sms_code with thirdId, authHead and jpush_id, and parses the reply as
     * UserBean like both log-in calls. thirdId is an int, unlike the String authId of
     * thirdPartyLogin.
     */
    @FormUrlEncoded
    @POST("thirdPartyBind")
    Observable<UserBean> thirdPartyBind(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                        @Field("platform") int platform, @Field("thirdId") int thirdId,
                                        @Field("mobile") String mobile, @Field("sms_code") String smsCode,
                                        @Field("authHead") String authHead, @Field("jpush_id") String jpushId);

    /**
     * uid is a primitive int, so it is always sent; for example, 0 goes out as "0". A null hashid
     * is instead dropped from the form.
     */
    @FormUrlEncoded
    @POST("userDetail")
    Observable<UserInfoBean> userDetail(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                        @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid);

    /**
     * All edits travel in the single update string, whose format the caller decides. The reply is
     * parsed into a plain Object with no model type.
     */
    @FormUrlEncoded
    @POST("saveUserDetailData")
    Observable<Object> saveUserDetailData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                          @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                          @Field("update") String update);

    /**
     * Unsigned. Unlike saveUserDetailData, it takes uid as a String and returns the raw
     * HttpRespBean, so the payload type is not checked at compile time.
     */
    @FormUrlEncoded
    @POST("saveShopDetailData")
    Observable<HttpRespBean> saveShopDetailData(@Field("uid") String uid, @Field("hashid") String hashid,
                                                @Field("update") String update);

    // ---- Upload/ (UploadMethods)
    @FormUrlEncoded
    @POST("getqiniutoken")
    Observable<TokenBean> getqiniutoken(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                        @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid);

    // ---- goods/ (MyGoodsMethods)
    @FormUrlEncoded
    @POST("getMyGoods")
    Observable<GoodsManagerBean> getMyGoods(@Field("hashid") String hashid, @Field("uid") int uid, @Field("status") String status,
                                            @Field("page") int page, @Field("size") int size);

    /**
     * Unsigned call with hashid before uid. video_id is a long and is always present in the form.
     */
    @FormUrlEncoded
    @POST("add_video_number")
    Observable<HttpRespBean> add_video_number(@Field("hashid") String hashid, @Field("uid") int uid, @Field("video_id") long videoId);

    /**
     * goods_id is the caller's String, passed to the server without any parsing on the client. The
     * reply has no model type.
     */
    @FormUrlEncoded
    @POST("GoodsDelete")
    Observable<Object> GoodsDelete(@Field("hashid") String hashid, @Field("uid") int uid, @Field("goods_id") String goodsId);

    /**
     * Takes the same goods_id as GoodsDelete plus an int status, which is always present in the
     * form.
     */
    @FormUrlEncoded
    @POST("GoodsShelves")
    Observable<Object> GoodsShelves(@Field("hashid") String hashid, @Field("uid") int uid, @Field("goods_id") String goodsId,
                                    @Field("status") int status);

    /**
     * Signed edit with every attribute as a String. A null argument is omitted from the form
     * rather than sent empty, so only an empty string makes a field appear with no value.
     */
    @FormUrlEncoded
    @POST("RedactGoods")
    Observable<Object> RedactGoods(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                   @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                   @Field("goods_imgs") String goodsImgs, @Field("whole_price") String wholePrice,
                                   @Field("category_id") String categoryId, @Field("goods_num") String goodsNum,
                                   @Field("terminal") String terminal, @Field("desc") String desc, @Field("color") String color,
                                   @Field("title") String title, @Field("goods_sn") String goodsSn,
                                   @Field("desc_imgs") String descImgs, @Field("size") String size,
                                   @Field("full_cut_id") String fullCutId, @Field("retail_price") String retailPrice);

    /**
     * Unsigned. The reply is declared as HttpRespBean wrapping a List of PaySelectModule, so the
     * converter must build that list type from the payload.
     */
    @FormUrlEncoded
    @POST("video_payment_method")
    Observable<HttpRespBean<List<PaySelectModule>>> video_payment_method(@Field("hashid") String hashid, @Field("uid") int uid);

    /**
     * Sends pay_method and type for one video. video_id is an int here, while add_video_number
     * sends a long. The reply wraps a single PayBeansss.
     */
    @FormUrlEncoded
    @POST("video_pay")
    Observable<HttpRespBean<PayBeansss>> video_pay(@Field("hashid") String hashid, @Field("uid") int uid,
                                                   @Field("video_id") int videoId, @Field("pay_method") String payMethod,
                                                   @Field("type") int type);

    // ---- live_play_back/ (Live_play_backMethods, LiveBackMethods)
    @FormUrlEncoded
    @POST("listDatas")
    Observable<SPHFBean> listDatas(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                   @Field("platform") int platform, @Field("uid") int uid, @Field("shop_id") String shopId,
                                   @Field("search") String search, @Field("type") int type);

    /**
     * Unsigned paged query with uid as a String, plus search text, page and shop_id. It shares the
     * live_play_back/ prefix with the signed listDatas call above.
     */
    @FormUrlEncoded
    @POST("getLiveBack")
    Observable<Live_BackBean> getLiveBack(@Field("uid") String uid, @Field("hashid") String hashid, @Field("search") String search,
                                          @Field("page") int page, @Field("shop_id") String shopId);

    // ---- refund/ (RefundOrderMethods)
    @FormUrlEncoded
    @POST("apply_refund")
    Observable<Object> apply_refund(@Field("uid") int uid, @Field("hashid") String hashid, @Field("order_id") long orderId);

    /**
     * Sends the same three fields as apply_refund in the same order, with order_id as a long; only
     * the path differs.
     */
    @FormUrlEncoded
    @POST("confirm_refund")
    Observable<Object> confirm_refund(@Field("uid") int uid, @Field("hashid") String hashid, @Field("order_id") long orderId);

    // ---- Home/ (SearchShopMethods)
    @FormUrlEncoded
    @POST("searchshop")
    Observable<SearchBean> searchshop(@Field("shop") String shop, @Field("platform") String platform, @Field("offset") int offset);

    // ---- NormalMethods (prefix chosen by the caller)
    @FormUrlEncoded
    @POST("messageList")
    Observable<MessageModule> messageList(@Field("hashid") String hashid, @Field("uid") int uid, @Field("status") int status,
                                          @Field("size") int size, @Field("type") int type);

    /**
     * The reply must parse as an Integer rather than a model. A body the converter cannot read as
     * a number reaches the subscriber as an error.
     */
    @FormUrlEncoded
    @POST("messageDelete")
    Observable<Integer> messageDelete(@Field("hashid") String hashid, @Field("uid") int uid, @Field("id") long id,
                                      @Field("type") int type);

    /**
     * Sends last_id as a long and type as an int, both always present. Like messageDelete, it
     * expects an Integer reply.
     */
    @FormUrlEncoded
    @POST("messageAll_read")
    Observable<Integer> messageAll_read(@Field("hashid") String hashid, @Field("uid") int uid, @Field("last_id") long lastId,
                                        @Field("type") int type);

    /**
     * Sends only the message id, with no uid or hashid, so the request itself carries no user
     * identity.
     */
    @FormUrlEncoded
    @POST("messageDetail")
    Observable<MsgModule> messageDetail(@Field("id") long id);

    /** A media-info query on the video's own URL (storage host), not a backend call. */
    @GET
    Observable<VideoInfoModule> getVideoInfo(@Url String url);

    /**
     * Sends uid without hashid, plus status, page and size. All are primitive ints and are
     * therefore always present.
     */
    @FormUrlEncoded
    @POST("codeList")
    Observable<CouponModule> codeList(@Field("uid") int uid, @Field("status") int status, @Field("page") int page,
                                      @Field("size") int size);

    /**
     * Paged search where sort is an int chosen by the caller. A null keyword is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("getSampleCoatList")
    Observable<GoodsManagerBean> getSampleCoatList(@Field("hashid") String hashid, @Field("uid") int uid,
                                                   @Field("keyword") String keyword, @Field("page") int page,
                                                   @Field("size") int size, @Field("sort") int sort);

    /**
     * type is the only field beyond hashid and uid. The reply is parsed into a plain Object.
     */
    @FormUrlEncoded
    @POST("openFreeShop")
    Observable<Object> openFreeShop(@Field("hashid") String hashid, @Field("uid") int uid, @Field("type") int type);

    /**
     * Takes just the hashid and uid pair and parses the reply into WithdrawModule.
     */
    @FormUrlEncoded
    @POST("payPage")
    Observable<WithdrawModule> payPage(@Field("hashid") String hashid, @Field("uid") int uid);

    /**
     * Sends the same pair plus page and size, and parses the reply into WithdrawListModule.
     */
    @FormUrlEncoded
    @POST("payList")
    Observable<WithdrawListModule> payList(@Field("hashid") String hashid, @Field("uid") int uid, @Field("page") int page,
                                           @Field("size") int size);

    /**
     * Deletes by a long id. The reply is parsed into a plain Object, so callers only learn whether
     * the call completed or failed.
     */
    @FormUrlEncoded
    @POST("deleteWithdraw")
    Observable<Object> deleteWithdraw(@Field("hashid") String hashid, @Field("uid") int uid, @Field("id") long id);

    /**
     * Edits the record with the given long id. type, real_name, account_no and bank_name are sent
     * as given, and the reply is one PayChildModule.
     */
    @FormUrlEncoded
    @POST("editWithdraw")
    Observable<PayChildModule> editWithdraw(@Field("hashid") String hashid, @Field("uid") int uid, @Field("id") long id,
                                            @Field("type") int type, @Field("real_name") String realName,
                                            @Field("account_no") String accountNo, @Field("bank_name") String bankName);

    /**
     * type is a long on this call, while editWithdraw sends an int type. Both encode to the same
     * decimal text; for example, 2 goes out as "2".
     */
    @FormUrlEncoded
    @POST("defaultWithdrawPanel")
    Observable<PayChildModule> defaultWithdrawPanel(@Field("hashid") String hashid, @Field("uid") int uid, @Field("type") long type);

    /**
     * amount is a String, so its decimal text goes out exactly as the caller formats it; for
     * example, "12.50" stays "12.50" instead of passing through a float. account_type is text,
     * while account_id is an int.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<PayChildModule> withdraw(@Field("hashid") String hashid, @Field("uid") int uid, @Field("account_no") String accountNo,
                                        @Field("real_name") String realName, @Field("account_type") String accountType,
                                        @Field("account_id") int accountId, @Field("amount") String amount);

    /**
     * Sends address, tel and receiver_name for one long order_id. Any of the three that is null is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("update_address")
    Observable<Object> update_address(@Field("hashid") String hashid, @Field("uid") int uid, @Field("order_id") long orderId,
                                      @Field("address") String address, @Field("tel") String tel,
                                      @Field("receiver_name") String receiverName);

    /**
     * Each float goes through its toString form, so 10f is sent as "10.0" and 1.5f as "1.5".
     * start_time and end_time are longs sent as plain digits, and every primitive is sent even
     * when zero.
     */
    @FormUrlEncoded
    @POST("add_address")
    Observable<Object> add_address(@Field("hashid") String hashid, @Field("uid") int uid, @Field("good_name") String goodName,
                                   @Field("weight_to") float weightTo, @Field("volume") float volume,
                                   @Field("freight") float freight, @Field("good_id") int goodId, @Field("huodao") String huodao,
                                   @Field("huodao_id") int huodaoId, @Field("customs_code_id") int customsCodeId,
                                   @Field("period") String period, @Field("receiver_name") String receiverName,
                                   @Field("tel") String tel, @Field("freight_type") int freightType,
                                   @Field("order_type") int orderType, @Field("specs") String specs,
                                   @Field("weight_type") int weightType, @Field("good_freight") int goodFreight,
                                   @Field("service_type") int serviceType, @Field("remittance_type") String remittanceType,
                                   @Field("card_type") int cardType, @Field("start_freight") float startFreight,
                                   @Field("add_freight") float addFreight, @Field("freight_limit") int freightLimit,
                                   @Field("limit_type") int limitType, @Field("start_time") long startTime,
                                   @Field("end_time") long endTime);

    /**
     * Lists the same fields as add_address, with id inserted after uid. A field added to only one
     * of the two makes the create and edit forms differ.
     */
    @FormUrlEncoded
    @POST("edit_address")
    Observable<Object> edit_address(@Field("hashid") String hashid, @Field("uid") int uid, @Field("id") long id,
                                    @Field("good_name") String goodName,
                                    @Field("weight_to") float weightTo, @Field("volume") float volume,
                                    @Field("freight") float freight, @Field("good_id") int goodId, @Field("huodao") String huodao,
                                    @Field("huodao_id") int huodaoId, @Field("customs_code_id") int customsCodeId,
                                    @Field("period") String period, @Field("receiver_name") String receiverName,
                                    @Field("tel") String tel, @Field("freight_type") int freightType,
                                    @Field("order_type") int orderType, @Field("specs") String specs,
                                    @Field("weight_type") int weightType, @Field("good_freight") int goodFreight,
                                    @Field("service_type") int serviceType, @Field("remittance_type") String remittanceType,
                                    @Field("card_type") int cardType, @Field("start_freight") float startFreight,
                                    @Field("add_freight") float addFreight, @Field("freight_limit") int freightLimit,
                                    @Field("limit_type") int limitType, @Field("start_time") long startTime,
                                    @Field("end_time") long endTime);

    @POST("get_service_description")
    Observable<List<ServerSelectModule>> get_service_description();

    /**
     * Paged goods query filtered by goods_name and type. Like getMyGoods and getSampleCoatList, it
     * parses into GoodsManagerBean.
     */
    @FormUrlEncoded
    @POST("groupGoodsList")
    Observable<GoodsManagerBean> groupGoodsList(@Field("hashid") String hashid, @Field("uid") int uid, @Field("goods_name") String goodsName,
                                      @Field("page") int page, @Field("size") int size, @Field("type") int type);

    /**
     * Fetches one record by a long id into the same GroupListScrollModule type that
     * groupSuccessList returns as a list.
     */
    @FormUrlEncoded
    @POST("groupDetail")
    Observable<GroupListScrollModule> groupDetail(@Field("hashid") String hashid, @Field("uid") int uid, @Field("id") long id);

    @POST("groupSuccessList")
    Observable<List<GroupListScrollModule>> groupSuccessList();

    /**
     * Sends jpush_id with the user pair. The reply is declared as a list of JPushModule rather
     * than a plain acknowledgement.
     */
    @FormUrlEncoded
    @POST("update_jpush_id")
    Observable<List<JPushModule>> update_jpush_id(@Field("hashid") String hashid, @Field("uid") int uid,
                                                  @Field("jpush_id") String jpushId);

    // ---- The signed calls of the other methods classes: hash, time, apiId, platform, uid, hashid, then
    // the call's own fields.

    // address/ (AddressMethods)
    @FormUrlEncoded
    @POST("detaildata")
    Observable<AddressResBean> addressDetaildata(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                                 @Field("platform") int platform, @Field("uid") int uid,
                                                 @Field("hashid") String hashid, @Field("id") String id);

    /**
     * Posts to "listData", the same relative path as the collection, goods, goods_order and
     * message lists. The prefix of the Retrofit that built the proxy decides which endpoint
     * answers, so calling this through another prefix's proxy reaches that prefix's list.
     */
    @FormUrlEncoded
    @POST("listData")
    Observable<AddressBean> addressListData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("search") String search, @Field("page") int page);

    /**
     * Updates one column per call: field names the column and value carries the new text, both as
     * Strings. shop_car/ also has a "quickEditData" path, with different fields.
     */
    @FormUrlEncoded
    @POST("quickEditData")
    Observable<Object> addressQuickEditData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("id") String id, @Field("field") String field, @Field("value") String value);

    /**
     * Sends person, tel, area and address. id is a String, and a null id is omitted from the form
     * entirely.
     */
    @FormUrlEncoded
    @POST("saveData")
    Observable<Object> addressSaveData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                       @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                       @Field("id") String id, @Field("person") String person, @Field("tel") String tel,
                                       @Field("area") String area, @Field("address") String address);

    // certification/ (CertificationMethods)
    @FormUrlEncoded
    @POST("auth")
    Observable<Object> certificationAuth(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                         @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                         @Field("type") int type, @Field("shop_img") String shopImg);

    // collection/ (CollectionMethods)
    @FormUrlEncoded
    @POST("listData")
    Observable<SCListBean> collectionListData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                              @Field("platform") int platform, @Field("uid") int uid,
                                              @Field("hashid") String hashid, @Field("page") int page);

    /**
     * Sends one goods_id to this prefix's "saveData". The same relative path also exists under
     * address/ and shop/.
     */
    @FormUrlEncoded
    @POST("saveData")
    Observable<Object> collectionSaveData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                          @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                          @Field("goods_id") String goodsId);

    // focus/ (FocusMethods)
    @FormUrlEncoded
    @POST("focus")
    Observable<Object> focus(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                             @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                             @Field("shop_id") long shopId);

    /**
     * The path is "listDataf", with a trailing f, not "listData". The paged reply is parsed as
     * AboutBean.
     */
    @FormUrlEncoded
    @POST("listDataf")
    Observable<AboutBean> focusListDataf(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                         @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                         @Field("page") int page);

    // goods/ (GoodsMethods)
    @FormUrlEncoded
    @POST("attributes")
    Observable<HttpRespBean<SKUMyManagerModule>> goodsAttributes(@Field("hash") String hash, @Field("time") String time,
                                                                 @Field("apiId") String apiId, @Field("platform") int platform,
                                                                 @Field("uid") int uid, @Field("hashid") String hashid,
                                                                 @Field("type") int type);

    /**
     * Deletes by a long id, while goodsSaveAttributes sends the same kind of long id together with
     * a title and a list string.
     */
    @FormUrlEncoded
    @POST("delete_attributes")
    Observable<Object> goodsDeleteAttributes(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                             @Field("platform") int platform, @Field("uid") int uid,
                                             @Field("hashid") String hashid, @Field("id") long id);

    /**
     * id is a String here, although the attribute calls take long ids. It is sent exactly as
     * given.
     */
    @FormUrlEncoded
    @POST("detailDataNew")
    Observable<GoodsModule> goodsDetailDataNew(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                               @Field("platform") int platform, @Field("uid") int uid,
                                               @Field("hashid") String hashid, @Field("id") String id);

    /**
     * type is a String on this call, followed by page and search. goodsListVideo sends identical
     * fields to another path and parses the same SPListBean.
     */
    @FormUrlEncoded
    @POST("listData")
    Observable<SPListBean> goodsListData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                         @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                         @Field("type") String type, @Field("page") int page, @Field("search") String search);

    /**
     * Identical to goodsListData except for the path "listVideo". Both parse into SPListBean.
     */
    @FormUrlEncoded
    @POST("listVideo")
    Observable<SPListBean> goodsListVideo(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                          @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                          @Field("type") String type, @Field("page") int page, @Field("search") String search);

    /**
     * list is one String carrying the caller's whole encoded list. The reply wraps a List of
     * SKUModule.
     */
    @FormUrlEncoded
    @POST("save_attributes")
    Observable<HttpRespBean<List<SKUModule>>> goodsSaveAttributes(@Field("hash") String hash, @Field("time") String time,
                                                                  @Field("apiId") String apiId, @Field("platform") int platform,
                                                                  @Field("uid") int uid, @Field("hashid") String hashid,
                                                                  @Field("id") long id, @Field("title") String title,
                                                                  @Field("list") String list);

    // goods_category/ (Goods_categoryMethods)
    @FormUrlEncoded
    @POST("category")
    Observable<ChooseFLBean> goodsCategoryCategory(@Field("hash") String hash, @Field("time") String time,
                                                   @Field("apiId") String apiId, @Field("platform") int platform,
                                                   @Field("uid") int uid, @Field("hashid") String hashid);

    /**
     * Paged category query with search text. goodsCategoryCategory takes only the user pair and
     * returns ChooseFLBean instead.
     */
    @FormUrlEncoded
    @POST("categoryPage")
    Observable<FLBean> goodsCategoryCategoryPage(@Field("hash") String hash, @Field("time") String time,
                                                 @Field("apiId") String apiId, @Field("platform") int platform,
                                                 @Field("uid") int uid, @Field("hashid") String hashid,
                                                 @Field("page") int page, @Field("search") String search);

    /**
     * Adds a String id to the page and search fields of categoryPage, and parses the reply into
     * FLTwoBean.
     */
    @FormUrlEncoded
    @POST("getSecondCate")
    Observable<FLTwoBean> goodsCategoryGetSecondCate(@Field("hash") String hash, @Field("time") String time,
                                                     @Field("apiId") String apiId, @Field("platform") int platform,
                                                     @Field("uid") int uid, @Field("hashid") String hashid,
                                                     @Field("page") int page, @Field("search") String search,
                                                     @Field("id") String id);

    // goods_order/ (Goods_orderMethods)
    @FormUrlEncoded
    @POST("cancelOrder")
    Observable<Object> goodsOrderCancelOrder(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                             @Field("platform") int platform, @Field("uid") int uid,
                                             @Field("hashid") String hashid, @Field("id") String id,
                                             @Field("action") String action, @Field("content") String content);

    /**
     * Takes the order id as a String and returns QRDDBean, whereas goodsOrderOrderDetail takes a
     * long id.
     */
    @FormUrlEncoded
    @POST("confirmOrder")
    Observable<QRDDBean> goodsOrderConfirmOrder(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                                @Field("platform") int platform, @Field("uid") int uid,
                                                @Field("hashid") String hashid, @Field("id") String id);

    /**
     * star is a String filter sent alongside goods_id and page. A null star is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("getOrderComments")
    Observable<SPPJBean> goodsOrderGetOrderComments(@Field("hash") String hash, @Field("time") String time,
                                                    @Field("apiId") String apiId, @Field("platform") int platform,
                                                    @Field("uid") int uid, @Field("hashid") String hashid,
                                                    @Field("goods_id") String goodsId, @Field("star") String star,
                                                    @Field("page") int page);

    /**
     * "getlogistics" reads by id, while "logistics" further down is a separate path that sends
     * name and num. The two paths differ only by the get prefix, so the exact strings matter.
     */
    @FormUrlEncoded
    @POST("getlogistics")
    Observable<WLDetilBean> goodsOrderGetlogistics(@Field("hash") String hash, @Field("time") String time,
                                                   @Field("apiId") String apiId, @Field("platform") int platform,
                                                   @Field("uid") int uid, @Field("hashid") String hashid,
                                                   @Field("id") String id);

    /**
     * address_id is a String, while coupon_id and group_id are longs and always sent, so 0 goes
     * out as "0" rather than being absent. The reply is a PaySnBean.
     */
    @FormUrlEncoded
    @POST("goodsOrder")
    Observable<PaySnBean> goodsOrderGoodsOrder(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                               @Field("platform") int platform, @Field("uid") int uid,
                                               @Field("hashid") String hashid, @Field("address_id") String addressId,
                                               @Field("coupon_id") long couponId, @Field("comments") String comments,
                                               @Field("group_id") long groupId);

    /**
     * type and type_person are Strings here, while goodsOrderOrderDetail sends type_person as an
     * int. Both reach the form as decimal text.
     */
    @FormUrlEncoded
    @POST("listData")
    Observable<MyOrderBean> goodsOrderListData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                               @Field("platform") int platform, @Field("uid") int uid,
                                               @Field("hashid") String hashid, @Field("type") String type,
                                               @Field("type_person") String typePerson, @Field("page") int page);

    /**
     * Sends name and num for the String order id. The reply is parsed into a plain Object.
     */
    @FormUrlEncoded
    @POST("logistics")
    Observable<Object> goodsOrderLogistics(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                           @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                           @Field("id") String id, @Field("name") String name, @Field("num") String num);

    /**
     * id is a long, so a value such as 1234567890123 keeps all its digits through its toString
     * form. type_person is an int here.
     */
    @FormUrlEncoded
    @POST("orderDetail")
    Observable<OrderDetailModule> goodsOrderOrderDetail(@Field("hash") String hash, @Field("time") String time,
                                                        @Field("apiId") String apiId, @Field("platform") int platform,
                                                        @Field("uid") int uid, @Field("hashid") String hashid,
                                                        @Field("id") long id, @Field("type_person") int typePerson);

    /**
     * Sends content for the given String id. The reply is parsed into a plain Object.
     */
    @FormUrlEncoded
    @POST("reply")
    Observable<Object> goodsOrderReply(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                       @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                       @Field("id") String id, @Field("content") String content);

    // Home/ (HomeMethods)
    @FormUrlEncoded
    @POST("factory")
    Observable<ThreeBean> homeFactory(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                      @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                      @Field("page") int page, @Field("where") String where,
                                      @Field("category_id") String categoryId);

    /**
     * extend is a free String; when it is null, it is not sent at all.
     */
    @FormUrlEncoded
    @POST("getAppPanel")
    Observable<AppPanelModule> homeGetAppPanel(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                               @Field("platform") int platform, @Field("uid") int uid,
                                               @Field("hashid") String hashid, @Field("extend") String extend);

    /**
     * Sends only a page beyond the user pair. The reply is HomeOneBean2.
     */
    @FormUrlEncoded
    @POST("index")
    Observable<HomeOneBean2> homeIndex(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                       @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                       @Field("page") int page);

    /**
     * Sends the same fields as homeFactory (page, where and category_id) but to a separate path,
     * and parses the reply into TwoBean.
     */
    @FormUrlEncoded
    @POST("shop")
    Observable<TwoBean> homeShop(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                 @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                 @Field("page") int page, @Field("where") String where, @Field("category_id") String categoryId);

    /**
     * Sends version as a String, dropped when null, and parses the reply into SystemCheckBean.
     */
    @FormUrlEncoded
    @POST("system_check")
    Observable<SystemCheckBean> homeSystemCheck(@Field("hash") String hash, @Field("time") String time,
                                                @Field("apiId") String apiId, @Field("platform") int platform,
                                                @Field("uid") int uid, @Field("hashid") String hashid,
                                                @Field("version") String version);

    // live_room/ (Live_roomMethods)
    @FormUrlEncoded
    @POST("addLive")
    Observable<Object> liveRoomAddLive(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                       @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                       @Field("title") String title, @Field("start_time") String startTime,
                                       @Field("tel") String tel, @Field("goods_ids") String goodsIds,
                                       @Field("live_img") String liveImg);

    /**
     * ids is one String sent as given. The reply is parsed into a plain Object.
     */
    @FormUrlEncoded
    @POST("deleteLive")
    Observable<Object> liveRoomDeleteLive(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                          @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                          @Field("ids") String ids);

    /**
     * "detail" and "details" are separate paths that both return ZBDetilBean. Only the plural form
     * also sends a page.
     */
    @FormUrlEncoded
    @POST("detail")
    Observable<ZBDetilBean> liveRoomDetail(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                           @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                           @Field("id") String id);

    /**
     * Same as liveRoomDetail, with an int page added after id.
     */
    @FormUrlEncoded
    @POST("details")
    Observable<ZBDetilBean> liveRoomDetails(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("id") String id, @Field("page") int page);

    /**
     * For the same kind of String id, this returns ZBDetil, a different type from the ZBDetilBean
     * of the detail calls.
     */
    @FormUrlEncoded
    @POST("dolive")
    Observable<ZBDetil> liveRoomDolive(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                       @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                       @Field("id") String id);

    /**
     * Sends only the user pair. The reply is a TimeBean.
     */
    @FormUrlEncoded
    @POST("getlivetime")
    Observable<TimeBean> liveRoomGetlivetime(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                             @Field("platform") int platform, @Field("uid") int uid,
                                             @Field("hashid") String hashid);

    /**
     * type and page are ints and always sent. The reply is parsed into ZBListBean.
     */
    @FormUrlEncoded
    @POST("liveList")
    Observable<ZBListBean> liveRoomLiveList(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("type") int type, @Field("page") int page);

    /**
     * Sends one String id. The reply is parsed into a plain Object.
     */
    @FormUrlEncoded
    @POST("setNotice")
    Observable<Object> liveRoomSetNotice(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                         @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                         @Field("id") String id);

    // message/ (MessageMethods)
    @FormUrlEncoded
    @POST("delData")
    Observable<Object> messageDelData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                      @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                      @Field("id") String id);

    /**
     * Uses the same "listData" path as the address, collection, goods and goods_order lists; only
     * the message/ prefix routes it here.
     */
    @FormUrlEncoded
    @POST("listData")
    Observable<MsgBena> messageListData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                        @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                        @Field("page") int page);

    // order/ (OrderMethods)
    @FormUrlEncoded
    @POST("authOrder")
    Observable<PayBeansss> orderAuthOrder(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                          @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                          @Field("type") int type, @Field("tag") String tag);

    // record/ (RecordMethods)
    @FormUrlEncoded
    @POST("browsehistory")
    Observable<MyzjBean> recordBrowsehistory(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                             @Field("platform") int platform, @Field("uid") int uid,
                                             @Field("hashid") String hashid, @Field("page") int page);

    /**
     * Same page-only shape as recordBrowsehistory, but a different path and a WallBean reply.
     */
    @FormUrlEncoded
    @POST("caseRecord")
    Observable<WallBean> recordCaseRecord(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                          @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                          @Field("page") int page);

    // shop/ (ShopMethods)
    @FormUrlEncoded
    @POST("details")
    Observable<SHBean> shopDetails(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                   @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                   @Field("shop_id") String shopId);

    /**
     * type is a String, shop_id a long and page an int. shopFactorynew sends the same fields
     * without type.
     */
    @FormUrlEncoded
    @POST("factorydetail")
    Observable<GoodCBean> shopFactorydetail(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("type") String type, @Field("shop_id") long shopId, @Field("page") int page);

    /**
     * Sends shop_id as a long and page as an int. The reply is GoodCTwoBean.
     */
    @FormUrlEncoded
    @POST("factorynew")
    Observable<GoodCTwoBean> shopFactorynew(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("shop_id") long shopId, @Field("page") int page);

    /**
     * Writes the notice text. shopNoticedetail reads it back with only the user pair.
     */
    @FormUrlEncoded
    @POST("noticeSave")
    Observable<Object> shopNoticeSave(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                      @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                      @Field("notice") String notice);

    /**
     * Sends no fields beyond the user pair. The reply is GGBean.
     */
    @FormUrlEncoded
    @POST("noticedetail")
    Observable<GGBean> shopNoticedetail(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                        @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid);

    /**
     * Sends only the user pair. The reply is KDSJBean.
     */
    @FormUrlEncoded
    @POST("paydata")
    Observable<KDSJBean> shopPaydata(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                     @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid);

    /**
     * Every field is a String, and each null argument is left out of the form. The body therefore
     * holds only the fields the caller filled, along with step and shop_id when they are non-null.
     */
    @FormUrlEncoded
    @POST("saveData")
    Observable<Object> shopSaveData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                    @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                    @Field("shop_face") String shopFace, @Field("shop_img") String shopImg,
                                    @Field("person") String person, @Field("title") String title, @Field("tel") String tel,
                                    @Field("province_id") String provinceId, @Field("city_id") String cityId,
                                    @Field("area_id") String areaId, @Field("address") String address,
                                    @Field("floor") String floor, @Field("sell_sn") String sellSn,
                                    @Field("arbitration_name") String arbitrationName,
                                    @Field("arbitration_sn") String arbitrationSn,
                                    @Field("arbitration_img") String arbitrationImg, @Field("main_type") String mainType,
                                    @Field("id_cart_1") String idCart1, @Field("id_cart_2") String idCart2,
                                    @Field("step") String step, @Field("shop_id") String shopId);

    /**
     * shop_id is a String here, while shopFactorydetail, shopShopcategory and shopShopgoods send
     * it as a long.
     */
    @FormUrlEncoded
    @POST("shoparchive")
    Observable<DPDABean> shopShoparchive(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                         @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                         @Field("shop_id") String shopId);

    /**
     * Sends shop_id as a long and page as an int. The reply is SPFLBean.
     */
    @FormUrlEncoded
    @POST("shopcategory")
    Observable<SPFLBean> shopShopcategory(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                          @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                          @Field("shop_id") long shopId, @Field("page") int page);

    /**
     * category_id is an int and always sent, so 0 goes out as "0". search is dropped when null.
     */
    @FormUrlEncoded
    @POST("shopgoods")
    Observable<SPListBean> shopShopgoods(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                         @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                         @Field("shop_id") long shopId, @Field("category_id") int categoryId,
                                         @Field("page") int page, @Field("search") String search);

    // shop_car/ (Shop_carMethods)
    @FormUrlEncoded
    @POST("buyGoodsNow")
    Observable<HttpRespBean<CarModule>> shopCarBuyGoodsNow(@Field("hash") String hash, @Field("time") String time,
                                                           @Field("apiId") String apiId, @Field("platform") int platform,
                                                           @Field("uid") int uid, @Field("hashid") String hashid,
                                                           @Field("goods_id") String goodsId, @Field("sku") String sku,
                                                           @Field("num") String num, @Field("fid") String fid,
                                                           @Field("is_group") int isGroup, @Field("group_id") long groupId);

    /**
     * Sends car_id as a String. The path "delData" also exists under message/.
     */
    @FormUrlEncoded
    @POST("delData")
    Observable<Object> shopCarDelData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                      @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                      @Field("car_id") String carId);

    /**
     * Uses lower-case "listdata", unlike the "listData" of other prefixes; sign/ uses the same
     * lower-case path.
     */
    @FormUrlEncoded
    @POST("listdata")
    Observable<ShopCarBean> shopCarListdata(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("page") int page, @Field("search") String search);

    /**
     * Sets num for one car_id. Both are Strings, so the count travels as the caller's text.
     */
    @FormUrlEncoded
    @POST("quickEditData")
    Observable<Object> shopCarQuickEditData(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                            @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                            @Field("car_id") String carId, @Field("num") String num);

    /**
     * Posts to "saveDatas", with a trailing s. It carries the same goods_id, sku, num and fid as
     * shopCarBuyGoodsNow but without is_group and group_id.
     */
    @FormUrlEncoded
    @POST("saveDatas")
    Observable<Object> shopCarSaveDatas(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                        @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                        @Field("goods_id") String goodsId, @Field("sku") String sku, @Field("num") String num,
                                        @Field("fid") String fid);

    // sign/ (SignMethods)
    @FormUrlEncoded
    @POST("listdata")
    Observable<JFBean> signListdata(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                    @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                    @Field("page") int page, @Field("type") int type);

    /**
     * Sends only the user pair. The reply is parsed into a plain Object.
     */
    @FormUrlEncoded
    @POST("sign")
    Observable<Object> signSign(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid);

    // sms/ (SmsMethods)
    @FormUrlEncoded
    @POST("sendCode")
    Observable<Object> smsSendCode(@Field("hash") String hash, @Field("time") String time, @Field("apiId") String apiId,
                                   @Field("platform") int platform, @Field("uid") int uid, @Field("hashid") String hashid,
                                   @Field("mobile") String mobile, @Field("type") int type);

    // system_config/ (System_configMethods)
    @FormUrlEncoded
    @POST("getClothesSize")
    Observable<CCBean> systemConfigGetClothesSize(@Field("hash") String hash, @Field("time") String time,
                                                  @Field("apiId") String apiId, @Field("platform") int platform,
                                                  @Field("uid") int uid, @Field("hashid") String hashid);

    /**
     * Lower-case "getclothescolor" sits beside camel-case "getClothesSize", and each path must
     * keep its exact spelling.
     */
    @FormUrlEncoded
    @POST("getclothescolor")
    Observable<YSBean> systemConfigGetclothescolor(@Field("hash") String hash, @Field("time") String time,
                                                   @Field("apiId") String apiId, @Field("platform") int platform,
                                                   @Field("uid") int uid, @Field("hashid") String hashid);
}
