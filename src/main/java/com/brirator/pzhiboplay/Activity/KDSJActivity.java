/*
 * Lets a merchant pick a shop opening period and go to payment for it. At start it loads the
 * options via ShopMethods.paydata and builds a single-column picker from their titles. Tapping the
 * row or its text opens the picker; a choice stores that option's money and tag and shows the
 * amount on the pay button. The pay button opens TopaysssActivity with money and tag, but only
 * once a choice has changed mMoney from its initial value.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.KDSJBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.activity.TopaysssActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//商户的开店时间
public class KDSJActivity extends BaseMvpActivity {

    private LinearLayout mLl_one;
    private TextView mOne;
    private Button mButton;

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("");
    }

    @Override
    protected void onViewCreated() {
        mLl_one = (LinearLayout) findViewById(R.id.ll_one);
        mOne = (TextView) findViewById(R.id.one);
        mButton = (Button) findViewById(R.id.topay);
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mLl_one);
        attachClickListener(mOne);
        attachClickListener(mButton);
        statusLoading();
        gotoReqs();
    }

    /**
     * mLists holds the server options and mLists1 their titles in the same order, so a picker
     * index addresses both lists.
     */
    private List<KDSJBean.ListsBean> mLists;
    private List<String> mLists1 = new ArrayList<>();

    private void gotoReqs() {
        // Clearing before each request keeps titles from a previous load from piling up in the
        // picker.
        mLists1.clear();
        CommonSubscriber<KDSJBean> commonsbu = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                KDSJBean bean = (KDSJBean) o;
                mLists = bean.getLists();
                for (KDSJBean.ListsBean b : mLists) {
                    mLists1.add(b.getTitle());
                }
                initOptionsPicker_fw();
            }

            @Override
            public void onError(String msg, int code) {
                // On failure the content state is still shown, but the picker is never built, so
                // taps on the row do nothing.
                statusContent();
                showToastMsg(msg);
            }
        });

        ShopMethods.getInstance().paydata(commonsbu);
        rxManager.add(commonsbu);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mLl_one.getId()) {
            // The picker exists only after a successful load.
            if (FWPickers == null) {
                return;
            }
            FWPickers.show();
        } else if (v.getId() == mOne.getId()) {
            if (FWPickers == null) {
                return;
            }
            FWPickers.show();
        } else if (v.getId() == mButton.getId()) {
            // "0.00" marks "nothing chosen yet"; an option whose money is exactly "0.00" is
            // treated the same way.
            if (mMoney.equals("0.00")) {
                showToastMsg("请选择开店时间");
                return;
            }
            // money carries the chosen price and tag carries the chosen option's tag, for example
            // the second option's values if options1 was 1.
            startActivity(new Intent(context, TopaysssActivity.class).putExtra("money", mMoney).putExtra("tag", mMonth));
            MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "member_order");
        }
    }

    private OptionsPickerView FWPickers;
    private String mMoney = "0.00";
    private String mMonth;

    private void initOptionsPicker_fw() {
        FWPickers = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With one column only options1 matters; it indexes mLists1 for the label and
                // mLists for money and tag.
                mOne.setText(mLists1.get(options1));
                mMoney = mLists.get(options1).getMoney();
                mMonth = mLists.get(options1).getTag();
                mButton.setText("去支付￥" + mMoney + "元");
            }
        }).setSubmitText(getString(R.string.app_confirm))//确定按钮文字
                .setCancelText(getString(R.string.app_cancel))//取消按钮文字
                .setSubmitColor(getResources().getColor(R.color.base_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.normal_text_color))//取消按钮文字颜色
                .build();
        FWPickers.setPicker(mLists1);

    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdsj;
    }
}
