/*
 * Wraps user endpoints under the "User/" path: SMS login, third-party login and binding, profile
 * detail, and saving user and shop detail data. Most methods build a signed request the same way.
 * A list of field names goes to Constants.getHash, sign_first is the current time in milliseconds,
 * and a fixed sign_second and platform code 3 are added. The Observable from a freshly created
 * UserService then goes to toSubscribe or toOtherSubscribe. Methods that act for the logged-in
 * user send whatever DataCenter.UserId and HashId hold when they run.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.UserBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.service.UserService;
import com.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UserMethods extends BaseMethods {
    private static UserMethods m_ins;
    /**
     * Double-checked lazy creation: the outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both saw null from each building one.
     */
    public static UserMethods getInstance() {
        if (m_ins == null) {
            synchronized (UserMethods.class) {
                if (m_ins == null)
                    m_ins = new UserMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "User/";
    }
    /**
     * A new UserService proxy is created from getRetrofit() for every request rather than kept in
     * a field.
     */
    private UserService initService() {
        UserService userService = getRetrofit().create(UserService.class);
        return userService;
    }

    public void mobileSmsLogin(Subscriber<UserBean> subscriber, String mobile, String sms_code, String jpush_id,String invite_code) {
        // The hash covers mobile, sms_code and jpush_id in that order; invite_code is sent in the
        // request but is not named in this list.
        List<String> list = new ArrayList<>();
        list.add("mobile");
        list.add("sms_code");
        list.add("jpush_id");
        String hash = Constants.getHash(list);
        // sign_first is the decimal text of the current millisecond time, so each call signs with
        // a different value.
        String sign_first = "" + System.currentTimeMillis();
        String sign_second = "YOUR_SIGN_KEY";
        int platform = 3;
        Observable<UserBean> mobileObservable = initService().mobileSmsLogin(hash, sign_first, sign_second, platform, mobile, sms_code, jpush_id,invite_code);
        toSubscribe(mobileObservable, subscriber);
    }

    /**
     *
     * @param third_type 第三方登录类型(1微信 2QQ 3淘宝 4支付宝 5拼多多)
     * @param auth_id 第三方用户ID
     * @param auth_name 第三方用户昵称
     * @param auth_head 第三方用户头像
     */
    public void thirdPartyLogin(Subscriber<UserBean> subscriber, int third_type, String auth_id, String auth_name, String auth_head,String jpush_id) {
        // The list uses camelCase names such as thirdType and authId while the parameters use
        // underscores; it is this list, not the parameter names, that goes to Constants.getHash.
        List<String> list = new ArrayList<>();
        list.add("thirdType");
        list.add("authId");
        list.add("authName");
        list.add("authHead");
        list.add("jpush_id");
        String hash = Constants.getHash(list);
        String sign_first = "" + System.currentTimeMillis();
        String sign_second = "YOUR_SIGN_KEY";
        int platform = 3;
        Observable<UserBean> mobileObservable = initService().thirdPartyLogin(hash, sign_first, sign_second, platform, third_type, auth_id, auth_name, auth_head,jpush_id);
        toSubscribe(mobileObservable, subscriber);
    }

    /**
     * The hash list names thirdId, mobile, sms_code and jpush_id; auth_head is sent in the request
     * without being listed.
     */
    public void thirdPartyBind(Subscriber<UserBean> subscriber, int third_id, String mobile, String sms_code, String auth_head,String jpush_id) {
        List<String> list = new ArrayList<>();
        list.add("thirdId");
        list.add("mobile");
        list.add("sms_code");
        list.add("jpush_id");
        String hash = Constants.getHash(list);
        String sign_first = "" + System.currentTimeMillis();
        String sign_second = "YOUR_SIGN_KEY";
        int platform = 3;
        Observable<UserBean> mobileObservable = initService().thirdPartyBind(hash, sign_first, sign_second, platform, third_id, mobile, sms_code, auth_head,jpush_id);
        toSubscribe(mobileObservable, subscriber);
    }

    public void userDetail(Subscriber<UserInfoBean> subscriber) {
        List<String> list = new ArrayList<>();
        list.add("uid");
        list.add("hashid");
        String hash = Constants.getHash(list);
        String sign_first = "" + System.currentTimeMillis();
        String sign_second = "YOUR_SIGN_KEY";
        int platform = 3;
        int uid = DataCenter.UserId;
        String hashid = DataCenter.HashId;
        // Logs the user id at error level before the request goes out.
        LogUtils.e("我的uid：" + DataCenter.UserId);
        Observable<UserInfoBean> mobileObservable = initService().userDetail(hash, sign_first, sign_second, platform, uid, hashid);
        toSubscribe(mobileObservable, subscriber);
    }

    /**
     * 2、接口描述：保存（创建）用户拓展字段
     */
    public void saveUserDetailData(Subscriber<Object> subscriber, String update) {
        // The hash names uid, hashid and update; the update string is passed through unchanged,
        // and the result is typed as Object and routed through toOtherSubscribe.
        List<String> list = new ArrayList<>();
        list.add("uid");
        list.add("hashid");
        list.add("update");
        String hash = Constants.getHash(list);
        String sign_first = "" + System.currentTimeMillis();
        String sign_second = "YOUR_SIGN_KEY";
        int platform = 3;
        int uid = DataCenter.UserId;
        String hashid = DataCenter.HashId;
        Observable<Object> mobileObservable = initService().saveUserDetailData(hash, sign_first, sign_second, platform, uid, hashid, update);
        toOtherSubscribe(mobileObservable, subscriber);
    }

    public void savaShopDetailData(Subscriber<HttpRespBean> subscriber, String update) {
        LogUtils.e(DataCenter.UserId + "");
        // No hash, timestamp or platform is sent here. The ids become strings by concatenation, so
        // a null HashId is sent as the text "null".
        Observable<HttpRespBean> mobileObservable = initService().saveShopDetailData(DataCenter.UserId + "", DataCenter.HashId + "", update);
        toOtherSubscribe(mobileObservable, subscriber);
    }
}
