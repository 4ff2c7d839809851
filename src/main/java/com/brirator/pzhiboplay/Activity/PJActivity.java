/*
 * A screen for writing a comment. The text field shows a live count against a limit of 150. The
 * navigation bar's right button sends the text, together with the "id" intent extra and the action
 * "comment", through Goods_orderMethods.cancelOrder. A successful reply closes the screen, and an
 * error shows the server message.
 */
package com.brirator.pzhiboplay.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ScreenUtils;
import com.common.widget.editview.CountEditText;
import com.common.widget.navigation.WidgetButton;
import com.brirator.pzhiboplay.R;

/**
 * 评价
 */

public class PJActivity extends BaseMvpActivity {
    private WidgetButton btnRight;
    private CountEditText countEditText;
    private TextView textView;
    private TextView mNum;
    /**
     * Passed to setCountView together with the count label.
     */
    private final int MAXCOUNT = 150;

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void setNavigation() {
        // Right-hand navigation button; its click goes to onViewClicked via attachClickListener.
        btnRight = new WidgetButton(context, R.string.fb);
        getNavigationBar().setRightMenu(btnRight);
        setNavigationBack("评价");
    }

    @Override
    protected int getLayoutId() {
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(R.style.TranslucentTheme);
        return R.layout.activity_pj;

    }

    @Override
    protected void hideStatusBar() {
        super.hideStatusBar();
    }

    @Override
    protected void onViewCreated() {
        countEditText = (CountEditText) findViewById(R.id.ev_notice);
        textView = (TextView) findViewById(R.id.tv_count);
        mNum = (TextView) findViewById(R.id.num);
    }

    @Override
    protected void doLogicFunc() {
        countEditText.setCountView(textView, MAXCOUNT);
        // Wires the submit button so that its clicks reach onViewClicked.
        attachClickListener(btnRight);

    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == btnRight.getId()) {
            // Empty text sends nothing and gives no feedback.
            if (!getEditTextStr(countEditText).equals("")) {
                goToHttpReqs(getIntent().getStringExtra("id"), "comment", getEditTextStr(countEditText));
            }
        }
    }

    private void goToHttpReqs(String id, String action, String comment) {
        CommonSubscriber<Object> subscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object data) {
                finish();
            }

            @Override
            public void onError(String msg, int code) {

                showToastMsg(msg);
            }

        });
        Goods_orderMethods.getInstance().cancelOrder(subscriber, id, action, comment);
        // Adds the request's subscriber to rxManager.
        rxManager.add(subscriber);
    }
}
