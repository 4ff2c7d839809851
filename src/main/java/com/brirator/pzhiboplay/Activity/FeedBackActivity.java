/*
 * Lets the user edit a notice text. On start it loads the saved notice into a counting input box
 * tied to a counter view with a 150-character limit. The submit button saves the typed text and
 * closes the screen on success.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.GGBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.CountEditText;
import com.brirator.pzhiboplay.R;

/**
 * 公告信息设置
 */
public class FeedBackActivity extends BaseMvpActivity {
    private CountEditText countEditText; //输入框
    private TextView textView;   //字数显示
    private Button btnSubmit;
    private TextView mNum;
    /**
     * Character limit passed to the input box's counter view.
     */
    private final int MAXCOUNT = 150;

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("公告信息");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        countEditText = (CountEditText) findViewById(R.id.ev_notice);
        textView = (TextView) findViewById(R.id.tv_count);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        mNum = (TextView) findViewById(R.id.num);
    }

    @Override
    protected void doLogicFunc() {
        countEditText.setCountView(textView, MAXCOUNT);
        attachClickListener(btnSubmit);
        // Loads the current notice so the user edits the existing text rather than starting blank.
        gotoReqss();
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == btnSubmit.getId()) {
            // Empty input is rejected with a toast, and no save request is sent.
            if (getEditTextStr(countEditText).equals("")) {
                showToastMsg("请设置公告信息");

            } else {
                gotoReqsss();
            }
        }
    }


    /**
     * Fetches the saved notice and places it in the input box; the progress dialog is dismissed on
     * both success and error.
     */
    private void gotoReqss() {
        showProgressingDialog();
        CommonSubscriber<GGBean> subscriber = new CommonSubscriber<GGBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                GGBean response = (GGBean) o;
                dismissProgressDialog();
                countEditText.setText(response.getNotice());
            }

            @Override
            public void onError(String code, int msg) {
                dismissProgressDialog();
                showToastMsg(code);
            }
        });
        ShopMethods.getInstance().noticedetail(subscriber);
        rxManager.add(subscriber);
    }


    /**
     * Sends the input text to be saved; the activity finishes only on success, so after an error
     * the text stays in place for another try.
     */
    private void gotoReqsss() {
        showProgressingDialog();
        CommonSubscriber<Object> subscriber = new CommonSubscriber<Object>(new SubscriberListener() {
            @Override
            public void onNext(Object response) {
                dismissProgressDialog();
                showToastMsg("设置公告成功");
                finish();
            }

            @Override
            public void onError(String code, int msg) {
                dismissProgressDialog();
                showToastMsg(code);
            }
        });
        ShopMethods.getInstance().noticeSave(subscriber, getEditTextStr(countEditText));
        rxManager.add(subscriber);
    }


}
