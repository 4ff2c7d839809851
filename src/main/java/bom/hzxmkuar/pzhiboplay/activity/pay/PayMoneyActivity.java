/*
 * Takes an order passed in as a PayModule extra, shows its amount and lets the user pick a pay
 * type; confirming sends the order to the server through MyGoodsMethods.video_pay. The reply is
 * handled by pay type: types 1 and 2 hand the returned data to PayUtils, and type 3 reports
 * success at once. Results travel over EventBus. A PayEventModule with status 0 makes this screen
 * post PayFinishEventModule and close, and the error paths post status 1 and close.
 */
package bom.hzxmkuar.pzhiboplay.activity.pay;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.eventBus.PayEventModule;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.hzxmkuar.pzhiboplay.module.PayModule;
import bom.brirator.pzhiboplay.util.PayUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.PayBeansss;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.utils.newutils.ServerConfig;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.activity.CZActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMoneyActivity extends BaseActivity {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_zfb)
    RadioButton rb_zfb;
    @BindView(com.example.live.R.id.tv_money)
    TextView tv_money;

    /**
     * Only status 0 counts as success; the status 1 events posted by the error paths are ignored
     * here. PaySelectActivity handles this event type the same way, so while both screens are
     * registered a success closes both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayEventModule module) {
        if (module.getStatus() == 0) {
            EventBus.getDefault().post(new PayFinishEventModule(0, 0));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        // Paired with the unregister in onDestroy so that EventBus stops delivering events once
        // the activity is gone.
        EventBus.getDefault().register(this);
        setNavigationBack("支付");
        // The listener uses payModule, which is assigned further down, so it depends on no check
        // change firing before that assignment. Each radio button's tag must be an integer string,
        // or parseInt throws NumberFormatException.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // the checked button's tag holds the pay type
                payModule.setPay_type(Integer.parseInt(findViewById(group.getCheckedRadioButtonId()).getTag().toString()));
            }
        });
        // The caller must supply a PayModule under the key "module"; without it payModule is null
        // and the next line throws.
        payModule = (PayModule) getIntent().getSerializableExtra("module");
        tv_money.setText(payModule.getMoney());
        // Defaults to type 1, so payment works without touching the radio group. The pay_type == 0
        // check in ok() only catches a chosen button whose tag is 0.
        payModule.setPay_type(1);
    }

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected void initDataFromServer(boolean isFirst) {

    }

    PayModule payModule;

    @OnClick(R.id.bg_ok)
    public void ok(){
        if (TextUtils.isEmpty(tv_money.getText())||payModule.getPay_type()==0){
            ToastManager.showShortToast("信息不完全");
            return;
        }
        //支付
        ProgressUtil.showCircleProgress(this);
        // The progress spinner shown above is dismissed in both onNext and onError.
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener<HttpRespBean<PayBeansss>>() {
            @Override
            public void onNext(HttpRespBean<PayBeansss> payBeansssHttpRespBean) {
                ProgressUtil.missCircleProgress();
                PayBeansss data = payBeansssHttpRespBean.getData();
                // The switch reads the pay type when the reply arrives, not when the request was
                // sent. Types other than 1, 2 and 3 do nothing.
                switch (payModule.getPay_type()){
                    case 1:
                        PayUtils.payAli(PayMoneyActivity.this,data.getAlipay());
                        break;
                    case 2:
                        // The wxpay list needs at least one entry and only the first is used;
                        // otherwise a toast is shown and the screen stays open.
                        if (data.getWxpay()==null||data.getWxpay().size()==0){
                            ToastManager.showShortToast("微信支付秘钥缺失");
                        }else{
                            PayUtils.payWX(PayMoneyActivity.this,data.getWxpay().get(0),"gc_video_pay");
                        }
                        break;
                    case 3:
                        ToastManager.showShortToast("支付成功");
                        // This reaches this activity's own callBackPay, which broadcasts
                        // PayFinishEventModule and finishes.
                        EventBus.getDefault().post(new PayEventModule(0));
                        break;
                }
            }

            @Override
            public void onError(String msg, int errorCode) {
                ProgressUtil.missCircleProgress();
                // Any of the three balance-shortage codes opens a recharge prompt instead of
                // closing straight away.
                if (ServerConfig.CashNotEnough == errorCode
                        ||ServerConfig.CashNotEnoughOther == errorCode
                        ||ServerConfig.CashNotEnough2 == errorCode
                        ) {
                    DialogUtils.showDialog(getActivity(), "可用余额不足", "您是否要先充值余额？",
                            new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                                @Override
                                public void click(DialogUtils.DialogButtonModule dialogButtonsModule) {
                                    // On confirm, a failure is reported with status 1, this screen
                                    // closes and the recharge screen CZActivity opens.
                                    EventBus.getDefault().post(new PayEventModule(1));
                                    finish();
                                    gotoActivity(CZActivity.class);
                                }
                            }));
                }else{
                    // Any other error shows the server message, reports failure with status 1 and
                    // closes the screen.
                    showToastMsg(msg);
                    EventBus.getDefault().post(new PayEventModule(1));
                    finish();
                }
            }
        });
        MyGoodsMethods.getInstance().video_pay(subscriber,payModule.getPay_type(),payModule.getTag(),payModule.getNumber());
        rxManager.add(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
