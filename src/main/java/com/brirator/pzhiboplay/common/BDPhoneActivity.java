/*
 * Drives a phone-binding screen: two required fields gate the submit button, the verify button
 * requests an SMS code, and submit posts the binding through UserMethods. On success the returned
 * user is saved in DataCenter, and its ids are copied into DataCenter's static fields. An IM login
 * with the returned credentials then opens MainActivity and closes this screen. Each request runs
 * through a CommonSubscriber added to rxManager. The progress dialog is shown before the bind
 * request and dismissed on both success and error.
 */
package com.brirator.pzhiboplay.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;
import bom.hzxmkuar.pzhiboplay.util.FormValidationUtils;

import butterknife.BindView;

import com.common.listener.OnOnceClickListener;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.UserBean;
import com.common.retrofit.methods.SmsMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.RegexUtils;
import com.common.utils.SPUtils;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.textview.CountdownButton;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.MainApplication;
import com.brirator.pzhiboplay.R;

/**
 * Binds a phone number to an account. It sends an SMS code, then submits the phone, the code, the
 * push id and the "id" intent extra (thirdPartyBind has no slot for the invite code). On success it
 * logs in to IM and opens MainActivity.
 */
public class BDPhoneActivity extends BaseActivity {

    private ImageView mBack;
    private Button btnRegister;
    private DeleteEditText evPhone;
    private CountdownButton tvVerify;
    private DeleteEditText evCode;
    /**
     * Filled by the generated BDPhoneActivity_ViewBinding rather than findViewById, and read on
     * submit, but no validation module checks it.
     */
    @BindView(R.id.ev_invite_code)
    EditText ev_invite_code;
    /**
     * Holds the phone and code modules added in onViewCreated; the text watcher asks it whether
     * both are filled.
     */
    FormValidationUtils formValidationUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_phone;
    }

    @Override
    protected void onViewCreated() {
        setNavigationBack("绑定手机号");
        formValidationUtils = new FormValidationUtils();
        evPhone = findViewById(R.id.ev_phone);
        evCode = findViewById(R.id.ev_code);
        tvVerify = findViewById(R.id.tv_verify);
        btnRegister = findViewById(R.id.yes);
        mBack = findViewById(R.id.back);
        formValidationUtils.addValidationModule(new FormValidationModule(evPhone, "请输入手机号码"));
        formValidationUtils.addValidationModule(new FormValidationModule(evCode, "请输入短信验证码"));

        // Starts disabled because both fields begin empty; the shared text watcher re-enables it
        // once both hold text.
        btnRegister.setEnabled(false);
        // Both fields share one watcher, so an edit to either one rechecks the pair.
        evPhone.addTextChangedListener(textWatcher);
        evCode.addTextChangedListener(textWatcher);


    }


    @Override
    protected void initDataFromServer(boolean refresh) {

    }


    @Override
    protected void doLogicFunc() {
        statusContent();
        setVerifyView();

        attachClickListener(btnRegister);
        attachClickListener(mBack);
    }

    private void setVerifyView() {
        tvVerify.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View v) {
                // Emptiness is checked before format, so an empty field gets its own message
                // rather than the format one.
                if (EmptyUtils.isEmpty(getEditTextStr(evPhone))) {
                    showToastMsg("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(getEditTextStr(evPhone))) {
                    showToastMsg("手机号不正确");
                    return;
                }

                gotoHttps(getEditTextStr(evPhone),5);

            }
        });
    }
    /**
     * 请求网络获取验证码
     *
     */
    private void gotoHttps(String phone,int stype) {

        // A successful send shows nothing; only a failure surfaces, as a toast of the message
        // passed to onError.
        CommonSubscriber<Object> commonSubscriber =
                new CommonSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onError(String msg, int code) {
                        showToastMsg(msg);
                    }
                });

        SmsMethods.getInstance().sendCode(commonSubscriber, phone, stype);
        rxManager.add(commonSubscriber);
    }
    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == btnRegister.getId()) {
            // The same emptiness check runs again inside gotoHttpReqs.
            if (EmptyUtils.isEmpty(getEditTextStr(evCode))) {
                showToastMsg("请输入验证码");
                return;
            }

            // The "id" extra falls back to 0 when the launching intent does not carry it.
            gotoHttpReqs(getIntent().getIntExtra("id",0),getEditTextStr(evPhone), getEditTextStr(evCode),getEditTextStr(ev_invite_code));
        } else if (v.getId() == mBack.getId()) {
            finish();
        }
    }
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit to either field; for example, a typed phone with the code
            // still empty keeps the button disabled.
            if (formValidationUtils.validationEmpty().isValidationOK()) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }
        }
    };
    private void gotoHttpReqs(int idext,String phone, String code ,String yqm) {
        if (EmptyUtils.isEmpty(code)) {
            showToastMsg("请输入验证码");
            return;
        }
        showProgressingDialog();
        CommonSubscriber<UserBean> commonSubscriber =
                new CommonSubscriber<>(new SubscriberListener<UserBean>() {
                    @Override
                    public void onNext(UserBean response) {
                        // Stores a fixed default display name in shared preferences before the
                        // login data is saved.
                        SPUtils.setShareString("name","无名氏");
                        dismissProgressDialog();
                        // Must run before loginEase, which reads the user back from DataCenter
                        // rather than from response.
                        DataCenter.saveLoginDataInfo(response);
                        loginEase(response);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        dismissProgressDialog();
                        showToastMsg(msg);
                    }
                });
        // Sends the intent id, phone and code, an empty string, and the push registration id held
        // by MainApplication.
        UserMethods.getInstance().thirdPartyBind(commonSubscriber,idext,phone, code, "", MainApplication.mRegistrationId);
        rxManager.add(commonSubscriber);
    }
    /**
     * Copies the saved user's uid, hash id and IM credentials into DataCenter's static fields,
     * then logs in to IM with the credentials from response. Navigation happens only in the IM
     * success callback, so the screen stays open if either credential is empty or the IM login
     * fails.
     */
    private void loginEase(final UserBean response) {
        // Reads the user bean DataCenter holds, which onNext has just saved from response.
        UserBean userInfo = DataCenter.getInstance().getUserBean();
        //做下保存
        DataCenter.UserId = userInfo.getUid();
        DataCenter.HashId = userInfo.getHashid();
        DataCenter.HXuser = userInfo.getHx_username();
        DataCenter.HXpas = userInfo.getHx_password();

        //进行IM登录
        if (!EmptyUtils.isEmpty(response.getHx_username()) && !EmptyUtils.isEmpty(response.getHx_password()))
            EMClient.getInstance().login(response.getHx_username(), response.getHx_password(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Finishing after opening MainActivity keeps this screen off the back stack.
                    gotoActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {

                    // A failed IM login calls logout(false) and shows no message.
                    EMClient.getInstance().logout(false);

                }
            });
    }
    @Override
    protected BasePresenter createPresenterInstance() {
        // Returning null means no presenter is used; requests are made directly from this
        // activity.
        return null;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void setStatusBar() {

    }
}
