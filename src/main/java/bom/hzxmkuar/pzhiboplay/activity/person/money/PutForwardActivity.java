/*
 * Lets the user withdraw balance to a saved payout account. On start it fetches the withdraw page,
 * prefills the amount and shows either the saved account or an empty placeholder. Tapping the
 * selector opens either a type picker for adding an account or the account manager. Every path
 * returns through onActivityResult with request code 1001 into resetMethodPanel.
 * wantPayChildModule is the state shared by the panel, the selector and confirm; confirm checks
 * the amount against 100 to 20000, submits, and on success posts an EventBus event and closes.
 */
package bom.hzxmkuar.pzhiboplay.activity.person.money;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.activity.person.money.edit.BankInfoActivity;
import bom.hzxmkuar.pzhiboplay.activity.person.money.edit.WXInfoActivity;
import bom.brirator.pzhiboplay.activity.person.money.edit.ZFBInfoActivity;
import bom.hzxmkuar.pzhiboplay.config.PayConfig;
import bom.brirator.pzhiboplay.dialog.PayItemSelectDialog;
import bom.brirator.pzhiboplay.activity.person.money.PayManagerActivity;
import bom.brirator.pzhiboplay.eventBus.PublishEventModule;
import bom.brirator.pzhiboplay.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.PayChildModule;
import com.common.module.WithdrawModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class PutForwardActivity extends BaseActivity {

    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(com.example.live.R.id.iv_pic)
    ImageView iv_pic;
    /**
     * ll_has and ll_no are shown alternately by resetMethodPanel: ll_has when a usable account
     * exists, ll_no otherwise.
     */
    @BindView(R.id.ll_has)
    View ll_has;
    @BindView(R.id.ll_no)
    View ll_no;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_can_useMoney)
    TextView tv_can_useMoney;
    /**
     * Enabled only while resetMethodPanel holds an account with id above 0.
     */
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Holds whatever resetMethodPanel last received, including a module with id <= 0. selectPay
     * treats a module with id <= 0 like null; confirm tests this field only for null.
     */
    PayChildModule wantPayChildModule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward;
    }


    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        setNavigationBack("提现");
        // Records an analytics event named withdraw against whatever activity ActivityStack
        // reports as current.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "withdraw");

        // Overrides only the left padding with 3dp converted to pixels, keeping the layout's top,
        // right and bottom padding.
        et_money.setPadding(DpUtil.dip2px(context, 3), et_money.getPaddingTop(), et_money.getPaddingRight(), et_money.getPaddingBottom());
    }

    @Override
    protected void doLogicFunc() {
        // Loads through the private no-argument overload; the base-class hook
        // initDataFromServer(boolean) is left empty below.
        initDataFromServer();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }


    /**
     * Left empty, so any base-class call to this hook does no loading here.
     */
    @Override
    protected void initDataFromServer(boolean isOnPause) {

    }


    /**
     * Requests the withdraw page, then fills the amount field, the available balance text and the
     * account panel from the WithdrawModule result. The progress circle stays up until either
     * callback fires, and an error only shows its message as a toast.
     */
    private void initDataFromServer() {
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<WithdrawModule> subscriber = new CommonSubscriber<WithdrawModule>(new SubscriberListener<WithdrawModule>() {
            @Override
            public void onNext(WithdrawModule result) {
                ProgressUtil.missCircleProgress();

                // Prefill the amount, clamped to the allowed withdrawal range
                if (result.getAccount() > 20000) {
                    et_money.setText("20000");
                }else if (result.getAccount() < 0){
                    et_money.setText("0");
                }else{
                    et_money.setText(StringUtils.judgeStringAndConvertToJinDuDown(String.valueOf(result.getAccount()), 0));
                }

                // The displayed balance comes from getAccounts, a different getter from the
                // getAccount value used to prefill the amount.
                tv_can_useMoney.setText("可提余额" + result.getAccounts() + "元");

                // getAmount carries the saved payout account; it may be null or have id 0, and
                // resetMethodPanel treats both as no account.
                PayChildModule payChildModule = result.getAmount();

                resetMethodPanel(payChildModule);



            }

            @Override
            public void onError(String s, int i) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(s);
            }
        });
        NormalMethods.getInstance("withdraw_amount").withdrawPage(subscriber);
        rxManager.add(subscriber);
    }

    /**
     * Stores the module before checking it, so wantPayChildModule mirrors the last panel shown.
     * Only a non-null module with id above 0 fills the panel and enables tv_confirm; anything else
     * shows the empty panel and disables it.
     */
    protected void resetMethodPanel(PayChildModule payChildModule) {
        wantPayChildModule = payChildModule;
        if (payChildModule != null && payChildModule.getId() > 0){
            ll_has.setVisibility(View.VISIBLE);
            ll_no.setVisibility(View.GONE);

            tv_confirm.setEnabled(true);

            tv_name.setText(payChildModule.getUsername());
            tv_des.setText(payChildModule.getCode());
            String bankName = payChildModule.getBank();

            // The bank-name line is hidden for any account whose bank field is empty.
            if (TextUtils.isEmpty(bankName)){
                tv_bank_number.setVisibility(View.GONE);
            }else {
                tv_bank_number.setVisibility(View.VISIBLE);
                tv_bank_number.setText(bankName);
            }
            // The icon is picked by PayConfig from the account's type code.
            iv_pic.setImageResource(PayConfig.getTypeRes(payChildModule.getType()));
        }else {
            ll_has.setVisibility(View.GONE);
            ll_no.setVisibility(View.VISIBLE);

            tv_confirm.setEnabled(false);
        }
    }

    @OnClick(R.id.fl_select)
    public void selectPay() {
        // Same usability test as resetMethodPanel: without an account the user picks a type to add
        // one, and with an account the manager screen opens instead.
        if (wantPayChildModule == null || wantPayChildModule.getId() <= 0){
            PayItemSelectDialog dialog = new PayItemSelectDialog();
            dialog.show(getSupportFragmentManager(), "PayItemSelectDialog");
            // Runs the show transaction now, so the dialog fragment is attached before its
            // delegate is set on the next line.
            getSupportFragmentManager().executePendingTransactions();
            dialog.setPaySelectDelegate(new PayItemSelectDialog.PaySelectDelegate() {
                @Override
                public void selectZFB() {
                    Intent intent = new Intent(context, ZFBInfoActivity.class);
                    // All three add screens and the manager share request code 1001, so
                    // onActivityResult handles their results alike.
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void selectWX() {
                    Intent intent = new Intent(context, WXInfoActivity.class);
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void selectBank() {
                    Intent intent = new Intent(context, BankInfoActivity.class);
                    startActivityForResult(intent, 1001);
                }
            });
        }else {
            Intent intent = new Intent(context, PayManagerActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String em = et_money.getText().toString().trim();

        // Empty input counts as 0 and so fails the minimum check. Example: "50" gives 50 and is
        // refused, "20000.5" is refused as over 20000, and "150" passes on to the account check.
        double money = Double.parseDouble(TextUtils.isEmpty(em) ? "0" : em);
        if (money < 100) {
            ToastManager.showShortToast("提现金额不得少于100元");
            return;
        }

        if (money > 20000) {
            ToastManager.showShortToast("提现金额不得高于2万");
            return;
        }


        if (wantPayChildModule == null){
            ToastManager.showShortToast("请选择提现方式");
            return;

        }else{
            ProgressUtil.showCircleProgress(context);
            // On success the toast, the PublishEventModule post and finish run in that order; on
            // failure the screen stays open and shows the server message.
            CommonSubscriber<PayChildModule> subscriber2 = new CommonSubscriber<PayChildModule>(new SubscriberListener(){
                @Override
                public void onNext(Object result) {
                    ProgressUtil.missCircleProgress();
                    PutForwardActivity.this.showToastMsg("提交成功");
                    EventBus.getDefault().post(new PublishEventModule());
                    PutForwardActivity.this.finish();
                }

                @Override
                public void onError(String s, int i) {
                    ProgressUtil.missCircleProgress();
                    showToastMsg(s);
                }
            });
            // Sends the raw trimmed text em, not the parsed double, together with the account's
            // code, username, type as a string and id narrowed to int.
            NormalMethods.getInstance("withdraw").withdraw(subscriber2, wantPayChildModule.getCode(), wantPayChildModule.getUsername(), String.valueOf(wantPayChildModule.getType()), (int) wantPayChildModule.getId(), em);
            rxManager.add(subscriber2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1001 with RESULT_OK is used, so a cancelled screen leaves the current panel
        // untouched. The module from the data extra replaces both the panel and
        // wantPayChildModule.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            PayChildModule payChildModule = (PayChildModule) data.getSerializableExtra("data");
            resetMethodPanel(payChildModule);
        }
    }
}
