/*
 * Runs the login screen, offering a phone-plus-SMS-code login and QQ, WeChat and Weibo logins. The
 * SMS path requests a code through SmsMethods and submits phone, code and invite code through
 * UserMethods.mobileSmsLogin; the social path goes through LoginUtil and mLoginListener to
 * UserMethods.thirdPartyLogin. A returned user is saved with DataCenter.saveLoginDataInfo before
 * loginEase runs, because loginEase reads that saved user back from DataCenter. Each outcome of
 * loginEase (success, chat error or missing chat credentials) ends in finishLoginOperator, which
 * opens MainActivity, broadcasts the login and closes this screen.
 */
package com.brirator.pzhiboplay.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;
import bom.hzxmkuar.pzhiboplay.util.FormValidationUtils;
import bom.brirator.pzhiboplay.util.PushUtils;

import butterknife.BindView;

import com.common.listener.OnOnceClickListener;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.UserBean;
import com.common.retrofit.methods.SmsMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.common.utils.EmptyUtils;
import com.common.utils.RegexUtils;
import com.common.utils.SPUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.textview.CountdownButton;
import com.common.widget.toast.ToastManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.MainApplication;
import com.brirator.pzhiboplay.R;
import com.umeng.analytics.MobclickAgent;
import com.xmkj.payandlogin.LoginUtil;
import com.xmkj.payandlogin.ShareConfig;
import com.xmkj.payandlogin.ShareManager;
import com.xmkj.payandlogin.login.LoginListener;
import com.xmkj.payandlogin.login.LoginResult;
import com.xmkj.payandlogin.login.result.QQUser;
import com.xmkj.payandlogin.login.result.WeiboUser;
import com.xmkj.payandlogin.login.result.WxUser;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    /**
     * These views are looked up in onViewCreated; the click and text listeners attached later read
     * them, so they must be assigned first.
     */
    private DeleteEditText evPhone;
    private Button btnLogin;
    private Button btnQQ;
    private Button btnWB;
    private Button btnWechat;
    private CountdownButton tvVerify;
    private DeleteEditText evCode;
    private ImageView mBack;

    /**
     * Filled by the ButterKnife annotation rather than looked up in onViewCreated; its text is
     * sent as the inviter on SMS login and is not part of the empty-field validation.
     */
    @BindView(R.id.ev_invite_code)
    EditText ev_invite_code;

    /**
     * Holds one validation module per required field, phone and code, each with the toast text to
     * show when that field is empty.
     */
    FormValidationUtils formValidationUtils;

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void setStatusBar() {

    }

    /**
     * Only gathers views and builds the validators; listeners are attached later in doLogicFunc.
     */
    @Override
    protected void onViewCreated() {
        evPhone = findViewById(R.id.ev_phone);
        btnLogin = findViewById(R.id.btn_login);
        btnQQ = findViewById(R.id.iv_qq);
        btnWB = findViewById(R.id.iv_webo);
        btnWechat = findViewById(R.id.iv_wechat);
        tvVerify = findViewById(R.id.tv_verify);
        evCode = findViewById(R.id.ev_code);
        mBack = findViewById(R.id.back);
        formValidationUtils = new FormValidationUtils();
        formValidationUtils.addValidationModule(new FormValidationModule(evPhone, "账号为空"));
        formValidationUtils.addValidationModule(new FormValidationModule(evCode, "验证码为空"));
    }

    @Override
    protected void initDataFromServer(boolean isInitLoad) {

    }

    /**
     * Configures the social login SDK before any button that can start a social login gets its
     * click listener.
     */
    @Override
    protected void doLogicFunc() {

        initLogin();
        attachClickListener(btnLogin);
        attachClickListener(btnQQ);
        attachClickListener(btnWechat);
        attachClickListener(mBack);
        attachClickListener(btnWB);
        setVerifyView();
    }

    /**
     * The code button starts disabled and is enabled only by textWatcher once the phone field
     * holds a valid mobile number; the click handler checks the number again before sending.
     */
    private void setVerifyView() {
        tvVerify.setEnabled(false);
        tvVerify.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                if (EmptyUtils.isEmpty(getEditTextStr(evPhone))) {
                    showToastMsg("请输入手机号");
                } else if (!RegexUtils.isMobileExact(getEditTextStr(evPhone))) {
                    showToastMsg("手机号不正确");
                } else {
                    // Requests an SMS code with message type 3; the result only produces a toast,
                    // and the countdown state is left to CountdownButton.
                    gotoReqs(getEditTextStr(evPhone), 3);
                }
            }

        });
        evPhone.addTextChangedListener(textWatcher);
    }

    /**
     * Initialised with the activity, but reads evPhone and tvVerify when text changes, so it only
     * works after onViewCreated has assigned them.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only turns the code button on; no branch here turns it off again when the number is
            // edited to an invalid value.
            if (EmptyUtils.isNotEmpty(getEditTextStr(evPhone)) && RegexUtils.isMobileExact(getEditTextStr(evPhone))) {
                tvVerify.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Registers the app ids, secret and Weibo redirect settings with ShareManager; LoginUtil.login
     * in onViewClicked needs this done first.
     */
    private void initLogin() {
        ShareConfig config = ShareConfig.instance()
                .qqId("YOUR_QQ_APP_ID")
                .wxId("YOUR_WECHAT_APP_ID")
                .wxSecret("YOUR_WECHAT_APP_SECRET")
                .weiboId("YOUR_WEIBO_APP_KEY")
                .weiboRedirectUrl("http://www.sina.com")
                .weiboScope("YOUR_WEIBO_SCOPE");
        ShareManager.init(config);
    }

    /**
     * Receives the result of LoginUtil.login, pulls the open id, nickname, avatar and sex from the
     * platform's user object and forwards them to gotoReq.
     */
    private LoginListener mLoginListener = new LoginListener() {
        @Override
        public void loginSuccess(LoginResult result) {
            String openId, nickName, headImgUrl, gender;
            // The SDK platform code picks the user class to cast to and is remapped to the
            // server's code: QQ 1 stays 1, WeChat 3 becomes 2, Weibo 5 becomes 3; any other code
            // is ignored.
            switch (result.getPlatform()) {
                case 1:
                    QQUser qqUser = (QQUser) result.getUserInfo();
                    openId = qqUser.getOpenId();
                    nickName = qqUser.getNickname();
                    headImgUrl = qqUser.getHeadImageUrl();
                    // Sex is turned into text here, yet gotoReq does not pass its sex argument on
                    // to thirdPartyLogin.
                    gender = qqUser.getSex() + "";
                    gotoReq(1, openId, nickName, headImgUrl, gender);
                    break;
                case 3:
                    WxUser wxUser = (WxUser) result.getUserInfo();
                    openId = wxUser.getOpenId();
                    nickName = wxUser.getNickname();
                    headImgUrl = wxUser.getHeadImageUrl();
                    gender = wxUser.getSex() + "";
                    gotoReq(2, openId, nickName, headImgUrl, gender);
                    break;
                case 5:
                    WeiboUser weiboUser = (WeiboUser) result.getUserInfo();
                    openId = weiboUser.getOpenId();
                    nickName = weiboUser.getNickname();
                    headImgUrl = weiboUser.getHeadImageUrl();
                    gender = weiboUser.getSex() + "";
                    gotoReq(3, openId, nickName, headImgUrl, gender);
                    break;
            }
        }

        @Override
        public void loginFailure(Exception e) {
            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void loginCancel() {
            Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends the social identity to the server; about is the server's platform code set in
     * mLoginListener.
     */
    private void gotoReq(int about, String openid, String nick, String headaddr, String sex) {

        CommonSubscriber<UserBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                if (userBean != null) {
                    // A positive uid means the social account is tied to a user, so the login
                    // completes; uid 0 or below opens BDPhoneActivity with the returned third id
                    // to bind a phone.
                    if (userBean.getUid() > 0) {
                        dismissProgressDialog();
                        DataCenter.saveLoginDataInfo(userBean);
                        loginEase(userBean);
                    }else {
                        startActivity(new Intent(context, BDPhoneActivity.class).putExtra("id", userBean.getThirdId()));
                    }
                    // Runs whichever branch was taken, so an unbound account registers its push
                    // token with its uid as text, for example "0".
                    PushUtils.initPushToken(context,""+userBean.getUid());
                }
            }

            // Errors from third-party login show the server message; nothing is dismissed.
            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        // The push registration id stored on MainApplication goes along with the login; adding the
        // subscriber to rxManager ties the request to this screen's lifecycle.
        UserMethods.getInstance().thirdPartyLogin(commonSubscriber, about, openid, nick, headaddr, MainApplication.mRegistrationId);
        rxManager.add(commonSubscriber);
        //添加统计
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "thirdPartyLogin");
    }

    /**
     * Shows a spinner that both onNext and onError dismiss before doing anything else.
     */
    private void gotoReqss(String account, String account_password, String inviters) {
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<UserBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                ProgressUtil.missCircleProgress();
                if (userBean != null) {
                    // Stores a fixed placeholder display name under the "name" preference after
                    // each successful SMS login.
                    SPUtils.setShareString("name", "无名氏");
                    dismissProgressDialog();
                    DataCenter.saveLoginDataInfo(userBean);
                    loginEase(userBean);
                    PushUtils.initPushToken(context,""+userBean.getUid());
                }

            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });
        // Sends phone, SMS code, push registration id and invite code; the invite code may be
        // empty because it is not validated.
        UserMethods.getInstance().mobileSmsLogin(commonSubscriber, account, account_password, MainApplication.mRegistrationId, inviters);
        rxManager.add(commonSubscriber);

        //添加统计
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "mobileSmsLogin");

    }


    /**
     * Requests an SMS code for the phone; msg_type is passed straight to SmsMethods.sendCode.
     */
    private void gotoReqs(String phone, int msg_type) {
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                showToastMsg("发送成功");
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        SmsMethods.getInstance().sendCode(commonSubscriber, phone, msg_type);
        rxManager.add(commonSubscriber);
    }


    /**
     * 环信登陆
     */
    private void loginEase(UserBean userBean) {

        // Copies ids, hash id, chat credentials and nickname from the user saved in DataCenter
        // into its static fields, so saveLoginDataInfo must have run just before this call.
        UserBean userInfo = DataCenter.getInstance().getUserBean();
        DataCenter.UserId = userInfo.getUid();
        DataCenter.HashId = userInfo.getHashid();
        DataCenter.HXuser = userInfo.getHx_username();
        DataCenter.HXpas = userInfo.getHx_password();
        DataCenter.nickName = userInfo.getNickname();
        // Without chat credentials the chat login is skipped, but the user still goes on to the
        // main screen.
        if (EmptyUtils.isEmpty(userBean.getHx_username()) || EmptyUtils.isEmpty(userBean.getHx_password())) {
            ToastManager.showShortToast("环信数据缺失");
            finishLoginOperator();
            return;
        }
        ProgressUtil.showCircleProgress(this);
        EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast("登录成功");
                finishLoginOperator();
            }

            @Override
            public void onError(int code, String message) {
                ProgressUtil.missCircleProgress();
                // A failed chat login is logged out and shown as a toast, yet the flow still moves
                // on to the main screen.
                EMClient.getInstance().logout(false);
                ToastManager.showShortToast(message);
                finishLoginOperator();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 登录结束操作（跳转主页面）
     */
    private void finishLoginOperator() {
        gotoActivity(MainActivity.class);
        // The event is posted sticky so subscribers that register after this screen closes still
        // receive it.
        EventBus.getDefault().postSticky(new LoginEventModule(true));
        RxBus.getDefault().post(new RxKeyEvent("RANK_RESULT", 4));
        finish();
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == btnLogin.getId()) {
            // Returns a module whose isValidationOK reports whether phone and code are both
            // filled, and whose error message is the toast for an empty field.
            FormValidationModule formValidationModule = formValidationUtils.validationEmpty();
            if (!formValidationModule.isValidationOK()) {
                ToastManager.showShortToast(formValidationModule.getErrorMessage());
            } else {
                gotoReqss(getEditTextStr(evPhone), getEditTextStr(evCode), getEditTextStr(ev_invite_code));
            }
        } else if (view.getId() == btnQQ.getId()) {
            // Platform codes 1, 3 and 5 are the ones mLoginListener switches on when mapping to
            // server codes.
            LoginUtil.login(LoginActivity.this, 1, mLoginListener);
        } else if (view.getId() == btnWechat.getId()) {
            LoginUtil.login(LoginActivity.this, 3, mLoginListener);
        } else if (view.getId() == btnWB.getId()) {
            LoginUtil.login(LoginActivity.this, 5, mLoginListener);
        } else if (view.getId() == mBack.getId()) {
            finish();
        }
    }

    /**
     * This screen has no presenter; it calls UserMethods and SmsMethods directly.
     */
    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }
}
