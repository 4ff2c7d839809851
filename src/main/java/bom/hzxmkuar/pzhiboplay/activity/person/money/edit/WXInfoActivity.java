/*
 * Same add-or-edit flow as BankInfoActivity, but with only a name and a number. The "data" extra
 * switches the screen to edit mode, and confirm refuses empty or unchanged input. The module
 * returned by the server goes back to the caller with RESULT_OK under "data".
 */
package bom.hzxmkuar.pzhiboplay.activity.person.money.edit;

import android.app.Activity;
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

public class WXInfoActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Null in add mode; in edit mode set from the "data" extra, and its id is reused when saving.
     */
    PayChildModule payChildModule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx;
    }


    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        Bundle bundleDate = getIntent().getExtras();
        if (bundleDate != null && bundleDate.containsKey("data")) {
            payChildModule = (PayChildModule) bundleDate.getSerializable("data");
        }

        // Edit mode shows the edit title and save label; add mode shows its own title and a
        // confirm label.
        if(payChildModule != null){
            setNavigationBack("编辑");
            tv_confirm.setText("保存");
        }else{
            setNavigationBack("微信");
            tv_confirm.setText("确定");
        }
    }

    @Override
    protected void doLogicFunc() {

        // Depends on onViewCreated having loaded the extra first; this screen has no bank field to
        // fill.
        if (payChildModule != null) {
            et_name.setText(payChildModule.getUsername());
            et_number.setText(payChildModule.getCode());
        }
    }

    @Override
    protected void initDataFromServer(boolean isOnPause) {

    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // Both trimmed fields must be non-empty; unlike the bank screen there is no third field to
        // check.
        if (TextUtils.isEmpty(et_name.getText().toString().trim()) || TextUtils.isEmpty(et_number.getText().toString().trim())) {
            ToastManager.showShortToast("信息不完整");
            return;
        }

        // An edit whose name and number match the stored module is refused without a request.
        if ((payChildModule != null) && payChildModule.getUsername().equals(et_name.getText().toString()) && payChildModule.getCode().equals(et_number.getText().toString()) ) {
            ToastManager.showShortToast("当前信息未变动");
            return;
        }

        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<PayChildModule> subscriber = new CommonSubscriber<PayChildModule>(new SubscriberListener<PayChildModule>() {
            @Override
            public void onNext(PayChildModule result) {
                ProgressUtil.missCircleProgress();
                if(payChildModule != null){
                    ToastManager.showShortToast("编辑成功");
                }else{
                    ToastManager.showShortToast("添加成功");
                }

                Intent intent = new Intent();

                // The server's module, not the typed text, is returned, so the caller shows what
                // was saved.
                intent.putExtra("data", result);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }

            @Override
            public void onError(String s, int i) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(s);
            }
        });
        // Sends id 0 for a new account or the stored id for an edit, the fixed type code 3, the
        // trimmed name and number, and null where the bank screen sends its bank name.
        NormalMethods.getInstance("withdraw_amount").editAccount(subscriber, payChildModule == null ? 0 : payChildModule.getId(), 3, et_name.getText().toString().trim(), et_number.getText().toString().trim(), null);
        rxManager.add(subscriber);
    }


}
