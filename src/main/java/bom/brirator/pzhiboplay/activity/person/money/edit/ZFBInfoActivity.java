/*
 * Lets the user add a new payout account or edit an existing one, holding a name and an account
 * number. An optional serializable PayChildModule under the "data" extra switches the screen into
 * edit mode. Edit mode changes the title and button text and prefills both fields. Pressing
 * confirm validates the input and sends it through NormalMethods.editAccount. On success the
 * screen finishes with RESULT_OK and the module the server returned under the same "data" key.
 */
package bom.brirator.pzhiboplay.activity.person.money.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.PayChildModule;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;

public class ZFBInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(com.easeui.R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Non-null only when an existing account was passed in; every choice between add and edit
     * behaviour tests this field.
     */
    PayChildModule payChildModule;

    @Override
    protected void onViewCreated() {
        Bundle bundle = getIntent().getExtras();

        // Without a "data" extra the field stays null, so the screen runs in add mode.
        if (bundle != null && bundle.containsKey("data"))
            payChildModule = (PayChildModule) bundle.getSerializable("data");
        if (payChildModule != null) {
            setNavigationBack("编辑");
            tv_confirm.setText("保存");
        } else {
            setNavigationBack("支付宝");
            tv_confirm.setText("确定");
        }
    }

    @Override
    protected void doLogicFunc() {
        // Relies on onViewCreated having already read the extra; in add mode both fields start
        // empty.
        if (payChildModule != null) {
            et_name.setText(payChildModule.getUsername());
            et_number.setText(payChildModule.getCode());
        }
    }

    /**
     * Nothing is fetched here; all starting data comes from the intent.
     */
    @Override
    protected void initDataFromServer(boolean isRefresh) {

    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zfb;
    }

    @OnClick(com.easeui.R.id.tv_confirm)
    public void confirm() {
        // Trimming means input made only of spaces counts as empty.
        if (TextUtils.isEmpty(et_name.getText().toString().trim()) ||
                TextUtils.isEmpty(et_number.getText().toString().trim())) {
            ToastManager.showShortToast("信息不完整");
            return;
        }
        // In edit mode, a submit whose two values equal the stored ones is rejected locally,
        // before any request is made; this comparison uses the text as typed, without trimming.
        if (payChildModule != null) {
            if (payChildModule.getUsername().equals(et_name.getText().toString()) && payChildModule.getCode().equals(et_number.getText().toString())) {
                ToastManager.showShortToast("当前信息未变动");
                return;
            }
        }
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<PayChildModule> subscriber = new CommonSubscriber<>(new SubscriberListener<PayChildModule>() {
            @Override
            public void onNext(PayChildModule module) {
                ProgressUtil.missCircleProgress();
                if (payChildModule != null) {
                    ToastManager.showShortToast("编辑成功");
                } else {
                    ToastManager.showShortToast("添加成功");
                }
                // The caller receives the module the server returned, not the values typed on this
                // screen.
                Intent intent = new Intent();
                intent.putExtra("data", module);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });

        // An id of 0 is sent when adding, otherwise the stored account's id; name and number are
        // trimmed before sending.
        NormalMethods.getInstance("withdraw_amount")
                .editAccount(subscriber, payChildModule == null ? 0L : payChildModule.getId(),
                        1, et_name.getText().toString().trim(),
                        et_number.getText().toString().trim(), null);
        // Registers the subscriber with the base class's rxManager.
        rxManager.add(subscriber);
    }
}
